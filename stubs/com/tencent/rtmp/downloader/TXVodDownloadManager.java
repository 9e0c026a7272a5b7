package com.tencent.rtmp.downloader;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the Tencent player SDK's download manager. It fetches the file a data source names
 * from the app's server stand-in (GET vod/download?appId=..&fileId=..&psign=..), one worker thread per task,
 * reports start/progress/stop/finish/error on the main thread, and keeps its task list in
 * downloads.json in the download folder (a task that was running when the app stopped comes back
 * in state 1 with task id -1, as the SDK reports it).
 */
public class TXVodDownloadManager {
    private static TXVodDownloadManager instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final AtomicInteger nextTaskId = new AtomicInteger(1);
    private final List<TXVodDownloadMediaInfo> infos = new ArrayList<>();
    private String downloadPath;
    private ITXVodDownloadListener listener;

    public static synchronized TXVodDownloadManager getInstance() {
        if (instance == null) instance = new TXVodDownloadManager();
        return instance;
    }

    public synchronized void setDownloadPath(String path) {
        downloadPath = path;
        infos.clear();
        load();
    }

    public void setListener(ITXVodDownloadListener listener) {
        this.listener = listener;
    }

    public synchronized List<TXVodDownloadMediaInfo> getDownloadMediaInfoList() {
        return new ArrayList<>(infos);
    }

    public synchronized TXVodDownloadMediaInfo startDownload(TXVodDownloadDataSource source) {
        TXVodDownloadMediaInfo info = find(source.getFileId(), source.getUserName());
        if (info == null) {
            info = new TXVodDownloadMediaInfo();
            info.dataSource = source;
            info.playPath = new File(downloadPath, source.getAppId() + "_" + source.getFileId() + ".mp4").getAbsolutePath();
            infos.add(info);
        } else if (info.downloadState == 4 || (info.downloadState == 1 && info.taskId != -1)) {
            return info;
        }
        info.dataSource = source;
        info.url = serverUrl() + "vod/download?appId=" + source.getAppId() + "&fileId=" + encode(source.getFileId())
                + "&psign=" + encode(source.getPSign());
        info.downloadState = 1;
        info.taskId = nextTaskId.getAndIncrement();
        save();
        final TXVodDownloadMediaInfo task = info;
        final int taskId = info.taskId;
        post(() -> { if (listener != null) listener.onDownloadStart(task); });
        new Thread(() -> run(task, taskId), "vod-download-" + taskId).start();
        return info;
    }

    public synchronized void stopDownload(TXVodDownloadMediaInfo info) {
        if (info == null || info.downloadState != 1) return;
        info.downloadState = 2;
        info.taskId = -1;
        save();
        post(() -> { if (listener != null) listener.onDownloadStop(info); });
    }

    public synchronized boolean deleteDownloadMediaInfo(TXVodDownloadMediaInfo info) {
        if (info == null || !infos.remove(info)) return false;
        info.downloadState = 2;
        info.taskId = -1;
        if (info.playPath != null) new File(info.playPath).delete();
        save();
        return true;
    }

    /**
     * The SDK resolves the file id through Tencent Cloud VOD and downloads HLS streams, calling
     * the listener's hlsKeyVerify for encrypted ones; this stub fetches a single file and never
     * calls hlsKeyVerify.
     */
    private void run(TXVodDownloadMediaInfo info, int taskId) {
        File target = new File(info.playPath);
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(info.url).openConnection();
            if (c.getResponseCode() != 200) throw new java.io.IOException("HTTP " + c.getResponseCode());
            info.size = c.getContentLengthLong();
            info.downloadSize = 0;
            target.getParentFile().mkdirs();
            try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[16 * 1024];
                int n;
                while ((n = in.read(buffer)) >= 0) {
                    if (info.taskId != taskId) return; // stopped or deleted
                    out.write(buffer, 0, n);
                    info.downloadSize += n;
                    post(() -> { if (listener != null && info.taskId == taskId) listener.onDownloadProgress(info); });
                }
            }
            synchronized (this) {
                if (info.taskId != taskId) return;
                if (info.size <= 0) info.size = info.downloadSize;
                info.downloadState = 4;
                info.taskId = -1;
                save();
            }
            post(() -> { if (listener != null) listener.onDownloadFinish(info); });
        } catch (Exception e) {
            synchronized (this) {
                if (info.taskId != taskId) return;
                info.downloadState = 3;
                info.taskId = -1;
                save();
            }
            // Every failure reports code -1 here, while the SDK reports distinct error codes.
            post(() -> { if (listener != null) listener.onDownloadError(info, -1, String.valueOf(e.getMessage())); });
        }
    }

    private TXVodDownloadMediaInfo find(String fileId, String userName) {
        for (TXVodDownloadMediaInfo info : infos) {
            TXVodDownloadDataSource s = info.dataSource;
            if (s.getFileId().equals(fileId) && String.valueOf(s.getUserName()).equals(String.valueOf(userName))) return info;
        }
        return null;
    }

    private void post(Runnable r) {
        main.post(r);
    }

    /** The server stand-in the app's services use. */
    private static String serverUrl() {
        return network.ServiceFactory.getBaseUrl();
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s == null ? "" : s, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    private File index() {
        return downloadPath == null ? null : new File(downloadPath, "downloads.json");
    }

    private void save() {
        File f = index();
        if (f == null) return;
        try {
            JSONArray a = new JSONArray();
            for (TXVodDownloadMediaInfo i : infos) {
                TXVodDownloadDataSource s = i.dataSource;
                a.put(new JSONObject().put("appId", s.getAppId()).put("fileId", s.getFileId())
                        .put("quality", s.getQuality()).put("psign", s.getPSign()).put("userName", s.getUserName())
                        .put("url", i.url).put("playPath", i.playPath).put("state", i.downloadState)
                        .put("size", i.size).put("downloadSize", i.downloadSize));
            }
            Files.write(f.toPath(), a.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception ignored) {
        }
    }

    private void load() {
        File f = index();
        if (f == null || !f.isFile()) return;
        try {
            JSONArray a = new JSONArray(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
            for (int k = 0; k < a.length(); k++) {
                JSONObject o = a.getJSONObject(k);
                TXVodDownloadMediaInfo i = new TXVodDownloadMediaInfo();
                i.dataSource = new TXVodDownloadDataSource(o.getInt("appId"), o.getString("fileId"),
                        o.optInt("quality"), o.optString("psign"), o.optString("userName"));
                i.url = o.optString("url");
                i.playPath = o.optString("playPath");
                i.downloadState = o.optInt("state");
                i.size = o.optLong("size");
                i.downloadSize = o.optLong("downloadSize");
                i.taskId = -1;
                infos.add(i);
            }
        } catch (Exception ignored) {
        }
    }
}
