package cropper;

import com.yalantis.ucrop.view.GestureCropImageView;

/**
 * A crop screen's controls: the image view its wheels and gestures drive.
 */
public final class CropController {
    public final GestureCropImageView cropImageView;

    public CropController(GestureCropImageView cropImageView) {
        this.cropImageView = cropImageView;
    }
}
