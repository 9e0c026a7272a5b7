package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * Part of the stand-in for the app's server (see {@link Server}): pay commands (shared pay links)
 * and the goods they stand for, creating orders and deposits priced from the data (item price x
 * number, less the user's coupon and paid deposits), and order-status polling. Orders stay unpaid:
 * no endpoint pays them; only a test's own call to {@link Server#markPaid} does.
 */
final class PurchaseRoutes {

    private PurchaseRoutes() {
    }

    static void register(Server s) {
        s.post("/userApi/app/pay/getPayCommand", req -> {
            req.session();
            JsonObject command = command(s, req.str("appCommand"));
            JsonObject item = s.find("items", "itemNo", command.get("itemNo").getAsString());
            JsonObject out = new JsonObject();
            out.add("linkType", command.get("linkType"));
            out.add("depositAmount", item.get("depositAmount"));
            out.add("currencyType", item.get("currencyType"));
            out.add("itemName", item.get("itemName"));
            out.add("itemPrice", item.get("itemPrice"));
            out.add("userName", command.get("userName"));
            out.add("itemNo", item.get("itemNo"));
            out.add("number", command.get("number"));
            out.addProperty("provinceId", 0);
            out.add("itemPics", item.get("itemPics"));
            return out;
        });

        s.post("/userApi/app/order/createByLink", req -> {
            Server.Session session = req.session();
            JsonObject command = command(s, req.str("appCommand"));
            JsonObject item = s.find("items", "itemNo", command.get("itemNo").getAsString());
            int number = req.body.has("number") && req.body.get("number").getAsInt() > 0
                    ? req.body.get("number").getAsInt() : command.get("number").getAsInt();
            BigDecimal amount = money(item, "itemPrice").multiply(BigDecimal.valueOf(number));
            String couponNumber = req.str("couponNumber");
            if (couponNumber != null && !couponNumber.isEmpty()) {
                JsonObject coupon = s.find("coupons", "couponNumber", couponNumber);
                if (coupon == null || !coupon.get("stuId").getAsString().equals(session.stuId)
                        || !coupon.get("itemNo").equals(item.get("itemNo")) || coupon.get("used").getAsBoolean()) {
                    throw new Server.Fail(400, "优惠券不可用");
                }
                coupon.addProperty("used", true);
                amount = amount.subtract(money(coupon, "promotionValue"));
            }
            for (JsonObject deposit : s.where("deposits", "stuId", session.stuId)) {
                if (deposit.get("itemNo").equals(item.get("itemNo")) && "paid".equals(deposit.get("state").getAsString())) {
                    deposit.addProperty("state", "deducted");
                    amount = amount.subtract(money(deposit, "depositAmount"));
                }
            }
            JsonObject order = new JsonObject();
            order.addProperty("orderNumber", "O" + s.newId("orders", "orderNumber"));
            order.addProperty("stuId", session.stuId);
            order.addProperty("tenantId", session.tenantId);
            order.add("itemNo", item.get("itemNo"));
            order.add("itemTitle", item.get("itemName"));
            order.addProperty("number", number);
            order.addProperty("amount", text(amount.max(BigDecimal.ZERO)));
            order.addProperty("paidAmount", "0.00");
            order.addProperty("state", "unpaid");
            order.addProperty("isSaas", true);
            order.addProperty("createTime", LocalDateTime.now(s.clock).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            s.list("orders").add(order);
            s.log("order " + order.get("orderNumber").getAsString() + " created, amount " + order.get("amount").getAsString());
            JsonObject out = new JsonObject();
            out.add("orderNo", order.get("orderNumber"));
            return out;
        });

        s.post("/userApi/app/deposit/createByCommand", req -> {
            Server.Session session = req.session();
            JsonObject command = command(s, req.str("appCommand"));
            JsonObject item = s.find("items", "itemNo", command.get("itemNo").getAsString());
            JsonObject deposit = new JsonObject();
            deposit.addProperty("depositNo", "D" + s.newId("deposits", "depositNo"));
            deposit.addProperty("stuId", session.stuId);
            deposit.addProperty("tenantId", session.tenantId);
            deposit.add("itemNo", item.get("itemNo"));
            deposit.add("itemName", item.get("itemName"));
            deposit.add("depositAmount", item.get("depositAmount"));
            deposit.addProperty("paidAmount", "0.00");
            deposit.addProperty("state", "unpaid");
            deposit.addProperty("isSaas", false);
            s.list("deposits").add(deposit);
            JsonObject out = new JsonObject();
            out.add("depositNo", deposit.get("depositNo"));
            return out;
        });

        s.post("/userApi/app/pay/checkOrderStatus", req -> {
            Server.Session session = req.session();
            String number = req.str("orderNumber");
            JsonObject order = s.find("orders", "orderNumber", number);
            String amountField = "amount";
            if (order == null) {
                order = s.find("deposits", "depositNo", number);
                amountField = "depositAmount";
            }
            if (order == null || !order.get("stuId").getAsString().equals(session.stuId)) {
                throw new Server.Fail(404, "订单不存在");
            }
            // No payment has come in yet: there is no result to report.
            if (money(order, "paidAmount").signum() == 0) return null;
            JsonObject out = new JsonObject();
            out.addProperty("paidAmount", money(order, "paidAmount").doubleValue());
            out.addProperty("orderNumber", number);
            out.addProperty("amount", money(order, amountField).doubleValue());
            out.addProperty("redirectUrl", "");
            return out;
        });
    }

    private static JsonObject command(Server s, String appCommand) {
        // The app sends everything after "c=", so later parameters (&tenantId=…) may follow the command.
        if (appCommand != null && appCommand.contains("&")) appCommand = appCommand.substring(0, appCommand.indexOf('&'));
        JsonObject command = s.find("payCommands", "appCommand", appCommand);
        if (command == null) throw new Server.Fail(404, "支付口令无效");
        return command;
    }

    static BigDecimal money(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? BigDecimal.ZERO : new BigDecimal(e.getAsString());
    }

    static String text(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
