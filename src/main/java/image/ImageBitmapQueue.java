package image;

import android.graphics.Bitmap;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/** Bitmaps handed from the thread that decodes them to the one that takes them. */
public final class ImageBitmapQueue {
    public final BlockingQueue<Bitmap> bitmaps = new LinkedBlockingQueue<>();
}
