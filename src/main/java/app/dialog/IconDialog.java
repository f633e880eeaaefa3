/*
 * Dialog that shows an icon image and a close button, and ties itself to article info fetched for
 * a source id. The constructor inflates the view binding and builds an ArticleInfoObserver for
 * this dialog and its activity. onCreate installs the layout and window settings, asks CommonApi
 * for the article info of sourceId, queues an ActionRunnable on the root view, loads the icon with
 * Coil when a URL is given and wires the close button. onDetachedFromWindow detaches the observer
 * from the shared WebRepository.articleInfo, so the observer's life ends with the dialog's window.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.ImageView;

import androidx.constraintlayout.helper.widget.ActionRunnable;
import androidx.fragment.app.FragmentActivity;

import app.binding.VipDialogBinding;
import app.checks.AppUtils;
import app.core.YuanPriceUtils;
import coil.ImageLoader;
import coil.Coil;
import app.ad2.CommonApi;
import app.ad2.WebRepository;
import coil.request.ImageRequest;
import app.imagerequest.ImageRequestBuilder;
import app.ui.listeners.ViewClickListener;

import cc.youshu.gongdu.R;

public final class IconDialog extends Dialog {
    public static final int $stable;
    public final VipDialogBinding binding;
    public final String iconUrl;
    public final ArticleInfoObserver mObserver;
    public final int sourceId;

    static {
        $stable = 0;
    }

    /**
     * The activity supplies both the layout inflater and the observer's context; str may be null
     * or empty, in which case no icon is loaded.
     */
    public IconDialog(FragmentActivity fragmentActivity, int i, String str) {
        super(fragmentActivity, R.style.a4q);
        this.sourceId = i;
        this.iconUrl = str;
        VipDialogBinding vipDialogBindingInflate = VipDialogBinding.inflate(LayoutInflater.from(fragmentActivity));
        AppUtils.requireNotNull(vipDialogBindingInflate, "inflate(...)");
        this.binding = vipDialogBindingInflate;
        this.mObserver = new ArticleInfoObserver(this, fragmentActivity);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        VipDialogBinding vipDialogBinding = this.binding;
        setContentView(vipDialogBinding.rootView);
        Window window = getWindow();
        if (window != null) {
            Context context = getContext();
            AppUtils.requireNotNull(context, "getContext(...)");
            app.ui.AppUtils.applyDialogWindow(context, window, 0);
        }
        setCanceledOnTouchOutside(true);
        CommonApi.getArticleInfo(this.sourceId, null);
        // Posting defers the runnable to a later turn of the UI thread instead of running it
        // inside onCreate, after the content view has been set.
        vipDialogBinding.rootView.post(new ActionRunnable(this, 15));
        String str = this.iconUrl;
        // Null and empty URLs both skip the image request and leave iconIv as the layout defines
        // it.
        if (str != null && str.length() != 0) {
            ImageView imageView = vipDialogBinding.iconIv;
            AppUtils.requireNotNull(imageView, "iconIv");
            Context context2 = imageView.getContext();
            AppUtils.requireNotNull(context2, "fun ImageView.load(\n    uri: String?,\n    imageLoader: ImageLoader = context.imageLoader,\n    builder: ImageRequest.Builder.() -> Unit = {}\n): Disposable = loadAny(uri, imageLoader, builder)");
            ImageLoader imageLoader = Coil.imageLoader(context2);
            Context context3 = imageView.getContext();
            AppUtils.requireNotNull(context3, "context");
            ImageRequestBuilder imageRequestBuilder = new ImageRequestBuilder(context3);
            imageRequestBuilder.data = str;
            imageRequestBuilder.target(imageView);
            ImageRequest imageRequestBuild = imageRequestBuilder.build();
            ((ImageLoader) imageLoader).enqueue(imageRequestBuild);
        }
        vipDialogBinding.closeIv.setOnClickListener(new ViewClickListener(this, 21));
    }

    @Override
    public final void onDetachedFromWindow() {
        // Removing the observer before the superclass call stops article info updates from
        // reaching a dialog that is no longer in a window.
        WebRepository.articleInfo.removeObserver(this.mObserver);
        super.onDetachedFromWindow();
    }

    public static final int DEFAULT_TYPE = 0;
}
