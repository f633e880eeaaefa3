/*
 * Binds the stack tab page, whose root is a NestedScrollView, to typed references for its
 * RecyclerView, empty-state layout and custom web view. The inflate overloads create the tree
 * detached and pass its root to bind. bind checks eight children in order and throws on the first
 * missing one, then keeps four of them together with the root. The scrollView field and rootView
 * hold the same scroll container.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.youshu.gongdu.R;

import com.cylatia.gongduhaoshu.view.MyWebView;

public final class StackTabPageBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView rootView;

    @NonNull
    public final RecyclerView bookStackPageMTabItems;

    /**
     * Found under the stackTabPageEmptyView id; the field name differs from the resource name.
     */
    @NonNull
    public final LinearLayout emptyView;

    @NonNull
    public final NestedScrollView scrollView;

    /**
     * Typed as the application's MyWebView and found under stackTabPageWebView, so the layout must
     * declare that class.
     */
    @NonNull
    public final MyWebView webView;

    public StackTabPageBinding(@NonNull NestedScrollView rootView,
            @NonNull RecyclerView bookStackPageMTabItems, @NonNull LinearLayout emptyView,
            @NonNull NestedScrollView scrollView, @NonNull MyWebView webView) {
        this.rootView = rootView;
        this.bookStackPageMTabItems = bookStackPageMTabItems;
        this.emptyView = emptyView;
        this.scrollView = scrollView;
        this.webView = webView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static StackTabPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StackTabPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Kept detached so bind receives the scroll-view root; a non-null parent only supplies
        // layout params.
        View root = inflater.inflate(R.layout.dm, parent, false);
        // A true flag needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StackTabPageBinding bind(@NonNull View rootView) {
        // Every required child must be present; the first missing one is reported by name.
        int id;
        // Each missing child breaks out with id set to its resource, so the exception names the
        // first absent view in this order.
        missingId: {
            id = R.id.bookStackPageMTabItems;
            RecyclerView bookStackPageMTabItems = ViewBindings.findChildViewById(rootView, id);
            if (bookStackPageMTabItems == null) {
                break missingId;
            }

            // The three sub-tab texts and their layout are required for binding to succeed,
            // although the constructor takes none of them.
            id = R.id.stackSubTabAll;
            TextView stackSubTabAll = ViewBindings.findChildViewById(rootView, id);
            if (stackSubTabAll == null) {
                break missingId;
            }

            id = R.id.stackSubTabAudio;
            TextView stackSubTabAudio = ViewBindings.findChildViewById(rootView, id);
            if (stackSubTabAudio == null) {
                break missingId;
            }

            id = R.id.stackSubTabLayout;
            LinearLayout stackSubTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (stackSubTabLayout == null) {
                break missingId;
            }

            id = R.id.stackSubTabVideo;
            TextView stackSubTabVideo = ViewBindings.findChildViewById(rootView, id);
            if (stackSubTabVideo == null) {
                break missingId;
            }

            id = R.id.stackTabPageEmptyIv;
            ImageView stackTabPageEmptyIv = ViewBindings.findChildViewById(rootView, id);
            if (stackTabPageEmptyIv == null) {
                break missingId;
            }

            // The empty image above is checked before this layout, so a layout missing both
            // reports stackTabPageEmptyIv.
            id = R.id.stackTabPageEmptyView;
            LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            // The root itself serves as the scroll container; the cast throws ClassCastException
            // when the root is another type, before the web view is checked.
            NestedScrollView scrollView = (NestedScrollView) rootView;

            id = R.id.stackTabPageWebView;
            MyWebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // The cast root is passed both as rootView and as scrollView, so the two fields refer
            // to one object.
            return new StackTabPageBinding((NestedScrollView) rootView, bookStackPageMTabItems,
                    emptyView, scrollView, webView);
        }
        // Reached only by a break; for example, a missing stackSubTabVideo leaves id at that
        // resource for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
