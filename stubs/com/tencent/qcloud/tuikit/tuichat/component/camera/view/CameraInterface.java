// Stand-in for the IM UI kit's camera
// (com.tencent.qcloud.tuikit.tuichat.component.camera.view.CameraInterface): the kit can't be had here,
// and the app opens none of its screens. Only the members the app's merged listeners call; the
// kit's own handling of them has nothing to act on here, so it does nothing.
package com.tencent.qcloud.tuikit.tuichat.component.camera.view;

public class CameraInterface {
    public interface StopRecordCallback {
    }

    public static void a(CameraInterface camera, StopRecordCallback callback) {
    }
}
