package request;

import com.cylatia.gongduhaoshu.view.CoinReceiveView;

import app.core.AppLog;
import app.network2.ResultCallback;

/**
 * Answer to a coin view's single-stage FinishTask request: either way the view fetches its
 * benefit data again, so it shows what the server now holds. source names the request in the log.
 */
public final class RequestCallback implements ResultCallback {
    public final CoinReceiveView view;
    public final int source;

    public RequestCallback(CoinReceiveView view, int source) {
        this.view = view;
        this.source = source;
    }

    @Override
    public void fail(int code, String msg) {
        AppLog.logError("finishTask fail source=" + source + " code=" + code + " msg=" + msg);
        view.getReadBookBenefitData();
    }

    @Override
    public void onSuccess(Object data) {
        view.getReadBookBenefitData();
    }
}
