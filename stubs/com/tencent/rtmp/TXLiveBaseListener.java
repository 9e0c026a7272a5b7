package com.tencent.rtmp;

/**
 * Stand-in for the Tencent player SDK's licence listener (the SDK is not served in a usable form).
 */
public abstract class TXLiveBaseListener {
    public void onLicenceLoaded(int result, String reason) {
    }
}
