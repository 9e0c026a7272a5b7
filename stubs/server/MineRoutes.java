package server;

import com.google.gson.JsonObject;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Part of the stand-in for the app's server (see {@link Server}): the profile tab and its pages.
 * Profile changes (nickname, avatar), uploaded images and H5 log files (kept as records in
 * "uploads", each served at the URL its upload answered) and the common config (data/mine.json).
 */
final class MineRoutes {

    private MineRoutes() {
    }

    static void register(Server s) {
        s.loadData("mine.json");

        s.post("/userApi/app/user/updateUserInfo", req -> {
            JsonObject user = req.user();
            String nickName = req.str("nickName");
            if (nickName == null || nickName.trim().isEmpty()) throw new Server.Fail(400, "昵称不能为空");
            user.addProperty("nickName", nickName.trim());
            String avatarUrl = req.str("avatarUrl");
            if (avatarUrl != null && !avatarUrl.isEmpty()) user.addProperty("avatarUrl", avatarUrl);
            return null;
        });

        s.post("/userApi/app/upload/img", req -> upload(s, req, "img"));
        s.post("/userApi/app/upload/log", req -> upload(s, req, "log"));

        s.get("/userApi/app/config/common", req -> s.state.get("commonConfig"));

        // what was uploaded, at the URL its upload answered
        s.get("/files/*", req -> {
            JsonObject record = s.fileAt(req, "uploads", "id", "name");
            String type = URLConnection.guessContentTypeFromName(record.get("name").getAsString());
            return new Server.Raw(type == null ? "application/octet-stream" : type,
                    Base64.getDecoder().decode(record.get("content").getAsString()));
        });
    }

    /** Keeps the multipart part named "file" as an upload record of the signed-in user. */
    private static JsonObject upload(Server s, Server.Req req, String kind) throws IOException {
        String stuId = req.session().stuId;
        String type = req.exchange.getRequestHeaders().getFirst("Content-Type");
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b < 0) throw new Server.Fail(400, "缺少文件");
        String boundary = "--" + type.substring(b + 9).replace("\"", "");
        String raw = new String(readAll(req.exchange.getRequestBody()), StandardCharsets.ISO_8859_1);
        String fileName = null;
        byte[] content = null;
        for (String part : raw.split(java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0 || !part.substring(0, headerEnd).contains("name=\"file\"")) continue;
            String headers = part.substring(0, headerEnd);
            int f = headers.indexOf("filename=\"");
            fileName = f < 0 ? "file" : headers.substring(f + 10, headers.indexOf('"', f + 10));
            // content ends with CRLF before the boundary
            content = part.substring(headerEnd + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
        }
        if (fileName == null || content.length == 0) throw new Server.Fail(400, "缺少文件");
        long id = s.newId("uploads", "id");
        JsonObject record = new JsonObject();
        record.addProperty("id", id);
        record.addProperty("kind", kind);
        record.addProperty("stuId", stuId);
        record.addProperty("name", fileName);
        record.addProperty("size", content.length);
        record.addProperty("content", Base64.getEncoder().encodeToString(content));
        record.addProperty("url", s.url() + "files/" + id + "/" + fileName);
        s.list("uploads").add(record);
        s.log("upload " + kind + " " + fileName + " (" + content.length + " bytes) from " + stuId);
        JsonObject out = new JsonObject();
        out.add("url", record.get("url"));
        return out;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }
}
