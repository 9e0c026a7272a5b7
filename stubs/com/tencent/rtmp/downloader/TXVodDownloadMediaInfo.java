package com.tencent.rtmp.downloader;

/** Stand-in for the Tencent player SDK's download record: one media URL and its progress (0..1). */
public class TXVodDownloadMediaInfo {
    private String url;
    private float progress;

    public String getUrl() {
        return url;
    }

    public float getProgress() {
        return progress;
    }
}
