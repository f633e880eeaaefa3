package app.selector;

import com.donkingliang.imageselector.ImageSelectorActivity;

import app.selector.entity.ImageFolder;

/** Opens the folder picked in the selector's folder list. */
public final class FolderClickListener {
    public final ImageSelectorActivity activity;

    public FolderClickListener(ImageSelectorActivity activity) {
        this.activity = activity;
    }

    public void onFolderClick(ImageFolder folder) {
        activity.m(folder);
    }
}
