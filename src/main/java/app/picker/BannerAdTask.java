package app.picker;

import com.luck.picture.lib.magical.MagicalView;

/**
 * Hands a measured media size to the preview's magical view.
 */
public final class BannerAdTask {
    public MagicalView magicalView;
}
