package com.youzan.androidsdk;

/** Stand-in for the shop SDK's login token: what the shop's web pages need to be logged in. */
public class YouzanToken {
    private final String accessToken;
    private final String cookieKey;
    private final String cookieValue;
    private final String yzOpenId;
    private final int code;
    private final String message;

    public YouzanToken(String accessToken, String cookieKey, String cookieValue, String yzOpenId, int code, String message) {
        this.accessToken = accessToken;
        this.cookieKey = cookieKey;
        this.cookieValue = cookieValue;
        this.yzOpenId = yzOpenId;
        this.code = code;
        this.message = message;
    }

    public String getAccessToken() { return accessToken; }
    public String getCookieKey() { return cookieKey; }
    public String getCookieValue() { return cookieValue; }
    public String getYzOpenId() { return yzOpenId; }
    public int getCode() { return code; }
    public String getMessage() { return message; }
}
