/*
 * The server stand-in's answers (see StubServer and README): users, buildings, houses and residents
 * from data.json, kept in memory. Passwords are checked, search keys matched, houses grouped by
 * floor and residents counted by sex and age (from the ID number), household type and house
 * status; a code sent with user.getCode is logged instead of sent by SMS.
 */
package stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.function.Function;

public class StubApi {

    /** Age bands as the population tab names them: lower bound in years, name. */
    private static final Object[][] AGE_BANDS = {
            {0, "0-6周岁"}, {6, "6-18周岁"}, {18, "18-25周岁"}, {25, "25-50周岁"}, {50, "50岁以上"}};

    private final JSONObject data;
    private final String filesUrl;
    private final Map<String, String> codes = new HashMap<>();
    private final Random random = new Random();

    public StubApi(JSONObject data, String filesUrl) {
        this.data = data;
        this.filesUrl = filesUrl;
    }

    public synchronized JSONObject call(String module, String method, JSONObject p) {
        switch (module + "." + method) {
            case "user.login":
                return login(p);
            case "user.getCode":
                return getCode(p);
            case "user.findPwd":
                return findPwd(p);
            case "user.register":
                return register(p);
            case "app.getContactTel":
                return ok(new JSONObject().fluentPut("telephone", data.getString("contactTel")));
            case "app.checkVersion":
                return checkVersion(p);
            case "building.search":
                return search(p.getString("searchKey"));
            case "building.getBuildingInfo":
                return buildingInfo(p.getString("buildingId"));
            case "building.getFloorHouse":
                return floors(p.getString("buildingId"));
            case "building.getHouseList":
                return houseList(p.getString("buildingId"), p.getString("floorNo"));
            case "building.getHouseInfo":
                return houseInfo(p.getString("houseId"));
            case "st.getPeopleData":
                return peopleData();
            case "st.getPeopleTypeData":
                return ok(count(people(), person -> person.getString("houseHoldType"), "peopleType", "typeCount"));
            case "st.getBuildingTypeData":
                return ok(count(houses(), house -> building(house.getString("buildingId")).getString("buildingType"), "buildingType", "typeCount"));
            case "st.getHouseTypeData":
                return ok(count(houses(), house -> house.getString("houseType"), "houseType", "typeCount"));
            case "st.getPeopleSexData":
                return ok(count(people(), StubApi::sex, "sex", "sexCount"));
            case "st.getPeopleAgeData":
                return ageData();
            default:
                return fail("未知的接口：" + module + "." + method);
        }
    }

    static JSONObject fail(String message) {
        return new JSONObject().fluentPut("success", false).fluentPut("message", message);
    }

    private static JSONObject ok(Object result) {
        return new JSONObject().fluentPut("success", true).fluentPut("result", JSON.toJSONString(result));
    }

    /** The item of a list in data.json whose key has the value, or null. */
    private JSONObject find(String list, String key, String value) {
        for (JSONObject item : data.getJSONArray(list).toJavaList(JSONObject.class)) {
            if (item.getString(key).equals(value)) {
                return item;
            }
        }
        return null;
    }

    private JSONObject user(String userName) {
        return find("users", "userName", userName);
    }

    private JSONObject login(JSONObject p) {
        JSONObject user = user(p.getString("userName"));
        if (user == null) {
            return fail("用户不存在");
        }
        if (!user.getString("pwd").equals(p.getString("pwd"))) {
            return fail("密码错误");
        }
        return ok(new JSONObject().fluentPut("userName", user.get("userName")).fluentPut("trueName", user.get("trueName")));
    }

    private JSONObject getCode(JSONObject p) {
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(p.getString("phone"), code);
        System.out.println("   code for " + p.getString("phone") + ": " + code);
        return ok(null);
    }

    /** Checks the code sent to the phone; it is used up when it matches. */
    private boolean checkCode(JSONObject p) {
        String code = p.getString("code");
        if (code == null || !code.equals(codes.get(p.getString("phone")))) {
            return false;
        }
        codes.remove(p.getString("phone"));
        return true;
    }

    private JSONObject findPwd(JSONObject p) {
        JSONObject user = user(p.getString("phone"));
        if (!checkCode(p)) {
            return fail("验证码错误");
        }
        if (user == null) {
            return fail("用户不存在");
        }
        user.put("pwd", p.getString("pwd"));
        return ok(null);
    }

    private JSONObject register(JSONObject p) {
        if (!checkCode(p)) {
            return fail("验证码错误");
        }
        if (user(p.getString("phone")) != null) {
            return fail("该手机号已注册");
        }
        data.getJSONArray("users").add(new JSONObject().fluentPut("userName", p.getString("phone")).fluentPut("pwd", p.getString("pwd")));
        return ok(null);
    }

    private JSONObject checkVersion(JSONObject p) {
        int installed;
        try {
            installed = Integer.parseInt(p.getString("version"));
        } catch (NumberFormatException e) {
            installed = 0;
        }
        if (data.getIntValue("versionCode") <= installed) {
            return fail("已是最新版本");
        }
        return ok(new JSONObject().fluentPut("appUrl", filesUrl + data.getString("appFile")));
    }

    private List<JSONObject> houses() {
        return data.getJSONArray("houses").toJavaList(JSONObject.class);
    }

    private List<JSONObject> people() {
        List<JSONObject> people = new ArrayList<>();
        for (JSONObject house : houses()) {
            people.addAll(house.getJSONArray("people").toJavaList(JSONObject.class));
        }
        return people;
    }

    private JSONObject building(String buildingId) {
        return find("buildings", "buildingId", buildingId);
    }

    /** A house as the app reads it: with its building's place and its head of household. */
    private JSONObject houseRes(JSONObject house) {
        JSONObject building = building(house.getString("buildingId"));
        JSONObject res = new JSONObject(new LinkedHashMap<>(house));
        res.put("gcj", building.getString("gcj"));
        res.put("ownerLivingPlace", building.getString("buildingName") + house.getString("houseNo"));
        res.put("ownerName", "");
        res.put("ownerTel", "");
        for (JSONObject person : house.getJSONArray("people").toJavaList(JSONObject.class)) {
            if ("户主".equals(person.getString("houseHoldType"))) {
                res.put("ownerName", person.getString("trueName"));
                res.put("ownerTel", person.getString("phoneNo"));
            }
        }
        return res;
    }

    /** Houses whose owner's name or phone, or whose place, contains the key. */
    private JSONObject search(String key) {
        JSONArray hits = new JSONArray();
        for (JSONObject house : key == null || key.isEmpty() ? new ArrayList<JSONObject>() : houses()) {
            JSONObject res = houseRes(house);
            for (String field : new String[]{"ownerName", "ownerTel", "ownerLivingPlace"}) {
                if (res.getString(field).contains(key)) {
                    hits.add(res);
                    break;
                }
            }
        }
        return ok(hits);
    }

    private JSONObject buildingInfo(String buildingId) {
        JSONObject building = building(buildingId);
        if (building == null) {
            return fail("楼栋不存在");
        }
        JSONObject res = new JSONObject(new LinkedHashMap<>(building));
        int households = 0;
        for (JSONObject house : houses()) {
            if (house.getString("buildingId").equals(buildingId) && !house.getJSONArray("people").isEmpty()) {
                households++;
            }
        }
        res.put("residentsCount", households);
        JSONArray images = new JSONArray();
        for (Object image : building.getJSONArray("images")) {
            images.add(filesUrl + image);
        }
        res.put("images", images);
        return ok(res);
    }

    private JSONObject floors(String buildingId) {
        Map<Integer, Integer> floors = new TreeMap<>();
        for (JSONObject house : houses()) {
            if (house.getString("buildingId").equals(buildingId)) {
                floors.merge(house.getInteger("floorNo"), 1, Integer::sum);
            }
        }
        JSONArray list = new JSONArray();
        for (Map.Entry<Integer, Integer> floor : floors.entrySet()) {
            list.add(new JSONObject().fluentPut("floorNo", String.valueOf(floor.getKey())).fluentPut("houseCount", floor.getValue()));
        }
        return ok(list);
    }

    private JSONObject houseList(String buildingId, String floorNo) {
        JSONArray list = new JSONArray();
        for (JSONObject house : houses()) {
            if (house.getString("buildingId").equals(buildingId) && house.getString("floorNo").equals(floorNo)) {
                list.add(houseRes(house));
            }
        }
        return ok(list);
    }

    private JSONObject houseInfo(String houseId) {
        JSONObject house = find("houses", "houseId", houseId);
        return house == null ? fail("房屋不存在") : ok(houseRes(house));
    }

    /** First row: all residents (people); then houses by status (units). */
    private JSONObject peopleData() {
        JSONArray list = new JSONArray();
        list.add(new JSONObject().fluentPut("type", "总人口").fluentPut("typeCount", people().size()));
        list.addAll(count(houses(), house -> house.getString("status"), "type", "typeCount"));
        return ok(list);
    }

    private JSONObject ageData() {
        int[] counts = new int[AGE_BANDS.length];
        LocalDate today = LocalDate.now();
        for (JSONObject person : people()) {
            LocalDate birth = LocalDate.parse(person.getString("idCard").substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
            int age = Period.between(birth, today).getYears();
            int band = AGE_BANDS.length - 1;
            while ((int) AGE_BANDS[band][0] > age) {
                band--;
            }
            counts[band]++;
        }
        JSONArray list = new JSONArray();
        for (int i = 0; i < AGE_BANDS.length; i++) {
            list.add(new JSONObject().fluentPut("age", AGE_BANDS[i][1]).fluentPut("ageCount", counts[i]));
        }
        return ok(list);
    }

    /** The 17th digit of an ID number is odd for men. */
    private static String sex(JSONObject person) {
        return (person.getString("idCard").charAt(16) - '0') % 2 == 1 ? "男" : "女";
    }

    /** Counts items by key, in the order the keys first appear. */
    private static JSONArray count(List<JSONObject> items, Function<JSONObject, String> key, String keyName, String countName) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JSONObject item : items) {
            counts.merge(key.apply(item), 1, Integer::sum);
        }
        JSONArray list = new JSONArray();
        for (Map.Entry<String, Integer> entry : counts.entrySet()) {
            list.add(new JSONObject().fluentPut(keyName, entry.getKey()).fluentPut(countName, entry.getValue()));
        }
        return list;
    }

    /** A plain map page: each building is a link that opens it in the app. */
    public String mapPage() {
        StringBuilder page = new StringBuilder("<html><body><script>function locationBuild(id, gcj) {"
                + " document.getElementById('b' + id).style.background = 'yellow'; }</script>");
        for (JSONObject building : data.getJSONArray("buildings").toJavaList(JSONObject.class)) {
            String id = building.getString("buildingId");
            page.append("<p id='b").append(id).append("' onclick=\"cjgApi.viewBuildingInfo('").append(id).append("')\">")
                    .append(building.getString("buildingName")).append("</p>");
        }
        return page.append("</body></html>").toString();
    }
}
