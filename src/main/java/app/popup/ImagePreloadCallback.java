/*
 * Turns the outcome of a popup image preload into a popup show or a failure report. On success it
 * clears PopupManager.popupPending, gives up with onResult(false) if the activity is finishing or
 * canShow says no, and otherwise hands everything to PopupManager.showPopup along with the fetched
 * drawable. On failure it also clears popupPending, logs the image URL of item and then calls
 * onPreloadFailed rather than onResult.
 */
package app.popup;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import app.callback3.DrawableCallback;
import app.checks.AppUtils;

import com.cylatia.gongduhaoshu.bean.BulletWindowItemBean;

import java.util.HashMap;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ImagePreloadCallback implements DrawableCallback {
    public final Activity activity;
    public final BulletWindowItemBean bean;
    /**
     * Gate checked here before showing; showPopup is handed the same function and evaluates it
     * again.
     */
    public final Function0 canShow;
    public final String popupKey;
    /**
     * Receives false only from the failure path, onDrawableChanged.
     */
    public final Function1 onPreloadFailed;
    /**
     * Receives false when the success path bails out; otherwise it goes to showPopup, which
     * reports the final result.
     */
    public final Function1 onResult;
    public final HashMap remainMap;
    public final String scene;
    /**
     * Supplies only the image URL for the failure report; the dialog itself is built from bean.
     */
    public final BulletWindowItemBean item;
    public final String source;
    public final int remainCount;

    public ImagePreloadCallback(String str, BulletWindowItemBean bulletWindowItemBean, Function1 function1, Activity activity, Function1 function12, Function0 function0, BulletWindowItemBean bulletWindowItemBean2, String str2, String str3, HashMap<String, Integer> map, int i) {
        this.popupKey = str;
        this.item = bulletWindowItemBean;
        this.onPreloadFailed = function1;
        this.activity = activity;
        this.onResult = function12;
        this.canShow = function0;
        this.bean = bulletWindowItemBean2;
        this.scene = str2;
        this.source = str3;
        this.remainMap = map;
        this.remainCount = i;
    }

    /**
     * Success path: popupPending is cleared first, so the pending flag drops even when no dialog
     * follows. The finishing check runs before canShow, so canShow is never evaluated for a
     * closing activity.
     */
    @Override
    public void onDrawableAttached(Drawable fetchedDrawable) {
        AppUtils.checkNotNullParameter(fetchedDrawable, "result");
        PopupManager.popupPending = false;
        if (activity.isFinishing()) {
            Function1 function1 = onResult;
            if (function1 != null) {
                function1.invoke(false);
                return;
            }
            return;
        }
        Function0 function0 = canShow;
        if (function0 != null && !((Boolean) function0.invoke()).booleanValue()) {
            Function1 function12 = onResult;
            if (function12 != null) {
                function12.invoke(false);
                return;
            }
            return;
        }
        // From here showPopup decides, and it passes on remainMap and remainCount so it can
        // persist the decremented count for scene.
        PopupManager.showPopup(activity, bean, scene, source, remainMap, remainCount, fetchedDrawable, canShow, onResult);
    }

    @Override
    public void onDrawableDetached(Drawable fetchedDrawable) {
    }

    /**
     * Failure path: the message only records whether a drawable object arrived, for example "image
     * preload failed, drawable=false".
     */
    @Override
    public void onDrawableChanged(Drawable fetchedDrawable) {
        PopupManager.popupPending = false;
        String image = item.getImage();
        StringBuilder sb = new StringBuilder();
        sb.append("image preload failed, drawable=");
        sb.append(fetchedDrawable != null);
        PopupManager.reportImageLoadFailure(popupKey, image, sb.toString());
        // Unlike the success path, this always signals false when a callback is set; onResult is
        // not called here.
        Function1 function1 = onPreloadFailed;
        if (function1 != null) {
            function1.invoke(false);
        }
    }
}
