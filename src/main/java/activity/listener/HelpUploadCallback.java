/*
 * Receives the picker result list for HelpActivity and forwards it to `uploadPic` when it holds at
 * least one entry. Both callback types behave identically. Cancelling the picker does nothing.
 */
package activity.listener;

import com.cylatia.gongduhaoshu.activity.setting.HelpActivity;

import java.util.ArrayList;

import com.luck.picture.lib.interfaces.OnResultCallbackListener;

public final class HelpUploadCallback implements OnResultCallbackListener {
    public final int callbackType;
    public final HelpActivity helpActivity;

    public HelpUploadCallback(HelpActivity helpActivity2, int i) {
        this.callbackType = i;
        this.helpActivity = helpActivity2;
    }

    @Override
    public final void onResult(ArrayList fileUrls) {
        int i = this.callbackType;
        HelpActivity helpActivity2 = this.helpActivity;
        switch (i) {
            case 0:
                // A null or empty result is dropped, so `uploadPic` is only called with a
                // non-empty list.
                if (fileUrls != null && !fileUrls.isEmpty()) {
                    helpActivity2.uploadPic(fileUrls);
                }
                return;
            default:
                if (fileUrls != null && !fileUrls.isEmpty()) {
                    helpActivity2.uploadPic(fileUrls);
                }
                return;
        }
    }

    /**
     * No state is touched on cancel, so the activity stays as it was before the picker opened.
     */
    @Override
    public final void onCancel() {
    }
}
