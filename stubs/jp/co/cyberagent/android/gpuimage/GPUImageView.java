// Stand-in for GPUImage's GPUImageView (jp.co.cyberagent.android:gpuimage): a plain image view holding the filter; no OpenGL surface or render thread.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class GPUImageView extends FrameLayout {
    private final ImageView imageView;
    private GPUImageFilter filter;
    private GPUImage gpuImage;

    public GPUImageView(Context context) {
        this(context, null);
    }

    public GPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public GPUImage getGPUImage() {
        if (gpuImage == null) {
            gpuImage = new GPUImage(getContext());
        }
        return gpuImage;
    }

    /**
     * The stub only stores the filter, so the image is shown without it; GPUImage's GPUImageView
     * renders the image through its filter on its GL surface.
     */
    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
    }

    public GPUImageFilter getFilter() {
        return filter;
    }

    public void setImage(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }

    public void setScaleType(GPUImage.ScaleType scaleType) {
        imageView.setScaleType(scaleType == GPUImage.ScaleType.CENTER_CROP ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
    }

    public void requestRender() {
        imageView.invalidate();
    }
}
