package loader;

import android.content.Context;

/** Loads the picker's pictures from the media store; loaderType 0 loads all at once, any other value by pages. */
public final class MediaLoader {
    public final Context context;
    public final int loaderType;

    public MediaLoader(Context context, int loaderType) {
        this.context = context;
        this.loaderType = loaderType;
    }
}
