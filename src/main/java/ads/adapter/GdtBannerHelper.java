package ads.adapter;

import android.util.SparseArray;

import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.util.function.Function;

/**
 * A loaded GDT native (self-render) ad as the mediation layer holds it: the request it answers,
 * the SDK's ad data, its slot and tag, and the mediation bridge that hears its clicks (1009) and
 * exposure (1008).
 */
public final class GdtBannerHelper {
    public final AdRequestConfig request;
    public final NativeUnifiedADData adData;
    public final String slotId;
    public final Object tag;
    public Function bridge;

    public GdtBannerHelper(AdRequestConfig request, NativeUnifiedADData adData, String slotId, Object tag) {
        this.request = request;
        this.adData = adData;
        this.slotId = slotId;
        this.tag = tag;
    }

    public void onClicked() {
        send(1009);
    }

    public void onExposed() {
        send(1008);
    }

    private void send(int event) {
        if (bridge != null) {
            SparseArray<Object> message = new SparseArray<>();
            message.put(-99999987, event);
            message.put(-99999985, Void.class);
            bridge.apply(message);
        }
    }
}
