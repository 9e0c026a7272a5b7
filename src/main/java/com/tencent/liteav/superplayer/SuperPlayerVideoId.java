/*
 * Holds the file ID and pSign that identify a video; toString prints both fields, including null
 * ones.
 */
package com.tencent.liteav.superplayer;

/**
 * Video identifier: file ID and pSign.
 */
public class SuperPlayerVideoId {
    public String fileId;
    public String pSign;

    @Override
    public String toString() {
        return "SuperPlayerVideoId{" +
                ", fileId='" + fileId + '\'' +
                ", pSign='" + pSign + '\'' +
                '}';
    }
}
