package selector;

import app.entity.MediaEvent;
import app.ui.ImageLoader;

/** Settings of one picker session and the folder it shows. */
public final class SelectorConfig {
    /** Whether the camera tile may be shown (in the folder of all media). */
    public boolean displayCamera;
    /** Whether media are loaded a page at a time. */
    public boolean pageStrategy;
    public int pageSize = 60;
    public MediaEvent currentFolder = new MediaEvent();
    public ImageLoader imageLoader;
}
