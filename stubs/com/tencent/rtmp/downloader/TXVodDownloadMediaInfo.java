package com.tencent.rtmp.downloader;

/**
 * Stand-in for the Tencent player SDK's download record: one VOD file, its state (0 waiting,
 * 1 downloading, 2 stopped, 3 error, 4 finished), size, progress (0..1) and local play path.
 */
public class TXVodDownloadMediaInfo {
    TXVodDownloadDataSource dataSource;
    String url;
    String playPath;
    volatile int downloadState;
    volatile int taskId = -1;
    volatile long size;
    volatile long downloadSize;

    public TXVodDownloadDataSource getDataSource() {
        return dataSource;
    }

    public String getUrl() {
        return url;
    }

    public String getPlayPath() {
        return playPath;
    }

    public int getDownloadState() {
        return downloadState;
    }

    public int getTaskId() {
        return taskId;
    }

    public long getSize() {
        return size;
    }

    public long getDownloadSize() {
        return downloadSize;
    }

    public float getProgress() {
        return size > 0 ? (float) downloadSize / size : 0f;
    }

    public boolean isDownloadFinished() {
        return downloadState == 4;
    }
}
