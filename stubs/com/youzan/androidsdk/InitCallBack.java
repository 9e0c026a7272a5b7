package com.youzan.androidsdk;

/** Stand-in for the shop SDK's init callback (the real SDK cannot be had). */
public interface InitCallBack {
    void readyCallBack(boolean ready, String message);
}
