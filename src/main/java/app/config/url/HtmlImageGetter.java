/*
 * Html.fromHtml calls getDrawable once for each img tag and puts the returned holder into the
 * text. The holder stays empty until Glide delivers the bitmap to the anonymous target. The target
 * then fills level 1, sets the holder's bounds and sets the text again so the new size is laid
 * out. textView must be assigned before parsing, or every image stays empty.
 */
package app.config.url;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Loads the images of an HTML text into textView: each starts empty and, once downloaded, is
 * scaled to the text width and shown by redrawing the text.
 */
public final class HtmlImageGetter implements Html.ImageGetter {
    public TextView textView;

    @Override
    public Drawable getDrawable(String source) {
        LevelListDrawable holder = new LevelListDrawable();
        // Copied into a local so that the callback keeps the view that started the load, even if
        // textView is reassigned later.
        TextView view = textView;
        if (view == null) {
            return holder;
        }
        Glide.with(view).asBitmap().load(source).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                // The bitmap is fitted to the content width but never enlarged. With 600 px of
                // content, a 1200x800 bitmap becomes 600x400 (800*600/1200). A 300-wide bitmap
                // keeps its own size. A width of 0 before layout also falls back to the bitmap's
                // size.
                int width = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
                if (width <= 0 || width > bitmap.getWidth()) {
                    width = bitmap.getWidth();
                }
                int height = bitmap.getHeight() * width / bitmap.getWidth();
                holder.addLevel(1, 1, new BitmapDrawable(view.getResources(), bitmap));
                holder.setBounds(0, 0, width, height);
                holder.setLevel(1);
                // Setting the same text again makes the TextView lay it out anew with the holder's
                // new bounds.
                view.setText(view.getText());
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
        return holder;
    }
}
