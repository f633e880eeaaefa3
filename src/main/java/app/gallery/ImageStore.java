/*
 * loadImages queries the media store once and wraps each row as an ImageItem. filterExisting then
 * groups that list by parent directory. The first folder holds the very list passed in, so it also
 * contains pictures whose path cannot be split into folders. The directory folders keep the order
 * of that list, which loadImages sorts oldest first.
 */
package app.gallery;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;

import app.selector.entity.ImageFolder;
import app.selector.entity.ImageItem;

/** The device's pictures from the media store, and their split into folders for the selector. */
public final class ImageStore {
    private ImageStore() {
    }

    /** Every picture of external storage with a size, as (path, uri, mime type, time added). */
    public static ArrayList<ImageItem> loadImages(Context context) {
        ArrayList<ImageItem> images = new ArrayList<>();
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media.SIZE};
        // Rows with size 0 are left out, and DATE_ADDED sorts them in ascending order.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                MediaStore.Images.Media.SIZE + ">?", new String[]{"0"}, MediaStore.Images.Media.DATE_ADDED);
        // With no cursor the result is an empty list, not null.
        if (cursor == null) return images;
        try {
            while (cursor.moveToNext()) {
                // The column indexes follow the projection order: 0 is _ID, 1 is DATA, 2 is
                // MIME_TYPE and 3 is DATE_ADDED.
                long id = cursor.getLong(0);
                Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                ImageItem item = new ImageItem(cursor.getString(1), uri, cursor.getString(2));
                // The media store gives seconds, so 1,000 becomes 1,000,000 ms.
                item.time = cursor.getLong(3) * 1000L;
                images.add(item);
            }
        } finally {
            // Closed in finally so that a failing row still releases the cursor.
            cursor.close();
        }
        return images;
    }

    /**
     * Splits the pictures into folders: first one folder with all of them, then one per parent
     * directory in order of first appearance.
     */
    public static ArrayList<ImageFolder> filterExisting(Context context, ArrayList<ImageItem> images) {
        ArrayList<ImageFolder> folders = new ArrayList<>();
        ArrayList<String> paths = new ArrayList<>();
        // The all-pictures folder has the empty name and shares the caller's list rather than a
        // copy.
        folders.add(new ImageFolder("", images));
        // The null placeholder keeps paths indexed in step with folders, so paths.get(i) is the
        // directory of folders.get(i).
        paths.add(null);
        for (ImageItem image : images) {
            // Pictures without a path or parent directory stay only in the all-pictures folder.
            if (image.path == null) continue;
            File parent = new File(image.path).getParentFile();
            if (parent == null) continue;
            String name = parent.getName();
            ImageFolder folder = null;
            for (int i = 1; i < folders.size(); i++) {
                // The match uses the full directory path, so two different directories that are
                // both named "Camera" become separate folders with the same name.
                if (parent.getPath().equals(paths.get(i))) {
                    folder = folders.get(i);
                    break;
                }
            }
            if (folder == null) {
                folder = new ImageFolder(name, new ArrayList<>());
                folders.add(folder);
                paths.add(parent.getPath());
            }
            folder.images.add(image);
        }
        return folders;
    }
}
