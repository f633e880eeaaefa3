/*
 * Forwards global layout changes to a handler chosen by kind: 0 and 1 call static methods of
 * CommentListActivity and LiveRoomActivity, and any other kind runs the SearchInputDialog check
 * inline. target must be of the type its kind expects, or the cast throws ClassCastException.
 */
package app.comment;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.cylatia.gongduhaoshu.activity.comment.CommentListActivity;
import com.cylatia.gongduhaoshu.activity.live.LiveRoomActivity;

import app.checks.AppUtils;
import app.dialog.SearchInputDialog;

public final class GlobalLayoutDispatcher implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final Object target;

    public GlobalLayoutDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onGlobalLayout() {
        switch (kind) {
            case 0:
                CommentListActivity.onKeyboardLayoutChanged((CommentListActivity) target);
                break;
            case 1:
                LiveRoomActivity.onKbGlobalLayout((LiveRoomActivity) target);
                break;
            default:
                SearchInputDialog d = (SearchInputDialog) target;
                // 可见区域高度超过初始高度（键盘收起）时关闭对话框
                AppUtils.checkNotNullParameter(d, "this$0");
                Rect r = new Rect();
                View v = d.container;
                if (v != null) {
                    v.getWindowVisibleDisplayFrame(r);
                }
                // Example: the first pass stores 1200 in focusState, and a later pass measuring
                // 2000 dismisses the dialog. If container is null, the Rect stays empty and its
                // height is 0, so focusState stays 0 and the next pass records again.
                int current = r.height();
                if (d.focusState == 0) {
                    d.focusState = current;
                } else if (current > d.focusState) {
                    d.dismiss();
                }
                break;
        }
    }
}
