// Stand-in for GPUImage's GPUImageFilter (jp.co.cyberagent.android:gpuimage): the members the app's filters call; no GL rendering of its own.
package jp.co.cyberagent.android.gpuimage.filter;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class GPUImageFilter {
    private final String vertexShader;
    private final String fragmentShader;
    private final LinkedList<Runnable> runOnDraw = new LinkedList<>();
    private final Map<Integer, float[]> uniforms = new HashMap<>();
    private int program;
    private int outputWidth;
    private int outputHeight;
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
        outputWidth = width;
        outputHeight = height;
    }

    public int getProgram() {
        return program;
    }

    public String getVertexShader() {
        return vertexShader;
    }

    public String getFragmentShader() {
        return fragmentShader;
    }

    public int getOutputWidth() {
        return outputWidth;
    }

    public int getOutputHeight() {
        return outputHeight;
    }

    protected void setFloat(final int location, final float floatValue) {
        runOnDraw(() -> uniforms.put(location, new float[]{floatValue}));
    }

    protected void setFloatVec2(final int location, final float[] arrayValue) {
        runOnDraw(() -> uniforms.put(location, arrayValue.clone()));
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

    /** The value last set for a uniform location (after the pending tasks ran), or null. */
    public float[] getUniform(int location) {
        return uniforms.get(location);
    }

    public static String loadShader(String file, Context context) {
        try (InputStream in = context.getAssets().open(file)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }
}
