package com.youzan.androidsdk;

/** Stand-in for the shop SDK's init configuration and its builder. */
public class InitConfig {
    final String clientId;
    final String appKey;
    final Object adapter;
    final InitCallBack initCallBack;

    private InitConfig(Builder b) {
        clientId = b.clientId;
        appKey = b.appKey;
        adapter = b.adapter;
        initCallBack = b.initCallBack;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private String clientId;
        private String appKey;
        private Object adapter;
        private InitCallBack initCallBack;

        public Builder clientId(String clientId) { this.clientId = clientId; return this; }
        public Builder appkey(String appKey) { this.appKey = appKey; return this; }
        public Builder adapter(Object adapter) { this.adapter = adapter; return this; }
        public Builder initCallBack(InitCallBack callBack) { this.initCallBack = callBack; return this; }
        /**
         * The flag is dropped here, unlike the SDK's builder, which keeps it in the config.
         */
        public Builder advanceHideX5Loading(boolean hide) { return this; }
        public InitConfig build() { return new InitConfig(this); }
    }
}
