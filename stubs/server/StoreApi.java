/*
 * Imitates the shop side of the app's server with in-memory data: products and categories, a
 * per-user cart, orders with trace records, and a payment charge for shop, clean and recharge
 * orders. Prices are held in yuan and summed in fen so the balance part and the amount still owed
 * come out exact.
 */
package standin;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import static standin.StandIn.*;

/**
 * Shop: product categories and products, search, detail, the cart (per user, in User.bag "cart"), orders, trace records,
 * and Payments/GetCharge for every kind of order (shop, clean, recharge).
 * buyStatus: 0 unpaid, 4 unpaid with part paid from the balance, 1 paid, 3 cancelled, 6 stocking, 7 stocked, 8 on the way
 * (isDoor 1 waiting for self pick-up), 2 completed. MyOrder orderStatus groups: "0" {0,4}, "1" {1,6,7}, "2" {8}.
 */
final class StoreApi {
    private StoreApi() {}

    private static final List<List<Integer>> GROUPS = List.of(List.of(0, 4), List.of(1, 6, 7), List.of(8));

    public static void register() {
        route("Categorys/GetAllProductCategory", q -> ok(list("productCategories")));

        // categoryId 0 / absent = every category
        route("Products/GetProductList", q -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> p : list("products")) {
                if (q.i("categoryId") == 0 || i(p.get("categoryId")) == q.i("categoryId")) rows.add(p);
            }
            return ok(page(rows, q));
        });

        // every word of keywords in the name or the category name (the hot tags are categories); "" = every product
        route("Products/SearchProductList", q -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            String[] words = q.p("keywords").trim().toLowerCase(Locale.ROOT).split("\\s+");
            for (Map<String, Object> p : list("products")) {
                Map<String, Object> category = find(list("productCategories"), "categoryId", i(p.get("categoryId")));
                String name = (str(p.get("productName")) + " " + (category == null ? "" : str(category.get("categoryName")))).toLowerCase(Locale.ROOT);
                if (Arrays.stream(words).allMatch(name::contains)) rows.add(p);
            }
            return ok(page(rows, q));
        });

        route("Products/GetProductDetail", q -> ok(product(q.i("productId"))));

        route("Carts/AddToCart", q -> {
            List<Map<String, Object>> cart = cart(q.user());
            Map<String, Object> p = product(q.i("productId"));
            Map<String, Object> row = find(cart, "productId", q.i("productId"));
            int num = (row == null ? 0 : i(row.get("addNum"))) + q.i("addNum");
            checkNum(p, q.i("addNum"), num);
            if (row == null) cart.add(0, map("productId", q.i("productId"), "addNum", num));
            else row.put("addNum", num);
            return ok("已加入购物车");
        });

        route("Carts/GetMyCart", q -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> c : cart(q.user())) {
                Map<String, Object> p = product(i(c.get("productId")));
                rows.add(map("productId", p.get("productId"), "productName", p.get("productName"),
                        "productSalePrice", p.get("productSalePrice"), "productOriginalPrice", p.get("productOriginalPrice"),
                        "productThumburl", p.get("productThumburl"), "productLimit", p.get("productLimit"), "addNum", c.get("addNum")));
            }
            return ok(page(rows, q));
        });

        // addNum is the new total
        route("Carts/EditCartNum", q -> {
            Map<String, Object> row = find(cart(q.user()), "productId", q.i("productId"));
            if (row == null) return fail("003003", "购物车中没有该商品");
            checkNum(product(q.i("productId")), q.i("addNum"), q.i("addNum"));
            row.put("addNum", q.i("addNum"));
            return ok("");
        });

        route("Carts/DeleteCart", q -> {
            List<Map<String, Object>> cart = cart(q.user());
            int before = cart.size();
            List<String> ids = Arrays.asList(q.p("productIds").split(","));
            cart.removeIf(c -> ids.contains(str(c.get("productId"))));
            return before == cart.size() ? fail("003003", "购物车中没有该商品") : ok("删除成功");
        });

        // orderType 1 from the product page, 2 from the cart (the bought rows leave the cart); prices from the data
        route("Orders/CreateOrder", q -> {
            User u = q.user("buyFrom");
            String[] ids = q.p("productId").split(","), nums = q.p("buyNum").split(",");
            if (q.p("productId").isEmpty() || ids.length != nums.length) return fail("003004", "请选择要购买的商品");
            if (q.p("receiptUser").trim().isEmpty() || q.p("receiptTel").trim().isEmpty() || q.p("receiptAddress").trim().isEmpty()) {
                return fail("003005", "请填写收货人、电话和地址");
            }
            List<Map<String, Object>> cart = cart(u);
            if ("2".equals(q.p("orderType")) && cart.isEmpty()) return fail("003006", "购物车是空的");
            List<Object> items = new ArrayList<>();
            long total = 0;
            int count = 0;
            for (int k = 0; k < ids.length; k++) {
                Map<String, Object> p = product(i(ids[k]));
                int num = i(nums[k]);
                checkNum(p, num, num);
                if ("2".equals(q.p("orderType")) && find(cart, "productId", i(ids[k])) == null) return fail("003003", "购物车中没有该商品");
                items.add(map("productId", p.get("productId"), "prodcutName", p.get("productName"), "buyPrice", p.get("productSalePrice"),
                        "buyNum", num, "productThumbUrl", p.get("productThumburl")));
                total += cents(p.get("productSalePrice")) * num;
                count += num;
            }
            if ("2".equals(q.p("orderType"))) cart.removeIf(c -> Arrays.asList(ids).contains(str(c.get("productId"))));
            long used = q.b("isUseAmount") ? Math.min(total, cents(u.info.get("userBalance"))) : 0;
            u.info.put("userBalance", yuan(cents(u.info.get("userBalance")) - used));
            List<Map<String, Object>> orders = list("orders");
            int id = nextId(orders, "orderId");
            Map<String, Object> o = map("orderId", id,
                    "orderNum", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + String.format("%04d", id),
                    "buyFrom", u.id, "orderType", q.i("orderType"), "buyStatus", used == total ? 1 : used > 0 ? 4 : 0,
                    "isDoor", q.i("isDoor"), "createTime", now(), "payTime", used == total ? now() : "", "delayReason", "",
                    "receiptUser", q.p("receiptUser").trim(), "receiptTel", q.p("receiptTel").trim(), "receiptAddress", q.p("receiptAddress").trim(),
                    "totalCount", count, "totalPrice", yuan(total), "discousCount", yuan(used), "needPayAmount", yuan(total - used),
                    "products", items, "traces", new ArrayList<>());
            orders.add(o);
            trace(o, 0);
            if (used == total) trace(o, 1);
            return ok(map("orderNum", o.get("orderNum"), "needToPay", o.get("needPayAmount"), "payTime", o.get("payTime"),
                    "totalPrice", o.get("totalPrice"), "discousCount", o.get("discousCount")));
        });

        // the user's orders, newest first; orderStatus "" = all
        route("Orders/MyOrder", q -> {
            User u = q.user();
            if (!q.p("orderStatus").matches("[012]?")) return fail("003011", "订单状态不正确");
            List<Integer> group = q.p("orderStatus").isEmpty() ? null : GROUPS.get(q.i("orderStatus"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> o : list("orders")) {
                if (i(o.get("buyFrom")) == u.id && (group == null || group.contains(i(o.get("buyStatus"))))) rows.add(0, view(o));
            }
            return ok(page(rows, q));
        });

        // unpaid orders only; what the balance paid goes back to it
        route("Orders/CancelOrder", q -> {
            Map<String, Object> o = order(q);
            if (i(o.get("buyStatus")) != 0 && i(o.get("buyStatus")) != 4) return fail("003008", "该订单不能取消");
            User u = user(i(o.get("buyFrom")));
            u.info.put("userBalance", yuan(cents(u.info.get("userBalance")) + cents(o.get("discousCount"))));
            o.put("buyStatus", 3);
            trace(o, 3);
            return ok("取消成功");
        });

        route("Orders/OrderDetail", q -> ok(view(order(q))));

        // newest first; the courier (areaUsers) rides along on each record
        route("Orders/GetTraceList", q -> {
            Map<String, Object> o = order(q);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Object t : (List<?>) o.get("traces")) {
                Map<?, ?> r = (Map<?, ?>) t;
                int courier = i(r.get("areauserId"));
                rows.add(0, map("traceId", r.get("traceId"), "orderNumber", o.get("orderNum"), "buyfrom", o.get("buyFrom"),
                        "buyStatus", r.get("buyStatus"), "isDoor", o.get("isDoor"), "buyStatusEditTime", r.get("buyStatusEditTime"),
                        "areaUser", courier == 0 ? null : find(list("areaUsers"), "areauserId", courier)));
            }
            return ok(page(rows, q));
        });

        // a Ping++-like charge for what the order (shop, clean or recharge) still owes
        route("Payments/GetCharge", q -> {
            if (!q.p("channel").equals("alipay") && !q.p("channel").equals("wx")) return fail("003010", "不支持的支付渠道");
            long owed = owed(q.p("order_no"));
            long created = System.currentTimeMillis() / 1000;
            String id = "ch_" + UUID.randomUUID().toString().replace("-", "").substring(0, 24);
            Map<String, Object> credential = map("object", "credential");
            if (q.p("channel").equals("alipay")) {
                credential.put("alipay", map("orderInfo", "_input_charset=\"utf-8\"&out_trade_no=\"" + q.p("order_no")
                        + "\"&partner=\"2088000000000000\"&service=\"mobile.securitypay.pay\"&total_fee=\"" + yuan(owed) + "\"&sign=\"standin\""));
            } else {
                credential.put("wx", map("appId", "wx_standin", "partnerId", "1200000000", "prepayId", "wx" + created,
                        "nonceStr", UUID.randomUUID().toString().replace("-", ""), "timeStamp", created, "packageValue", "Sign=WXPay", "sign", "standin"));
            }
            return ok(map("id", id, "object", "charge", "created", created, "livemode", false, "paid", false, "refunded", false,
                    "app", "app_standin", "channel", q.p("channel"), "order_no", q.p("order_no"), "client_ip", "127.0.0.1",
                    "amount", owed, "amount_settle", owed, "currency", "cny", "subject", "EDS订单", "body", "EDS订单 " + q.p("order_no"),
                    "extra", map(), "time_paid", null, "time_expire", created + 86400, "time_settle", null, "transaction_no", null,
                    "refunds", map("object", "list", "url", "/v1/charges/" + id + "/refunds", "has_more", false, "data", new ArrayList<>()),
                    "amount_refunded", 0, "failure_code", null, "failure_msg", null, "metadata", map(), "credential", credential,
                    "description", null));
        });
    }

    /** Fen still owed by the order numbered no: a shop order (needPayAmount), a clean order (oweMoney) or a recharge (rechargeMoney). */
    private static long owed(String no) {
        for (Map<String, Object> o : list("orders")) {
            if (str(o.get("orderNum")).equals(no)) {
                if (i(o.get("buyStatus")) != 0 && i(o.get("buyStatus")) != 4) throw new Fail("003009", "该订单无需支付");
                return cents(o.get("needPayAmount"));
            }
        }
        for (Map<String, Object> o : list("cleanOrders")) {
            if (str(o.get("orderCode")).equals(no)) {
                if (i(o.get("orderState")) != 3) throw new Fail("003009", "该订单无需支付");
                return cents(o.get("oweMoney"));
            }
        }
        for (Map<String, Object> o : list("rechargeOrders")) {
            if (str(o.get("rechargeOrderCode")).equals(no)) {
                if (i(o.get("state")) != 0) throw new Fail("003009", "该订单无需支付");
                return cents(o.get("oweMoney"));
            }
        }
        throw new Fail("003007", "订单不存在");
    }

    static Map<String, Object> product(int id) {
        Map<String, Object> p = find(list("products"), "productId", id);
        if (p == null) throw new Fail("003001", "商品不存在");
        return p;
    }

    /** 1 <= step, total <= productLimit. */
    private static void checkNum(Map<String, Object> p, int step, int total) {
        if (step < 1) throw new Fail("003002", "购买数量不正确");
        if (total > i(p.get("productLimit"))) throw new Fail("003002", "该商品限购" + i(p.get("productLimit")) + "件");
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> cart(User u) {
        return (List<Map<String, Object>>) u.bag.computeIfAbsent("cart", k -> new ArrayList<>());
    }

    /** The user's order named by orderNumber; Fail if none. */
    private static Map<String, Object> order(Req q) {
        User u = q.user();
        for (Map<String, Object> o : list("orders")) {
            if (i(o.get("buyFrom")) == u.id && str(o.get("orderNum")).equals(q.p("orderNumber"))) return o;
        }
        throw new Fail("003007", "订单不存在");
    }

    /** The order as the app reads it (without its trace records). */
    private static Map<String, Object> view(Map<String, Object> o) {
        Map<String, Object> m = map();
        m.putAll(o);
        m.remove("traces");
        return m;
    }

    /** Adds a trace record of the status, stamped now. */
    @SuppressWarnings("unchecked")
    private static void trace(Map<String, Object> o, int status) {
        List<Object> traces = (List<Object>) o.get("traces");
        traces.add(map("traceId", traces.size() + 1, "buyStatus", status, "buyStatusEditTime", now()));
    }

    static Map<String, Object> find(List<Map<String, Object>> rows, String key, int id) {
        for (Map<String, Object> r : rows) {
            if (i(r.get(key)) == id) return r;
        }
        return null;
    }

    /** Yuan (number or text) to fen. */
    static long cents(Object yuan) {
        return Math.round(num(yuan) * 100);
    }

    static double yuan(long cents) {
        return cents / 100.0;
    }
}
