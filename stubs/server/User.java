package standin;

import java.util.LinkedHashMap;
import java.util.Map;

/** A registered user: login secrets, the profile (every LoginUserModel / PersonalModel key) and a bag for other routes' per-user state. */
public final class User {
    public final int id;
    public String pwd = "";      // MD5 hex as the app sends it
    public String clientId = ""; // push client id of the device holding the session ("" = logged out)
    public String imei = "";
    /** Profile as the models read it; balance and tickets are userBalance / rechargeTicket (double). */
    public final Map<String, Object> info = new LinkedHashMap<>();
    /** Per-user state kept by other routes (cart, ...), free form. */
    public final Map<String, Object> bag = new LinkedHashMap<>();

    User(int id, String tel) {
        this.id = id;
        info.put("userId", id);
        info.put("userName", tel);
        info.put("userNickName", "");
        info.put("userClientId", "");
        info.put("userTel", tel);
        info.put("userSex", 0);
        for (String k : new String[] {"userPro", "userCity", "userArea", "userVillage", "userBuild", "userUnit", "userFloor", "userNum"}) {
            info.put(k, 0);
        }
        for (String k : new String[] {"strUserBuild", "strUserUnit", "strUserFloor", "strUserNum", "userAddress", "userPhoto"}) {
            info.put(k, "");
        }
        info.put("rechargeTicket", 0.0);
        info.put("userBalance", 0.0);
    }

    public String tel() {
        return StandIn.str(info.get("userTel"));
    }

    public double num(String key) {
        return StandIn.num(info.get(key));
    }

    public int i(String key) {
        return StandIn.i(info.get(key));
    }

    /** The getUserinfo / Login answer: the profile plus the area names (userProName is null while no address is set). */
    public Map<String, Object> model() {
        Map<String, Object> m = new LinkedHashMap<>(info);
        m.put("userProName", StandIn.areaName(i("userPro")));
        m.put("userCityName", StandIn.areaName(i("userCity")));
        m.put("userAreaName", StandIn.areaName(i("userArea")));
        m.put("userVillageName", StandIn.areaName(i("userVillage")));
        return m;
    }

    /** One-line address: province city district village, then building-unit-room. */
    public String address() {
        StringBuilder sb = new StringBuilder();
        for (String k : new String[] {"userPro", "userCity", "userArea", "userVillage"}) {
            String n = StandIn.areaName(i(k));
            if (n != null) sb.append(n);
        }
        StringBuilder room = new StringBuilder();
        for (String k : new String[] {"strUserBuild", "strUserUnit", "strUserNum"}) {
            String v = StandIn.str(info.get(k));
            if (!v.isEmpty()) room.append(room.length() > 0 ? "-" : "").append(v);
        }
        if (room.length() > 0) sb.append(' ').append(room);
        return sb.toString();
    }
}
