package com.zenvetia.feibianjixiang.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Entry screen WeChat calls back after a login authorisation (SendAuth). An accepted
 * authorisation's code is posted on "event_wechat_auth_code" for the login screens that wait for
 * it; the screen always closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    public static final String EVENT_WECHAT_AUTH_CODE = "event_wechat_auth_code";

    public IWXAPI api;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, null);
        api.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public final void onReq(BaseReq req) {}

    @Override
    public final void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            LiveEventBus.get(EVENT_WECHAT_AUTH_CODE, String.class).post(((SendAuth.Resp) resp).code);
        }
        finish();
    }
}
