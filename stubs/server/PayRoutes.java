package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in for the app's server (see {@link Server}): the user's orders and deposits
 * (lists, details, their web links), coupons and deposits offered at order confirmation, deposit
 * refunds, and the cashier: its pay channels (data/pay.json) and the start of a payment. A payment
 * started here hands back the parameters the payment app would take, and nothing more: the order
 * stays unpaid, since no payment app answers; only a test's own call to {@link Server#markPaid}
 * pays it.
 */
final class PayRoutes {

    private PayRoutes() {
    }

    static void register(Server s) {
        s.loadData("pay.json");

        // ---- cashier
        s.post("/userApi/app/pay/saas/checkout", req -> {
            JsonObject order = payable(s, req);
            JsonObject out = checkout(s, req, order);
            out.addProperty("amount", amount(order).doubleValue());
            out.addProperty("paidAmount", PurchaseRoutes.money(order, "paidAmount").doubleValue());
            out.addProperty("waitPayAmount", owed(order).doubleValue());
            out.addProperty("expiredTime", order.get("expiredTime").getAsLong());
            out.add("payBankList", s.state.get("saasPayBanks"));
            out.addProperty("bankDisplayMode", "LIST");
            out.addProperty("description", title(order));
            out.add("totalSupportAreas", new JsonArray());
            out.addProperty("userId", Long.parseLong(order.get("stuId").getAsString()));
            return out;
        });

        s.post("/userApi/app/pay/deposit/checkout", req -> {
            JsonObject order = payable(s, req);
            JsonObject out = checkout(s, req, order);
            out.addProperty("totalAmount", amount(order).doubleValue());
            out.addProperty("paidUpAmount", PurchaseRoutes.money(order, "paidAmount").doubleValue());
            out.addProperty("waitPaidAmount", owed(order).doubleValue());
            out.addProperty("depositAmount", amount(order).longValue());
            out.addProperty("expiredDate", order.get("expiredTime").getAsString());
            out.add("payBankList", s.state.get("depositPayMethods"));
            out.add("itemNo", order.get("itemNo"));
            out.addProperty("itemTitle", title(order));
            out.addProperty("currencyDesc", "人民币");
            out.addProperty("orderType", order.has("depositNo") ? "DEPOSIT" : "ORDER");
            return out;
        });

        s.post("/userApi/app/pay/saas/wechat", req -> startPay(s, req, "bankCode", "saasPayBanks", "paySingleLimitAmount", true));
        s.post("/userApi/app/pay/saas/ali", req -> startPay(s, req, "bankCode", "saasPayBanks", "paySingleLimitAmount", false));
        s.post("/userApi/app/pay/deposit/wechat", req -> startPay(s, req, "payMethodCode", "depositPayMethods", "payMaxLimitAmount", true));
        s.post("/userApi/app/pay/deposit/ali", req -> startPay(s, req, "payMethodCode", "depositPayMethods", "payMaxLimitAmount", false));

        // ---- order confirmation
        s.post("/userApi/app/coupon/query", req -> {
            String stuId = req.session().stuId;
            for (JsonObject coupon : s.where("coupons", "itemNo", req.str("itemNo"))) {
                if (coupon.get("stuId").getAsString().equals(stuId) && !coupon.get("used").getAsBoolean()) {
                    JsonObject out = new JsonObject();
                    out.addProperty("typeCode", "CASH");
                    out.add("promotionValue", coupon.get("promotionValue"));
                    out.add("currencyType", coupon.get("currencyType"));
                    out.add("couponNumber", coupon.get("couponNumber"));
                    return out;
                }
            }
            return null;
        });

        s.post("/userApi/app/deposit/query", req -> {
            String stuId = req.session().stuId;
            JsonArray out = new JsonArray();
            for (JsonObject deposit : s.where("deposits", "itemNo", req.str("itemNo"))) {
                if (deposit.get("stuId").getAsString().equals(stuId) && "paid".equals(deposit.get("state").getAsString())) {
                    JsonObject d = new JsonObject();
                    d.add("depositNo", deposit.get("depositNo"));
                    d.add("depositAmount", deposit.get("depositAmount"));
                    out.add(d);
                }
            }
            return out;
        });

        // ---- my orders
        s.post("/userApi/app/order/list", req -> page(s.where("orders", "stuId", req.session().stuId),
                req.body.get("pageNum").getAsInt(), req.body.get("pageSize").getAsInt(), o -> order(s, o)));

        s.get("/userApi/app/order/detail", req -> {
            JsonObject order = own(s, req, "orders", "orderNumber", req.query("orderNumber"));
            JsonObject out = new JsonObject();
            for (String f : new String[]{"orderNumber", "itemTitle", "paidAmount", "createTime", "paymentDate"}) out.add(f, order.get(f));
            out.addProperty("coverImage", cover(s, order));
            return out;
        });

        s.get("/userApi/app/order/getAppealUrl", req ->
                link(s, "appeal", own(s, req, "orders", "orderNumber", req.query("orderNumber")), "&type=" + req.query("type")));
        s.get("/userApi/app/order/express", req -> link(s, "express", own(s, req, "orders", "orderNumber", req.query("orderNumber")), ""));
        s.get("/userApi/app/order/invoice", req -> link(s, "invoice", own(s, req, "orders", "orderNumber", req.query("orderNumber")), ""));
        s.post("/userApi/app/order/protocolUrl", req -> {
            JsonObject order = own(s, req, "orders", "orderNumber", req.str("orderNumber"));
            JsonObject out = new JsonObject();
            out.addProperty("stuProtocolUrl", link(s, "protocol", order, "&sign=" + ("0".equals(req.str("protocolFlag")))));
            return out;
        });

        // ---- my deposits
        s.post("/userApi/app/deposit/list", req -> page(s.where("deposits", "stuId", req.session().stuId),
                req.body.get("pageIndex").getAsInt(), req.body.get("countPerPage").getAsInt(), d -> deposit(s, d)));
        s.post("/userApi/app/deposit/state", req -> deposit(s, own(s, req, "deposits", "depositNo", req.str("depositNo"))));
        s.post("/userApi/app/deposit/detail", req -> {
            JsonObject d = deposit(s, own(s, req, "deposits", "depositNo", req.str("depositNo")));
            JsonObject out = new JsonObject();
            for (String f : new String[]{"depositStateDesc", "itemName", "depositAmount", "mainPicUrl"}) out.add(f, d.get(f));
            return out;
        });
        s.get("/userApi/app/deposit/bankList", req -> {
            req.session();
            return s.state.get("banks");
        });
        // A deposit paid through the app is refunded the way it came; others need a bank card.
        s.post("/userApi/app/deposit/refund", req -> {
            JsonObject d = own(s, req, "deposits", "depositNo", req.str("depositNo"));
            if (!"paid".equals(d.get("state").getAsString())) throw new Server.Fail(400, "该订金不可退款");
            boolean needCard = !d.get("isSaas").getAsBoolean();
            if (!needCard) d.addProperty("state", "refunding");
            JsonObject out = new JsonObject();
            out.addProperty("needCard", needCard);
            return out;
        });
        s.post("/userApi/app/deposit/bankInfo", req -> {
            JsonObject d = own(s, req, "deposits", "depositNo", req.str("depositNo"));
            if (!"paid".equals(d.get("state").getAsString())) throw new Server.Fail(400, "该订金不可退款");
            JsonObject card = new JsonObject();
            for (String f : new String[]{"studentName", "bankName", "creditCardNo", "depositBankName"}) {
                String v = req.str(f);
                if (v == null || v.trim().isEmpty()) throw new Server.Fail(400, "银行卡信息不完整");
                card.addProperty(f, v.trim());
            }
            d.add("refundCard", card);
            d.addProperty("state", "refunding");
            return null;
        });
    }

    // ---------------------------------------------------------------- cashier

    /** The order or deposit of body.orderNumber, the signed-in user's own. */
    private static JsonObject payable(Server s, Server.Req req) {
        String number = req.str("orderNumber");
        JsonObject order = s.find("orders", "orderNumber", number);
        if (order == null) order = s.find("deposits", "depositNo", number);
        if (order == null || !order.get("stuId").getAsString().equals(req.session().stuId)) throw new Server.Fail(404, "订单不存在");
        if (!order.has("expiredTime")) {
            order.addProperty("expiredTime", s.clock.millis() + s.state.get("payMinutes").getAsLong() * 60_000L);
        }
        return order;
    }

    private static JsonObject checkout(Server s, Server.Req req, JsonObject order) {
        JsonObject user = req.user();
        JsonObject out = new JsonObject();
        out.addProperty("orderNumber", req.str("orderNumber"));
        out.addProperty("currency", "CNY");
        out.addProperty("currencySymbol", "¥");
        out.addProperty("orderTime", order.has("createTime") ? order.get("createTime").getAsString() : "");
        out.addProperty("paymentStatus", order.get("state").getAsString().toUpperCase());
        out.addProperty("paymentStatusCode", order.get("state").getAsString().toUpperCase());
        out.add("mobile", user.get("mobile"));
        out.add("stuMobile", user.get("mobile"));
        out.add("userName", user.get("nickName"));
        out.add("stuName", user.get("nickName"));
        return out;
    }

    private static Object startPay(Server s, Server.Req req, String codeField, String channels, String limitField, boolean wechat) {
        JsonObject order = payable(s, req);
        String code = req.str(codeField);
        JsonObject channel = null;
        for (JsonElement e : s.state.getAsJsonArray(channels)) {
            if (e.getAsJsonObject().get(codeField).getAsString().equals(code)) channel = e.getAsJsonObject();
        }
        if (channel == null || code.contains("WEIXIN") != wechat) throw new Server.Fail(400, "支付方式不可用");
        if (order.get("expiredTime").getAsLong() < s.clock.millis()) throw new Server.Fail(400, "订单已超时");
        BigDecimal pay = new BigDecimal(req.str("payAmountInput"));
        BigDecimal owed = owed(order);
        if (pay.signum() <= 0 || pay.compareTo(owed) > 0) throw new Server.Fail(400, "支付金额有误");
        if (pay.compareTo(channel.get(limitField).getAsBigDecimal()) > 0) throw new Server.Fail(400, "超出渠道单笔限额");
        long id = s.newId("payments", "id");
        JsonObject payment = new JsonObject();
        payment.addProperty("id", id);
        payment.addProperty("orderNumber", req.str("orderNumber"));
        payment.addProperty("channel", code);
        payment.addProperty("amount", PurchaseRoutes.text(pay));
        payment.addProperty("state", "waiting");
        s.list("payments").add(payment);
        s.log("payment " + id + " started: " + code + " " + payment.get("amount").getAsString() + " for " + req.str("orderNumber"));
        JsonObject out = new JsonObject();
        out.addProperty("actionType", "APP");
        out.addProperty("payMethodCode", code);
        out.addProperty("redirectMethod", "");
        out.addProperty("payUrl", "");
        out.addProperty("cashierUrl", "");
        out.addProperty("getOpenIdUrl", "");
        out.addProperty("h5PayUrl", s.url() + "h5/pay?payment=" + id);
        if (wechat) {
            JsonObject p = new JsonObject();
            p.addProperty("appId", "wx-stand-in");
            p.addProperty("partnerid", "stand-in");
            p.addProperty("prepayid", "prepay-" + id);
            p.addProperty("packageStr", "Sign=WXPay");
            p.addProperty("noncestr", Long.toHexString(id * 7919));
            p.addProperty("timestamp", String.valueOf(s.clock.millis() / 1000));
            p.addProperty("sign", "stand-in");
            out.add("payParam", p);
        } else if (code.contains("YEEPAY")) {
            out.addProperty("payParam", s.url() + "h5/yeepay?payment=" + id);
        } else {
            out.addProperty("payParam", "app_id=stand-in&out_trade_no=" + id + "&total_amount=" + payment.get("amount").getAsString());
        }
        return out;
    }

    private static BigDecimal amount(JsonObject order) {
        return PurchaseRoutes.money(order, order.has("depositNo") ? "depositAmount" : "amount");
    }

    private static BigDecimal owed(JsonObject order) {
        return amount(order).subtract(PurchaseRoutes.money(order, "paidAmount")).max(BigDecimal.ZERO);
    }

    private static String title(JsonObject order) {
        JsonElement t = order.has("itemTitle") ? order.get("itemTitle") : order.get("itemName");
        return t == null ? "" : t.getAsString();
    }

    // ---------------------------------------------------------------- orders and deposits

    private static JsonObject own(Server s, Server.Req req, String list, String field, String value) {
        JsonObject o = s.find(list, field, value);
        if (o == null || !o.get("stuId").getAsString().equals(req.session().stuId)) throw new Server.Fail(404, "订单不存在");
        return o;
    }

    private interface View {
        JsonObject of(JsonObject record);
    }

    /** One page (numbered from 1), newest first, in the app's list shape. */
    private static JsonObject page(List<JsonObject> all, int pageNum, int pageSize, View view) {
        List<JsonObject> newest = new ArrayList<>(all);
        java.util.Collections.reverse(newest);
        JsonArray list = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i >= 0 && i < newest.size() && i < pageNum * pageSize; i++) {
            list.add(view.of(newest.get(i)));
        }
        JsonObject out = new JsonObject();
        out.addProperty("total", all.size());
        out.addProperty("pageNum", pageNum);
        out.addProperty("pageSize", pageSize);
        out.add("list", list);
        return out;
    }

    private static JsonObject order(Server s, JsonObject o) {
        boolean paid = "paid".equals(o.get("state").getAsString());
        JsonObject out = new JsonObject();
        for (String f : new String[]{"orderNumber", "itemTitle", "paidAmount", "createTime", "paymentDate", "isSaas", "tenantId"}) out.add(f, o.get(f));
        out.addProperty("coverImage", cover(s, o));
        out.addProperty("orderStatus", paid ? "PAID" : "UNPAID");
        out.addProperty("orderStatusDesc", paid ? "已支付" : "待支付");
        out.addProperty("unpaidAmount", PurchaseRoutes.text(owed(o)));
        out.addProperty("currencySymbol", "¥");
        out.addProperty("payFlag", !paid);
        out.addProperty("appealFlag", paid);
        out.addProperty("invoiceFlag", paid);
        out.addProperty("expressFlag", false);
        out.addProperty("protocolFlag", paid ? 1 : 2);
        out.addProperty("commonOrderSource", 1);
        return out;
    }

    private static final String[][] DEPOSIT_STATES = {
            {"unpaid", "UNPAID", "待支付"}, {"paid", "PAID", "已支付"}, {"deducted", "USED", "已抵扣"},
            {"refunding", "REFUNDING", "退款中"}, {"refunded", "REFUNDED", "已退款"}};

    private static JsonObject deposit(Server s, JsonObject d) {
        String state = d.get("state").getAsString();
        JsonObject out = new JsonObject();
        for (String f : new String[]{"depositNo", "depositAmount", "itemName", "isSaas", "tenantId"}) out.add(f, d.get(f));
        for (String[] st : DEPOSIT_STATES) {
            if (st[0].equals(state)) {
                out.addProperty("depositState", st[1]);
                out.addProperty("depositStateDesc", st[2]);
            }
        }
        out.addProperty("purpose", "预留名额");
        out.addProperty("currency", "CNY");
        out.addProperty("currencyDesc", "人民币");
        out.addProperty("currencySymbol", "¥");
        out.addProperty("url", "");
        out.addProperty("mainPicUrl", cover(s, d));
        out.addProperty("payFlag", "unpaid".equals(state));
        return out;
    }

    private static String cover(Server s, JsonObject o) {
        JsonObject item = s.find("items", "itemNo", o.get("itemNo").getAsString());
        JsonArray pics = item == null ? null : item.getAsJsonArray("itemPics");
        return pics == null || pics.isEmpty() ? "" : pics.get(0).getAsString();
    }

    private static String link(Server s, String page, JsonObject order, String extra) {
        return s.url() + "h5/" + page + "?orderNumber=" + order.get("orderNumber").getAsString() + extra;
    }
}
