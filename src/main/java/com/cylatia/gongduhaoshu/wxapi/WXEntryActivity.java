package com.cylatia.gongduhaoshu.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.core.WeChatShareHelper;
import app.ui.PayResultEvent;
import app.ui.ShareEvent;
import app.ui2.MessageHandler;
import cc.youshu.gongdu.R;
import core.EventDispatcher;
import config.ConfigStore;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * WeChat's answer to a login request. A granted login's code is traded for the user's tokens, and
 * the token JSON goes to the handler as message 1 ("result"), which posts the bind event. A share that
 * went out is posted as a ShareEvent. The answer to a pay request (which WeChat sends to .wxapi.WXPayEntryActivity,
 * an alias of this page) goes to PayActivity as a PayResultEvent of type 2 (WeChat pay).
 */
public final class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    public IWXAPI api;
    public MessageHandler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new MessageHandler(this);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // WeChat's API address is a setting, as the backend's base_url is.
            Object api = ConfigStore.values.get("wx_api_url");
            final String url = (api instanceof String ? api : "https://api.weixin.qq.com") + "/sns/oauth2/access_token?appid=YOUR_WECHAT_APP_ID"
                    + "&secret=YOUR_WECHAT_APP_SECRET&code=" + ((SendAuth.Resp) resp).code
                    + "&grant_type=authorization_code";
            final MessageHandler target = handler;
            new Thread(() -> {
                try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                    Message message = target.obtainMessage(1);
                    message.getData().putString("result", response.body() != null ? response.body().string() : "");
                    target.sendMessage(message);
                } catch (Exception e) {
                    // No answer from WeChat: the handler gets an empty result and nothing is bound.
                    Message message = target.obtainMessage(1);
                    message.getData().putString("result", "");
                    target.sendMessage(message);
                }
            }).start();
        }
        if (resp instanceof SendMessageToWX.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // a share went out: the player and the share task count it for the chapter shared last
            EventDispatcher.getInstance().submit(new ShareEvent(getString(R.string.fp), WeChatShareHelper.lastChapterId));
        }
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventDispatcher.getInstance().submit(new PayResultEvent(2, resp.errCode));
        }
        finish();
    }
}
