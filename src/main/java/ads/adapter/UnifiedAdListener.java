/*
 * Receives the unified native ad SDK's load result for an AdRequestConfig and reports it through
 * the request's listener. On success, the first non-null ad is wrapped in a GdtBannerHelper with
 * the request's slot id and tag. No ads or an SDK error lead to a fail call.
 */
package ads.adapter;

import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

public final class UnifiedAdListener implements NativeADUnifiedListener {
    public final AdRequestConfig request;

    public UnifiedAdListener(AdRequestConfig request) {
        this.request = request;
    }

    @Override
    public final void onADLoaded(final List<NativeUnifiedADData> list) {
        final AdRequestConfig request = this.request;
        if(list !=null && list.size() > 0){
            // Success is reported once, for the first non-null ad. A list that holds only nulls
            // ends without calling success or fail.
            for (final NativeUnifiedADData nativeUnifiedADData : list) {
                if (nativeUnifiedADData != null) {
                    final GdtBannerHelper adSlotWrapper = new GdtBannerHelper(request, nativeUnifiedADData, request.slotId, request.tag);
                    request.listener.success(adSlotWrapper, request.tag);
                    return;
                }
            }
        }else{
            // A null or empty list fails with code 80001.
            request.listener.fail(80001, "load list is empty");
        }
    }
    @Override
    public final void onNoAD(final AdError adError) {
        final AdRequestConfig request = this.request;
        if (adError != null) {
            // With no AdError, the fallback code 80001 and a fixed message are used instead.
            request.listener.fail(adError.getErrorCode(), adError.getErrorMsg());
        } else {
            request.listener.fail(80001, "error is null");
        }
    }
}
