package app.compare;

import android.content.Context;

import com.umeng.commonsdk.framework.UMLogDataProtocol;
import com.umeng.commonsdk.framework.UMWorkDispatch;

import java.util.Comparator;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;

import app.live.SortComparator;

/** Helpers of the statistics SDK's own requests: host check, value order, event reports. */
public final class HostnameVerifierFactory {
    /** Orders nulls, numbers, strings, lists, sets, maps and arrays by value, deeply. */
    public static final Comparator valueComparator = new SortComparator(11);

    /** Accepts a host only when the platform's default check does. */
    public static HostnameVerifier create() {
        return (hostname, session) -> HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }

    /** Hands data to the SDK's work queue as event what, for handler to send. */
    public static void report(Context context, int what, Object handler, Object data) {
        UMWorkDispatch.sendEvent(context, what, (UMLogDataProtocol) handler, data);
    }
}
