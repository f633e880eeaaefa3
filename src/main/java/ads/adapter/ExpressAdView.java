package ads.adapter;

import android.view.ViewGroup;

import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.function.Function;

/**
 * A loaded GDT express ad of a request, shown in the container it is given; callback takes its
 * show, click and close events.
 */
public final class ExpressAdView {
    public final AdRequestConfig request;
    public final NativeExpressADView view;
    public final String slotId;
    public final Object tag;
    public Function callback;

    public ExpressAdView(AdRequestConfig request, NativeExpressADView view, String slotId, Object tag) {
        this.request = request;
        this.view = view;
        this.slotId = slotId;
        this.tag = tag;
    }

    public void show(ViewGroup container) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.removeAllViews();
        container.addView(view);
    }
}
