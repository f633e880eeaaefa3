package app.selector.entity;

import java.util.ArrayList;

/**
 * One folder of the image selector: its name, its pictures (newest first), and option, whether the
 * folder shows the camera entry when opened.
 */
public final class ImageFolder {
    public String name;
    public ArrayList<ImageItem> images = new ArrayList<>();
    public boolean option;

    public ImageFolder(String name, ArrayList<ImageItem> images) {
        this.name = name;
        this.images = images;
    }
}
