package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/**
 * Part of the stand-in for the app's server (see {@link Server}): SMS-code login, user info,
 * logout, account cancellation, and the user's course spaces (tenants).
 * loginType 1 = phone + SMS code; other login types can be added with {@link #addLoginType}.
 */
final class AccountRoutes {

    /** Turns a login request into the user it signs in (or throws Server.Fail). */
    interface LoginType {
        JsonObject user(Server s, Server.Req req);
    }

    private static final Map<Integer, LoginType> LOGIN_TYPES = new HashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();

    static void addLoginType(int loginType, LoginType type) {
        LOGIN_TYPES.put(loginType, type);
    }

    private AccountRoutes() {
    }

    static void register(Server s) {
        addLoginType(1, AccountRoutes::smsLogin);

        s.post("/userApi/app/user/sendVerificationCode", req -> {
            String mobile = req.str("mobile");
            if (mobile == null || !mobile.matches("\\d{6,15}")) throw new Server.Fail(400, "手机号格式不正确");
            // The code is not texted to the phone: it is only written to the server log on the
            // next line, where a tester has to read it to log in.
            String code = String.format("%06d", RANDOM.nextInt(1_000_000));
            smsCodes(s).addProperty(mobile, code);
            s.log("SMS code for +" + (req.str("nationCode") == null ? "86" : req.str("nationCode")) + " " + mobile + ": " + code);
            return null;
        });

        s.post("/userApi/app/user/login", req -> {
            JsonElement t = req.body.get("loginType");
            LoginType type = t == null ? null : LOGIN_TYPES.get(t.getAsInt());
            if (type == null) throw new Server.Fail(400, "不支持的登录方式");
            JsonObject user = type.user(s, req);
            return loginAnswer(s, user, tenantFor(s, user, req.str("applicationId")));
        });

        s.post("/userApi/app/user/getUserInfo", req -> userInfo(s, req.user(), req.session().tenantId));

        s.post("/userApi/app/user/logout", req -> {
            req.session();
            s.endSession(req.token());
            return null;
        });

        s.post("/userApi/app/user/cancelAccount", req -> {
            JsonObject user = req.user();
            s.endSessionsOf(user.get("stuId").getAsString());
            s.list("users").remove(user);
            return null;
        });

        s.get("/userApi/app/tenant/list", req -> {
            JsonArray out = new JsonArray();
            for (JsonElement id : req.user().getAsJsonArray("tenants")) {
                JsonObject tenant = s.find("tenants", "tenantId", id.getAsLong());
                JsonObject space = new JsonObject();
                space.addProperty("applicationName", tenant.get("name").getAsString());
                space.addProperty("applicationId", "s" + id.getAsLong());
                space.add("tagNames", tenant.get("tags"));
                space.add("bundleId", tenant.get("bundleId"));
                out.add(space);
            }
            return out;
        });

        s.post("/userApi/app/tenant/change", req -> {
            JsonObject user = req.user();
            long tenantId = tenantOf(req.str("applicationId"));
            if (!memberOf(user, tenantId)) throw new Server.Fail(403, "无权进入该课程空间");
            s.endSession(req.token());
            return loginAnswer(s, user, tenantId);
        });

        s.post("/userApi/app/tenant/checkMobileLoginState", req -> {
            JsonObject user = req.user();
            JsonObject tenant = s.find("tenants", "tenantId", tenantOf(req.str("applicationId")));
            if (tenant == null) throw new Server.Fail(404, "课程空间不存在");
            boolean needsBinding = tenant.get("needMobile").getAsBoolean() && text(user, "mobile").isEmpty();
            JsonObject out = new JsonObject();
            out.addProperty("noMobileRight", !needsBinding);
            return out;
        });
    }

    /** loginType 1: the code last sent to this phone, used once. A new phone gets a new user. */
    static JsonObject smsLogin(Server s, Server.Req req) {
        String mobile = req.str("mobile");
        String code = req.str("smsCode");
        JsonObject codes = smsCodes(s);
        if (mobile == null || code == null || !codes.has(mobile) || !code.equals(codes.get(mobile).getAsString())) {
            throw new Server.Fail(400, "验证码错误");
        }
        codes.remove(mobile);
        JsonObject user = s.find("users", "mobile", mobile);
        if (user == null) {
            long id = s.newId("users", "stuId");
            user = new JsonObject();
            user.addProperty("stuId", String.valueOf(id));
            user.addProperty("clientId", "c-" + id);
            user.addProperty("mobile", mobile);
            user.addProperty("nationCode", req.str("nationCode"));
            user.addProperty("nickName", "学员" + mobile.substring(mobile.length() - 4));
            user.addProperty("avatarUrl", "");
            user.addProperty("isMember", false);
            JsonArray tenants = new JsonArray();
            tenants.add(s.list("tenants").get(0).getAsJsonObject().get("tenantId"));
            user.add("tenants", tenants);
            s.list("users").add(user);
        }
        return user;
    }

    /** The codes sent and not used yet, by phone number. */
    private static JsonObject smsCodes(Server s) {
        if (!s.state.has("smsCodes")) s.state.add("smsCodes", new JsonObject());
        return s.state.getAsJsonObject("smsCodes");
    }

    /** The space asked for when the user belongs to it, else the user's first space. */
    static long tenantFor(Server s, JsonObject user, String applicationId) {
        long asked = tenantOf(applicationId);
        if (asked != 0 && memberOf(user, asked)) return asked;
        return user.getAsJsonArray("tenants").get(0).getAsLong();
    }

    /** "s101" -> 101; 0 when absent or not a number. */
    static long tenantOf(String applicationId) {
        if (applicationId == null) return 0;
        try {
            return Long.parseLong(applicationId.replaceAll("[Ss]", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean memberOf(JsonObject user, long tenantId) {
        for (JsonElement id : user.getAsJsonArray("tenants")) {
            if (id.getAsLong() == tenantId) return true;
        }
        return false;
    }

    static JsonObject loginAnswer(Server s, JsonObject user, long tenantId) {
        JsonObject tenant = s.find("tenants", "tenantId", tenantId);
        JsonObject out = new JsonObject();
        out.addProperty("clientId", text(user, "clientId"));
        out.addProperty("token", s.openSession(text(user, "stuId"), tenantId));
        out.addProperty("stuId", text(user, "stuId"));
        out.addProperty("skuFlag", user.has("sku"));
        out.addProperty("sexFlag", user.has("sex"));
        out.addProperty("birthDayFlag", user.has("birthday"));
        out.addProperty("applicationName", text(tenant, "name"));
        out.addProperty("applicationId", "s" + tenantId);
        out.addProperty("needMobile", tenant.get("needMobile").getAsBoolean() && text(user, "mobile").isEmpty());
        return out;
    }

    static JsonObject userInfo(Server s, JsonObject user, long tenantId) {
        String mobile = text(user, "mobile");
        JsonObject out = new JsonObject();
        out.addProperty("avatarUrl", text(user, "avatarUrl"));
        out.addProperty("nickName", text(user, "nickName"));
        out.add("memberLevel", user.get("memberLevel"));
        out.add("memberExpirationTime", user.get("memberExpirationTime"));
        out.addProperty("isMember", user.has("isMember") && user.get("isMember").getAsBoolean());
        out.addProperty("tenantId", tenantId);
        out.addProperty("mobileEncry", LoginRoutes.encryptMobile(s, mobile));
        out.addProperty("diskToolUrl", text(user, "diskToolUrl"));
        out.addProperty("stuId", text(user, "stuId"));
        out.addProperty("unionId", text(user, "unionId"));
        return out;
    }

    static String text(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
