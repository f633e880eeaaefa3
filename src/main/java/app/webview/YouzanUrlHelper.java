/*
 * Decides whether a link opens in YouzanShopActivity or in SystemWebViewActivity. A link with
 * scheme youshugd and host h5 is first unwrapped to its "url" parameter. The unwrapped URL's host
 * is then tested against the listed domains: a match starts the shop activity with extras, and
 * anything else goes to the system web view. The goods variant also turns on event reporting and
 * tags the item.
 */
package app.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.checks.AppUtils;
import kotlin.Result.Failure;
import app.text.StringUtils;

import com.cylatia.gongduhaoshu.activity.webview.SystemWebViewActivity;
import com.cylatia.gongduhaoshu.activity.webview.YouzanShopActivity;

import java.util.Locale;

public final class YouzanUrlHelper {

    public static boolean isYouzanHost(String str) {
        boolean matches;
        Object result;
        try {
            // The host is lowercased with Locale.ROOT so matching ignores case. A URL without a
            // host becomes "" and never matches. A subdomain matches through the dotted suffix
            // checks, while a host that merely ends in the same letters without the dot does not.
            String host = Uri.parse(str).getHost();
            if (host != null) {
                host = host.toLowerCase(Locale.ROOT);
                AppUtils.requireNotNull(host, "toLowerCase(...)");
            }
            if (host == null) {
                host = "";
            }
            matches = host.length() > 0;
            if (matches) {
                matches = host.equals("youzan.com") || StringUtils.endsWith(host, ".youzan.com")
                        || host.equals("youzan.com.cn") || StringUtils.endsWith(host, ".youzan.com.cn");
            }
            result = Boolean.valueOf(matches);
        } catch (Throwable th) {
            // Any Throwable while parsing becomes a Failure, which is mapped to false below, so an
            // error always counts as no match.
            result = AppUtils.createFailure(th);
        }
        Boolean bool = Boolean.FALSE;
        if (result instanceof Failure) {
            result = bool;
        }
        return ((Boolean) result).booleanValue();
    }

    public static String unwrapH5Url(String str) {
        // Blank input is returned unchanged.
        if (StringUtils.isBlank(str)) {
            return str;
        }
        try {
            Uri uri = Uri.parse(str);
            // Only the youshugd scheme is unwrapped here, not xueliapp. A missing or blank url
            // parameter keeps the original link.
            if (StringUtils.equals(uri.getScheme(), "youshugd", true) && StringUtils.equals(uri.getHost(), "h5", true)) {
                String queryParameter = uri.getQueryParameter("url");
                if (queryParameter == null) {
                    queryParameter = "";
                }
                if (!StringUtils.isBlank(queryParameter)) {
                    return queryParameter;
                }
            }
            return str;
        } catch (Exception unused) {
            return str;
        }
    }

    public static void openYouzanOrWeb(Context context, String str, String str2) {
        // The shop launch receives both the unwrapped URL and the original link.
        String unwrappedUrl = unwrapH5Url(str);
        if (!isYouzanHost(unwrappedUrl)) {
            SystemWebViewLauncher.startSystemWebView(SystemWebViewActivity.Companion, context, unwrappedUrl);
        } else {
            startYouzanActivity(context, unwrappedUrl, str, str2, false, null, null);
        }
    }

    /**
     * The URL to load goes in "url" and the link as first given goes in "page_url". The title,
     * reporting flag, item type and item value travel as further extras.
     */
    public static void startYouzanActivity(Context context, String str, String str2, String str3, boolean z, String str4, String str5) {
        Intent intent = new Intent(context, YouzanShopActivity.class);
        intent.putExtra("url", str);
        intent.putExtra("title", str3);
        intent.putExtra("page_url", str2);
        intent.putExtra("report_webview_event", z);
        intent.putExtra("item_type", str4);
        intent.putExtra("item_value", str5);
        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which is needed to start an activity from a
        // context that is not an Activity, such as the application context.
        if (!(context instanceof Activity)) {
            intent.addFlags(268435456);
        }
        context.startActivity(intent);
    }

    public static void openYouzanGoods(Context context, String str, String str2, String str3) {
        String unwrappedUrl = unwrapH5Url(str);
        if (!isYouzanHost(unwrappedUrl)) {
            SystemWebViewLauncher.startSystemWebView(SystemWebViewActivity.Companion, context, unwrappedUrl);
        } else {
            // Goods links set report_webview_event to true, with item type yz_goods and str2 as
            // the item value; str3 becomes the title.
            startYouzanActivity(context, unwrappedUrl, str, str3, true, "yz_goods", str2);
        }
    }
}
