/*
 * Forwards callbacks from several interfaces to one target object and handles a mixed
 * image-and-video pick request from a Flutter channel. Unlike the image and video handlers, this
 * request carries no source. A request that passes the checks launches a gallery or chooser, never
 * the camera, under request code 2347. The kind field matters only in onClick. readyCallBack logs
 * the outcome of the YouzanSdkManager initialization, reports failures, and then completes the
 * init for both outcomes.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.TransferParameters;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenvetia.jixiang.youzan.YouzanSdkManager;
import com.tencent.qcloud.tuikit.timcommon.component.PopupInputCard;
import com.tencent.qcloud.tuikit.tuichat.minimalistui.widget.profile.GroupInfoLayout;
import com.tencent.qcloud.tuikit.tuicontact.classicui.pages.AddMoreDetailActivity;
import com.youzan.androidsdk.InitCallBack;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugins.imagepicker.ImagePickerDelegate;
import io.flutter.plugins.imagepicker.Messages;

import java.util.ArrayList;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class PublicCourseCallback implements DoubleFunction, SwipeRefreshLayout.OnChildScrollUpCallback, InitCallBack,
        PopupInputCard.OnClickListener, BasicMessageChannel.MessageHandler {
    /**
     * Read only by onClick: 4 routes to the minimalist GroupInfoLayout and any other value to
     * AddMoreDetailActivity.
     */
    public final int kind;
    public final Object target;

    public PublicCourseCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean canChildScrollUp(SwipeRefreshLayout swipeRefreshLayout, View view) {
        // target must be a two-argument function that returns a Boolean.
        Function2 tmp0 = (Function2) this.target;
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        Intrinsics.checkNotNullParameter(swipeRefreshLayout, "p0");
        // The function's result is unboxed, so a null return throws NullPointerException.
        return (Boolean) tmp0.invoke(swipeRefreshLayout, view);
    }

    @Override
    public final void onMessage(Object message, BasicMessageChannel.Reply reply) {
        Messages.d api = (Messages.d) this.target;
        ArrayList list = new ArrayList<>();
        ArrayList arrayList = (ArrayList) message;
        // Expected list order is media options, then general options.
        Messages.f_2 mediaOptions = (Messages.f_2) arrayList.get(0);
        Messages.c_2 generalOptions = (Messages.c_2) arrayList.get(1);
        io.flutter.plugins.imagepicker.e_2 result = new io.flutter.plugins.imagepicker.e_2(list, reply);
        ImagePickerDelegate delegate = ((io.flutter.plugins.imagepicker.a_2) api).f();
        if (delegate == null) {
            result.b(new Messages.FlutterError("no_activity", "image_picker plugin requires a foreground activity."));
        } else if (!delegate.l(mediaOptions.a, null, result)) {
            ImagePickerDelegate.b(result);
        } else {
            boolean usePicker = generalOptions.b;
            Activity activity = delegate.b;
            Intent intent;
            // usePicker chooses between the system picker and a chooser; allowMultiple only
            // enables multi-select within each of them.
            if (usePicker) {
                boolean allowMultiple = generalOptions.a;
                ActivityResultContracts.PickVisualMedia.ImageAndVideo mediaType = ActivityResultContracts.PickVisualMedia.ImageAndVideo.INSTANCE;
                // Multi-select takes its limit from b_2.a(generalOptions); single select builds a
                // plain PickVisualMedia.
                if (allowMultiple) {
                    int maxItems = io.flutter.plugins.imagepicker.b_2.a(generalOptions);
                    ActivityResultContracts.PickMultipleVisualMedia picker = new ActivityResultContracts.PickMultipleVisualMedia(maxItems);
                    PickVisualMediaRequest request = new PickVisualMediaRequest.Builder().setMediaType(mediaType).build();
                    intent = picker.createIntent(activity, request);
                } else {
                    ActivityResultContracts.PickVisualMedia picker = new ActivityResultContracts.PickVisualMedia();
                    PickVisualMediaRequest request = new PickVisualMediaRequest.Builder().setMediaType(mediaType).build();
                    intent = picker.createIntent(activity, request);
                }
            } else {
                intent = new Intent("android.intent.action.GET_CONTENT");
                intent.setType("*/*");
                intent.putExtra("android.intent.extra.MIME_TYPES", new String[]{"video/*", "image/*"});
                intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", generalOptions.a);
            }
            // All four variants share request code 2347.
            activity.startActivityForResult(intent, 2347);
        }
    }

    @Override
    public final double invoke(double x) {
        // The switch point D is compared against the linear input x, not against the encoded
        // value.
        TransferParameters function = (TransferParameters) this.target;
        Intrinsics.checkNotNullParameter(function, "$function");
        // Forward curve: with gamma=2, a=1, b=0, c=0.5 and d=0.2, 0.4 maps to 0.16 and 0.1 maps to
        // 0.05. If a*x+b is negative and gamma is not an integer, Math.pow returns NaN.
        return x >= function.getD() ? Math.pow(function.getA() * x + function.getB(), function.getGamma()) : x * function.getC();
    }

    @Override
    public final void onClick(String str) {
        switch (this.kind) {
            case 4:
                GroupInfoLayout.q((GroupInfoLayout) this.target, str);
                return;
            default:
                AddMoreDetailActivity.L((AddMoreDetailActivity) this.target, str);
                return;
        }
    }

    @Override
    public final void readyCallBack(boolean z10, String str) {
        Context context = (Context) this.target;
        YouzanSdkManager youzanSdkManager = YouzanSdkManager.INSTANCE;
        Intrinsics.checkNotNullParameter(context, "$context");
        // A null message becomes empty, so the logs, the error report and completeInit never
        // receive null.
        if (str == null) {
            str = "";
        }
        YouzanSdkManager manager = YouzanSdkManager.INSTANCE;
        // hasShopId in both logs is true when YouzanSdkManager.shopId is not blank.
        if (z10) {
            Log.d("YouzanSdk",
                    new StringBuilder("youzan sdk init success, message=").append(str).append(", packageName=com.example.app, hasShopId=")
                    .append(!StringsKt.isBlank(YouzanSdkManager.shopId)).toString());
        } else {
            Log.d("YouzanSdk",
                    new StringBuilder("youzan sdk init fail, message=").append(str).append(", packageName=com.example.app, hasShopId=")
                    .append(!StringsKt.isBlank(YouzanSdkManager.shopId)).toString());
            // Throws if the application context is null, before any error report is sent.
            Intrinsics.checkNotNullExpressionValue(context.getApplicationContext(), "context.applicationContext");
            // Failures are also reported under the sdk_init tag with the same message and shop
            // flag.
            YouzanSdkManager.reportError("sdk_init",
                    "message=" + str + ", packageName=com.example.app, hasShopId=" + !StringsKt.isBlank(YouzanSdkManager.shopId));
        }
        // Runs for success and failure alike, with the normalized message.
        manager.completeInit(str, z10);
    }
}
