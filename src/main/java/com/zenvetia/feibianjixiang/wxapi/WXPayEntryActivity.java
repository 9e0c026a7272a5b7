/*
 * Receives WeChat SDK callbacks and turns a pay result into an in-app broadcast. onCreate builds
 * the IWXAPI and hands it the launching intent, and onNewIntent does the same for later intents.
 * The SDK then calls onResp, which sends success as a boolean, plus any extData, under the action
 * "com.zenvetia.jixiang.ACTION_PAY_RESULT" and closes the activity.
 */
package com.zenvetia.feibianjixiang.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    public IWXAPI api;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // api must be set here because onNewIntent uses it without a null check.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the intent now being handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public final void onReq(BaseReq req) {}

    @Override
    public final void onResp(BaseResp resp) {
        Log.d("WXPayEntryActivity", "BaseResp type:" + resp.getType() + ",errCode:" + resp.errCode + ",errStr:" + resp.errStr);
        // 5 is the WeChat pay response type
        if(resp.getType() == 5){
            //支付结果
            Bundle bundle = new Bundle();
            // Only ERR_OK maps to true; cancel, communication error and any other code all map to
            // false.
            switch (resp.errCode){
                case BaseResp.ErrCode.ERR_OK:
                    bundle.putBoolean("bundleData",true);
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                case BaseResp.ErrCode.ERR_COMM:
                default:
                    bundle.putBoolean("bundleData",false);
                    break;
            }
            Log.v("WXEntryActivity", "wx_pay : " + ((resp == null) ? "null" : resp.errCode));
            if (resp instanceof PayResp) {
                String extData = ((PayResp) resp).extData;
                if (!TextUtils.isEmpty(extData)) {
                    bundle.putString("bundleDataExt1", extData);
                }
            }
            Intent pay = new Intent("com.zenvetia.jixiang.ACTION_PAY_RESULT");
            // setPackage limits delivery to receivers inside this app.
            pay.setPackage(getPackageName());
            pay.putExtras(bundle);
            sendBroadcast(pay);
        }
        // finish runs for every response, pay or not, so the activity never stays on screen.
        finish();
    }

}
