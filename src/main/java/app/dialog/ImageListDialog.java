/*
 * Shows a popup that cannot be cancelled on the trade page. It reports the popup as shown, wires
 * the close and pay buttons, and loads up to three images from the given URLs into fixed slots.
 * initViews and initListeners are empty; all setup happens in initData, which works through the
 * view binding held by the base dialog fragment.
 */
package app.dialog;

import android.content.Context;
import android.view.View;

import com.makeramen.roundedimageview.RoundedImageView;

import app.analytics.PopupTracker;
import app.binding.BookPopupBinding;
import app.checks.AppUtils;
import app.pay.RetentionDialogListener;
import app.viewmodel.BaseComponent;
import app.viewmodel.BaseDialogFragment;
import coil.ImageLoader;
import coil.Coil;
import app.imagerequest.ImageRequestBuilder;

import java.util.ArrayList;

public final class ImageListDialog extends BaseDialogFragment<BookPopupBinding, BaseComponent> {
    public RetentionDialogListener imageLoader;
    /**
     * Image URLs in display order. Only indexes 0, 1 and 2 have a slot, so any further entries are
     * iterated but never shown.
     */
    public final ArrayList imageUrls;

    public ImageListDialog(ArrayList arrayList) {
        super(RetentionBindingInflater.INSTANCE, BaseComponent.class);
        this.imageUrls = arrayList;
    }

    @Override
    public final void initListeners() {
    }

    @Override
    public final void initViews() {
    }

    @Override
    public final void initData() {
        // Because the dialog is not cancelable, back presses and taps outside it do not close it.
        setCancelable(false);
        PopupTracker.trackPopupShow("tradePage", "buy_shop_retain", null, null, 28);
        BookPopupBinding bookPopupBinding = (BookPopupBinding) this.binding;
        // A null binding leaves the button without a listener instead of throwing.
        View closeView = bookPopupBinding != null ? bookPopupBinding.closeIv : null;
        if (closeView != null) {
            // Close and pay use the same listener class with different mode values, 0 and 1.
            closeView.setOnClickListener(new RetentionDialogClickListener(this, 0));
        }
        BookPopupBinding bookPopupBinding2 = (BookPopupBinding) this.binding;
        View payView = bookPopupBinding2 != null ? bookPopupBinding2.payIv : null;
        if (payView != null) {
            payView.setOnClickListener(new RetentionDialogClickListener(this, 1));
        }
        // i counts the URLs so each one can be matched to a slot: 0 goes to book1, 1 to book2 and
        // 2 to book3. For example, a list of five URLs fills three slots and skips the last two.
        int i = 0;
        for (Object obj : this.imageUrls) {
            int i2 = i + 1;
            String str = (String) obj;
            RoundedImageView imageView2 = null;
            if (i == 0) {
                BookPopupBinding bookPopupBinding3 = (BookPopupBinding) this.binding;
                if (bookPopupBinding3 != null) {
                    imageView2 = bookPopupBinding3.book1;
                }
                if (imageView2 != null) {
                    Context context = imageView2.getContext();
                    // Each load gets the app-wide Coil image loader from the view's context. It
                    // builds a request with the URL as data and the view as target, and enqueues
                    // it so the image arrives asynchronously.
                    AppUtils.requireNotNull(context, "fun ImageView.load(\n    uri: String?,\n    imageLoader: ImageLoader = context.imageLoader,\n    builder: ImageRequest.Builder.() -> Unit = {}\n): Disposable = loadAny(uri, imageLoader, builder)");
                    ImageLoader imageLoader = Coil.imageLoader(context);
                    Context context2 = imageView2.getContext();
                    AppUtils.requireNotNull(context2, "context");
                    ImageRequestBuilder builder = new ImageRequestBuilder(context2);
                    builder.data = str;
                    builder.into(imageView2);
                    ((ImageLoader) imageLoader).enqueue(builder.build());
                }
            } else if (i != 1) {
                if (i == 2) {
                    BookPopupBinding bookPopupBinding4 = (BookPopupBinding) this.binding;
                    if (bookPopupBinding4 != null) {
                        imageView2 = bookPopupBinding4.book3;
                    }
                    if (imageView2 != null) {
                        Context context3 = imageView2.getContext();
                        AppUtils.requireNotNull(context3, "fun ImageView.load(\n    uri: String?,\n    imageLoader: ImageLoader = context.imageLoader,\n    builder: ImageRequest.Builder.() -> Unit = {}\n): Disposable = loadAny(uri, imageLoader, builder)");
                        ImageLoader imageLoader3 = Coil.imageLoader(context3);
                        Context context4 = imageView2.getContext();
                        AppUtils.requireNotNull(context4, "context");
                        ImageRequestBuilder builder3 = new ImageRequestBuilder(context4);
                        builder3.data = str;
                        builder3.into(imageView2);
                        ((ImageLoader) imageLoader3).enqueue(builder3.build());
                    }
                }
            } else {
                BookPopupBinding bookPopupBinding5 = (BookPopupBinding) this.binding;
                if (bookPopupBinding5 != null) {
                    imageView2 = bookPopupBinding5.book2;
                }
                if (imageView2 != null) {
                    Context context5 = imageView2.getContext();
                    AppUtils.requireNotNull(context5, "fun ImageView.load(\n    uri: String?,\n    imageLoader: ImageLoader = context.imageLoader,\n    builder: ImageRequest.Builder.() -> Unit = {}\n): Disposable = loadAny(uri, imageLoader, builder)");
                    ImageLoader imageLoader2 = Coil.imageLoader(context5);
                    Context context6 = imageView2.getContext();
                    AppUtils.requireNotNull(context6, "context");
                    ImageRequestBuilder builder2 = new ImageRequestBuilder(context6);
                    builder2.data = str;
                    builder2.into(imageView2);
                    ((ImageLoader) imageLoader2).enqueue(builder2.build());
                }
            }
            // i2 was computed before the body, so the index advances once per URL even when a
            // slot's view is missing.
            i = i2;
        }
    }
}
