package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Part of the stand-in for the app's server (see {@link Server}): the course tab (ads by position,
 * teachers, trial and topic courses, preview series), topic details, course details and their
 * WeChat order, the older category course list, member plans and their order, the discovery tab
 * (H5 page or native columns) and the preview-series report.
 * Data: stubs/server/data/course.json (courseAds, previewSeries, courseDetails, courseCategories,
 * discovery); member plans come from core.json.
 */
final class CourseRoutes {

    private CourseRoutes() {
    }

    static void register(Server s) {
        s.loadData("course.json");

        s.get("/userApi/app/advertisement/listByPositions", req -> {
            List<Integer> positions = positions(req.exchange.getRequestURI().getRawQuery());
            long tenantId = req.query("tenantId") == null ? 0 : Long.parseLong(req.query("tenantId"));
            JsonArray out = new JsonArray();
            for (int position : positions) {
                JsonArray records = new JsonArray();
                for (JsonObject ad : s.where("courseAds", "position", position)) {
                    if (ad.get("tenantId").getAsLong() == tenantId) records.add(ad);
                }
                JsonObject group = new JsonObject();
                group.addProperty("position", position);
                group.add("records", records);
                out.add(group);
            }
            return out;
        });

        s.post("/userApi/app/advertisement/topicCourseDetails", req -> {
            JsonObject ad = s.find("courseAds", "id", req.str("adId"));
            if (ad == null) throw new Server.Fail(404, "专题课不存在");
            return ad;
        });

        s.post("/courseApi/app/previewSeries/list", req -> {
            long tenantId = s.hasSession(req.token()) ? req.session().tenantId : 0;
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("previewSeries")) {
                if (tenantId == 0 || e.getAsJsonObject().get("tenantId").getAsLong() == tenantId) out.add(e);
            }
            return out;
        });

        // Ad and app-act reports are StudyRoutes' (lists adReports, appActs).
        s.post("/userApi/app/previewSeries/reportAct", req -> {
            s.list("seriesReports").add(req.body.deepCopy());
            return null;
        });

        s.get("/courseApi/app/course/queryDetail", req -> {
            JsonObject course = s.find("courseDetails", "id", req.query("id"));
            if (course == null) throw new Server.Fail(404, "课程不存在");
            JsonObject out = course.deepCopy();
            out.addProperty("isMember", s.hasSession(req.token()) && isMember(req.user()));
            return out;
        });

        s.post("/courseApi/app/order/payOrder", req -> {
            Server.Session session = req.session();
            JsonObject course = s.find("courseDetails", "id", req.str("id"));
            if (course == null) throw new Server.Fail(404, "课程不存在");
            BigDecimal price = PurchaseRoutes.money(course, "price");
            JsonObject order = order(s, session, course.get("itemNo").getAsString(), course.get("name").getAsString(), price);
            boolean needPay = price.signum() > 0;
            if (!needPay) order.addProperty("state", "paid");
            JsonObject out = payAnswer(s, order, needPay);
            out.add("orderNumber", order.get("orderNumber"));
            return out;
        });

        s.get("/courseApi/app/course/listByCategory", req -> {
            boolean member = s.hasSession(req.token()) && isMember(req.user());
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("courseCategories")) {
                JsonObject category = e.getAsJsonObject();
                JsonArray courses = new JsonArray();
                for (JsonElement id : category.getAsJsonArray("courseIds")) {
                    JsonObject course = s.find("courseDetails", "id", id.getAsString());
                    JsonObject item = new JsonObject();
                    for (String f : new String[]{"id", "coverImage", "name", "learnNum", "itemNo", "price"}) {
                        item.addProperty(f, course.get(f).getAsString());
                    }
                    courses.add(item);
                }
                JsonObject body = new JsonObject();
                body.addProperty("isMember", member);
                body.add("categoryId", category.get("categoryId"));
                body.add("categoryName", category.get("categoryName"));
                body.add("courseList", courses);
                out.add(body);
            }
            return out;
        });

        s.get("/userApi/app/member/list", req -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("memberPlans")) {
                JsonObject plan = e.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.add("itemNo", plan.get("itemNo"));
                item.add("itemDescribe", plan.get("name"));
                item.add("price", plan.get("price"));
                item.addProperty("crossPrice", PurchaseRoutes.text(PurchaseRoutes.money(plan, "price").multiply(BigDecimal.valueOf(2))));
                item.addProperty("memberIntroUrl", "");
                out.add(item);
            }
            return out;
        });

        s.post("/userApi/app/member/register", req -> {
            Server.Session session = req.session();
            JsonObject plan = s.find("memberPlans", "itemNo", req.str("itemNo"));
            if (plan == null) throw new Server.Fail(404, "会员套餐不存在");
            JsonObject order = order(s, session, plan.get("itemNo").getAsString(), plan.get("name").getAsString(),
                    PurchaseRoutes.money(plan, "price"));
            return payAnswer(s, order, true);
        });

        s.post("/courseApi/app/discovery/getCourseList", req -> {
            Server.Session session = req.session();
            long tenantId = AccountRoutes.tenantOf(req.str("applicationId"));
            JsonObject config = s.find("discovery", "tenantId", tenantId);
            if (config == null) throw new Server.Fail(404, "该课程空间未配置发现页");
            JsonObject out = config.deepCopy();
            int paid = 0;
            for (JsonObject order : s.where("orders", "stuId", session.stuId)) {
                if ("paid".equals(order.get("state").getAsString())) paid++;
            }
            out.addProperty("orderNum", String.valueOf(paid));
            out.addProperty("orderStatus", paid > 0 ? 3 : 1);
            return out;
        });
    }

    /** positions=4&positions=5 (Retrofit's form of a list) or positions=4,5. */
    private static List<Integer> positions(String rawQuery) {
        List<Integer> out = new ArrayList<>();
        if (rawQuery == null) return out;
        for (String pair : rawQuery.split("&")) {
            if (!pair.startsWith("positions=")) continue;
            for (String p : URLDecoder.decode(pair.substring(10), StandardCharsets.UTF_8).split(",")) {
                if (!p.isBlank()) out.add(Integer.parseInt(p.trim()));
            }
        }
        return out;
    }

    private static boolean isMember(JsonObject user) {
        return user.has("isMember") && user.get("isMember").getAsBoolean();
    }

    private static JsonObject order(Server s, Server.Session session, String itemNo, String title, BigDecimal amount) {
        JsonObject order = new JsonObject();
        order.addProperty("orderNumber", "O" + s.newId("orders", "orderNumber"));
        order.addProperty("stuId", session.stuId);
        order.addProperty("tenantId", session.tenantId);
        order.addProperty("itemNo", itemNo);
        order.addProperty("itemTitle", title);
        order.addProperty("number", 1);
        order.addProperty("amount", PurchaseRoutes.text(amount));
        order.addProperty("paidAmount", "0.00");
        order.addProperty("state", "unpaid");
        order.addProperty("isSaas", false);
        s.list("orders").add(order);
        s.log("order " + order.get("orderNumber").getAsString() + " created, amount " + order.get("amount").getAsString());
        return order;
    }

    /** The WeChat pay parameters of an order, signed over its fields. */
    private static JsonObject payAnswer(Server s, JsonObject order, boolean needPay) throws Exception {
        JsonObject param = new JsonObject();
        // Fixed appId and partnerid, and a prepayid made from the order number, take the place of
        // values a WeChat Pay order would return, so the app's pay call cannot lead to a real
        // payment and nothing here marks a priced order paid.
        param.addProperty("appId", "wxstandin0000001");
        param.addProperty("partnerid", "1900000109");
        param.addProperty("prepayid", "wx" + order.get("orderNumber").getAsString());
        param.addProperty("packageStr", "Sign=WXPay");
        param.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
        param.addProperty("timestamp", String.valueOf(s.clock.millis() / 1000));
        String signed = "appid=" + param.get("appId").getAsString() + "&noncestr=" + param.get("noncestr").getAsString()
                + "&package=Sign=WXPay&partnerid=1900000109&prepayid=" + param.get("prepayid").getAsString()
                + "&timestamp=" + param.get("timestamp").getAsString();
        StringBuilder sign = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(signed.getBytes(StandardCharsets.UTF_8))) {
            sign.append(String.format("%02X", b));
        }
        param.addProperty("sign", sign.toString());
        JsonObject out = new JsonObject();
        out.addProperty("needPay", needPay);
        out.addProperty("actionType", "APP");
        out.addProperty("payMthodCode", "WECHAT_APP");
        out.add("payParam", param);
        return out;
    }
}
