// Stand-in for the camera hardware: the picture file named in the "device_camera" setting is what the lens sees.
package devicecamera;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Hands the app's camera code the picture from an image file: preview frames as NV21 bytes of
 * the picture (as a real preview callback delivers them) and captures as the file's JPEG bytes
 * (as a real picture callback does).
 */
public final class PictureFileCamera {

    public static final String PREFS = "device_camera";
    public static final String KEY_PICTURE_FILE = "picture_file";

    private final byte[] fileBytes;
    private final Bitmap picture;

    public PictureFileCamera(File file) throws IOException {
        fileBytes = Files.readAllBytes(file.toPath());
        picture = BitmapFactory.decodeByteArray(fileBytes, 0, fileBytes.length);
        if (picture == null) {
            throw new IOException("Not a picture: " + file);
        }
    }

    /** The camera of the picture file the user named in the setting, or null when none is set. */
    public static PictureFileCamera fromSetting(Context context) throws IOException {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String path = prefs.getString(KEY_PICTURE_FILE, null);
        return path == null ? null : new PictureFileCamera(new File(path));
    }

    /** Names the picture file the camera sees. */
    public static void setPictureFile(Context context, File file) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(KEY_PICTURE_FILE, file.getAbsolutePath()).commit();
    }

    public int getWidth() {
        return picture.getWidth() & ~1;
    }

    public int getHeight() {
        return picture.getHeight() & ~1;
    }

    /** One preview frame: the picture in NV21 (Y plane, then interleaved V/U at half size). */
    public byte[] previewFrame() {
        int w = getWidth();
        int h = getHeight();
        int[] argb = new int[w * h];
        picture.getPixels(argb, 0, w, 0, 0, w, h);
        byte[] nv21 = new byte[w * h * 3 / 2];
        int uvIndex = w * h;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int p = argb[y * w + x];
                int r = (p >> 16) & 0xff;
                int g = (p >> 8) & 0xff;
                int b = p & 0xff;
                int yy = ((66 * r + 129 * g + 25 * b + 128) >> 8) + 16;
                nv21[y * w + x] = (byte) clamp(yy);
                if ((y & 1) == 0 && (x & 1) == 0) {
                    int u = ((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128;
                    int v = ((112 * r - 94 * g - 18 * b + 128) >> 8) + 128;
                    nv21[uvIndex++] = (byte) clamp(v);
                    nv21[uvIndex++] = (byte) clamp(u);
                }
            }
        }
        return nv21;
    }

    /** A capture: the JPEG bytes of the picture (the file's own bytes when it is a JPEG). */
    public byte[] takePicture() {
        if (fileBytes.length > 2 && (fileBytes[0] & 0xff) == 0xff && (fileBytes[1] & 0xff) == 0xd8) {
            return fileBytes.clone();
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.JPEG, 95, out);
        return out.toByteArray();
    }

    private static int clamp(int v) {
        return v < 0 ? 0 : Math.min(v, 255);
    }
}
