/*
 * Contract for objects that hand out an IBinder and can be torn down through destroy.
 */
package app.download;

import android.os.IBinder;

public interface ServiceBinding {
    void destroy();
    IBinder getBinder();
}
