package app.callbacks;

import android.content.Context;
import android.util.Log;

import com.zenvetia.jixiang.youzan.YouzanSdkManager;
import com.youzan.androidsdk.InitCallBack;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Each method casts target to the type its callback needs, and kind picks the onClick target.
 */
public final class PublicCourseCallback implements InitCallBack {
    public final int kind;
    public final Object target;

    public PublicCourseCallback(int i10, Object obj) {
        this.kind = i10;
        this.target = obj;
    }

    @Override
    public final void readyCallBack(boolean z10, String str) {
        Context context = (Context) this.target;
        YouzanSdkManager youzanSdkManager = YouzanSdkManager.INSTANCE;
        Intrinsics.checkNotNullParameter(context, "$context");
        // A null message becomes "", so neither the log text nor completeInit gets null.
        if (str == null) {
            str = "";
        }
        YouzanSdkManager manager = YouzanSdkManager.INSTANCE;
        if (z10) {
            // The log records only whether shopId is non-blank, never its value.
            Log.d("YouzanSdk",
                    new StringBuilder("youzan sdk init success, message=").append(str).append(", packageName=com.example.app, hasShopId=")
                    .append(!StringsKt.isBlank(YouzanSdkManager.shopId)).toString());
        } else {
            // A failure is logged and also reported under "sdk_init". A success is only logged.
            Log.d("YouzanSdk",
                    new StringBuilder("youzan sdk init fail, message=").append(str).append(", packageName=com.example.app, hasShopId=")
                    .append(!StringsKt.isBlank(YouzanSdkManager.shopId)).toString());
            Intrinsics.checkNotNullExpressionValue(context.getApplicationContext(), "context.applicationContext");
            YouzanSdkManager.reportError("sdk_init",
                    "message=" + str + ", packageName=com.example.app, hasShopId=" + !StringsKt.isBlank(YouzanSdkManager.shopId));
        }
        // completeInit runs after logging on both success and failure, with the normalized
        // message.
        manager.completeInit(str, z10);
    }
}
