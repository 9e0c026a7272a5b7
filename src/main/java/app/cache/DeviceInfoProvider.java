/*
 * Exposes two device identifiers and a flag for background running.
 */
package app.cache;

public interface DeviceInfoProvider {

    String getAndroidId();

    String getSubscriberId();

    boolean isBackgroundRunning();
}
