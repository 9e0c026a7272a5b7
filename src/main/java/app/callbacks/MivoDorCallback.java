package app.callbacks;

import android.app.Activity;
import android.content.Intent;

import ae.Mapper;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenvetia.jixiang.base.BaseResponse;
import com.zenvetia.jixiang.learn.ChooseMivoDorActivity;
import com.zenvetia.jixiang.learn.api.MivoDorResponseBody;
import com.tencent.qcloud.tuikit.timcommon.component.activities.SelectionActivity;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.profile.GroupInfoLayout;
import com.tencent.qcloud.tuikit.tuichat.util.DataStoreUtil;

import app.mivoDor.MivoDorListCallback;

import g.MediaRequest;

import h.MultiMediaPicker;
import h.SingleMediaPicker;

import h3.SettingsMap;

import io.flutter.plugins.imagepicker.ImagePickerDelegate;
import io.flutter.plugins.imagepicker.ImagePickerDelegate$a;
import io.flutter.plugins.imagepicker.Messages;

import jg.ApiCallback;

import java.util.ArrayList;
import java.util.List;

import k2.PermissionRequester;

import m2.Permissions;

import p6.Conversion;

import pa.RefreshCallback;

import qd.MessageChannel;
import qd.ReplySink;

/**
 * kind is read only by onReturn; the other methods ignore it.
 */
public final class MivoDorCallback implements DoubleTransform, Conversion.Step, RefreshCallback, SelectionActivity.OnResultReturnListener,
        Mapper, MessageChannel.IncomingHandler {
    public final int kind;
    public final Object target;

    public MivoDorCallback(int i10, Object obj) {
        this.kind = i10;
        this.target = obj;
    }

    @Override
    public final Object apply(Object value) {
        // target must be a SettingsMap.Key and value a SettingsMap, or the casts throw.
        return DataStoreUtil.a((SettingsMap.Key) this.target, (SettingsMap) value);
    }

    @Override
    public final void onMessage(Object obj, ReplySink reply) {
        // The message list must hold source, video options and general options at indexes 0 to 2.
        // A shorter list throws IndexOutOfBoundsException.
        Messages.d api = (Messages.d) this.target;
        ArrayList list = new ArrayList<>();
        ArrayList arrayList = (ArrayList) obj;
        int i = 0;
        Messages.i_2 source = (Messages.i_2) arrayList.get(0);
        Messages.j_2 videoOptions = (Messages.j_2) arrayList.get(1);
        Messages.c_2 generalOptions = (Messages.c_2) arrayList.get(2);
        io.flutter.plugins.imagepicker.d result = new io.flutter.plugins.imagepicker.d(list, reply);
        ImagePickerDelegate delegate = ((io.flutter.plugins.imagepicker.a_2) api).f();
        // With no delegate, an error goes back through result and nothing is launched.
        if (delegate == null) {
            result.b(new Messages.FlutterError("no_activity", "image_picker plugin requires a foreground activity."));
        } else {
            Messages.SourceCamera sourceCamera = source.b;
            if (sourceCamera != null) {
                // Ordinal 1 selects the front camera and any other ordinal the rear one. A null
                // value keeps the earlier choice.
                delegate.i = sourceCamera.ordinal() != 1 ? ImagePickerDelegate.CameraDevice.REAR
                        : ImagePickerDelegate.CameraDevice.FRONT;
            }
            boolean allowMultiple = generalOptions.a;
            SingleMediaPicker.VideoType videoType = SingleMediaPicker.VideoType.INSTANCE;
            Activity activity = delegate.b;
            // Multiple selection never reads the source, so it always opens a gallery-style pick.
            if (allowMultiple) {
                int maxItems = io.flutter.plugins.imagepicker.b_2.a(generalOptions);
                boolean usePicker = generalOptions.b;
                // Video options go in l's second argument, with null for the first. The image
                // handler uses the opposite order.
                if (!delegate.l(null, videoOptions, result)) {
                    ImagePickerDelegate.b(result);
                } else {
                    Intent createImagePickerIntent;
                    // Only the picker intent carries maxItems. The GET_CONTENT fallback allows
                    // multiple selection with no count limit.
                    if (Boolean.valueOf(usePicker)) {
                        MultiMediaPicker picker = new MultiMediaPicker(maxItems);
                        MediaRequest request = new MediaRequest();
                        request.mediaType = videoType;
                        createImagePickerIntent = picker.createIntent(activity, request);
                    } else {
                        createImagePickerIntent = new Intent("android.intent.action.GET_CONTENT");
                        createImagePickerIntent.setType("video/*");
                        createImagePickerIntent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
                    }
                    // Each launch path uses its own request code (2348, 2352, 2355), distinct from
                    // the image handler's codes.
                    activity.startActivityForResult(createImagePickerIntent, 2348);
                }
            } else {
                // Ordinal 0 takes the camera path after the permission check, and ordinal 1 takes
                // the single gallery pick.
                int ordinal = source.a.ordinal();
                if (ordinal != 0) {
                    if (ordinal == 1) {
                        boolean usePicker = generalOptions.b;
                        if (!delegate.l(null, videoOptions, result)) {
                            ImagePickerDelegate.b(result);
                        } else {
                            Intent createImagePickerIntent;
                            if (Boolean.valueOf(usePicker)) {
                                SingleMediaPicker picker = new SingleMediaPicker();
                                MediaRequest request = new MediaRequest();
                                request.mediaType = videoType;
                                createImagePickerIntent = picker.createIntent(activity, request);
                            } else {
                                createImagePickerIntent = new Intent("android.intent.action.GET_CONTENT");
                                createImagePickerIntent.setType("video/*");
                            }
                            activity.startActivityForResult(createImagePickerIntent, 2352);
                        }
                    }
                } else if (!delegate.l(null, videoOptions, result)) {
                    ImagePickerDelegate.b(result);
                } else {
                    // Ask for the camera permission first when it is declared but not yet granted.
                    ImagePickerDelegate.g_2 permissionManager = delegate.e;
                    // Without a permission manager, or when b returns false, the check is skipped
                    // and k runs directly.
                    if (permissionManager == null ? false : io.flutter.plugins.imagepicker.b_2.b(((ImagePickerDelegate$a) permissionManager).val$a)) {
                        ImagePickerDelegate$a manager = (ImagePickerDelegate$a) permissionManager;
                        // i is always 0 here, so this is true exactly when the check does not
                        // return PERMISSION_GRANTED (0).
                        if ((Permissions.check(manager.val$a, "android.permission.CAMERA") == 0 ? 1 : i) == 0) {
                            String[] permissions = {"android.permission.CAMERA"};
                            PermissionRequester.request(manager.val$a, permissions, 2355);
                            // Returning here means k is not called on this path.
                            return;
                        }
                    }
                    delegate.k();
                }
            }
        }
    }

    @Override
    public final void onRefreshLayout(SmartRefreshLayout it) {
        ChooseMivoDorActivity this$0 = (ChooseMivoDorActivity) this.target;
        int i10 = ChooseMivoDorActivity.initialValue;
        we.g_2.f(this$0, "this$0");
        we.g_2.f(it, "it");
        // The request is enqueued and returns at once. MivoDorListCallback receives the
        // response later.
        this$0.mivoDorService.listCourseSpaces().enqueue(
                (ApiCallback<BaseResponse<List<MivoDorResponseBody>>>) (ApiCallback) new MivoDorListCallback(this$0));
    }

    @Override
    public final double transform(double x) {
        CurveParameters function = (CurveParameters) this.target;
        we.g_2.f(function, "$function");
        double e = function.e;
        double d = function.d;
        // This is the offset form of the inverse curve, with f or g subtracted before inverting.
        // With a=2, b=1, c=0, d=0.5, e=0.2, f=0.1 and g=0, an input of 0.26 gives sqrt(0.16)=0.4.
        return x >= e * d ? (Math.pow(x - function.f, 1.0 / function.a) - function.c) / function.b : (x - function.g) / d;
    }

    @Override
    public final void onReturn(Object obj) {
        // kind 3 expects the classic GroupInfoLayout, and any other kind the minimalist one. The
        // target type must match kind, or the cast throws.
        switch (this.kind) {
            case 3:
                GroupInfoLayout.k((GroupInfoLayout) this.target, obj);
                return;
            default:
                com.tencent.qcloud.tuikit.tuichat.minimalistui.widget.profile.GroupInfoLayout.p((com.tencent.qcloud.tuikit.tuichat.minimalistui.widget.profile.GroupInfoLayout) this.target, obj);
                return;
        }
    }
}
