package app.selector.entity;

import java.util.ArrayList;

/** One folder of the image selector: its name and its pictures, newest first. */
public final class ImageFolder {
    public final String name;
    public final ArrayList<ImageItem> images;

    public ImageFolder(String name, ArrayList<ImageItem> images) {
        this.name = name;
        this.images = images;
    }
}
