package app.imagerequest;

import android.content.Context;
import android.widget.ImageView;

import coil.request.ImageRequest;

/**
 * Collects what an image load needs (the data, such as a URL, the ImageView it goes into, and
 * the placeholder and error drawables) and builds the Coil ImageRequest for it.
 */
public final class ImageRequestBuilder {

    private final Context context;
    public Object data;
    private ImageView target;
    private int placeholderRes;
    private int errorRes;

    public ImageRequestBuilder(Context context) {
        this.context = context;
    }

    public ImageRequestBuilder target(ImageView imageView) {
        this.target = imageView;
        return this;
    }

    public ImageRequestBuilder into(ImageView imageView) {
        return target(imageView);
    }

    public ImageRequestBuilder placeholder(int drawableRes) {
        this.placeholderRes = drawableRes;
        return this;
    }

    public ImageRequestBuilder error(int drawableRes) {
        this.errorRes = drawableRes;
        return this;
    }

    public ImageRequest build() {
        ImageRequest.Builder builder = new ImageRequest.Builder(context).data(data);
        if (target != null) {
            builder.target(target);
        }
        if (placeholderRes != 0) {
            builder.placeholder(placeholderRes);
        }
        if (errorRes != 0) {
            builder.error(errorRes);
        }
        return builder.build();
    }
}
