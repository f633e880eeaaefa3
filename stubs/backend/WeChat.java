package backend;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for WeChat, a sign-in service that can't be had here: the WeChat app on this device,
 * signed in as {@link #account}, and WeChat's OAuth server (its /sns/oauth2/access_token path is
 * served by {@link AppBackend} under the setting "wx_api_url"). The app's auth request (through the
 * served WeChat SDK) is approved by the user in WeChat ({@link #approve}), and the answer goes, as
 * WeChat sends it, to the asking app's .wxapi.WXEntryActivity; its code is traded for an access
 * token and openid, which the app's backend checks here ({@link #userInfo}).
 */
public final class WeChat {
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
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        answer.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = extras.getString("_mmessage_appPackage");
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
}
