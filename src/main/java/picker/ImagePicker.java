package picker;

import android.content.Context;

import java.lang.ref.SoftReference;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import app.local.DataManager;

/**
 * Picks images with PictureSelector for the screen held by the selector: type 1 opens the album
 * with the settings in config, type 0 takes one photo with the camera. The picked media go to the
 * result callback.
 */
public final class ImagePicker {
    public final DataManager selector;
    public final int type;
    public final Config config = new Config();

    public ImagePicker(DataManager selector, int type) {
        this.selector = selector;
        this.type = type;
    }

    public void pick(OnResultCallbackListener callback) {
        // The selector keeps the screen as a SoftReference (kind 23), as PictureSelector keeps its activity.
        PictureSelector pictureSelector = PictureSelector.create((Context) ((SoftReference<?>) selector.getData()).get());
        if (type == 0) {
            pictureSelector.openCamera(SelectMimeType.ofImage()).forResult(callback);
            return;
        }
        pictureSelector.openGallery(SelectMimeType.ofImage())
                .setImageEngine(config.imageEngine)
                .setSelectionMode(config.selectionMode)
                .setMaxSelectNum(config.maxPickCount)
                .forResult(callback);
    }

    /** Album settings: the engine that draws thumbnails, single or multiple choice, and the limit. */
    public static final class Config {
        public ImageEngine imageEngine;
        public int selectionMode = SelectModeConfig.MULTIPLE;
        public int maxPickCount = 9;
    }
}
