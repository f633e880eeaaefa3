/*
 * Wraps the WeChat OpenSDK for three actions: checking whether WeChat is installed, opening a
 * customer-service chat from a link, and starting a WeChat authorization login. Each call builds
 * its own IWXAPI from the given context. The install check and the login register the app id
 * first; the chat request does not. The chat and login methods return nothing, so any reply has to
 * come back through the SDK.
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.checks.AppUtils;
import ui.ToastUtils;

import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信工具类
 * 用于检查微信安装、打开企业微信客服聊天和微信登录
 */
public abstract class WeChatUtils {
    /**
     * 检查是否安装了微信
     */
    public static boolean isWeChatInstalled(Context context) {
        AppUtils.checkNotNullParameter(context, "context");

        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");

        boolean installed = api.isWXAppInstalled();
        // If the SDK reports WeChat as missing, the package manager is asked for the WeChat
        // package. NameNotFoundException leaves installed false.
        if (!installed) {
            // 尝试通过包名检查
            PackageManager packageManager = context.getPackageManager();
            try {
                PackageInfo packageInfo = packageManager.getPackageInfo("com.tencent.mm", PackageManager.GET_ACTIVITIES);
                installed = (packageInfo != null);
            } catch (PackageManager.NameNotFoundException e) {
                // 未安装
            }
        }

        return installed;
    }

    /**
     * 打开企业微信客服聊天
     *
     * @param context 上下文
     * @param url     客服链接
     * @param extData 仅用于日志输出
     */
    public static void openCustomerServiceChat(Context context, String url, String extData) {
        AppUtils.checkNotNullParameter(context, "context");
        AppUtils.checkNotNullParameter(url, "url");

        AppLog.logError("pppppp---------------:".concat(extData));
        try {
            // 创建微信 API
            IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");

            // 创建打开客服聊天请求
            WXOpenCustomerServiceChat.Req openCustomerServiceChatReq = new WXOpenCustomerServiceChat.Req();

            // corpId: 企业ID
            openCustomerServiceChatReq.corpId = "YOUR_WECHAT_CORP_ID";
            // 客服链接
            openCustomerServiceChatReq.url = url;

            // 检查当前微信版本是否支持打开客服聊天
            boolean isSupportWXChatSDK = api.getWXAppSupportAPI() >= 671090490;
            // A WeChat version whose supported API level is below the fixed minimum gets a toast
            // instead of a request. Any exception from the SDK is printed and swallowed.
            if (isSupportWXChatSDK) {
                // 发送请求
                api.sendReq(openCustomerServiceChatReq);
            } else {
                ToastUtils.showToastText("打开企业微信失败，请检查是否安装企业微信！");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends an authorization request for the snsapi_userinfo scope with an empty state, and does
     * not wait for the reply.
     */
    public static void loginWithWeChat(Context context) {
        AppUtils.checkNotNullParameter(context, "context");

        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");

        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "";
        api.sendReq(req);
    }
}
