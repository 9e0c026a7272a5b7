package com.youzan.androidsdk;

/** Stand-in for the shop SDK's login callback. */
public interface YzLoginCallback {
    void onSuccess(YouzanToken token);

    void onFail(String message, int code);
}
