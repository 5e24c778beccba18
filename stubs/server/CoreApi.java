package standin;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static standin.StandIn.*;

/** App shell calls: start-up data, reviews, messages, version, online check, client id, logout, feedback. */
final class CoreApi {
    private CoreApi() {}

    static void register() {
        route("Areas/GetAllArea", q -> ok(map("cacheTime", data("areaCacheTime"), "dataList", list("areas"))));

        route("Categorys/GetShowRecoveryCategory", q -> ok(list("recoveryCategories")));

        route("Categorys/GetBanner", q -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> b : list("banners")) {
                if (i(b.get("bannerType")) == q.i("bannerType")) rows.add(b);
            }
            return ok(rows);
        });

        // village 0 = every village; newest first
        route("Reviews/GetReviewList", q -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> r : list("reviews")) {
                if (q.i("village") == 0 || i(r.get("reviewVillage")) == q.i("village")) rows.add(r);
            }
            rows.sort(Comparator.comparing((Map<String, Object> r) -> str(r.get("reviewCreateTime"))).reversed());
            return ok(page(rows, q));
        });

        // msgType 0 = all, 1 notice, 2 activity, 3 system; newest first
        route("Messages/GetMessageList", q -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> m : list("messages")) {
                if (q.i("msgType") == 0 || i(m.get("msgType")) == q.i("msgType")) rows.add(m);
            }
            rows.sort(Comparator.comparing((Map<String, Object> m) -> str(m.get("createTime"))).reversed());
            return ok(page(rows, q));
        });

        // the record published last for the device type
        route("Versions/GetMobileVersion", q -> {
            Map<String, Object> last = null;
            for (Map<String, Object> v : list("versions")) {
                if (i(v.get("devType")) == q.i("devType")) last = v;
            }
            return last != null ? ok(last) : fail("001004", "没有该设备的版本信息");
        });

        // publishing side of the backend (not called by the app): a new version record, a new message
        route("Versions/AddMobileVersion", q -> {
            Map<String, Object> v = map("id", nextId(list("versions"), "id"), "devType", q.i("devType"),
                    "versionNum", q.i("versionNum"), "versionName", q.p("versionName"), "description", q.p("description"),
                    "dowloadUrl", q.p("dowloadUrl"), "isupgrade", q.p("isupgrade"), "platform", q.p("platform"), "createTime", now());
            list("versions").add(v);
            return ok(v);
        });
        route("Messages/AddMessage", q -> {
            Map<String, Object> m = map("msgId", nextId(list("messages"), "msgId"), "msgType", q.i("msgType"),
                    "msgTitle", q.p("msgTitle"), "msgContent", q.p("msgContent"), "msgPicture", q.p("msgPicture"),
                    "msgDetail", q.p("msgDetail"), "createTime", now());
            list("messages").add(m);
            return ok(m);
        });

        // the session belongs to the device that logged in last: another client id or imei means logged in elsewhere
        route("AreaUsers/CheckOnLine", q -> {
            User u = q.user("id");
            boolean other = !u.clientId.isEmpty() && (!u.clientId.equals(q.p("clientId"))
                    || !u.imei.isEmpty() && !q.p("imei").isEmpty() && !u.imei.equals(q.p("imei")));
            return other ? fail("001003", "您的账号已在其他设备登录") : ok("");
        });

        route("Users/UpdateClientId", q -> {
            User u = q.user("userId");
            if (u.clientId.isEmpty() || u.imei.equals(q.p("imei"))) {
                u.clientId = q.p("clientId");
                u.imei = q.p("imei");
                u.info.put("userClientId", u.clientId);
            }
            return ok("");
        });

        // EdsService sends id, SettingActivity sends userId; without a known user, the client id tells whose session it is
        route("Users/Logout", q -> {
            User u = user(i(q.first("id", "userId")));
            if (u == null) {
                for (User x : USERS.values()) {
                    if (!q.p("clientId").isEmpty() && x.clientId.equals(q.p("clientId"))) u = x;
                }
            }
            if (u != null && (q.p("clientId").isEmpty() || u.clientId.equals(q.p("clientId")))) {
                u.clientId = "";
                u.info.put("userClientId", "");
            }
            return ok("");
        });

        // Feedback form (FeedBackActivity): userId, content (or feedbackContent), optional contact
        Route feedback = q -> {
            String text = q.first("content", "feedbackContent");
            if (text.trim().isEmpty()) return fail("001005", "请输入反馈内容");
            Map<String, Object> f = map("feedbackId", nextId(list("feedbacks"), "feedbackId"), "userId", q.i("userId"),
                    "content", text, "contact", q.p("contact"), "createTime", now());
            list("feedbacks").add(f);
            append("feedback.log", Json.write(f));
            return ok("感谢您的反馈");
        };
        route("Feedbacks/AddFeedback", feedback);
        route("Users/Feedback", feedback);
    }
}
