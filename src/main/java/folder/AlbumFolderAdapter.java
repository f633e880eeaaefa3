package folder;

import app.picker.FragmentCallbacks;

/** The picker's album folder list; a tapped folder is reported to callbacks. */
public final class AlbumFolderAdapter {
    public FragmentCallbacks callbacks;
}
