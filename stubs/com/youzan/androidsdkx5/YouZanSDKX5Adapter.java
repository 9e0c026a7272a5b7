package com.youzan.androidsdkx5;

/** Stand-in for the shop SDK's X5 web engine adapter handed to InitConfig. */
public class YouZanSDKX5Adapter {
}
