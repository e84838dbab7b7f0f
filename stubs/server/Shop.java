// Backend stand-in (stubs/server): the stand-in shop server's cart, orders and payment (always unpaid).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import server.Routes.Rule;
import server.StubServer.Req;

/**
 * The shop server's cart, orders and payment, part of the backend stand-in (see {@link Routes}).
 * A cart belongs to the first of userId, memberId and cartKey that the call sends; checkout
 * prices the chosen cart items, create turns them into an order waiting for payment, and payment
 * only hands out the parameters for the payment app: no order becomes paid by itself.
 */
final class Shop {

    /** Order states by status number: the status filter of the order lists, and the name shown. */
    private static final String[][] STATES = {{"pendingPayment", "等待付款"}, {"pendingShipment", "等待发货"},
        {"shipped", "已发货"}, {"completed", "已完成"}, {"cancelled", "已取消"}, {"refunding", "退款中"}};

    private final Routes routes;
    private final Store store;
    /** How many cart/add calls there were: the cart lists the item added last first. */
    private long adds;

    Shop(Routes routes, Store store) {
        this.routes = routes;
        this.store = store;
    }

    JsonElement answer(Rule rule, Req r) {
        return switch (rule.action()) {
            case "cartAdd" -> cartAdd(r);
            case "cartItems" -> routes.ok(r, Store.array(cart(r).stream().sorted((a, b) -> Long.compare(lastAdd(b), lastAdd(a))).toList()));
            case "cartList" -> cartList(r);
            case "cartCount" -> routes.ok(r, new JsonPrimitive(cart(r).stream().mapToInt(i -> (int) Store.num(i, "quantity")).sum()));
            case "cartModify" -> cartModify(r);
            case "cartDelete" -> cartDelete(r);
            case "checkout" -> checkout(r);
            case "orderCreate" -> orderCreate(r);
            case "orderView" -> orderView(r);
            case "orderState" -> orderState(r, Integer.parseInt(rule.opts().get("to")));
            case "payInfo" -> payInfo(r);
            case "pay" -> pay(r);
            case "goodsDetail" -> goodsDetail(r);
            case "bought" -> bought(r);
            case "homeCategory" -> homeCategory(r);
            case "categoryGoods" -> categoryGoods(r);
            case "classification" -> routes.ok(r, routes.page(store.find("goods", g -> (r.get("id").isEmpty() || inCategory(g, r.get("id")))
                    && Routes.matches(g, rule.where(), r)), r, "list"));
            default -> throw new IllegalStateException("no action " + rule.action());
        };
    }

    private static String owner(Req r) {
        return r.firstOf("userId", "memberId", "cartKey");
    }

    /**
     * The owner's cart items, each the goods' fields with the item's id, quantity and product_id;
     * a call that names an mstation gets only the items of that station.
     */
    private List<JsonObject> cart(Req r) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject line : store.find("cart", c -> Store.str(c, "owner").equals(owner(r))
                && (r.get("mstation").isEmpty() || Store.str(c, "mstation").equals(r.get("mstation"))))) {
            JsonObject goods = store.byId("goods", Store.str(line, "productId"));
            JsonObject item = goods == null ? new JsonObject() : goods.deepCopy();
            for (String key : List.of("id", "quantity", "create_date", "modify_date", "mstation")) item.add(key, line.get(key));
            item.add("cart_id", line.get("id"));
            item.add("product_id", line.get("productId"));
            item.add("thumbnail", item.get("image"));
            item.addProperty("version", 1);
            if (!item.has("weight")) item.addProperty("weight", 0);
            items.add(item);
        }
        return items;
    }

    /** cart/add (also the station screen's product_detail.html): adds the goods to the cart. */
    private JsonElement cartAdd(Req r) {
        String productId = r.firstOf("productId", "item_id");
        JsonObject goods = store.byId("goods", productId);
        if (goods == null) return Routes.no(r, "商品不存在");
        int quantity = r.get("quantity").isEmpty() ? 1 : Integer.parseInt(r.get("quantity"));
        JsonObject line = Routes.first(store.find("cart", c -> Store.str(c, "owner").equals(owner(r)) && Store.str(c, "productId").equals(productId)));
        if (line == null) {
            line = Routes.raw("owner", owner(r), "productId", productId);
            line.addProperty("quantity", 0);
            line.addProperty("mstation", r.get("mstation").isEmpty() ? Store.str(goods, "mid") : r.get("mstation"));
            line.addProperty("create_date", Routes.now("yyyy-MM-dd HH:mm:ss"));
            store.add("cart", line);
        }
        line.addProperty("quantity", (int) Store.num(line, "quantity") + quantity);
        line.addProperty("modify_date", Routes.now("yyyy-MM-dd HH:mm:ss"));
        line.addProperty("lastAdd", ++adds);
        JsonObject o = Routes.raw("productId", productId, "cart_key", owner(r));
        o.add("cartId", line.get("id"));
        return routes.ok(r, o);
    }

    /** cart/cartList: the cart items grouped by the station that sells them (MallCartGoodsListBean). */
    private JsonElement cartList(Req r) {
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (JsonObject item : cart(r)) {
            String mid = Store.str(item, "mstation");
            JsonObject group = groups.computeIfAbsent(mid, k -> {
                JsonObject station = store.byId("stations", k);
                JsonObject g = Routes.raw("id", k, "name", station == null ? "商城" : Store.str(station, "name"));
                g.add("cartItems", new JsonArray());
                return g;
            });
            group.getAsJsonArray("cartItems").add(item);
        }
        JsonObject o = new JsonObject();
        o.add("tMstationList", Store.array(new ArrayList<>(groups.values())));
        return routes.ok(r, o);
    }

    private JsonElement cartModify(Req r) {
        List<JsonObject> lines = store.find("cart", c -> Store.str(c, "owner").equals(owner(r)) && Store.str(c, "productId").equals(r.get("productId")));
        if (lines.isEmpty()) return Routes.no(r, "购物车里没有这件商品");
        lines.forEach(c -> c.addProperty("quantity", Integer.parseInt(r.get("quantity"))));
        return routes.ok(r, new JsonPrimitive(r.get("quantity")));
    }

    private JsonElement cartDelete(Req r) {
        List<String> ids = List.of(r.get("ids").split(","));
        int removed = store.remove("cart", c -> Store.str(c, "owner").equals(owner(r)) && ids.contains(Store.str(c, "id")));
        return removed == 0 ? Routes.no(r, "购物车里没有这些商品") : routes.ok(r, new JsonPrimitive(String.valueOf(removed)));
    }

    /** The cart items whose product is in productIds (a comma-separated list). */
    private List<JsonObject> chosen(Req r, String productIds) {
        List<String> ids = List.of(productIds.split(","));
        return cart(r).stream().filter(i -> ids.contains(Store.str(i, "product_id"))).toList();
    }

    private static double total(List<JsonObject> items) {
        return items.stream().mapToDouble(i -> Store.num(i, "price") * Store.num(i, "quantity")).sum();
    }

    /** order/checkout: prices the chosen items and hands out the cartToken that create needs. */
    private JsonElement checkout(Req r) {
        List<JsonObject> items = chosen(r, r.get("productIds"));
        if (items.isEmpty()) return Routes.no(r, "请选择要结算的商品");
        String cartToken = UUID.randomUUID().toString().replace("-", "");
        store.add("checkouts", Routes.raw("cartToken", cartToken, "productIds", r.get("productIds")));
        JsonObject order = new JsonObject();
        double total = total(items);
        for (String key : List.of("price", "amount")) order.addProperty(key, total);
        for (String key : List.of("promotion_discount", "coupon_discount")) order.addProperty(key, 0);
        order.add("order_items", Store.array(items));
        JsonObject o = new JsonObject();
        o.addProperty("cartToken", cartToken);
        o.add("paymentMethods", Store.array(store.all("paymentMethods")));
        o.add("order", order);
        return routes.ok(r, o);
    }

    /** order/create: the checked-out items become an order waiting for payment; they leave the cart. */
    private JsonElement orderCreate(Req r) {
        JsonObject checkout = Routes.first(store.find("checkouts", c -> Store.str(c, "cartToken").equals(r.get("cartToken"))));
        List<JsonObject> items = checkout == null ? List.of() : chosen(r, Store.str(checkout, "productIds"));
        if (items.isEmpty()) return Routes.no(r, "订单已失效，请重新结算");
        double total = total(items), discount = 0;
        JsonObject coupon = r.get("code").isEmpty() ? null : Routes.first(store.find("coupons", c -> Store.str(c, "code").equals(r.get("code"))
                && Store.str(c, "memberId").equals(owner(r)) && !Boolean.parseBoolean(Store.str(c, "isUsed"))));
        if (coupon != null) {
            discount = Math.min(total, Store.num(coupon, "amount"));
            coupon.addProperty("isUsed", true);
        }
        JsonObject order = new JsonObject();
        order.addProperty("id", store.nextId("orders"));
        order.addProperty("sn", Routes.now("yyyyMMdd") + String.format("%04d", order.get("id").getAsLong()));
        order.addProperty("memberId", owner(r));
        order.addProperty("create_date", Routes.now("yyyy-MM-dd HH:mm:ss"));
        order.addProperty("amount", total);
        order.addProperty("order_total", total);
        order.addProperty("coupon_discount", discount);
        order.addProperty("promotion_discount", 0);
        order.addProperty("freight", 0);
        order.addProperty("price", total - discount);
        order.addProperty("quantity", items.stream().mapToInt(i -> (int) Store.num(i, "quantity")).sum());
        order.add("order_items", Store.array(items));
        order.add("order_name", items.get(0).get("name"));
        order.add("department", items.get(0).get("department"));
        JsonObject station = store.byId("stations", Store.str(items.get(0), "mstation"));
        order.addProperty("csName", station == null ? "商城" : Store.str(station, "name"));
        JsonObject receiver = store.byId("receivers", r.get("receiverId"));
        for (String key : List.of("consignee", "phone", "address", "area_name")) order.add(key, receiver == null ? null : receiver.get(key));
        JsonObject method = store.byId("paymentMethods", r.get("paymentMethodId"));
        order.add("payment_method_name", method == null ? null : method.get("name"));
        for (String key : List.of("memo", "paymentMethodId", "shippingMethodId", "source", "receiverId")) order.addProperty(key, r.get(key));
        order.add("order_shippings", new JsonArray());
        order.add("order_log", new JsonArray());
        state(order, 0, "订单创建");
        store.remove("cart", c -> items.stream().anyMatch(i -> Store.str(i, "cart_id").equals(Store.str(c, "id"))));
        return routes.ok(r, store.add("orders", order));
    }

    private static void state(JsonObject order, int status, String log) {
        order.addProperty("status", status);
        order.addProperty("state", STATES[status][0]);
        order.addProperty("status_name", STATES[status][1]);
        JsonObject entry = Routes.raw("create_date", Routes.now("yyyy-MM-dd HH:mm:ss"), "typeName", log);
        order.getAsJsonArray("order_log").add(entry);
    }

    private JsonObject order(Req r) {
        return Routes.first(store.find("orders", o -> Store.str(o, "sn").equals(r.get("sn"))
                && (owner(r).isEmpty() || Store.str(o, "memberId").equals(owner(r)))));
    }

    private JsonElement orderView(Req r) {
        JsonObject order = order(r);
        if (order == null) return Routes.no(r, "订单不存在");
        JsonObject o = new JsonObject();
        o.add("order", order);
        o.add("order_log", order.get("order_log"));
        return routes.ok(r, o);
    }

    /** member/order/cancel, refunds and receive: the order moves to that status. */
    private JsonElement orderState(Req r, int status) {
        JsonObject order = order(r);
        if (order == null) return Routes.no(r, "订单不存在");
        state(order, status, STATES[status][1] + (r.get("memo").isEmpty() ? "" : ": " + r.get("memo")));
        JsonObject o = routes.ok(r, new JsonPrimitive(STATES[status][1]));
        o.addProperty("message", STATES[status][1]);
        return o;
    }

    /** order/payment: what the order costs (PayFragment.PayInfo). */
    private JsonElement payInfo(Req r) {
        JsonObject order = order(r);
        if (order == null) return Routes.no(r, "订单不存在");
        JsonObject o = new JsonObject();
        o.add("couponDiscount", order.get("coupon_discount"));
        o.add("amount", order.get("price"));
        o.add("orderTotal", order.get("order_total"));
        return routes.ok(r, o);
    }

    /**
     * payment/submit(s): records the payment request and hands out the parameters that the
     * payment app (Alipay's body, WeChat's PayReq fields) takes. The order stays unpaid.
     */
    private JsonElement pay(Req r) {
        JsonObject order = order(r);
        // a station booking (PaymentNewActivity) is paid by its orderNo; offline is paying at the station
        JsonObject booking = order != null ? null : Routes.first(store.find("bookings", b -> Store.str(b, "orderNo").equals(r.get("sn"))));
        if (booking != null && r.get("paymentPluginId").equals("xxPaymentPlugin")) booking.addProperty("paytype", "线下");
        if (order == null && booking == null) return Routes.no(r, "订单不存在");
        JsonObject payment = Routes.raw("sn", r.get("sn"), "amount", r.get("amount"));
        payment.addProperty("paymentPluginId", r.get("paymentPluginId"));
        payment.addProperty("status", "unpaid");
        store.add("payments", payment);
        String id = Store.str(payment, "id");
        JsonObject o = Routes.raw("body", "out_trade_no=" + r.get("sn") + "&total_amount=" + r.get("amount") + "&payment_id=" + id, "appid", "stub-app");
        o.addProperty("partnerid", "stub-partner");
        o.addProperty("prepayid", "prepay-" + id);
        o.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
        o.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        o.addProperty("packageValue", "Sign=WXPay");
        o.addProperty("signtype", "MD5");
        // The sign is a fixed word, not computed from the other fields as WeChat Pay and Alipay
        // require, so a payment app that checks it will turn these parameters down.
        o.addProperty("sign", "unsigned");
        JsonObject answer = routes.ok(r, o);
        answer.addProperty("message", "已提交，等待付款");
        return answer;
    }

    /** goods/detail: the goods and others of its category (MallGoodsDetailBean, GoodsDetail). */
    private JsonElement goodsDetail(Req r) {
        JsonObject goods = store.byId("goods", r.firstOf("id", "goodsId"));
        if (goods == null) return Routes.no(r, "商品不存在");
        List<JsonObject> others = store.find("goods", g -> g != goods && Store.str(g, "productCategoryId").equals(Store.str(goods, "productCategoryId")));
        JsonObject shown = goods.deepCopy();
        // the number of its reviews
        shown.addProperty("score_count", store.find("reviews", v -> Store.str(v, "goodsId").equals(Store.str(goods, "id"))).size());
        JsonObject o = new JsonObject();
        o.add("goods", shown);
        o.add("recommends", Store.array(others.subList(0, Math.min(4, others.size()))));
        return routes.ok(r, o);
    }

    private long lastAdd(JsonObject item) {
        return (long) Store.num(store.byId("cart", Store.str(item, "cart_id")), "lastAdd");
    }

    /** index/category: the top categories, each with the goods of its sub-categories as children. */
    private JsonElement homeCategory(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject category : store.find("categories", c -> Store.str(c, "parentId").isEmpty())) {
            JsonObject c = category.deepCopy();
            c.add("children", Store.array(goodsOf(Store.str(category, "id"))));
            list.add(c);
        }
        return routes.ok(r, Store.array(list));
    }

    /** The goods of a category and of its sub-categories. */
    private List<JsonObject> goodsOf(String categoryId) {
        return store.find("goods", g -> inCategory(g, categoryId));
    }

    private boolean inCategory(JsonObject goods, String categoryId) {
        String id = Store.str(goods, "productCategoryId");
        return id.equals(categoryId) || Store.str(store.byId("categories", id), "parentId").equals(categoryId);
    }

    /** goods/list: a page of a category's goods in the order orderType names (priceAsc, priceDesc, salesDesc, scoreDesc, dateDesc). */
    private JsonElement categoryGoods(Req r) {
        List<JsonObject> goods = new ArrayList<>(goodsOf(r.get("productCategoryId")));
        String order = r.get("orderType");
        String field = order.startsWith("price") ? "price" : order.startsWith("sales") ? "sales" : order.startsWith("score") ? "score_count" : "id";
        java.util.Comparator<JsonObject> by = java.util.Comparator.comparingDouble(g -> Store.num(g, field));
        if (!order.isEmpty()) goods.sort(order.endsWith("Desc") ? by.reversed() : by);
        return routes.ok(r, routes.page(goods, r, "list"));
    }

    /** index/buy: the goods of the user's orders. */
    private JsonElement bought(Req r) {
        List<JsonObject> goods = new ArrayList<>();
        for (JsonObject order : store.find("orders", o -> Store.str(o, "memberId").equals(owner(r)))) {
            for (JsonElement item : order.getAsJsonArray("order_items")) {
                JsonObject g = store.byId("goods", Store.str(item.getAsJsonObject(), "product_id"));
                if (g != null && !goods.contains(g)) goods.add(g);
            }
        }
        return routes.ok(r, Store.array(goods));
    }
}
