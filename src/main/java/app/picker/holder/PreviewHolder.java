package app.picker.holder;

import com.luck.picture.lib.photoview.PhotoView;

/** One page of the picker's preview: the zoomable picture view. */
public class PreviewHolder {
    public final PhotoView photoView;

    public PreviewHolder(PhotoView photoView) {
        this.photoView = photoView;
    }
}
