/*
 * A gate run before a comment is posted. If a mobile number is bound, the comment is submitted at
 * once. Otherwise a BindMobileDialog is shown, created once and cached on the CommentDialog. Its
 * UnlockPlayCallback submits the comment when the dialog reports back.
 */
package app.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import app.checks.AppUtils;
import app.core.PreferenceStore;

import com.cylatia.gongduhaoshu.bean.VideoBean;

public final class VideoPlayHelper {
    public final CommentDialog player;
    public final SearchInputDialog fragment;
    public final VideoBean video;
    public final TextView view;

    public VideoPlayHelper(CommentDialog dialog, SearchInputDialog searchInputDialog, VideoBean video, TextView textView) {
        this.player = dialog;
        this.fragment = searchInputDialog;
        this.video = video;
        this.view = textView;
    }

    public final void checkAgreementAndPlay(String position) {
        SharedPreferences prefs = PreferenceStore.prefs;
        boolean isBindMobile = PreferenceStore.isBindMobile();
        TextView textView = this.view;
        VideoBean videoBean = this.video;
        CommentDialog player = this.player;

        if (!isBindMobile) {
            // The bind dialog is built lazily from the fragment's context and the comment's input
            // text, then reused on later calls. Its listener is replaced each time, so it submits
            // with the arguments of the latest call.
            if (player.presenter == null) {
                Context context = this.fragment.getContext();
                AppUtils.requireNotNull(context, "getContext(...)");
                String inputText = player.inputText;
                player.presenter = new BindMobileDialog(context, inputText);
            }
            BindMobileDialog presenter = player.presenter;
            AppUtils.checkNotNull(presenter);
            presenter.listener = new UnlockPlayCallback(textView, videoBean, player, position);

            BindMobileDialog presenter2 = player.presenter;
            AppUtils.checkNotNull(presenter2);
            presenter2.show();

            BindMobileDialog presenter3 = player.presenter;
            AppUtils.checkNotNull(presenter3);
            presenter3.showError("");
        } else {
            CommentDialog.submitComment(textView, videoBean, player, position);
        }
    }
}
