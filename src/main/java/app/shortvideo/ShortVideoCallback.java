package app.shortvideo;

import android.widget.TextView;

/**
 * What a short-video controller's buttons call on the page that hosts it: the comment button opens
 * the comment popup next to the comment count.
 */
public interface ShortVideoCallback {
    void showCommentPopup(TextView anchor);
}
