/*
 * Binds banner images for a youth Banner carousel shown in one of two fragments. The constructor
 * used fixes both mode (0 for the benefit fragment, 1 for the mine fragment) and the host
 * fragment. onBindView passes each holder and item to bindImage. bindImage queues a Coil request
 * that loads the item's banner URL into the holder's ImageView, then sets a ClickDispatcher that
 * carries the item and the host fragment. The two modes differ only in the dispatcher's first
 * argument and the fragment type cast, so mode and fragment must stay paired as the constructors
 * set them.
 */
package app.ui.listener;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import app.checks.AppUtils;
import coil.ImageLoader;
import coil.Coil;
import coil.request.ImageRequest;
import app.imagerequest.ImageRequestBuilder;
import app.income.ClickDispatcher;
import app.viewmodel.BaseFragment;
import com.cylatia.gongduhaoshu.bean.BannerItemBean;
import com.cylatia.gongduhaoshu.ui.BenefitFragment;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.ArrayList;

public final class BannerAdapter2 extends BannerImageAdapter {
    /**
     * Only the constructors set this: 0 with a BenefitFragment, 1 with a MineFragment; any value
     * other than 0 takes the default branch, which casts the fragment to MineFragment.
     */
    public final int mode;
    /**
     * Kept as the common base type and cast back to the concrete fragment in bindImage, so a
     * fragment of the wrong type for the mode would fail with ClassCastException at bind time.
     */
    public final BaseFragment fragment;

    public BannerAdapter2(BenefitFragment benefitFragment, ArrayList arrayList) {
        super(arrayList);
        this.mode = 0;
        this.fragment = benefitFragment;
    }

    public BannerAdapter2(MineFragment mineFragment, ArrayList arrayList) {
        super(arrayList);
        this.mode = 1;
        this.fragment = mineFragment;
    }

    /**
     * If the holder or its image view is null, nothing is loaded and no listener is set; a null
     * item fails at once in checkNotNullParameter before any view is touched.
     */
    public final void bindImage(BannerImageHolder bannerImageHolder, BannerItemBean bannerItemBean) {
        int i = this.mode;
        BaseFragment baseFragment = this.fragment;
        switch (i) {
            case 0:
                AppUtils.checkNotNullParameter(bannerItemBean, "data");
                if (bannerImageHolder != null) {
                    ImageView imageView = bannerImageHolder.imageView;
                    if (imageView != null) {
                        String banner_img = bannerItemBean.getBanner_img();
                        Context context = imageView.getContext();
                        AppUtils.checkNotNullExpressionValue(context, "fun ImageView.load(\n    uri: String?,\n    imageLoader: ImageLoader = context.imageLoader,\n    builder: ImageRequest.Builder.() -> Unit = {}\n): Disposable = loadAny(uri, imageLoader, builder)");
                        // Coil.imageLoader returns the shared loader for the context, so every
                        // banner reuses the same loader and its caches.
                        ImageLoader imageLoader = Coil.imageLoader(context);
                        Context context1 = imageView.getContext();
                        AppUtils.checkNotNullExpressionValue(context1, "context");
                        ImageRequestBuilder builder = new ImageRequestBuilder(context1);
                        builder.data = banner_img;
                        builder.target(imageView);
                        // enqueue is asynchronous, so bindImage returns before the image appears;
                        // the request's target writes into this image view when loading finishes.
                        ImageRequest request = builder.build();
                        ((ImageLoader) imageLoader).enqueue(request);
                    }
                }
                if (bannerImageHolder != null) {
                    View view = bannerImageHolder.imageView;
                    if (view != null) {
                        // The click listener is set after the load is queued and needs the cast to
                        // BenefitFragment, which holds only because mode 0 comes from the
                        // BenefitFragment constructor.
                        view.setOnClickListener(new ClickDispatcher(14, bannerItemBean, (BenefitFragment) baseFragment));
                        return;
                    }
                    return;
                }
                return;
            default:
                AppUtils.checkNotNullParameter(bannerItemBean, "data");
                if (bannerImageHolder != null) {
                    ImageView imageView2 = bannerImageHolder.imageView;
                    if (imageView2 != null) {
                        String banner_img2 = bannerItemBean.getBanner_img();
                        Context context2 = imageView2.getContext();
                        AppUtils.checkNotNullExpressionValue(context2, "fun ImageView.load(\n    uri: String?,\n    imageLoader: ImageLoader = context.imageLoader,\n    builder: ImageRequest.Builder.() -> Unit = {}\n): Disposable = loadAny(uri, imageLoader, builder)");
                        ImageLoader imageLoader2 = Coil.imageLoader(context2);
                        Context context3 = imageView2.getContext();
                        AppUtils.checkNotNullExpressionValue(context3, "context");
                        ImageRequestBuilder builder2 = new ImageRequestBuilder(context3);
                        builder2.data = banner_img2;
                        builder2.target(imageView2);
                        ImageRequest request2 = builder2.build();
                        ((ImageLoader) imageLoader2).enqueue(request2);
                    }
                }
                if (bannerImageHolder != null) {
                    View view2 = bannerImageHolder.imageView;
                    if (view2 != null) {
                        // The same listener setup as the benefit branch, but with 17 as the first
                        // argument and the fragment cast to MineFragment.
                        view2.setOnClickListener(new ClickDispatcher(17, bannerItemBean, (MineFragment) baseFragment));
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public final void onBindView(Object obj, Object obj2, int i, int i2) {
        switch (this.mode) {
            case 0:
                bindImage((BannerImageHolder) obj, (BannerItemBean) obj2);
                return;
            default:
                bindImage((BannerImageHolder) obj, (BannerItemBean) obj2);
                return;
        }
    }
}
