// Stand-in for GPUImage's util.Rotation (jp.co.cyberagent.android:gpuimage, whose GL classes stubs/ stand for): the four
// quarter turns in the library's order; asInt gives the turn in degrees.
package jp.co.cyberagent.android.gpuimage.util;

public enum Rotation {
    NORMAL, ROTATION_90, ROTATION_180, ROTATION_270;

    public int asInt() {
        return ordinal() * 90;
    }
}
