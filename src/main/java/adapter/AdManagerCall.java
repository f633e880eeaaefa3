package adapter;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.status.SDKStatus;

import java.util.concurrent.Callable;

import ads.adapter.AdManager;
import ads.adapter.AppDialogClickListener;

/**
 * A GDT SDK call run on the worker pool: kind 0 shows the pending open-or-install dialog (its
 * result, an Integer), any other kind reads the integrated SDK version.
 */
public final class AdManagerCall implements Callable<Object> {
    public final AdManager manager;
    public final int kind;

    public AdManagerCall(AdManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public Object call() {
        if (kind == 0) {
            return GDTAdSdk.getGDTAdManger().showOpenOrInstallAppDialog(new AppDialogClickListener(manager));
        }
        return SDKStatus.getIntegrationSDKVersion();
    }
}
