package standin;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static standin.StandIn.*;

/**
 * Recycling pick-ups ("recoveries"): time slots, periods, booking (form or photo upload), records by status, cancel, review.
 * recoveryStatus: 0 waiting for pick-up, 1 waiting to be weighed, 4 completed, 5 cancelled.
 */
final class RecoveryApi {
    private RecoveryApi() {}

    static final int CANCELLED = 5;
    private static final String[] KINDS = {"Clothes", "Bottle", "Electronics", "OldHouse", "Paper"};
    /** Upload tokens handed out by GetUpLoadToken (checked by Qiniu). */
    static final Set<String> TOKENS = new HashSet<>();

    static void register() {
        // dates from tomorrow on, the same slots each day, but no day on which the user has booked every slot;
        // null (the app says "full") when no day is left
        route("Recoverys/GetTimeSolt", q -> {
            Map<?, ?> slots = (Map<?, ?>) data("timeSlots");
            List<?> times = (List<?>) slots.get("times");
            List<String> dates = new ArrayList<>();
            for (int n = 1; n <= i(slots.get("days")); n++) {
                Set<String> booked = new HashSet<>();
                for (Map<String, Object> r : list("recoveries")) {
                    if (i(r.get("recoveryStatus")) == 0 && i(r.get("recoveryFrom")) == q.i("userId") && str(r.get("recoveryDate")).equals(day(n))) {
                        booked.add(r.get("recoveryStartTime") + "-" + r.get("recoveryEndTime"));
                    }
                }
                if (!booked.containsAll(times)) dates.add(day(n));
            }
            return ok(dates.isEmpty() || times.isEmpty() ? null : map("date", dates, "time", times));
        });

        // every N weeks; each period offers the next 7 days (one per weekday) and the slots
        route("Recoverys/GetPeriod", q -> {
            List<String> week = new ArrayList<>();
            for (int n = 1; n <= 7; n++) week.add(day(n));
            List<Object> periods = new ArrayList<>();
            for (Object n : (List<?>) data("periods")) {
                periods.add(map("periodTimes", n, "date", week, "time", ((Map<?, ?>) data("timeSlots")).get("times")));
            }
            return ok(map("period", periods));
        });

        route("Recoverys/BespeakRecovery", q -> {
            book(q.user("recoveryFrom"), q.p("recoveryDate"), q.p("recoveryStartTime"), q.p("recoveryEndTime"),
                    q.b("isPeriod"), q.p("periodNum"), "");
            return ok("预约成功");
        });

        route("Recoverys/GetUpLoadToken", q -> {
            String policy = Json.write(map("scope", "eds-recovery", "deadline", System.currentTimeMillis() / 1000 + 3600));
            String token = "standin:" + UUID.randomUUID().toString().replace("-", "") + ":"
                    + Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
            TOKENS.add(token);
            return ok(token);
        });

        // the user's records in one status, newest first, with the summed weights of those records
        route("Recoverys/GetRecoveryRecord", q -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> r : list("recoveries")) {
                if (i(r.get("recoveryFrom")) == q.i("userId") && i(r.get("recoveryStatus")) == q.i("recoveryStatus")) {
                    price(r);
                    rows.add(0, r);
                }
            }
            Map<String, Object> page = page(rows, q);
            for (String k : KINDS) {
                double sum = 0;
                for (Map<String, Object> r : rows) sum += num(r.get("recovery" + k + "Weight"));
                page.put("total" + k + "Weight", sum);
            }
            return ok(page);
        });

        // the app names the booking by its from / to / date / times / isPeriod
        route("Recoverys/CancelRecovery", q -> {
            for (Map<String, Object> r : list("recoveries")) {
                if (i(r.get("recoveryStatus")) == 0 && i(r.get("recoveryFrom")) == q.i("recoveryFrom")
                        && i(r.get("recoveryTo")) == q.i("recoveryTo") && str(r.get("recoveryDate")).equals(q.p("recoveryDate"))
                        && str(r.get("recoveryStartTime")).equals(q.p("recoveryStartTime"))
                        && str(r.get("recoveryEndTime")).equals(q.p("recoveryEndTime"))
                        && Boolean.TRUE.equals(r.get("isPeriod")) == q.b("isPeriod")) {
                    r.put("recoveryStatus", CANCELLED);
                    return ok("取消成功");
                }
            }
            return fail("002003", "预约不存在或已取消");
        });

        // review of a completed pick-up (EvaluateServiceActivity): recordId, userId, reviewStar, reviewDesc
        route("Reviews/AddReview", q -> {
            User u = q.user("userId", "reviewUser");
            int id = i(q.first("recordId", "recRecordId"));
            for (Map<String, Object> r : list("recoveries")) {
                if (i(r.get("recRecordId")) == id && i(r.get("recoveryFrom")) == u.id) {
                    if (i(r.get("recoveryStatus")) != 4 || i(r.get("isReview")) != 0) return fail("002004", "该订单不能评价");
                    if (q.p("reviewDesc").trim().isEmpty()) return fail("002005", "请输入评价内容");
                    r.put("isReview", 1);
                    list("reviews").add(map("reviewId", nextId(list("reviews"), "reviewId"), "reviewUser", u.id, "userTel", u.tel(),
                            "reviewVillage", u.i("userVillage"), "reviewDesc", q.p("reviewDesc").trim(),
                            "reviewStar", q.i("reviewStar") > 0 ? q.i("reviewStar") : 5, "reviewCreateTime", now(),
                            "reviewAuditingTime", now(), "reviewStatus", 1));
                    return ok("评价成功");
                }
            }
            return fail("002004", "该订单不能评价");
        });
    }

    /** Books a pick-up (status 0); Fail when the profile has no address, no time is given or the slot is already booked. */
    static Map<String, Object> book(User u, String date, String start, String end, boolean period, String periodNum, String photo) {
        if (u.i("userVillage") == 0) throw new Fail("002001", "请先完善个人资料");
        if (date.isEmpty() || start.isEmpty() || end.isEmpty()) throw new Fail("002002", "请选择预约时间");
        for (Map<String, Object> r : list("recoveries")) {
            if (i(r.get("recoveryStatus")) == 0 && i(r.get("recoveryFrom")) == u.id && str(r.get("recoveryDate")).equals(date)
                    && str(r.get("recoveryStartTime")).equals(start)) {
                throw new Fail("002006", "该时间段已预约");
            }
        }
        int id = nextId(list("recoveries"), "recRecordId");
        Map<String, Object> r = map("recRecordId", id,
                "recoveryNumber", "HS" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMdd")) + String.format("%03d", id),
                "recoveryFrom", u.id, "userName", u.info.get("userName"), "userTel", u.tel(), "userAddress", u.address(),
                "recoveryTo", data("collectorId"), "recoveryPhoto", photo, "recoveryTotalPrice", 0.0);
        for (String k : KINDS) r.put("recovery" + k + "Weight", 0.0);
        r.putAll(map("recoveryDate", date, "recoveryStartTime", start, "recoveryEndTime", end, "isPeriod", period,
                "periodNum", periodNum, "isReview", 0, "recoveryStatus", 0, "createTime", now()));
        list("recoveries").add(r);
        return r;
    }

    /** recoveryTotalPrice = sum of weight x price per kg (data.json recoveryPrices). */
    private static void price(Map<String, Object> r) {
        Map<?, ?> prices = (Map<?, ?>) data("recoveryPrices");
        double sum = 0;
        for (String k : KINDS) sum += num(r.get("recovery" + k + "Weight")) * num(prices.get(k));
        r.put("recoveryTotalPrice", sum);
    }
}
