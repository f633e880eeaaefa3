package ads.adapter;

import android.content.Context;

import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeUnifiedAD;

import ad.slot.AdConfig;

/**
 * One GDT native request of a slot: an express (SDK-rendered) ad when express is set, else a
 * self-rendered one. The first loaded ad, or the failure, goes to listener with tag.
 */
public final class AdRequestConfig {

    /** Told the outcome of the request. */
    public interface ResultListener {
        void success(Object ad, Object tag);

        void fail(int code, String message);
    }

    public String slotId;
    public Object tag;
    public ResultListener listener;
    public boolean useThreadPool;
    public boolean express;

    public void request(AdConfig config, Context context) {
        slotId = config.getCodeId();
        int count = Math.max(config.getAdCount(), 1);
        if (express) {
            new NativeExpressAD(context, new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), slotId,
                    new ExpressAdListener(this)).loadAD(count);
        } else {
            new NativeUnifiedAD(context, slotId, new UnifiedAdListener(this)).loadData(count);
        }
    }
}
