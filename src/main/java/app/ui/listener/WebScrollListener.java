/*
 * Serves a TagBookListFragment both as an activity-result callback and as a nested-scroll
 * listener. Activity results go to the page's web view when the binding and the view exist. Scroll
 * events record the time of any vertical move, and when the scroll reaches the bottom they load
 * more unless the fragment is on its last page.
 */
package app.ui.listener;

import android.os.SystemClock;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.widget.NestedScrollView;

import app.binding.StackTabPageBinding;
import app.checks.AppUtils;
import com.cylatia.gongduhaoshu.view.MyWebView;

public final class WebScrollListener implements NestedScrollView.OnScrollChangeListener, ActivityResultCallback {
    public final TagBookListFragment fragment;

    public WebScrollListener(TagBookListFragment tagBookListFragment) {
        this.fragment = tagBookListFragment;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        ActivityResult activityResult = (ActivityResult) obj;
        int i = TagBookListFragment.DEFAULT_FLAG2;
        TagBookListFragment tagBookListFragment = this.fragment;
        AppUtils.checkNotNullParameter(tagBookListFragment, "this$0");
        StackTabPageBinding stackTabPageBinding = (StackTabPageBinding) tagBookListFragment.binding;
        // With no binding or web view, the result is dropped.
        MyWebView myWebView = stackTabPageBinding != null ? stackTabPageBinding.webView : null;
        if (myWebView != null) {
            AppUtils.checkNotNull(activityResult);
            myWebView.handleActivityResult(activityResult);
        }
    }

    @Override // androidx.core.widget.NestedScrollView.OnScrollChangeListener
    public final void onScrollChange(NestedScrollView nestedScrollView, int i, int i2, int i3, int i4) {
        int i5 = TagBookListFragment.DEFAULT_FLAG2;
        TagBookListFragment tagBookListFragment = this.fragment;
        AppUtils.checkNotNullParameter(tagBookListFragment, "this$0");
        AppUtils.checkNotNullParameter(nestedScrollView, "v");
        // i2 is the new vertical offset and i4 the old one, so only vertical movement updates
        // lastRefreshTime; a purely horizontal scroll leaves it unchanged.
        if (i2 != i4) {
            tagBookListFragment.lastRefreshTime = SystemClock.uptimeMillis();
        }
        // scrolled to the bottom of the content
        if (i2 == nestedScrollView.getChildAt(0).getMeasuredHeight() - nestedScrollView.getMeasuredHeight()) {
            Log.e("NestedScrollView", "到达底部");
            // isLastPage stops further loads once the fragment has marked the final page.
            if (!tagBookListFragment.isLastPage) {
                tagBookListFragment.loadData();
            }
        }
    }
}
