/*
 * Lets bridge callers trigger video play reports on a native ad by function id: 8165 reports play
 * start, 8168 reports play end, and any other id does nothing. The ValueSet entry point converts
 * its values to a SparseArray and goes through the same dispatch.
 */
package ad.bridge;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.kwad.sdk.api.KsNativeAd;

import bridge.BridgeFunctionBase;
import bridge.SparseArrays;

public final class KsNativeVideoBridge extends BridgeFunctionBase implements Bridge {
    /**
     * Must be assigned before calls arrive; while it is null, both ids are ignored.
     */
    public KsNativeAd nativeAd;

    @Override
    public final Object applyFunction(int id, SparseArray values, Class type) {
        KsNativeAd ad = this.nativeAd;
        switch(id) {
            case 8165:
                if (ad != null) {
                    ad.reportAdVideoPlayStart();
                }
                break;
            case 8168:
                if (ad != null) {
                    ad.reportAdVideoPlayEnd();
                }
                break;
        }
        // The result is null for handled and unhandled ids alike.
        return null;
    }
    @Override
    public final Object call(int id, ValueSet set, Class type) {
        this.applyFunction(id, SparseArrays.toSparseArray(set), type);
        return null;
    }
    @Override
    public final SparseArray get() {
        return null;
    }
    @Override
    public final ValueSet values() {
        return null;
    }
}
