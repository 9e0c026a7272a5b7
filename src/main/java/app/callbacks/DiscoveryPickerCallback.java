/*
 * Adapts several callbacks to one target object, cast per method, and handles an image-pick
 * request that arrives as a Flutter channel message. onMessage unpacks a three-element list and
 * gets the ImagePickerDelegate from the API object. It then takes one of three paths: multi-image
 * gallery, single-image gallery, or camera capture. Each path first asks delegate.l to accept the
 * options; a refusal is reported through ImagePickerDelegate.b and nothing is launched. Launches
 * use the delegate's activity and a request code specific to the path.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewConfiguration;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenvetia.jixiang.discovery.DiscoveryFragment;
import com.tencent.qcloud.tuikit.timcommon.component.PopupInputCard;
import com.tencent.qcloud.tuikit.timcommon.component.activities.SelectionActivity;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.profile.GroupInfoLayout;
import com.tencent.qcloud.tuikit.tuichat.minimalistui.widget.profile.FriendProfileLayout;

import g.MediaRequest;

import h.MultiMediaPicker;
import h.SingleMediaPicker;

import io.flutter.plugins.imagepicker.ImagePickerDelegate;
import io.flutter.plugins.imagepicker.ImagePickerDelegate$a;
import io.flutter.plugins.imagepicker.Messages;

import java.util.ArrayList;

import k2.PermissionRequester;

import m2.Permissions;

import pa.RefreshCallback;

import qd.MessageChannel;
import qd.ReplySink;

import u2.ValueSupplier;

public final class DiscoveryPickerCallback implements DoubleTransform, ValueSupplier, RefreshCallback, SelectionActivity.OnResultReturnListener,
        PopupInputCard.OnClickListener, MessageChannel.IncomingHandler {
    public final Object target;

    public DiscoveryPickerCallback(Object obj) {
        this.target = obj;
    }

    @Override
    public final void onMessage(Object obj, ReplySink reply) {
        Messages.d api = (Messages.d) this.target;
        // This list is handed with reply to the result wrapper, and every error reported below
        // goes through that wrapper.
        ArrayList list = new ArrayList<>();
        ArrayList arrayList = (ArrayList) obj;
        // Stays 0 and serves as the not-granted value in the permission test further down.
        int i = 0;
        // The message must be a list of source, image options and general options in that order; a
        // shorter list throws IndexOutOfBoundsException.
        Messages.i_2 source = (Messages.i_2) arrayList.get(0);
        Messages.e_2 imageOptions = (Messages.e_2) arrayList.get(1);
        Messages.c_2 generalOptions = (Messages.c_2) arrayList.get(2);
        io.flutter.plugins.imagepicker.c_2 result = new io.flutter.plugins.imagepicker.c_2(list, reply);
        ImagePickerDelegate delegate = ((io.flutter.plugins.imagepicker.a_2) api).f();
        // Without a delegate the request fails with a no_activity error and nothing else runs.
        if (delegate == null) {
            result.b(new Messages.FlutterError("no_activity", "image_picker plugin requires a foreground activity."));
        } else {
            Messages.SourceCamera sourceCamera = source.b;
            // Camera ordinal 1 selects FRONT and any other ordinal REAR; a null camera leaves the
            // earlier choice on the delegate.
            if (sourceCamera != null) {
                delegate.i = sourceCamera.ordinal() != 1 ? ImagePickerDelegate.CameraDevice.REAR
                        : ImagePickerDelegate.CameraDevice.FRONT;
            }
            boolean allowMultiple = generalOptions.a;
            SingleMediaPicker.ImageType imageType = SingleMediaPicker.ImageType.INSTANCE;
            Activity activity = delegate.b;
            // allowMultiple wins over the source: when it is set, the gallery opens even if a
            // camera source was sent.
            if (allowMultiple) {
                int maxItems = io.flutter.plugins.imagepicker.b_2.a(generalOptions);
                boolean usePicker = generalOptions.b;
                if (!delegate.l(imageOptions, null, result)) {
                    ImagePickerDelegate.b(result);
                } else {
                    Intent createImagePickerIntent;
                    // With usePicker the system photo picker is used; otherwise a generic
                    // GET_CONTENT chooser for any image type opens.
                    if (Boolean.valueOf(usePicker)) {
                        MultiMediaPicker picker = new MultiMediaPicker(maxItems);
                        MediaRequest request = new MediaRequest();
                        request.mediaType = imageType;
                        createImagePickerIntent = picker.createIntent(activity, request);
                    } else {
                        createImagePickerIntent = new Intent("android.intent.action.GET_CONTENT");
                        createImagePickerIntent.setType("image/*");
                        createImagePickerIntent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
                    }
                    // Request code 2346 sets this multi-image launch apart from 2342, which the
                    // single-image launch uses.
                    activity.startActivityForResult(createImagePickerIntent, 2346);
                }
            } else {
                int ordinal = source.a.ordinal();
                // Ordinal 0 goes to the camera branch and 1 to the single gallery; any other
                // ordinal launches nothing and does not call result here.
                if (ordinal != 0) {
                    if (ordinal == 1) {
                        boolean usePicker = generalOptions.b;
                        if (!delegate.l(imageOptions, null, result)) {
                            ImagePickerDelegate.b(result);
                        } else {
                            Intent createImagePickerIntent;
                            if (Boolean.valueOf(usePicker)) {
                                SingleMediaPicker picker = new SingleMediaPicker();
                                MediaRequest request = new MediaRequest();
                                request.mediaType = imageType;
                                createImagePickerIntent = picker.createIntent(activity, request);
                            } else {
                                createImagePickerIntent = new Intent("android.intent.action.GET_CONTENT");
                                createImagePickerIntent.setType("image/*");
                            }
                            activity.startActivityForResult(createImagePickerIntent, 2342);
                        }
                    }
                } else if (!delegate.l(imageOptions, null, result)) {
                    ImagePickerDelegate.b(result);
                } else {
                    // Ask for the camera permission first when it is declared but not yet granted.
                    ImagePickerDelegate.g_2 permissionManager = delegate.e;
                    if (permissionManager == null ? false : io.flutter.plugins.imagepicker.b_2.b(((ImagePickerDelegate$a) permissionManager).val$a)) {
                        ImagePickerDelegate$a manager = (ImagePickerDelegate$a) permissionManager;
                        // Only a check result of 0 counts as granted; otherwise permission is
                        // requested with code 2345 and the method returns before capture starts.
                        if ((Permissions.check(manager.val$a, "android.permission.CAMERA") == 0 ? 1 : i) == 0) {
                            String[] permissions = {"android.permission.CAMERA"};
                            PermissionRequester.request(manager.val$a, permissions, 2345);
                            return;
                        }
                    }
                    // Reached when there is no permission manager, when the check does not apply,
                    // or when the camera permission is already granted.
                    delegate.j();
                }
            }
        }
    }

    /**
     * Pull-to-refresh reloads the fragment's list; the layout argument is not used.
     */
    @Override
    public final void onRefreshLayout(SmartRefreshLayout smartRefreshLayout) {
        ((DiscoveryFragment) this.target).getDataList();
    }

    @Override
    public final double transform(double x) {
        CurveParameters function = (CurveParameters) this.target;
        we.g_2.f(function, "$function");
        double e = function.e;
        double d = function.d;
        // Inputs at or above e*d take the power branch and inputs below it take the linear x/d.
        // With a=2, b=1, c=0, d=0.5 and e=0.2 the split is at 0.1, so 0.16 gives (0.4-0)/1=0.4 and
        // 0.05 gives 0.1.
        return x >= e * d ? (Math.pow(x, 1.0 / function.a) - function.c) / function.b : x / d;
    }

    @Override
    public final Object get() {
        // Boxes the int velocity, in pixels per second, as an Integer.
        return ((ViewConfiguration) this.target).getScaledMaximumFlingVelocity();
    }

    @Override
    public final void onClick(String str) {
        FriendProfileLayout.h((FriendProfileLayout) this.target, str);
    }

    @Override
    public final void onReturn(Object obj) {
        GroupInfoLayout.g((GroupInfoLayout) this.target, obj);
    }
}
