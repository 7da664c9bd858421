// Stand-in for GPUImage's GPUImageFilter (jp.co.cyberagent.android:gpuimage): the members the app's filters call; no GL rendering of its own.
// Uniform updates go to GLES20 on the next draw pass, as in the library; getFragmentShader tells which shader a filter holds
// (the tests of the filter modes read it, as no GL program shows it here).
package jp.co.cyberagent.android.gpuimage.filter;

import android.content.Context;
import android.opengl.GLES20;

import java.io.IOException;
import java.io.InputStream;
import java.nio.FloatBuffer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedList;

public class GPUImageFilter {
    private final String vertexShader;
    private final String fragmentShader;
    private final LinkedList<Runnable> runOnDraw = new LinkedList<>();
    private int program;
    private boolean initialized;

    /** The no-op filter GPUImage and GPUImageView start with. */
    public GPUImageFilter() {
        this("", "");
    }

    public GPUImageFilter(String vertexShader, String fragmentShader) {
        this.vertexShader = vertexShader;
        this.fragmentShader = fragmentShader;
    }

    public final void ifNeedInit() {
        if (!initialized) {
            onInit();
            initialized = true;
            onInitialized();
        }
    }

    public void onInit() {
    }

    public void onInitialized() {
    }

    public void onOutputSizeChanged(int width, int height) {
    }

    public int getProgram() {
        return program;
    }

    public String getFragmentShader() {
        return fragmentShader;
    }

    protected void setFloat(final int location, final float floatValue) {
        runOnDraw(() -> GLES20.glUniform1f(location, floatValue));
    }

    protected void setFloatVec2(final int location, final float[] arrayValue) {
        runOnDraw(() -> GLES20.glUniform2fv(location, 1, FloatBuffer.wrap(arrayValue)));
    }

    protected void runOnDraw(final Runnable runnable) {
        synchronized (runOnDraw) {
            runOnDraw.addLast(runnable);
        }
    }

    /** Runs the queued uniform updates, as a draw pass would. */
    public void runPendingOnDrawTasks() {
        synchronized (runOnDraw) {
            while (!runOnDraw.isEmpty()) {
                runOnDraw.removeFirst().run();
            }
        }
    }

    public static String loadShader(String file, Context context) {
        try (InputStream in = context.getAssets().open(file)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }
}
