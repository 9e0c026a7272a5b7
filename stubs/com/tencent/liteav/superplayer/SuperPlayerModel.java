// Stand-in for the Tencent SuperPlayer UI module's play model: what to play.
package com.tencent.liteav.superplayer;

public class SuperPlayerModel {
    public String url = "";
}
