package server;

import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

/**
 * Part of the stand-in for the app's server (see {@link Server}): what the main screen asks at
 * start (IM user signature, push registration binding, SaaS order check, subscribing, the
 * new-user campaign). Data: data/learn.json.
 */
final class LearnRoutes {

    private LearnRoutes() {
    }

    static void register(Server s) {
        s.loadData("learn.json");

        // IM login parameters of the signed-in user; the signature is derived from the user id.
        s.post("/userApi/app/im/getUserSig", req -> {
            String userId = req.session().stuId;
            JsonObject im = s.state.getAsJsonObject("im");
            JsonObject out = new JsonObject();
            out.addProperty("sdkAppID", im.get("sdkAppID").getAsString());
            out.addProperty("userId", userId);
            out.addProperty("userSig", sign(im.get("secret").getAsString() + ":" + userId + ":" + req.str("clientType")));
            return out;
        });

        // One binding per registration id: the latest user and app version win.
        s.post("/courseApi/app/push/bindRid", req -> {
            String regId = req.str("regId");
            if (regId == null || regId.isEmpty()) throw new Server.Fail(400, "regId不能为空");
            Server.Session session = req.session();
            synchronized (s) {
                s.list("pushBindings").remove(s.find("pushBindings", "regId", regId));
                JsonObject binding = req.body.deepCopy();
                binding.addProperty("stuId", session.stuId);
                binding.addProperty("tenantId", session.tenantId);
                s.list("pushBindings").add(binding);
            }
            return null;
        });

        // A SaaS order of the user in the current course space.
        s.post("/userApi/app/order/checkSaasOrder", req -> {
            Server.Session session = req.session();
            boolean has = s.where("orders", "stuId", session.stuId).stream().anyMatch(o ->
                    o.get("tenantId").getAsLong() == session.tenantId && o.has("isSaas") && o.get("isSaas").getAsBoolean());
            JsonObject out = new JsonObject();
            out.addProperty("hasSaasOrder", has);
            return out;
        });

        // ops 1 subscribes, 0 cancels (the state is read by StudyRoutes' /subscribe/state).
        s.post("/userApi/app/subscribe/operate", req -> {
            String stuId = req.session().stuId;
            synchronized (s) {
                s.list("subscriptions").remove(s.find("subscriptions", "stuId", stuId));
                if (!req.body.has("ops") || req.body.get("ops").getAsInt() == 1) {
                    JsonObject sub = new JsonObject();
                    sub.addProperty("stuId", stuId);
                    s.list("subscriptions").add(sub);
                }
            }
            return null;
        });

        // The campaign of the current course space, if it has one.
        s.post("/userApi/app/user/activity/showRoute", req -> {
            JsonObject campaign = s.find("campaigns", "tenantId", req.session().tenantId);
            if (campaign == null) return null;
            JsonObject out = new JsonObject();
            out.add("activityUrl", campaign.get("activityUrl"));
            out.add("activityImg", campaign.get("activityImg"));
            return out;
        });
    }

    private static String sign(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        return Base64.getUrlEncoder().withoutPadding().encodeToString(digest);
    }
}
