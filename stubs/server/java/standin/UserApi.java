// Stand-in for the driver app's backend (the servers https://api.freight.example/driver/,
// https://logistics.example/driver/ and https://freight-service.example/driver/, which cannot be had).
// It does the real work on in-memory state. This file: users, driver verification, files, common data.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import standin.Ctx.Fail;
import standin.Ctx.Part;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.Store.s;

final class UserApi {
    private static final long CODE_TTL_MS = 10 * 60 * 1000;
    private static final Map<String, String> AUTH_FIELDS = new LinkedHashMap<>();

    static {
        AUTH_FIELDS.put("name", "姓名");
        AUTH_FIELDS.put("carNo", "车牌号");
        AUTH_FIELDS.put("avatarFile", "头像照片");
        AUTH_FIELDS.put("posidCardFile", "身份证照片");
        AUTH_FIELDS.put("driverPhoto", "驾驶证照片");
        AUTH_FIELDS.put("drivingPhoto", "行驶证照片");
        AUTH_FIELDS.put("roadLicenseFile", "道路运输证照片");
    }

    private UserApi() {}

    static void register(FreightServer app) {
        Store st = app.store;

        app.open("POST", "user/login", c -> {
            String phone = c.field("phone"), password = c.field("password");
            if (phone == null || password == null) throw Fail.bad("请输入手机号和密码");
            JsonObject u = st.find("users", x -> phone.equals(s(x, "phone")));
            if (u == null || !password.equals(s(u, "password"))) throw new Fail("40001", "手机号或密码错误");
            String token = Store.token();
            st.db.getAsJsonObject("sessions").addProperty(token, s(u, "id"));
            JsonObject r = new JsonObject();
            r.addProperty("token", token);
            r.addProperty("phone", phone);
            r.add("user", Store.userView(u));
            return r;
        });

        app.open("GET", "user/sendVCode", c -> {
            String phone = c.need("phone", "手机号");
            if (st.find("users", x -> phone.equals(s(x, "phone"))) == null) throw Fail.missing("该手机号未注册");
            String code = String.format("%06d", Store.RNG.nextInt(1_000_000));
            JsonObject pending = new JsonObject();
            pending.addProperty("code", code);
            pending.addProperty("until", System.currentTimeMillis() + CODE_TTL_MS);
            st.db.getAsJsonObject("codes").add(phone, pending);
            System.out.println("SMS to " + phone + ": " + code);
            return "验证码已发送";
        });

        app.open("GET", "user/getVCode", c -> pendingCode(st, c.need("phone", "手机号")) != null);

        app.open("POST", "user/resetPwd", c -> {
            String phone = c.needField("phone", "手机号"), code = c.needField("code", "验证码"), password = c.needField("password", "新密码");
            JsonObject u = st.find("users", x -> phone.equals(s(x, "phone")));
            if (u == null) throw Fail.missing("该手机号未注册");
            if (!code.equals(pendingCode(st, phone))) throw Fail.bad("验证码错误或已过期");
            checkPassword(password);
            u.addProperty("password", password);
            st.db.getAsJsonObject("codes").remove(phone);
            return null;
        });

        app.auth("POST", "user/updatePwd", c -> {
            String old = c.needField("oldPassword", "原密码"), password = c.needField("newPassword", "新密码");
            if (!old.equals(s(c.user, "password"))) throw Fail.bad("原密码错误");
            checkPassword(password);
            c.user.addProperty("password", password);
            return null;
        });

        app.auth("POST", "user/logout", c -> {
            st.db.getAsJsonObject("sessions").remove(c.token);
            return null;
        });

        app.auth("GET", "user/profile", c -> {
            JsonObject r = new JsonObject();
            r.add("user", Store.userView(c.user));
            r.add("account", st.account(c.user));
            return r;
        });

        app.auth("POST", "user/updateProfile", c -> {
            JsonObject b = c.json();
            String email = c.field("email"), avatar = c.field("avatar");
            if (email != null && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw Fail.bad("邮箱格式错误");
            int gender = Store.i(b, "gender", Store.i(c.user, "gender", 0));
            if (gender < 0 || gender > 2) throw Fail.bad("性别取值无效");
            for (String k : List.of("niceName", "email", "address")) if (s(b, k) != null) c.user.addProperty(k, s(b, k));
            if (avatar != null) c.user.addProperty("avatar", avatar.contains("/driver/files/") ? Store.relative(avatar) : avatar);
            c.user.addProperty("gender", gender);
            return Store.userView(c.user);
        });

        app.auth("GET", "user/messageCount", st::counts);

        app.auth("GET", "user/messageList", c -> {
            JsonObject page = Store.page(Store.newest(st.mine("messages", c)), c).deepCopy();
            for (var e : page.getAsJsonArray("rows")) st.byId("messages", s(e.getAsJsonObject(), "id")).addProperty("isRead", 1);
            return page;
        });

        app.auth("GET", "info/driver", c -> {
            JsonObject d = st.driverOf(c.uid());
            return d == null ? new JsonObject() : d;
        });

        app.auth("POST", "info/requestAuth", c -> {
            JsonObject b = c.json();
            for (var f : AUTH_FIELDS.entrySet()) c.needField(f.getKey(), f.getValue());
            for (var f : AUTH_FIELDS.entrySet()) if (f.getKey().endsWith("File") || f.getKey().endsWith("Photo")) st.upload(c.field(f.getKey()), f.getValue());
            if (c.field("qualificationsFile") != null) st.upload(c.field("qualificationsFile"), "从业资格证照片");
            if (!c.field("carNo").matches("[\\u4e00-\\u9fa5][A-Z][A-Z0-9]{5,6}")) throw Fail.bad("车牌号格式错误");
            JsonObject d = st.driverOf(c.uid());
            if (d == null) {
                d = new JsonObject();
                d.addProperty("id", st.nextId());
                d.addProperty("memberId", c.uid());
                st.add("drivers", d);
            }
            for (String k : List.of("name", "carNo", "idCard", "avatarFile", "posidCardFile", "driverPhoto", "drivingPhoto", "roadLicenseFile", "qualificationsFile")) {
                if (s(b, k) != null) d.addProperty(k, s(b, k));
                else d.remove(k);
            }
            d.addProperty("status", 0);
            d.remove("remark");
            return st.counts(c);
        });

        app.auth("POST", "info/cars", c -> {
            c.bare = true;
            return Store.list(st.mine("cars", c));
        });

        FreightServer.Handler upload = c -> {
            Part file = null;
            String description = null;
            for (Part p : c.multipart()) {
                if (p.filename() != null && p.name().equals("file")) file = p;
                else if (p.name().equals("description")) description = new String(p.data(), java.nio.charset.StandardCharsets.UTF_8);
            }
            if (file == null) throw Fail.bad("请选择要上传的文件");
            if (file.data().length == 0) throw Fail.bad("上传的文件为空");
            String id = st.nextId(), name = file.filename().isBlank() ? id : file.filename();
            st.blobs.put("files/" + id, new Store.Blob(Store.typeOf(name), file.data()));
            JsonObject meta = new JsonObject();
            meta.addProperty("id", id);
            meta.addProperty("name", name);
            meta.addProperty("size", file.data().length);
            meta.addProperty("description", description);
            meta.addProperty("createDt", Store.now());
            st.add("uploads", meta);
            JsonObject g = new JsonObject();
            g.addProperty("id", id);
            g.addProperty("url", c.abs("files/" + id));
            return g;
        };
        app.open("POST", "file/upload", upload);
        app.open("POST", "file/authUpload", upload);

        app.auth("GET", "file/orc", c -> {
            JsonObject r = new JsonObject();
            r.addProperty("ErrorCode", -1);
            r.addProperty("ErrorMsg", "未识别到证件信息");
            return FreightServer.GSON.toJson(r);
        });

        app.open("GET", "common/areaTree", c -> st.db.getAsJsonObject("areaTree"));
        app.open("GET", "common/areaStr", c -> st.db.getAsJsonObject("areaTree"));
        app.open("GET", "common/carLength", c -> st.db.getAsJsonArray("carLength"));
        app.open("GET", "common/carType", c -> st.db.getAsJsonArray("carType"));

        app.open("GET", "common/enums", c -> {
            String type = c.q("type") == null ? "carLength" : c.q("type");
            JsonArray list = st.db.getAsJsonArray(type);
            if (!type.equals("carLength") && !type.equals("carType") || list == null) throw Fail.bad("不支持的枚举类型");
            JsonObject v = st.newestVersion();
            if (v != null) {
                JsonObject version = new JsonObject();
                version.addProperty("version", s(v, "version"));
                version.addProperty("is_force", Store.i(v, "is_force", 0));
                version.addProperty("download", c.abs(s(v, "download")));
                c.extra.add("version", version);
            }
            return list;
        });

        app.open("GET", "common/contentValue", c -> {
            JsonObject settings = st.db.getAsJsonObject("settings");
            String key = c.need("key", "key");
            if (settings == null || s(settings, key) == null) throw Fail.missing("配置项不存在");
            return s(settings, key);
        });
    }

    private static String pendingCode(Store st, String phone) {
        JsonObject codes = st.db.getAsJsonObject("codes");
        if (!codes.has(phone)) return null;
        JsonObject p = codes.getAsJsonObject(phone);
        if (p.get("until").getAsLong() < System.currentTimeMillis()) {
            codes.remove(phone);
            return null;
        }
        return s(p, "code");
    }

    private static void checkPassword(String password) {
        if (password.length() < 6 || password.length() > 20) throw Fail.bad("密码长度应为6-20位");
    }
}
