/*
 * Glide target for a PhotoView in the image preview: a loaded bitmap goes to
 * ImagePagerAdapter.applyBitmapScale along with this adapter and the view, and clearing the
 * request puts the placeholder back.
 */
package app.imagepreview;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.photoview.PhotoView;

/** Hands a loaded preview bitmap to the adapter's scale logic. */
public final class BitmapTarget extends CustomViewTarget<PhotoView, Bitmap> {
    public final ImagePagerAdapter adapter;

    public BitmapTarget(ImagePagerAdapter adapter, PhotoView imageView) {
        super(imageView);
        this.adapter = adapter;
    }

    @Override
    public final void onResourceReady(Bitmap resource, Transition transition) {
        ImagePagerAdapter.applyBitmapScale(adapter, view, resource);
    }

    @Override
    public final void onLoadFailed(Drawable errorDrawable) {
    }

    @Override
    protected final void onResourceCleared(Drawable placeholder) {
        // Glide may reuse or recycle the cleared bitmap, so the view must stop showing it here.
        view.setImageDrawable(placeholder);
    }
}
