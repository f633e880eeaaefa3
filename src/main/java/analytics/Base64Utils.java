package analytics;

import com.umeng.commonsdk.framework.UMLogDataProtocol;

import org.json.JSONObject;

import ads.adapter.MultiListenerAdapter;
import app.local.ReportStore;

/**
 * The statistics SDK's handler of the exit send (event 8210): builds the report envelope from the
 * stored events and removes those it carried. callback is the one made by ExitEventHelper.prepare.
 */
public final class Base64Utils implements UMLogDataProtocol {
    public static Base64Utils callback;
    public final ReportStore store;

    public Base64Utils(ReportStore store) {
        this.store = store;
    }

    @Override
    public void workEvent(Object data, int event) {
        if (event == 8210) {
            new MultiListenerAdapter(store).onFileLock(store.context.getPackageName());
        }
    }

    @Override
    public void removeCacheData(Object data) {
        store.removeCacheData((JSONObject) data);
    }

    @Override
    public JSONObject setupReportData(long maxSize) {
        return store.setupReportData(maxSize);
    }
}
