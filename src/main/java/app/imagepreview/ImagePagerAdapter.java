/*
 * Pages a list of `ImageItem`s into `PhotoView`s for a `ViewPager`. GIFs load straight into the
 * view through Glide, capped at 720 by 1080 and fitted to the centre. Other images are decoded as
 * bitmaps and handed to a `BitmapTarget`. `applyBitmapScale` picks the scale for a decoded bitmap:
 * images taller than the view are centre-cropped and shifted to show their top, others are fitted.
 * `loadOriginal` chooses between the item's `uri` and its `path`, and each page's tap goes to a
 * `PreviewClickListener` that reaches `listener`.
 */
package app.imagepreview;

import com.luck.picture.lib.photoview.PhotoViewAttacher;
import com.luck.picture.lib.photoview.PhotoView;

import app.selector.entity.ImageItem;

import ad.callback.AdCallbackAdapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Views are reused: destroyItem returns each page's PhotoView to recycledViews and
 * instantiateItem takes one back out.
 */
public final class ImagePagerAdapter extends PagerAdapter {
    public Context context;
    /**
     * Must hold a spare `PhotoView` whenever a page is created. `remove(0)` on an empty list
     * throws `IndexOutOfBoundsException`.
     */
    public ArrayList recycledViews;
    public AdCallbackAdapter listener;
    /**
     * A null list gives a count of 0, so no page is instantiated.
     */
    public List items;
    public boolean loadOriginal;

    /**
     * A null bitmap clears the image. If any bitmap or view dimension is 0, the bitmap is shown
     * with the scale type left unchanged.
     */
    public static void applyBitmapScale(ImagePagerAdapter adapter, PhotoView imageView, Bitmap bitmap) {
        adapter.getClass();
        imageView.setImageBitmap(bitmap);
        if(bitmap != null) {
            int viewWidth = imageView.getWidth();
            int viewHeight = imageView.getHeight();
            if(bitmap.getWidth() != 0) {
                if(bitmap.getHeight() != 0) {
                    if(viewWidth != 0) {
                        if(viewHeight != 0) {
                            // Compares height-to-width ratios. Example: a 1000x3000 bitmap in a
                            // 1080x1920 view gives 3.0 > 1.78, so it is cropped.
                            if(bitmap.getHeight() * 1f / bitmap.getWidth() > viewHeight * 1f / viewWidth) {
                                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                // Move the centred crop down by half the overflow so the image starts at its top edge.
                                float offset = bitmap.getHeight() * 1f * viewWidth / bitmap.getWidth() - viewHeight;
                                offset /= 2f;
                                PhotoViewAttacher imageAttacher = imageView.getAttacher();
                                try {
                                    // The attacher's matrix and its update method are private, so they are reached by reflection.
                                    Field matrixField = PhotoViewAttacher.class.getDeclaredField("mSuppMatrix");
                                    matrixField.setAccessible(true);
                                    ((Matrix)matrixField.get(imageAttacher)).postTranslate(0f, offset);
                                    Method updateMethod = PhotoViewAttacher.class.getDeclaredMethod("checkAndDisplayMatrix");
                                    updateMethod.setAccessible(true);
                                    updateMethod.invoke(imageAttacher);
                                }
                                catch(Exception exception) {
                                    // If the field or method cannot be reached, the image stays
                                    // centre-cropped without the shift.
                                    exception.printStackTrace();
                                }
                            }
                            else {
                                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        if(object instanceof PhotoView) {
            PhotoView imageView = (PhotoView)object;
            // The drawable is cleared so the recycled view no longer holds the page's image.
            imageView.setImageDrawable(null);
            this.recycledViews.add(imageView);
            container.removeView(imageView);
        }
    }

    @Override
    public final int getCount() {
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        PhotoView imageView = (PhotoView)this.recycledViews.remove(0);
        ImageItem item = (ImageItem)this.items.get(position);
        container.addView(imageView);
        // Nothing is written to Glide's disk cache, so every page load decodes again from `uri` or
        // `path`.
        RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE);
        if("image/gif".equals(item.mimeType)) {
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            RequestBuilder requestBuilder = Glide.with(this.context).load((this.loadOriginal ? item.uri : item.path)).apply(requestOptions);
            ((RequestBuilder) requestBuilder.override(720, 1080)).into(imageView);
        }
        else {
            Glide.with(this.context).asBitmap().apply(requestOptions).load((this.loadOriginal ? item.uri : item.path)).into(new BitmapTarget(this, imageView));
        }
        // The click listener is type 0, which makes it toggle the preview's bars through
        // `listener`.
        imageView.setOnClickListener(new PreviewClickListener(this, position, item, 0));
        return imageView;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // `instantiateItem` returns the view itself as the page key, so identity comparison is
        // enough.
        return view == object;
    }
}
