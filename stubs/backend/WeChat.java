package backend;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for WeChat, a sign-in service that can't be had here: the WeChat app on this device,
 * signed in as {@link #account}, and WeChat's OAuth server (its /sns/oauth2/access_token path is
 * served by {@link AppBackend} under the setting "wx_api_url"). The app's auth request (through the
 * served WeChat SDK) is approved by the user in WeChat ({@link #approve}), and the answer goes, as
 * WeChat sends it, to the asking app's .wxapi.WXEntryActivity; its code is traded for an access
 * token and openid, which the app's backend checks here ({@link #userInfo}). A message the app shares
 * is sent by the user in WeChat ({@link #share}), which answers the app the same way. WeChat tells its
 * open-SDK level in its meta-data ({@link #OPEN_SDK_VERSION}) and takes a customer-service chat request
 * through its {@link Provider}, opening that chat ({@link #chats}). A pay request goes to WeChat's pay page
 * ({@link #PAY_ENTRY}, which WeChat names in its meta-data); it is billing, so it is never paid: the user
 * leaves that page ({@link #pay}), and WeChat answers the app's .wxapi.WXPayEntryActivity.
 */
public final class WeChat {
    /** The certificate the WeChat app is signed with (public; the WeChat SDK checks it). */
    public static final String SIGNATURE = "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a170d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c373550ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93ece5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499";

    /** The open-SDK level that WeChat gives in its application meta-data (com.tencent.mm.BuildInfo.OPEN_SDK_VERSION):
     * a current WeChat's, which opens customer-service chats. */
    public static final int OPEN_SDK_VERSION = 0x28004000;

    /** WeChat's pay page, which it names in its application meta-data (com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME). */
    public static final String PAY_ENTRY = "com.tencent.mm.pay.PayEntryUI";

    /** The prepay ids of the orders that apps asked WeChat to pay, oldest first. */
    public static final List<String> payments = new CopyOnWriteArrayList<>();

    /** The customer-service chats opened in WeChat at an app's request: their addresses, oldest first. */
    public static final List<String> chats = new CopyOnWriteArrayList<>();

    /** The WeChat account signed in on this device: its nickname. */
    public static volatile String account = "微信用户";

    /** Issued codes and access tokens: {appid or openid, nickname}. */
    private static final Map<String, String[]> codes = new ConcurrentHashMap<>();
    private static final Map<String, String[]> tokens = new ConcurrentHashMap<>();

    private WeChat() {}

    /** The user allows the request the app sent to WeChat: WeChat answers the app with a code. */
    public static void approve(Context context, Intent request) {
        Bundle extras = request.getExtras();
        SendAuth.Req req = new SendAuth.Req(extras);
        String appId = Uri.parse(extras.getString("_mmessage_content")).getQueryParameter("appid");
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = UUID.randomUUID().toString().replace("-", "");
        resp.state = req.state;
        resp.transaction = req.transaction;
        codes.put(resp.code, new String[]{appId, account});
        answer(context, extras, resp);
    }

    /** The user sends the message the app shared (a link or an image) in WeChat: WeChat answers the app. */
    public static void share(Context context, Intent request) {
        Bundle extras = request.getExtras();
        SendMessageToWX.Req req = new SendMessageToWX.Req(extras);
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = req.checkArgs() ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_COMM;
        resp.transaction = req.transaction;
        answer(context, extras, resp);
    }

    /** The user leaves WeChat's pay page without paying: WeChat answers the app that the user cancelled. */
    public static void pay(Context context, Intent request) {
        Bundle extras = request.getExtras();
        PayReq req = new PayReq();
        req.fromBundle(extras);
        payments.add(req.prepayId);
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        resp.prepayId = req.prepayId;
        resp.extData = req.extData;
        resp.transaction = req.transaction;
        answer(context, extras, resp, req.appId, ".wxapi.WXPayEntryActivity");
    }

    /** WeChat's answer to a request, sent as WeChat sends it to the asking app's .wxapi.WXEntryActivity. */
    private static void answer(Context context, Bundle request, BaseResp resp) {
        answer(context, request, resp, Uri.parse(request.getString("_mmessage_content")).getQueryParameter("appid"), ".wxapi.WXEntryActivity");
    }

    private static void answer(Context context, Bundle request, BaseResp resp, String appId, String page) {
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        answer.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = request.getString("_mmessage_appPackage");
        args.targetClassName = args.targetPkgName + page;
        args.content = "weixin://sendresp?appid=" + appId;
        args.bundle = answer;
        MMessageActV2.send(context, args);
    }

    /** GET /sns/oauth2/access_token: a code, once, for the app it was given to. */
    static Map<String, Object> accessToken(Map<String, Object> p) {
        String[] code = codes.remove(AppBackend.str(p, "code"));
        Map<String, Object> answer = new LinkedHashMap<>();
        if (code == null || !code[0].equals(AppBackend.str(p, "appid"))) {
            answer.put("errcode", 40029);
            answer.put("errmsg", "invalid code");
            return answer;
        }
        String openId = "o" + Integer.toHexString((code[0] + "/" + code[1]).hashCode());
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, new String[]{openId, code[1]});
        answer.put("access_token", token);
        answer.put("expires_in", 7200);
        answer.put("refresh_token", UUID.randomUUID().toString().replace("-", ""));
        answer.put("openid", openId);
        answer.put("scope", "snsapi_userinfo");
        return answer;
    }

    /** The user behind an access token and openid (WeChat's userinfo), or null. */
    static Map<String, String> userInfo(String accessToken, String openId) {
        String[] user = tokens.get(accessToken);
        if (user == null || !user[0].equals(openId)) {
            return null;
        }
        Map<String, String> info = new LinkedHashMap<>();
        info.put("openid", user[0]);
        info.put("nickname", user[1]);
        info.put("headimgurl", "");
        return info;
    }

    /**
     * WeChat's provider content://com.tencent.mm.sdk.comm.provider, which the SDK queries for requests
     * that open no page of the app: openCustomerServiceChat (selection args: app id, corp id, chat
     * address) opens that chat, and the query answers whether it did.
     */
    public static final class Provider extends ContentProvider {
        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            boolean opened = "openCustomerServiceChat".equals(uri.getLastPathSegment()) && args != null && args.length == 3
                    && args[1] != null && !args[1].isEmpty() && args[2] != null && args[2].startsWith("http");
            if (opened) {
                chats.add(args[2]);
            }
            MatrixCursor answer = new MatrixCursor(new String[]{"result"});
            answer.addRow(new Object[]{opened ? 1 : 0});
            return answer;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
