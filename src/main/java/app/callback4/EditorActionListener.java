/*
 * Editor-action listener serving two callers, picked by kind. Kind 0 passes the event and a stored
 * Function0 to LiveRoomActivity's popup-editor handler. Any other kind treats target as a
 * SearchInputDialog and hands its search text to the dialog's callback when the keyboard's send
 * action fires.
 */
package app.callback4;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.checks.AppUtils;
import app.core.YuanPriceUtils;
import app.dialog.SearchInputDialog;
import app.dialog.VideoPlayHelper;

import com.cylatia.gongduhaoshu.activity.live.LiveRoomActivity;

import kotlin.jvm.functions.Function0;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final int kind;
    public final Object target;

    public EditorActionListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        int kind = this.kind;
        Object obj = this.target;
        boolean handled = false;
        switch (kind) {
            case 0:
                return LiveRoomActivity.onPopupEditorAction((Function0) obj, textView, actionId, keyEvent);
            default:
                SearchInputDialog searchInputDialog = (SearchInputDialog) obj;
                int theme = SearchInputDialog.DEFAULT_THEME;
                AppUtils.checkNotNullParameter(searchInputDialog, "this$0");
                // Only action id 4 (EditorInfo.IME_ACTION_SEND) is handled; every other action
                // returns false, so the framework applies its default behaviour.
                if (actionId == 4) {
                    EditText input = searchInputDialog.searchInput;
                    // The send action counts as consumed even when the text is empty and only a
                    // toast is shown, so no default handling follows.
                    handled = true;
                    if (TextUtils.isEmpty(String.valueOf(input != null ? input.getText() : null))) {
                        Toast toast = YuanPriceUtils.currentToast;
                        app.ui.AppUtils.showToastText("请输入内容");
                    } else {
                        VideoPlayHelper videoPlayHelper = searchInputDialog.callback;
                        // With no callback attached, non-empty text is dropped without any
                        // feedback.
                        if (videoPlayHelper != null) {
                            videoPlayHelper.checkAgreementAndPlay(String.valueOf(input != null ? input.getText() : null));
                        }
                    }
                }
                return handled;
        }
    }
}
