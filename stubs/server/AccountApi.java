package standin;

import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import static standin.StandIn.*;

/** Account calls: verification codes, register, login, passwords, phone change, profile, avatar. */
final class AccountApi {
    private AccountApi() {}

    /** Last code sent to each phone. */
    private static final Map<String, String> CODES = new HashMap<>();
    /** Phones whose code was checked and not used yet by Register / ForgetPwd / EditTel. */
    private static final Set<String> VERIFIED = new HashSet<>();
    private static final Random RANDOM = new Random();

    static void register() {
        // type 1 register, 2 change phone (new phone), 3 forgot password
        route("Users/GetVerifyCode", q -> {
            String tel = q.p("tel");
            if (!tel.matches("1\\d{10}")) return fail("001010", "手机号码格式不正确");
            User u = userByTel(tel);
            if ("3".equals(q.p("type")) && u == null) return fail("001011", "该手机号未注册");
            if ("1".equals(q.p("type")) && u != null) return fail("001012", "该手机号已注册");
            if ("2".equals(q.p("type")) && u != null) return fail("001013", "该手机号已被绑定");
            String code = String.format("%04d", RANDOM.nextInt(10000));
            CODES.put(tel, code);
            append("sms.log", tel + " " + code);
            System.out.println("stand-in SMS: " + tel + " " + code);
            return ok("");
        });

        route("Users/CheckVerifyCode", q -> {
            String code = CODES.get(q.p("tel"));
            if (code == null || !code.equals(q.p("verifyCode").trim())) return fail("001014", "验证码错误");
            CODES.remove(q.p("tel"));
            VERIFIED.add(q.p("tel"));
            return ok("");
        });

        route("Users/Register", q -> {
            String tel = q.p("tel");
            if (userByTel(tel) != null) return fail("001012", "该手机号已注册");
            if (!VERIFIED.remove(tel)) return fail("001015", "请先验证手机号");
            if (q.p("pwd").isEmpty()) return fail("001016", "请输入密码");
            User u = addUser(tel, q.p("pwd"));
            u.bag.put("inviteCode", q.p("inviteCode"));
            return ok("");
        });

        route("Users/Login", q -> {
            User u = userByTel(q.p("tel"));
            if (u == null) return fail("001011", "该手机号未注册");
            if (!u.pwd.equalsIgnoreCase(q.p("pwd"))) return fail("001017", "密码错误");
            u.clientId = q.p("clientId");
            u.imei = q.p("imei");
            u.info.put("userClientId", u.clientId);
            return ok(u.model());
        });

        route("Users/ForgetPwd", q -> {
            User u = userByTel(q.p("tel"));
            if (u == null) return fail("001011", "该手机号未注册");
            if (!VERIFIED.remove(q.p("tel"))) return fail("001015", "请先验证手机号");
            if (q.p("newPwd").isEmpty()) return fail("001016", "请输入密码");
            u.pwd = q.p("newPwd");
            return ok("");
        });

        route("Users/EditPwd", q -> {
            User u = userByTel(q.p("tel"));
            if (u == null) return fail("001011", "该手机号未注册");
            if (!u.pwd.equalsIgnoreCase(q.p("oldPwd"))) return fail("001018", "原密码错误");
            if (q.p("newPwd").isEmpty()) return fail("001016", "请输入密码");
            u.pwd = q.p("newPwd");
            return ok("");
        });

        route("Users/EditTel", q -> {
            User u = userByTel(q.p("oldTel"));
            String tel = q.p("newTel");
            if (u == null) return fail("001011", "该手机号未注册");
            if (!u.pwd.equalsIgnoreCase(q.p("pwd"))) return fail("001017", "密码错误");
            if (userByTel(tel) != null) return fail("001013", "该手机号已被绑定");
            if (!VERIFIED.remove(tel)) return fail("001015", "请先验证手机号");
            if (u.tel().equals(u.info.get("userName"))) u.info.put("userName", tel);
            u.info.put("userTel", tel);
            return ok("");
        });

        route("Users/getUserinfo", q -> ok(q.user("id").model()));

        // address form; userName / userTel come empty from the app and are then kept
        route("Users/EditUser", q -> {
            User u = q.user("userId");
            for (String k : new String[] {"userName", "userNickName", "userTel", "strUserBuild", "strUserUnit", "strUserFloor", "strUserNum"}) {
                if (!q.p(k).isEmpty()) u.info.put(k, q.p(k));
            }
            for (String k : new String[] {"userSex", "userPro", "userCity", "userArea", "userVillage", "userBuild", "userUnit", "userFloor", "userNum"}) {
                if (q.params.containsKey(k)) u.info.put(k, q.i(k));
            }
            u.info.put("userAddress", q.p("userAddress").isEmpty() ? u.address() : q.p("userAddress"));
            return ok("保存成功");
        });

        route("Users/ModifyUserInfo", q -> {
            User u = q.user("userId");
            if (!q.p("userName").trim().isEmpty()) u.info.put("userName", q.p("userName").trim());
            u.info.put("userSex", q.i("sex"));
            return ok("保存成功");
        });

        // JSON body {userId, mimeType, binary (Base64 of the picture), type}; answers the new avatar URL
        route("Users/InsertPic", q -> {
            User u = q.user("userId");
            byte[] bytes;
            try {
                bytes = Base64.getMimeDecoder().decode(q.p("binary"));
            } catch (IllegalArgumentException e) {
                bytes = q.p("binary").getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
            }
            if (bytes.length == 0) return fail("001019", "图片为空");
            String ext = q.p("mimeType").isEmpty() ? "png" : q.p("mimeType");
            String url = store("avatar_" + u.id + "_" + System.currentTimeMillis() + "." + ext, bytes);
            u.info.put("userPhoto", url);
            return ok(url);
        });
    }
}
