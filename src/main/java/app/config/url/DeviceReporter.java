/*
 * Bridges device-report and log-upload calls to the RPC services held by the static reportClient,
 * which must be set before submitReport or uploadLog runs. submitReport copies a ReportRequest
 * into a DataReportRequest and runs it on a background DispatchTask thread. It then polls the
 * shared static OpenIdClient.lastResult until a result arrives and maps it back into a
 * ReportResult. uploadLog sends an encoded message to the bug-track service and reads a JSON
 * success flag, while findReportIntent picks an activity for a decoded action whose package passes
 * a signature check and matches a caller-given pattern.
 */
package app.config.url;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import animation.ScaleSource;

import app.checks.StringUtils;
import app.checks.TextHelper;
import app.task.DispatchTask;

import com.alipay.tscenter.biz.rpc.deviceFp.BugTrackMessageService;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

import com.airbnb.lottie.value.Keyframe;

import func.ResultListener;

import plugins.ServiceLocator;

import registry.PackageRegistry;

import report.ReportRequest;
import report.ReportResult;

import rpc.OpenIdClient;

import sink.SinkWriter;

import rx.RxSubscription;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public final class DeviceReporter implements ScaleSource, ResultListener, SinkWriter {
    public static DeviceReporter instance;
    public static OpenIdClient reportClient;

    /**
     * The frame and scale setters are unsupported and throw IllegalStateException, while the
     * getters below report a constant state: isEmpty true, isScaled false, scale 0 and max scale
     * 1.
     */
    @Override
    public Keyframe getCurrentFrame() {
        throw new IllegalStateException("not implemented");
    }

    @Override
    public boolean setScale(float offset) {
        throw new IllegalStateException("not implemented");
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public boolean isScaled(float scale) {
        return false;
    }

    @Override
    public float getScale() {
        return 0;
    }

    @Override
    public float getMaxScale() {
        return 1;
    }

    /**
     * Returns null when the input is null or no remote result is available. Otherwise it returns a
     * ReportResult whose success, resultCode and apseDegrade start as false, "" and "" and are
     * overwritten only by fields the server sent. The calling thread blocks, and an interrupt
     * during the sleep propagates as InterruptedException.
     */
    public ReportResult submitReport(ReportRequest reportRequest) throws InterruptedException {
        DataReportRequest request = null;
        if (reportRequest != null) {
            request = new DataReportRequest();
            request.os = reportRequest.os;
            request.rpcVersion = reportRequest.rpcVersion;
            // bizData carries the four identity fields under fixed keys; null fields from the
            // request are stored as they are, since HashMap accepts null values.
            request.bizType = "1";
            request.bizData = new HashMap<>();
            request.bizData.put("apdid", reportRequest.apdid);
            request.bizData.put("apdidToken", reportRequest.apdidToken);
            request.bizData.put("umidToken", reportRequest.umidToken);
            request.bizData.put("dynamicKey", reportRequest.dynamicKey);
            request.deviceData = reportRequest.deviceData;
        }

        OpenIdClient client = DeviceReporter.reportClient;
        DataReportResult dataReportResult = null;
        if (request != null) {
            if (client.reportService != null) {
                // Clearing the shared slot first makes the poll below wait for this request's
                // answer instead of picking up a previous one.
                OpenIdClient.lastResult = null;
                new Thread(new DispatchTask(2, client, request)).start();
                // Wait for the background request, polling every 50 ms for up to about five minutes.
                for (int remaining = 300000; OpenIdClient.lastResult == null && remaining >= 0; remaining -= 50) {
                    Thread.sleep(50L);
                }
            }
            // After the full wait of 6001 sleeps of 50 ms, lastResult may still be null, which
            // leads to the null return at the end. When reportService is null no thread starts and
            // the slot is read as it stands.
            dataReportResult = OpenIdClient.lastResult;
        }

        ReportResult result = new ReportResult();
        result.success = false;
        result.resultCode = "";
        result.apseDegrade = "";
        if (dataReportResult != null) {
            result.success = dataReportResult.success;
            result.resultCode = dataReportResult.resultCode;
            if (dataReportResult.resultData != null) {
                result.apdid = dataReportResult.resultData.get("apdid");
                result.apdidToken = dataReportResult.resultData.get("apdidToken");
                result.dynamicKey = dataReportResult.resultData.get("dynamicKey");
                result.timeInterval = dataReportResult.resultData.get("timeInterval");
                result.webrtcUrl = dataReportResult.resultData.get("webrtcUrl");
                result.extraData = "";
                // drmSwitch is read by position: character 0 gives primaryDrmFlag and character 2
                // gives secondaryDrmFlag. So "abc" yields "a" and "c", while a two-character value
                // sets only the primary flag.
                String drmSwitch = dataReportResult.resultData.get("drmSwitch");
                if (TextHelper.isNotEmpty(drmSwitch)) {
                    if (drmSwitch.length() >= 1) {
                        result.primaryDrmFlag = drmSwitch.charAt(0) + "";
                    }

                    if (drmSwitch.length() >= 3) {
                        result.secondaryDrmFlag = drmSwitch.charAt(2) + "";
                    }
                }

                // apseDegrade keeps its "" default when the key is absent.
                if (dataReportResult.resultData.containsKey("apse_degrade")) {
                    result.apseDegrade = (String) dataReportResult.resultData.get("apse_degrade");
                }
            }
            return result;
        }

        return null;
    }

    /**
     * Returns false for an empty message, a missing bug-track service, or a failed or empty
     * service reply. Otherwise it returns the reply's "success" field, which must be a JSON
     * boolean.
     */
    public boolean uploadLog(String message) {
        try {
            OpenIdClient client = reportClient;
            boolean success = false;
            if (!TextHelper.isEmpty(message)) {
                BugTrackMessageService service = client.bugTrackService;
                if (service != null) {
                    String response = null;
                    try {
                        // Errors from the remote call are swallowed, so they count as a failed
                        // upload instead of escaping.
                        response = service.logCollect(TextHelper.encode(message));
                    } catch (Throwable e) {
                    }
                    if (!TextHelper.isEmpty(response)) {
                        success = (Boolean) new JSONObject(response).get("success");
                    }
                }
            }
            return success;
        } catch (Throwable thrown) {
            // Anything thrown while parsing the reply, such as a JSONException or a
            // ClassCastException from a non-boolean success value, is rethrown unchanged without
            // being declared.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Passes the subscription through unchanged after fetching the observable hook, whose return
     * value is ignored; a non-RxSubscription argument throws ClassCastException.
     */
    @Override
    public Object apply(Object value) {
        RxSubscription rxSubscription = (RxSubscription) value;
        ServiceLocator.instance.getObservableHook();

        return rxSubscription;
    }

    /**
     * Resolves activities for the decoded action and returns the first intent that passes the
     * permission, package and signature filters. It returns null if none pass or if any step
     * throws, in which case the error is logged. Priority follows the key order of candidates: for
     * each pattern in turn, the first trusted intent whose package matches it wins. The values of
     * candidates are never read.
     */
    public static Intent findReportIntent(Activity activity, LinkedHashMap candidates, boolean alternate) {
        String actionKey;
        if (alternate) {
            actionKey = "";
        } else {
            actionKey = "";
        }

        String action = StringUtils.decode(actionKey);
        List<ResolveInfo> resolveInfos = activity.getPackageManager().queryIntentActivities(new Intent(action), 32);
        if (resolveInfos != null && resolveInfos.size() != 0) {
            ArrayList<Intent> trustedIntents = new ArrayList<>();

            try {
                for (ResolveInfo resolveInfo : resolveInfos) {
                    ActivityInfo activityInfo = resolveInfo.activityInfo;
                    String permission = activityInfo.permission;
                    Intent intent = new Intent(action);
                    intent.setClassName(activityInfo.packageName, activityInfo.name);
                    intent.addFlags(32);
                    // A component guarded by a permission the caller has not been granted (check
                    // result not 0) is skipped.
                    if (!TextUtils.isEmpty(permission) && activity.checkCallingOrSelfPermission(permission) != 0) {
                        continue;
                    }

                    String packageName = intent.getComponent().getPackageName();
                    if (TextUtils.isEmpty(packageName)) {
                        continue;
                    }
                    HashMap signatures = PackageRegistry.signatures;
                    // The installed package's signature must equal the one registered under a
                    // pattern that the package name matches as a regular expression.
                    String signature = StringUtils.getSignature(activity, packageName);
                    if (TextUtils.isEmpty(signature)) {
                        continue;
                    }
                    // Accept only packages whose signature matches the registered one for their name pattern.
                    for (String pattern : (Set<String>) signatures.keySet()) {
                        if (packageName.matches(pattern) && signature.equals(signatures.get(pattern))) {
                            // The app's own package is never added, and the break stops at the
                            // first matching pattern in either case, so later patterns are not
                            // tried.
                            if (!activity.getPackageName().equals(intent.getComponent().getPackageName())) {
                                trustedIntents.add(intent);
                            }
                            break;
                        }
                    }
                }

                for (String pattern : (Set<String>) candidates.keySet()) {
                    for (Intent intent : trustedIntents) {
                        String packageName = intent.getComponent().getPackageName();
                        if (!TextUtils.isEmpty(packageName) && packageName.matches(pattern)) {
                            return intent;
                        }
                    }
                }
            } catch (Throwable e) {
                TextHelper.logError(e);
            }
        }

        return null;
    }

    /**
     * Rethrows any Throwable, checked or not, without wrapping it. The cast to T is erased at
     * runtime, and the RuntimeException return type only lets callers write "throw
     * sneakyThrow(e)".
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
