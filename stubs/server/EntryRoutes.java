package server;

import com.google.gson.JsonObject;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Part of the stand-in for the app's server (see {@link Server}): the app version check and the
 * update package, and the feedback the Flutter page sends. Data: entry.json (apkVersion: the latest
 * release as the version check answers it; its sdkPath is the download path on this server).
 */
final class EntryRoutes {

    private EntryRoutes() {
    }

    static void register(Server s) {
        s.loadData("entry.json");

        // Answers with the latest release when it is newer than the caller's curVersion, else type 0.
        s.post("/userApi/app/version", req -> {
            JsonObject latest = s.state.getAsJsonObject("apkVersion").deepCopy();
            String current = req.str("curVersion");
            if (current == null || compare(latest.get("version").getAsString(), current) <= 0) {
                latest.addProperty("type", 0);
                latest.addProperty("sdkPath", "");
                return latest;
            }
            String path = latest.get("sdkPath").getAsString();
            if (!path.isEmpty()) {
                latest.addProperty("sdkPath", s.url() + path.substring(1));
                latest.addProperty("sdkSize", apk(latest.get("version").getAsString()).length);
            }
            return latest;
        });

        s.get("/app/download/update.apk", req -> apk(s.state.getAsJsonObject("apkVersion").get("version").getAsString()));

        s.post("/course/api/feedback/collect", req -> {
            JsonObject feedback = req.body.deepCopy();
            if (s.hasSession(req.token())) feedback.addProperty("stuId", req.session().stuId);
            s.list("feedbacks").add(feedback);
            s.log("feedback " + req.str("type") + ": " + req.str("content"));
            return null;
        });
    }

    /** "V2.1.0" vs "2.0.10": numeric parts compared in order. */
    static int compare(String a, String b) {
        String[] x = a.replaceAll("^[vV]", "").split("\\.");
        String[] y = b.replaceAll("^[vV]", "").split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    /** A small update package (an APK is a zip) naming its version. */
    static byte[] apk(String version) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("META-INF/version.txt"));
            zip.write(version.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }
}
