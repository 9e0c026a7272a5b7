/*
 * Initializes YouzanSDK when run. The init uses the captured client id and app key, an X5 web
 * adapter, and a PublicCourseCallback with tag 3 for the init result. It first checks that all
 * four captured values are non-null. It then logs the client id and whether the response carries a
 * shop id.
 */
package shop.youzan;

import android.content.Context;
import android.util.Log;

import app.callbacks.PublicCourseCallback;

import com.zenvetia.jixiang.user.response.YouzanShopConfigResponseBody;
import com.youzan.androidsdk.InitConfig;
import com.youzan.androidsdk.YouzanSDK;
import com.youzan.androidsdkx5.YouZanSDKX5Adapter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class YouzanInitRunnable implements Runnable {

    public final String clientId;

    public final YouzanShopConfigResponseBody data;

    public final Context context;

    public final String appKey;

    public YouzanInitRunnable(Context context, YouzanShopConfigResponseBody data, String clientId, String appKey) {
        this.clientId = clientId;
        this.data = data;
        this.context = context;
        this.appKey = appKey;
    }

    @Override
    public final void run() {
        String clientId = this.clientId;
        // Each captured value goes through Kotlin's non-null check, which throws on null, so a
        // missing value stops the run before logging or init.
        Intrinsics.checkNotNullParameter(clientId, "$clientId");
        YouzanShopConfigResponseBody responseBody = this.data;
        Intrinsics.checkNotNullParameter(responseBody, "$data");
        Context mContext = this.context;
        Intrinsics.checkNotNullParameter(mContext, "$context");
        String appKey = this.appKey;
        Intrinsics.checkNotNullParameter(appKey, "$appKey");

        String shopId = responseBody.getShopId();
        // Only whether a shop id is present is logged, never its value; a null id, or one for
        // which StringsKt.isBlank returns true, counts as absent.
        Log.d("YouzanSdk", "youzan init start, packageName=com.example.app, clientId=" + clientId + ", hasShopId=" + !(shopId == null || StringsKt.isBlank(shopId)));

        // The application context goes to the SDK, while the given context itself is only handed
        // to the init callback.
        YouzanSDK.init(mContext.getApplicationContext(),
                InitConfig.builder()
                        .clientId(clientId)
                        .appkey(appKey)
                        .adapter(
                                new YouZanSDKX5Adapter())
                        .initCallBack(new PublicCourseCallback(3, mContext))
                        .advanceHideX5Loading(
                                false)
                        .build()
        );
    }
}
