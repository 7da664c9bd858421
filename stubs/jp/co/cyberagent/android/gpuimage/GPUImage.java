// Stand-in for GPUImage's GPUImage (jp.co.cyberagent.android:gpuimage): holds the filter; there is no OpenGL on the JVM, so the filter is prepared but a filtered bitmap keeps the image's pixels.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class GPUImage {
    public enum ScaleType { CENTER_INSIDE, CENTER_CROP }

    private GPUImageFilter filter = new GPUImageFilter();

    public GPUImage(Context context) {
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
    }

    /** No image is held here, so there is none to drop. */
    public void deleteImage() {
    }

    /** Prepares the filter for the bitmap's size and runs its queued uniform updates, as a draw would; the pixels stay as given. */
    public Bitmap getBitmapWithFilterApplied(Bitmap bitmap) {
        filter.ifNeedInit();
        filter.onOutputSizeChanged(bitmap.getWidth(), bitmap.getHeight());
        filter.runPendingOnDrawTasks();
        return bitmap;
    }
}
