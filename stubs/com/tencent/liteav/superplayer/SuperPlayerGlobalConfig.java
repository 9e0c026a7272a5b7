// Stand-in for the Tencent SuperPlayer UI module's global config: the one setting the app writes.
package com.tencent.liteav.superplayer;

public class SuperPlayerGlobalConfig {
    private static final SuperPlayerGlobalConfig INSTANCE = new SuperPlayerGlobalConfig();

    public int renderMode = 0;

    public static SuperPlayerGlobalConfig getInstance() {
        return INSTANCE;
    }
}
