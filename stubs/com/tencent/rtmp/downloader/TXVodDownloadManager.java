package com.tencent.rtmp.downloader;

/**
 * Stand-in for the Tencent player SDK's download manager: one instance holding the download folder
 * and the listener that receives download events.
 */
public class TXVodDownloadManager {
    private static TXVodDownloadManager instance;

    private String downloadPath;
    private ITXVodDownloadListener listener;

    public static synchronized TXVodDownloadManager getInstance() {
        if (instance == null) instance = new TXVodDownloadManager();
        return instance;
    }

    public void setDownloadPath(String path) {
        downloadPath = path;
    }

    public void setListener(ITXVodDownloadListener listener) {
        this.listener = listener;
    }
}
