/*
 * Handles the unified native ad load result by turning each non-null ad into a callback Function
 * from the loader. For each one it sets up an AdActionHandler with layout, video and context
 * settings from the request, then fills a SparseArray of ad attributes keyed by numeric ids. Those
 * attributes are passed to the handler through fillExtras. All the handler Functions are then
 * delivered together through onLoadSuccess. A null or empty list, or an onNoAD call, goes to
 * onLoadFailed instead.
 */
package ads.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADAppMiitInfo;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public final class NativeAdLoadListener implements NativeADUnifiedListener {
    public final UnifiedAdRequest request;

    public NativeAdLoadListener(UnifiedAdRequest request) {
        this.request = request;
    }

    @Override
    public final void onADLoaded(final List<NativeUnifiedADData> list) {
        if (list != null && list.size() > 0) {
            // Null entries are skipped, so this list can be shorter than the SDK's list, and it
            // can be empty.
            final ArrayList<Function> loaded = new ArrayList<>();
            for (final NativeUnifiedADData nativeUnifiedADData : list) {
                if(nativeUnifiedADData!=null){

                    // The loader creates a fresh Function for each ad. The AdActionHandler below
                    // is bound to that Function.
                    final Function handler = this.request.loader.createCallback();
                    FrameLayout.LayoutParams layoutParams = null;
                    VideoOption videoConfig = new VideoOption.Builder().build();
                    // Without a config, the layout params stay null and a default VideoOption is
                    // used. Config values of the wrong type are ignored in the same way.
                    if (this.request.config != null) {
                        final Object x = this.request.config.getLayoutParams();
                        if (x instanceof FrameLayout.LayoutParams) {
                            layoutParams = (FrameLayout.LayoutParams) x;
                        }

                        final Object y = this.request.config.getVideoOption();
                        if (y instanceof VideoOption) {
                            videoConfig = (VideoOption) y;
                        }
                    }
                    Context context = null;
                    // The context stays null when the request holds no reference, or when the
                    // reference gives back null.
                    if (this.request.contextRef != null) {
                        context = (Context) this.request.contextRef.get();
                    }
                    // The handler starts disabled, with its own NativeMediaListener, and copies
                    // the request's preload flag.
                    final AdActionHandler adActionHandler = new AdActionHandler(this.request.loader, handler);
                    adActionHandler.enabled = false;
                    adActionHandler.listener = new NativeMediaListener(adActionHandler);
                    adActionHandler.context = context;
                    adActionHandler.adData = nativeUnifiedADData;
                    adActionHandler.layoutParams = layoutParams;
                    adActionHandler.videoOption = videoConfig;
                    adActionHandler.preload = this.request.preload;
                    // Ad attributes keyed by numeric field ids
                    final SparseArray<Object> sparseArray = new SparseArray<>();
                    final NativeUnifiedADAppMiitInfo appMiitInfo = nativeUnifiedADData.getAppMiitInfo();
                    if (appMiitInfo != null) {
                        sparseArray.put(8056, appMiitInfo.getAppName());
                        sparseArray.put(8057, appMiitInfo.getAuthorName());
                        sparseArray.put(8078, appMiitInfo.getPackageSizeBytes());
                        // The size is stored twice: as a long under 8078 and cast to int under
                        // 8047, which wraps for sizes above Integer.MAX_VALUE.
                        sparseArray.put(8047, (int) appMiitInfo.getPackageSizeBytes());
                        sparseArray.put(8079, appMiitInfo.getPermissionsUrl());
                        sparseArray.put(8080, appMiitInfo.getPrivacyAgreement());
                        sparseArray.put(8081, appMiitInfo.getVersionName());
                        // Any Throwable from getDescriptionUrl is swallowed, so a failure here
                        // leaves 8551 unset and the remaining attributes are still filled.
                        try {
                            sparseArray.put(8551, appMiitInfo.getDescriptionUrl());
                        } catch (final Throwable t) {
                        }
                    }
                    sparseArray.put(8045, nativeUnifiedADData.getTitle());
                    sparseArray.put(8046, nativeUnifiedADData.getDesc());
                    sparseArray.put(8061, nativeUnifiedADData.getCTAText());
                    sparseArray.put(8048, nativeUnifiedADData.getIconUrl());
                    sparseArray.put(8050, nativeUnifiedADData.getImgUrl());
                    sparseArray.put(8052, nativeUnifiedADData.getPictureWidth());
                    sparseArray.put(8051, nativeUnifiedADData.getPictureHeight());
                    sparseArray.put(8053, nativeUnifiedADData.getImgList());
                    sparseArray.put(8082, (double) nativeUnifiedADData.getAppScore());
                    // The title is stored under both 8045 and 8049.
                    sparseArray.put(8049, nativeUnifiedADData.getTitle());
                    sparseArray.put(8055, nativeUnifiedADData.isAppAd());
                    // Only one price field is written, and the exact eCPM wins over the level. A
                    // negative eCPM is clamped, so -1 is stored as 0.0.
                    if (adActionHandler.hasEcpm()) {
                        sparseArray.put(8016, Math.max(nativeUnifiedADData.getECPM(), 0.0));
                    } else if (adActionHandler.hasEcpmLevel()) {
                        sparseArray.put(8058, nativeUnifiedADData.getECPMLevel());
                    }
                    // Pattern type maps to the 8060 value: 2 gives 5, 1 or 4 gives 3, and 3 gives
                    // 4. Any other pattern type leaves 8060 unset.
                    if (nativeUnifiedADData.getAdPatternType() == 2) {
                        sparseArray.put(8060, 5);
                    } else if (nativeUnifiedADData.getAdPatternType() == 4 || nativeUnifiedADData.getAdPatternType() == 1) {
                        sparseArray.put(8060, 3);
                    } else if (nativeUnifiedADData.getAdPatternType() == 3) {
                        sparseArray.put(8060, 4);
                    }
                    // App ads store 4, and all other ads store 3.
                    sparseArray.put(8059, nativeUnifiedADData.isAppAd() ? 4 : 3);
                    sparseArray.put(8033, false);
                    adActionHandler.fillExtras(sparseArray);
                    // The list collects the Function made by the loader, not the AdActionHandler.
                    loaded.add(handler);
                }

            }
            // This also runs when every entry was null, and then the list passed on is empty.
            this.request.loader.onLoadSuccess(loaded);
        } else {
            // A null or empty list fails with 80001 and a fixed message.
            this.request.loader.onLoadFailed(80001, "请求成功，但无广告可用");
        }
    }

    @Override
    public final void onNoAD(final AdError adError) {
        final UnifiedAdRequest request = this.request;
        if (adError != null) {
            request.loader.onLoadFailed(adError.getErrorCode(), adError.getErrorMsg());
        } else {
            request.loader.onLoadFailed(80001, "请求失败");
        }
    }

}
