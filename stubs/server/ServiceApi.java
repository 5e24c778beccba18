package standin;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static standin.StandIn.*;
import static standin.StoreApi.cents;
import static standin.StoreApi.find;
import static standin.StoreApi.yuan;

/**
 * Service tab: parcels waiting / picked up and sent parcels (by userTel), clean orders, recharge packages and recharge
 * orders. (Banners, time slots and Payments/GetCharge are registered by CoreApi, RecoveryApi and StoreApi.)
 * Clean orderState: 1 waiting for pick-up, 2 cancelled, 3 to pay (amountMoney set after pick-up), 4 completed, 5 paid.
 * GetCleanOrderList state "1" = {1,3}, "2" = {4,5}. Recharge order state: 0 unpaid, 1 paid.
 */
final class ServiceApi {
    private ServiceApi() {}

    public static void register() {
        // test control, like /reset: the days offered from tomorrow on and the slots of each day; days=0 = booked full
        route("StandIn/TimeSlots", q -> {
            STATE.put("timeSlots", map("days", q.i("days"), "times", List.of(q.p("times").isEmpty() ? new String[0] : q.p("times").split(","))));
            return ok("");
        });

        // serviceStatus 0 waiting, 1 picked up; newest first
        route("Services/GetMyServices", q -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> s : list("parcels")) {
                if (str(s.get("userTel")).equals(q.p("userTel")) && i(s.get("serviceStatus")) == q.i("serviceStatus")) rows.add(s);
            }
            rows.sort(Comparator.comparing((Map<String, Object> s) -> str(s.get("serviceStartTime"))).reversed());
            return ok(page(rows, q));
        });

        route("Services/GetMySendExpress", q -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> s : list("sentParcels")) {
                if (str(s.get("userTel")).equals(q.p("userTel"))) rows.add(s);
            }
            rows.sort(Comparator.comparing((Map<String, Object> s) -> str(s.get("mailTime"))).reversed());
            return ok(page(rows, q));
        });

        route("Orders/CreateCleanOrder", q -> {
            User u = q.user();
            if (q.p("userName").trim().isEmpty() || q.p("userTel").trim().isEmpty() || q.p("userAddress").trim().isEmpty()) {
                return fail("004001", "请填写联系人、电话和地址");
            }
            if (q.p("bespeakDate").isEmpty() || q.p("bespeakStartTime").isEmpty() || q.p("bespeakEndTime").isEmpty()) {
                return fail("004002", "请选择预约时间");
            }
            List<Map<String, Object>> orders = list("cleanOrders");
            int id = nextId(orders, "id");
            int village = q.i("userVillage") != 0 ? q.i("userVillage") : u.i("userVillage");
            orders.add(map("id", id, "userId", u.id, "userName", q.p("userName").trim(), "userAddress", q.p("userAddress").trim(),
                    "userTel", q.p("userTel").trim(), "bespeakDate", q.p("bespeakDate"), "bespeakStartTime", q.p("bespeakStartTime"),
                    "bespeakEndTime", q.p("bespeakEndTime"), "createTime", now(),
                    "orderCode", "XY" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMdd")) + String.format("%04d", id),
                    "amountMoney", 0.0, "orderState", 1, "remark", q.p("remark"), "networkId", village, "networkUserId", data("collectorId"),
                    "networkName", str(areaName(village)), "networkUserName", "", "cleanOrderDetailList", new ArrayList<>(),
                    "oweMoney", "0", "balanceUsed", 0.0, "ticketUsed", 0.0));
            return ok("预约成功");
        });

        // the user's clean orders in one tab, newest first
        route("Orders/GetCleanOrderList", q -> {
            User u = q.user();
            List<Integer> states = q.i("state") == 1 ? List.of(1, 3) : q.i("state") == 2 ? List.of(4, 5) : null;
            if (states == null) return fail("004003", "订单状态不正确");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> o : list("cleanOrders")) {
                if (i(o.get("userId")) == u.id && states.contains(i(o.get("orderState")))) rows.add(0, o);
            }
            return ok(page(rows, q));
        });

        // before payment only; deductions already taken go back to the user
        route("Orders/CancelCleanOrder", q -> {
            Map<String, Object> o = cleanOrder(q.i("id"));
            if (i(o.get("orderState")) != 1 && i(o.get("orderState")) != 3) return fail("004005", "该订单不能取消");
            User u = user(i(o.get("userId")));
            u.info.put("userBalance", yuan(cents(u.info.get("userBalance")) + cents(o.get("balanceUsed"))));
            u.info.put("rechargeTicket", yuan(cents(u.info.get("rechargeTicket")) + cents(o.get("ticketUsed"))));
            o.putAll(map("orderState", 2, "balanceUsed", 0.0, "ticketUsed", 0.0, "oweMoney", "0"));
            return ok("取消成功");
        });

        route("Orders/GetCleanOrderDetail", q -> ok(cleanOrder(q.i("id"))));

        // coupons (rechargeTicket) first, then the balance; what is left is oweMoney; nothing left = paid (5)
        route("Orders/SelectBalancceOrTicketBuy", q -> {
            Map<String, Object> o = cleanOrder(q.i("id"));
            if (i(o.get("orderState")) != 3) return fail("004006", "该订单无需支付");
            User u = user(i(o.get("userId")));
            long owe = cents(o.get("oweMoney"));
            for (String[] k : new String[][] {{"isTicket", "rechargeTicket", "ticketUsed"}, {"isBalance", "userBalance", "balanceUsed"}}) {
                if (!q.b(k[0])) continue;
                long take = Math.min(owe, cents(u.info.get(k[1])));
                u.info.put(k[1], yuan(cents(u.info.get(k[1])) - take));
                o.put(k[2], yuan(cents(o.get(k[2])) + take));
                owe -= take;
            }
            o.put("oweMoney", money(owe));
            if (owe == 0) o.put("orderState", 5);
            return ok(o);
        });

        route("Orders/GetRecharge", q -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> r : list("rechargePackages")) {
                if (Boolean.TRUE.equals(r.get("flag"))) rows.add(r);
            }
            return ok(rows);
        });

        // a package (its gift) or a typed whole amount with gift 0
        route("Orders/AddrechargeTicket", q -> {
            User u = q.user();
            if (!q.p("rechargeMoney").trim().matches("\\d+(\\.0*)?") || q.d("rechargeMoney") <= 0) {
                return fail("004007", "请输入正确的充值金额");
            }
            int stand = q.i("rechargeMoney"), gift = q.i("giftMoney");
            if (gift != 0 && list("rechargePackages").stream().noneMatch(r -> i(r.get("standMoney")) == stand && i(r.get("giftMoney")) == gift)) {
                return fail("004008", "充值套餐不存在");
            }
            List<Map<String, Object>> orders = list("rechargeOrders");
            int id = nextId(orders, "id");
            Map<String, Object> r = map("id", id,
                    "rechargeOrderCode", "CZ" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + String.format("%04d", id),
                    "userId", u.id, "rechargeMoney", stand, "giftMoney", gift, "createTime", now(), "state", 0, "oweMoney", money(stand * 100L));
            orders.add(r);
            return ok(r);
        });

        // pays an unpaid recharge from the balance as far as it goes; paid in full = the tickets are credited
        route("Orders/TicketByBalance", q -> {
            Map<String, Object> r = find(list("rechargeOrders"), "id", q.i("id"));
            if (r == null) return fail("004004", "订单不存在");
            if (i(r.get("state")) != 0) return fail("004006", "该订单无需支付");
            User u = user(i(r.get("userId")));
            long take = Math.min(cents(r.get("oweMoney")), cents(u.info.get("userBalance")));
            u.info.put("userBalance", yuan(cents(u.info.get("userBalance")) - take));
            long owe = cents(r.get("oweMoney")) - take;
            r.put("oweMoney", money(owe));
            if (owe == 0) {
                r.put("state", 1);
                u.info.put("rechargeTicket", yuan(cents(u.info.get("rechargeTicket")) + (i(r.get("rechargeMoney")) + i(r.get("giftMoney"))) * 100L));
            }
            return ok(r);
        });
    }

    private static Map<String, Object> cleanOrder(int id) {
        Map<String, Object> o = find(list("cleanOrders"), "id", id);
        if (o == null) throw new Fail("004004", "订单不存在");
        return o;
    }

    /** Fen as yuan text, e.g. "12.5" (oweMoney is a String in the models). */
    private static String money(long cents) {
        return BigDecimal.valueOf(cents, 2).stripTrailingZeros().toPlainString();
    }
}
