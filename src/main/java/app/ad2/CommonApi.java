/*
 * Sends requests to the shared common endpoints and uploads structured log events. The article and
 * customer-service calls each put one integer parameter into an ordered map and pass it to
 * ApiClient, together with the bean class the reply is parsed into. All the logging entry points
 * end in sendLog: logError, both report overloads, sendRecordLog and sendLogDefaults. sendLog
 * checks the level, builds an event JSON object and posts it as a form to the configured log URL
 * on a newly built OkHttp client.
 */
package app.ad2;

import android.content.SharedPreferences;
import android.net.Uri;

import com.cylatia.gongduhaoshu.bean.ArticleInfoBean;
import com.cylatia.gongduhaoshu.bean.CustomerServiceBean;

import java.net.Proxy;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import okhttp3.CertificatePinner;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONObject;

import app.api.CallbackDispatcher;
import app.callbacks.Listener;
import app.checks.StatUtils;
import app.config.url.AppContextHolder;
import app.core.PreferenceStore;
import app.core.WechatAccounts;
import app.network2.ResultCallback;
import app.security.PinConfig;
import app.security.SslConfig;
import app.ui.AppConfig;
import app.ui.LogUploadCallback;
import app.core.YuanPriceUtils;

import config.ConfigStore;

public final class CommonApi {

   /**
    * The article id doubles as the ContentCallback's type, so the parsed bean is stamped with the
    * id it was requested for. Kind 0 selects the article branch of that callback.
    */
   public static void getArticleInfo(int articleId, Listener listener) {
       app.tuple.KeyValuePair[] params = new app.tuple.KeyValuePair[1];
       Integer boxedId = articleId;
       params[0] = new app.tuple.KeyValuePair("article_id", boxedId);
       LinkedHashMap paramMap = collections.MapUtils.linkedMapOf(params);
       app.network2.ApiClient.instance.request("/api/v1/Common/GetArticleInfo", paramMap, ArticleInfoBean.class, new ContentCallback(articleId, 0, listener));
   }

   public static void getCustomerService(int type, ResultCallback callback) {
       app.tuple.KeyValuePair[] params = new app.tuple.KeyValuePair[1];
       Integer boxedType = type;
       params[0] = new app.tuple.KeyValuePair("type", boxedType);
       LinkedHashMap paramMap = collections.MapUtils.linkedMapOf(params);
       app.network2.ApiClient.instance.request("/api/v1/Common/GetCustomerService", paramMap, CustomerServiceBean.class, callback);
   }

   /**
    * Always asks for type 1. The caller's callback is wrapped in a CallbackDispatcher that also
    * carries extra, so the reply passes through that dispatcher first.
    */
   public static void getDefaultCustomerService(ResultCallback callback, String extra) {
       app.tuple.KeyValuePair[] params = new app.tuple.KeyValuePair[1];
       Integer boxedType = 1;
       params[0] = new app.tuple.KeyValuePair("type", boxedType);
       LinkedHashMap paramMap = collections.MapUtils.linkedMapOf(params);
       String path = "/api/v1/Common/GetCustomerService";
       ResultCallback dispatcher = new CallbackDispatcher(1, extra, callback);
       app.network2.ApiClient.instance.request(path, paramMap, CustomerServiceBean.class, dispatcher);
   }

   /**
    * Takes alternating key and value strings and logs them as one ERR event. The JSON text becomes
    * the message, and the same object is sent as the request data.
    */
   public final void logError(String type, String... pairs) {
      try {
         JSONObject data = new JSONObject();
         // An odd count leaves a key without a value, so the method returns and nothing is logged.
         if(pairs.length % 2 != 0) {
            return;
         } else {
            int lastIndex = pairs.length - 1;
            int index = 0;
            // Finds the last even index reached by stepping 2 from 0. For four strings, lastIndex
            // is 3 and this gives 2, so keys are read at 0 and 2 and values at 1 and 3.
            int lastStep = kotlin.internal.ProgressionUtilKt.getProgressionLastElement(0, lastIndex, 2);
            if(0 <= lastStep) {
               while(true) {
                  data.put(pairs[index], pairs[index + 1]);
                  if(index == lastStep) {
                     break;
                  }

                  index += 2;
               }
            }

            String json = data.toString();
            // Mask 32 sets none of the bits 4, 8 or 16 that sendLogDefaults tests, so the ERR
            // level, the empty url and data are all used as passed.
            sendLogDefaults(this, type, json, "ERR", "", data, 32);
         }
      } catch (Throwable throwable) {
         throw sneakyThrow(throwable);
      }
   }

   // Rethrows checked exceptions such as JSONException without declaring them.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   /**
    * level and requestUrl must be non-null. Null requestData or responseData become empty objects,
    * and a null msg becomes "". Every exception inside, including the illegal-level one thrown
    * below, is caught and printed, so callers never see a failure and nothing is sent.
    */
   public static void sendLog(String type, String msg, String level, String requestUrl, JSONObject requestData, JSONObject responseData) {
      app.checks.AppUtils.checkNotNullParameter(level, "level");
      app.checks.AppUtils.checkNotNullParameter(requestUrl, "requestUrl");
      try {
         Set levels = sets.BundleDumpKt.setOfAll(new String[]{"DEBUG", "INFO", "WARN", "ERR", "FATAL"});
         Locale locale = Locale.ROOT;
         // Levels match without regard to case because the root-locale upper-case form is tested:
         // "warn" becomes "WARN". That upper-case form is also the level written into the upload.
         String upperCase = level.toUpperCase(locale);
         app.checks.AppUtils.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
         if(levels.contains(upperCase)) {
            SharedPreferences sharedPreferences = PreferenceStore.prefs;
            String userId = PreferenceStore.getStringValue("");
            // A token of eight characters or fewer is sent whole. A twelve-character token becomes
            // its first four characters, "****", then its last four.
            String userToken = PreferenceStore.getStringValue("remember_token");
            // Only the first and last four characters of a longer token are sent.
            String reqCookie = "device-type=android;device-os=android;gd-user-token="
                  + (userToken.length() > 8 ? app.text.StringUtils2.take(4, userToken) + "****" + app.text.StringUtils2.takeLast(4, userToken) : userToken)
                  + ";gd-user-id=" + userId;
            String agent = System.getProperty("http.agent");
            String urlPath = "";
            String userAgent = agent == null ? "" : agent;
            JSONObject data = new JSONObject();
            data.put("event_type", type);
            data.put("request_data", requestData != null ? requestData : new JSONObject());
            data.put("request_cookie", reqCookie);
            data.put("response_data", responseData != null ? responseData : new JSONObject());
            data.put("message", msg == null ? "" : msg);
            data.put("userAgent", userAgent);
            // A blank url leaves request_url and request_url_path out of the event.
            if (!app.text.StringUtils.isBlank(requestUrl)) {
               // Turns JSON-escaped slashes back into plain ones, so "a\/b" becomes "a/b".
               String resultUrl = app.text.StringUtils.replace(requestUrl, "\\/", "/");
               try {
                  String scheme = Uri.parse(resultUrl).getScheme();
                  // A url without a scheme is resolved against the base URL, with one leading
                  // slash added if missing. "api/x" and "/api/x" both become the base followed by
                  // "/api/x". The catch below applies the same join when parsing throws.
                  if (scheme == null || app.text.StringUtils.isBlank(scheme)) {
                     String baseUrl = AppContextHolder.getBaseUrl();
                     resultUrl = app.text.StringUtils.trimEnd(new char[]{}, baseUrl) + (app.text.StringUtils.startsWith(resultUrl, "/", false) ? resultUrl : "/" + resultUrl);
                  }
               } catch (Exception ex) {
                  String baseUrl = AppContextHolder.getBaseUrl();
                  String trimmedBase = app.text.StringUtils.trimEnd(new char[]{}, baseUrl);
                  if (!app.text.StringUtils.startsWith(resultUrl, "/", false)) {
                     resultUrl = "/" + resultUrl;
                  }
                  resultUrl = trimmedBase + resultUrl;
               }
               try {
                  // The path leaves out the query. If parsing throws, everything before the first
                  // "?" is used instead, and a null path leaves urlPath empty.
                  String path = Uri.parse(resultUrl).getPath();
                  if (path != null) {
                     urlPath = path;
                  }
               } catch (Exception e) {
                  urlPath = kotlin.text.StringsKt.substringBefore(resultUrl, "?", resultUrl);
               }
               data.put("request_url", resultUrl);
               data.put("request_url_path", urlPath);
            }
            // The upload carries a one-element array whose entry wraps data with the level and the
            // current time in milliseconds.
            JSONArray messages = new JSONArray().put(new JSONObject().put("level", upperCase).put("timestamp", System.currentTimeMillis()).put("data", data));

            String versionName = app.ui.AppUtils.getVersionName(AppContextHolder.getContext());
            // A new client is built on every call and shaped by the StatUtils flags. It uses no
            // proxy when shouldAllow is false, applies SslConfig when isTestHost is true, and uses
            // the lazily created certificate pinner when shouldBlock is true.
            OkHttpClient.Builder newBuilder = new OkHttpClient().newBuilder().retryOnConnectionFailure(true);
            if (!StatUtils.shouldAllow()) {
               newBuilder.proxy(Proxy.NO_PROXY);
            }
            if (StatUtils.isTestHost()) {
               SslConfig.applyToBuilder(newBuilder);
            }
            if (StatUtils.shouldBlock()) {
               newBuilder.certificatePinner((CertificatePinner) PinConfig.lazyFactory.getValue());
            }
            OkHttpClient client = newBuilder.build();
            FormBody.Builder builder = new FormBody.Builder().add("type", "").add("user_id", userId).add("soft", "app/" + versionName).add("", "android");
            String messagesJson = messages.toString();
            app.checks.AppUtils.checkNotNullExpressionValue(messagesJson, "toString(...)");
            FormBody body = builder.add("messages", messagesJson).build();
            // A String stored under "log_url" in ConfigStore takes precedence; any other value
            // falls back to the default chosen by the build type.
            Object logSetting = ConfigStore.values.get("log_url");
            String logUrl = logSetting instanceof String ? (String) logSetting : AppConfig.isDebug() ? "" : "";
            Request.Builder requestBuilder = new Request.Builder();
            Map accounts = WechatAccounts.accountIds;
            Request request = requestBuilder.url(logUrl).post(body).header("Content-Type", "application/x-www-form-urlencoded").build();

            // enqueue is asynchronous, so sendLog returns before the upload finishes, and the
            // outcome reaches only LogUploadCallback.
            client.newCall(request).enqueue(new LogUploadCallback());
         } else {
            throw new IllegalArgumentException("illegal level: " + level);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /** A log of the given level with no request url or data. */
   public final void report(String type, String msg, String level) {
      sendLog(type, msg, level, "", null, null);
   }

   /** A log with request data and no response data, as the record-progress replay sends it. */
   public static void sendRecordLog(CommonApi api, String type, String msg, String level, String requestUrl, JSONObject requestData) {
      sendLog(type, msg, level, requestUrl, requestData, null);
   }

   /** An error-level log with no request url or data, such as a crash_guard report. */
   public static void report(CommonApi api, String type, String msg) {
      sendLogDefaults(api, type, msg, null, null, null, 28);
   }

   /**
    * Replaces each argument whose bit is set in mask: 4 forces level ERR, 8 forces an empty url
    * and 16 drops the request data. report passes 28, which is 4+8+16, so all three are replaced.
    * Response data is always null on this path.
    */
   public static void sendLogDefaults(CommonApi api, String type, String msg, String level, String requestUrl, JSONObject requestData, int mask) {
      if((mask & 4) != 0) {
         level = "ERR";
      }

      if((mask & 8) != 0) {
         requestUrl = "";
      }

      if((mask & 16) != 0) {
         requestData = null;
      }

      sendLog(type, msg, level, requestUrl, requestData, null);
   }
}
