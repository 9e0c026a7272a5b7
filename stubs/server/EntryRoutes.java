package server;

import com.google.gson.JsonObject;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Part of the stand-in for the app's server (see {@link Server}): the app version check and the
 * update package, the feedback the Flutter page sends, and the shop: its SDK credentials and the
 * app user ↔ shop user bindings (login/logout, mapping reports, error records). Data: entry.json
 * (apkVersion: the latest release as the version check answers it, its title made from its version,
 * its sdkPath the download path on this server; youzanShop: the shop's credentials).
 */
final class EntryRoutes {

    private EntryRoutes() {
    }

    static void register(Server s) {
        s.loadData("entry.json");

        // Answers with the latest release when it is newer than the caller's curVersion, else type 0.
        s.post("/userApi/app/version", req -> {
            JsonObject latest = s.state.getAsJsonObject("apkVersion").deepCopy();
            latest.addProperty("title", "发现新版本 " + latest.get("version").getAsString());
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

        s.post("/userApi/app/config/getYouzanShopConfig", req -> s.state.getAsJsonObject("youzanShop"));

        // Login/logout of the signed-in user in the shop: the binding is kept (type "login" or "loginOut").
        s.post("/userApi/app/youzan/userLogin", req -> {
            JsonObject binding = binding(s, req.session().stuId);
            binding.addProperty("shopId", req.str("shopId"));
            binding.addProperty("yzOpenId", req.str("yzOpenId"));
            binding.addProperty("loggedIn", "login".equals(req.str("type")));
            return null;
        });

        s.post("/userApi/app/youzan/userReport", req -> {
            JsonObject binding = binding(s, req.session().stuId);
            binding.addProperty("shopId", req.str("shopId"));
            binding.addProperty("yzOpenId", req.str("yzOpenId"));
            return null;
        });

        s.post("/userApi/app/youzan/errorRecord", req -> {
            s.list("youzanErrors").add(req.body.deepCopy());
            s.log("youzan error " + req.str("errorType") + ": " + req.str("errorInfo"));
            return null;
        });

        // Course commands (shared course links, new by code c, old by link record): the course they name.
        s.post("/courseApi/app/command/newCourseInfo", req -> courseCommand(s.find("courseCommands", "c", req.str("c"))));
        s.post("/courseApi/app/command/courseInfo", req -> courseCommand(s.find("courseCommands", "linkRecordId", req.str("linkRecordId"))));

        // Statistics events (the app's first launch): kept as sent.
        s.post("/slog/event", req -> {
            s.list("slogEvents").add(req.body.deepCopy());
            s.log("slog event " + req.str("eid"));
            return null;
        });

        s.post("/course/api/feedback/collect", req -> {
            JsonObject feedback = req.body.deepCopy();
            if (s.hasSession(req.token())) feedback.addProperty("stuId", req.session().stuId);
            s.list("feedbacks").add(feedback);
            s.log("feedback " + req.str("type") + ": " + req.str("content"));
            return null;
        });
    }

    /** The course a course command names, without the code or link record it was found by. */
    static JsonObject courseCommand(JsonObject command) {
        if (command == null) throw new Server.Fail(400, "口令无效");
        JsonObject out = command.deepCopy();
        out.remove("c");
        out.remove("linkRecordId");
        return out;
    }

    /** The user's shop binding record, created on first use. */
    static JsonObject binding(Server s, String stuId) {
        JsonObject binding = s.find("youzanBindings", "stuId", stuId);
        if (binding == null) {
            binding = new JsonObject();
            binding.addProperty("stuId", stuId);
            s.list("youzanBindings").add(binding);
        }
        return binding;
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
