/*
 * Routes several callbacks to one target object and handles a video-pick request that arrives as a
 * Flutter channel message. onMessage follows the image version in DiscoveryPickerCallback, with
 * these differences: it reads video options and passes them as the second argument of delegate.l.
 * It also uses video MIME types and the request codes 2348, 2352 and 2355, and it starts capture
 * with delegate.k. The kind field matters only in onReturn. The other methods convert a DataStore
 * snapshot, start an asynchronous course-space reload, and evaluate an offset inverse transfer
 * curve.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.TransferParameters;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.datastore.preferences.core.Preferences;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zenvetia.jixiang.learn.ChooseMivoDorActivity;
import com.tencent.qcloud.tuikit.timcommon.component.activities.SelectionActivity;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.profile.GroupInfoLayout;
import com.tencent.qcloud.tuikit.tuichat.util.DataStoreUtil;

import app.mivoDor.MivoDorListCallback;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugins.imagepicker.ImagePickerDelegate;
import io.flutter.plugins.imagepicker.ImagePickerDelegate$a;
import io.flutter.plugins.imagepicker.Messages;
import io.reactivex.rxjava3.functions.Function;
import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Callback;

public final class MivoDorCallback implements DoubleFunction, OnRefreshListener, SelectionActivity.OnResultReturnListener,
        Function, BasicMessageChannel.MessageHandler {
    /**
     * Only onReturn reads this: 3 selects the classic GroupInfoLayout handler and any other value
     * the minimalist one.
     */
    public final int kind;
    /**
     * Receiver for every callback; its type must match the method in use or the cast throws.
     */
    public final Object target;

    public MivoDorCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object apply(Object value) {
        // target must be a Preferences.Key and value a Preferences, or the casts throw.
        return DataStoreUtil.a((Preferences.Key) this.target, (Preferences) value);
    }

    @Override
    public final void onMessage(Object message, BasicMessageChannel.Reply reply) {
        Messages.d api = (Messages.d) this.target;
        // This list is handed with reply to the result wrapper d, through which the errors below
        // are reported.
        ArrayList list = new ArrayList<>();
        ArrayList arrayList = (ArrayList) message;
        // Stays 0 and serves as the not-granted value in the camera permission test.
        int i = 0;
        // Expected list order is source, video options, then general options; a shorter list
        // throws IndexOutOfBoundsException.
        Messages.i_2 source = (Messages.i_2) arrayList.get(0);
        Messages.j_2 videoOptions = (Messages.j_2) arrayList.get(1);
        Messages.c_2 generalOptions = (Messages.c_2) arrayList.get(2);
        io.flutter.plugins.imagepicker.d result = new io.flutter.plugins.imagepicker.d(list, reply);
        ImagePickerDelegate delegate = ((io.flutter.plugins.imagepicker.a_2) api).f();
        // No delegate means a no_activity error and no launch.
        if (delegate == null) {
            result.b(new Messages.FlutterError("no_activity", "image_picker plugin requires a foreground activity."));
        } else {
            Messages.SourceCamera sourceCamera = source.b;
            // Ordinal 1 picks FRONT and other ordinals REAR; null keeps the delegate's current
            // camera.
            if (sourceCamera != null) {
                delegate.i = sourceCamera.ordinal() != 1 ? ImagePickerDelegate.CameraDevice.REAR
                        : ImagePickerDelegate.CameraDevice.FRONT;
            }
            boolean allowMultiple = generalOptions.a;
            ActivityResultContracts.PickVisualMedia.VideoOnly videoType = ActivityResultContracts.PickVisualMedia.VideoOnly.INSTANCE;
            Activity activity = delegate.b;
            // When allowMultiple is set the source is ignored and the gallery opens for several
            // videos.
            if (allowMultiple) {
                int maxItems = io.flutter.plugins.imagepicker.b_2.a(generalOptions);
                boolean usePicker = generalOptions.b;
                // Video options go second and image options are null here, the reverse of the
                // image request; a false result is reported through ImagePickerDelegate.b.
                if (!delegate.l(null, videoOptions, result)) {
                    ImagePickerDelegate.b(result);
                } else {
                    Intent createImagePickerIntent;
                    // usePicker chooses the system visual media picker limited to video; otherwise
                    // GET_CONTENT for video types opens with multi-select requested.
                    if (Boolean.valueOf(usePicker)) {
                        ActivityResultContracts.PickMultipleVisualMedia picker = new ActivityResultContracts.PickMultipleVisualMedia(maxItems);
                        PickVisualMediaRequest request = new PickVisualMediaRequest.Builder().setMediaType(videoType).build();
                        createImagePickerIntent = picker.createIntent(activity, request);
                    } else {
                        createImagePickerIntent = new Intent("android.intent.action.GET_CONTENT");
                        createImagePickerIntent.setType("video/*");
                        createImagePickerIntent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
                    }
                    // Multi-video results return under 2348; a single video uses 2352.
                    activity.startActivityForResult(createImagePickerIntent, 2348);
                }
            } else {
                int ordinal = source.a.ordinal();
                // Ordinal 0 records with the camera and 1 opens the single-video gallery; any
                // other value launches nothing and leaves result uncalled.
                if (ordinal != 0) {
                    if (ordinal == 1) {
                        boolean usePicker = generalOptions.b;
                        if (!delegate.l(null, videoOptions, result)) {
                            ImagePickerDelegate.b(result);
                        } else {
                            Intent createImagePickerIntent;
                            if (Boolean.valueOf(usePicker)) {
                                ActivityResultContracts.PickVisualMedia picker = new ActivityResultContracts.PickVisualMedia();
                                PickVisualMediaRequest request = new PickVisualMediaRequest.Builder().setMediaType(videoType).build();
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
                    if (permissionManager == null ? false : io.flutter.plugins.imagepicker.b_2.b(((ImagePickerDelegate$a) permissionManager).val$a)) {
                        ImagePickerDelegate$a manager = (ImagePickerDelegate$a) permissionManager;
                        // checkSelfPermission returns PERMISSION_GRANTED, which is 0, when the
                        // camera permission is held.
                        if ((ContextCompat.checkSelfPermission(manager.val$a, "android.permission.CAMERA") == 0 ? 1 : i) == 0) {
                            String[] permissions = {"android.permission.CAMERA"};
                            // The request is asynchronous. Returning here keeps capture from
                            // starting before the user answers, and the answer comes back under
                            // code 2355.
                            ActivityCompat.requestPermissions(manager.val$a, permissions, 2355);
                            return;
                        }
                    }
                    // Runs when there is no permission manager, when the check does not apply, or
                    // when permission is already granted.
                    delegate.k();
                }
            }
        }
    }

    /**
     * The layout is only null-checked; this method does not end the refresh itself.
     */
    @Override
    public final void onRefresh(@NonNull RefreshLayout it) {
        ChooseMivoDorActivity this$0 = (ChooseMivoDorActivity) this.target;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        // The request is enqueued and returns at once. MivoDorListCallback receives the
        // response later.
        this$0.mivoDorService.listCourseSpaces().enqueue((Callback) new MivoDorListCallback(this$0));
    }

    @Override
    public final double invoke(double x) {
        TransferParameters function = (TransferParameters) this.target;
        Intrinsics.checkNotNullParameter(function, "$function");
        // Locals e and d hold the curve's D and C, so the switch point sits at D*C on the encoded
        // side. With the example values below, an input of 0.05 takes the linear branch and gives
        // (0.05-0)/0.5=0.1.
        double e = function.getD();
        double d = function.getC();
        // This is the offset form of the inverse curve, with e or f subtracted before inverting.
        // With gamma=2, a=1, b=0, c=0.5, d=0.2, e=0.1 and f=0, an input of 0.26 gives
        // sqrt(0.16)=0.4.
        return x >= e * d ? (Math.pow(x - function.getE(), 1.0 / function.getGamma()) - function.getB()) / function.getA() : (x - function.getF()) / d;
    }

    @Override
    public final void onReturn(Object result) {
        switch (this.kind) {
            case 3:
                GroupInfoLayout.k((GroupInfoLayout) this.target, result);
                return;
            default:
                com.tencent.qcloud.tuikit.tuichat.minimalistui.widget.profile.GroupInfoLayout.p((com.tencent.qcloud.tuikit.tuichat.minimalistui.widget.profile.GroupInfoLayout) this.target, result);
                return;
        }
    }

}
