package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;
import java.util.List;

/**
 * Stand-in for the Tencent GDT ads SDK's load listener of self-rendered native ads.
 */
public interface NativeADUnifiedListener {
    void onADLoaded(List<NativeUnifiedADData> list);

    void onNoAD(AdError adError);
}
