/*
 * Sets the top-bar title text of MyWebViewActivity to a given name, but only while the activity's
 * own title field is empty. It walks binding, titleBar and titleTv, and stops quietly at any null
 * link.
 */
package app.webview;

import android.text.TextUtils;
import android.widget.TextView;

import app.binding.TopBarBinding;
import app.binding.WebPageBinding3;

import com.cylatia.gongduhaoshu.activity.webview.MyWebViewActivity;

public final class TitleUpdater {

    public final MyWebViewActivity activity;

    public TitleUpdater(MyWebViewActivity activity) {
        this.activity = activity;
    }

    public final void setTitleIfEmpty(String titleName) {
        // A non-empty activity title always wins. For example, with title "Shop", the bar is left
        // unchanged whatever titleName is.
        if (TextUtils.isEmpty(activity.title)) {
            WebPageBinding3 binding = activity.getMBinding();
            TextView title = null;

            if (binding != null) {
                TopBarBinding titleBar = binding.titleBar;
                if (titleBar != null) {
                    title = titleBar.titleTv;
                }
            }

            if (title != null) {
                title.setText(titleName);
            }
        }
    }
}
