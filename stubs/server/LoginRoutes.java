package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Part of the stand-in for the app's server (see {@link Server}): the login ways besides the SMS
 * code (WeChat authorisation code, operator one-click token, WeChat without phone), binding and
 * changing the phone with the merge check, the country codes, and the first-login profile steps
 * (interests, gender and birthday). Data: login.json (settings, the WeChat accounts whose codes
 * WeChat would hand out, country codes, interests).
 * loginType 1 = SMS code (with a unionId it also binds that WeChat account), 2 = one-click token,
 * 5 = WeChat account without phone.
 */
final class LoginRoutes {

    private LoginRoutes() {
    }

    static void register(Server s) {
        s.loadData("login.json");
        AccountRoutes.addLoginType(1, (srv, req) -> withWeChat(srv, req, AccountRoutes.smsLogin(srv, req)));
        AccountRoutes.addLoginType(2, (srv, req) -> withWeChat(srv, req, userForMobile(srv, mobileOfToken(req.str("loginToken")), "86")));
        AccountRoutes.addLoginType(5, LoginRoutes::weChatOnly);

        s.post("/userApi/app/wechat/getAppInfo", req -> {
            JsonObject out = new JsonObject();
            out.addProperty("appId", setting(s, "wechatAppId"));
            out.addProperty("appSecret", setting(s, "wechatAppSecret"));
            return out;
        });

        // WeChat's code, used once, names a WeChat account; one whose user has a phone is signed in.
        s.post("/userApi/app/wechat/agreeAuth", req -> {
            JsonObject account = s.find("wechatAccounts", "code", req.str("code"));
            if (account == null || account.has("used")) throw new Server.Fail(400, "微信授权失败，请重试");
            account.addProperty("used", true);
            String unionId = account.get("unionId").getAsString();
            authorised(s).add(unionId);
            JsonObject user = s.find("users", "unionId", unionId);
            boolean bound = user != null && !AccountRoutes.text(user, "mobile").isEmpty();
            JsonObject out = new JsonObject();
            out.addProperty("unionId", unionId);
            out.addProperty("nickName", account.get("nickName").getAsString());
            out.addProperty("headImgUrl", account.get("headImgUrl").getAsString());
            out.addProperty("isBindMobile", bound);
            if (bound) {
                long tenantId = AccountRoutes.tenantFor(s, user, req.str("applicationId"));
                JsonObject login = AccountRoutes.loginAnswer(s, user, tenantId);
                out.add("token", login.get("token"));
                out.add("clientId", login.get("clientId"));
                out.addProperty("stuId", Long.parseLong(AccountRoutes.text(user, "stuId")));
                out.addProperty("needMobile", false);
            } else {
                JsonObject tenant = s.find("tenants", "tenantId", AccountRoutes.tenantOf(req.str("applicationId")));
                if (tenant == null) tenant = s.list("tenants").get(0).getAsJsonObject();
                out.addProperty("needMobile", tenant.get("needMobile").getAsBoolean());
            }
            return out;
        });

        // needMerge 1: the number belongs to another account that has a WeChat account.
        s.post("/userApi/app/user/checkMobileMerge", req -> {
            String mobile = req.str("loginToken") != null ? mobileOfToken(req.str("loginToken")) : req.str("mobile");
            JsonObject owner = s.find("users", "mobile", mobile);
            JsonObject self = req.token() != null && s.hasSession(req.token()) ? req.user() : null;
            JsonObject out = new JsonObject();
            out.addProperty("needMerge", owner != null && owner != self && !AccountRoutes.text(owner, "unionId").isEmpty() ? 1 : 0);
            return out;
        });

        s.post("/userApi/app/user/bindMobile", req -> {
            setMobile(s, req, req.body.has("confirmMerge") && req.body.get("confirmMerge").getAsInt() == 1);
            return null;
        });

        s.post("/userApi/app/user/changeMobile", req -> {
            setMobile(s, req, req.body.has("confirmMerge") && req.body.get("confirmMerge").getAsBoolean());
            return null;
        });

        // After a bind or phone change: the session stays, its user record is read anew on each call.
        s.post("/courseApi/app/user/refreshSession", req -> {
            req.user();
            return null;
        });

        s.get("/userApi/app/user/getCountryCodes", req -> s.list("countryCodes"));

        s.post("/userApi/app/user/addBaseInfo", req -> {
            JsonObject user = req.user();
            if (req.str("sex") == null || req.str("birthDay") == null) throw new Server.Fail(400, "请选择性别和生日");
            user.addProperty("sex", req.body.get("sex").getAsInt());
            user.addProperty("birthday", req.str("birthDay"));
            return null;
        });

        s.get("/userApi/app/sku/listAll", req -> {
            JsonObject out = new JsonObject();
            out.add("skuList", s.list("skus"));
            return out;
        });

        s.post("/userApi/app/sku/add", req -> {
            JsonObject user = req.user();
            JsonArray names = new JsonArray();
            for (JsonElement id : req.body.getAsJsonArray("skuList")) {
                JsonObject sku = s.find("skus", "id", id.getAsLong());
                if (sku == null) throw new Server.Fail(400, "兴趣不存在");
                names.add(sku.get("name"));
            }
            user.add("sku", names);
            return null;
        });
    }

    /** The phone number as the app's CipherHelper decrypts it: Base64 of AES/ECB/PKCS5 under the set key. */
    static String encryptMobile(Server s, String mobile) {
        if (mobile.isEmpty()) return "";
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(setting(s, "mobileCipherKey").getBytes(StandardCharsets.UTF_8), "AES"));
            return Base64.getEncoder().encodeToString(cipher.doFinal(mobile.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String setting(Server s, String name) {
        return s.state.getAsJsonObject("loginSettings").get(name).getAsString();
    }

    /** unionIds WeChat has authorised through agreeAuth. */
    private static JsonArray authorised(Server s) {
        return s.list("wechatAuthorised");
    }

    private static String authorisedUnionId(Server s, Server.Req req) {
        String unionId = req.str("unionId");
        if (unionId == null || unionId.isEmpty()) return null;
        for (JsonElement e : authorised(s)) {
            if (e.getAsString().equals(unionId)) return unionId;
        }
        throw new Server.Fail(403, "微信授权已失效，请重新授权");
    }

    /** The operator SDK's token carries the device's number ("ock." + Base64url of it). */
    static String mobileOfToken(String token) {
        if (token == null || !token.startsWith("ock.")) throw new Server.Fail(400, "一键登录校验失败");
        try {
            return new String(Base64.getUrlDecoder().decode(token.substring(4)), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            throw new Server.Fail(400, "一键登录校验失败");
        }
    }

    /** The user of this phone, or a new one. */
    private static JsonObject userForMobile(Server s, String mobile, String nationCode) {
        JsonObject user = s.find("users", "mobile", mobile);
        return user != null ? user : newUser(s, mobile, nationCode, "学员" + mobile.substring(Math.max(0, mobile.length() - 4)));
    }

    private static JsonObject newUser(Server s, String mobile, String nationCode, String nickName) {
        long id = s.newId("users", "stuId");
        JsonObject user = new JsonObject();
        user.addProperty("stuId", String.valueOf(id));
        user.addProperty("clientId", "c-" + id);
        user.addProperty("mobile", mobile);
        user.addProperty("nationCode", nationCode);
        user.addProperty("nickName", nickName);
        user.addProperty("avatarUrl", "");
        user.addProperty("isMember", false);
        JsonArray tenants = new JsonArray();
        tenants.add(s.list("tenants").get(0).getAsJsonObject().get("tenantId"));
        user.add("tenants", tenants);
        s.list("users").add(user);
        return user;
    }

    /** With an authorised unionId, the phone's user takes over that WeChat account (and its spaces). */
    private static JsonObject withWeChat(Server s, Server.Req req, JsonObject user) {
        String unionId = authorisedUnionId(s, req);
        if (unionId != null) {
            JsonObject weChatOnly = s.find("users", "unionId", unionId);
            if (weChatOnly != null && weChatOnly != user) merge(s, user, weChatOnly);
            user.addProperty("unionId", unionId);
        }
        return user;
    }

    /** loginType 5: an authorised WeChat account signs in without a phone. */
    private static JsonObject weChatOnly(Server s, Server.Req req) {
        String unionId = authorisedUnionId(s, req);
        if (unionId == null) throw new Server.Fail(400, "请先微信授权");
        JsonObject user = s.find("users", "unionId", unionId);
        if (user == null) {
            user = newUser(s, "", "86", req.str("nickName") == null ? "微信用户" : req.str("nickName"));
            user.addProperty("unionId", unionId);
            user.addProperty("avatarUrl", req.str("avatarUrl") == null ? "" : req.str("avatarUrl"));
        }
        return user;
    }

    /** Bind or change the signed-in user's phone (SMS code or one-click token). */
    private static void setMobile(Server s, Server.Req req, boolean confirmMerge) {
        JsonObject user = req.user();
        String mobile;
        if (req.str("loginToken") != null) {
            mobile = mobileOfToken(req.str("loginToken"));
        } else {
            mobile = req.str("mobile");
            JsonObject codes = s.state.getAsJsonObject("smsCodes");
            String code = req.str("smsCode");
            if (mobile == null || code == null || codes == null || !codes.has(mobile) || !code.equals(codes.get(mobile).getAsString())) {
                throw new Server.Fail(400, "验证码错误");
            }
            codes.remove(mobile);
        }
        JsonObject owner = s.find("users", "mobile", mobile);
        if (owner != null && owner != user) {
            if (!confirmMerge && !AccountRoutes.text(owner, "unionId").isEmpty()) throw new Server.Fail(400, "该手机号已绑定其他微信");
            merge(s, user, owner);
        }
        user.addProperty("mobile", mobile);
        user.addProperty("nationCode", req.str("nationCode") == null ? "86" : req.str("nationCode"));
    }

    /** [from]'s course spaces go to [into]; [from] is removed and signed out. */
    private static void merge(Server s, JsonObject into, JsonObject from) {
        JsonArray tenants = into.getAsJsonArray("tenants");
        for (JsonElement t : from.getAsJsonArray("tenants")) {
            if (!tenants.contains(t)) tenants.add(t);
        }
        s.endSessionsOf(AccountRoutes.text(from, "stuId"));
        s.list("users").remove(from);
    }
}
