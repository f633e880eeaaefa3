package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Tencent GDT ads SDK's self-rendered native ad loader. loadData reports
 * onADLoaded on the main thread with the asked number of plain ads (no app download info).
 */
public class NativeUnifiedAD {
    private final String posId;
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadData(int count) {
        new Handler(Looper.getMainLooper()).post(() -> {
            List<NativeUnifiedADData> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(count, 1); i++) {
                ads.add(new NativeUnifiedADData("Ad " + posId, "", "", "", new ArrayList<>(), 0, 0, null));
            }
            if (listener != null) {
                listener.onADLoaded(ads);
            }
        });
    }
}
