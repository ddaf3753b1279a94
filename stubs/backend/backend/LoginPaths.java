// Backend stand-in area: sign-in by SMS code or WeChat, registration with a campus, phone binding and the
// profile (all login-exit/* paths, also used by the My area's profile and phone screens).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static backend.Backend.str;

public class LoginPaths implements Backend.Area {
    @Override
    public void register(final Backend b) {
        b.on("login-exit/school-list", r -> {
            List<JsonObject> schools = new ArrayList<>();
            for (JsonElement e : b.table("schools")) schools.add(e.getAsJsonObject());
            schools.sort(Comparator.comparingInt(s -> Integer.parseInt(str(s, "school_id"))));
            JsonArray out = new JsonArray();
            for (JsonObject s : schools) {
                JsonObject o = new JsonObject();
                o.addProperty("school_id", str(s, "school_id"));
                o.addProperty("school_name", str(s, "school_name"));
                out.add(o);
            }
            return out;
        });
        // Sends (records in sms) a code to the phone after checking the phone suits the type.
        b.on("login-exit/send-sms", r -> {
            String phone = phone(r);
            JsonObject owner = b.find("users", "phone", phone);
            switch (r.need("type")) {
                case "login":
                    if (owner == null) throw new Backend.ApiError(201, "该手机号未注册");
                    break;
                case "register":
                    if (owner != null) throw new Backend.ApiError(201, "该手机号已注册");
                    break;
                case "bind_phone":
                    free(r.user(), owner);
                    break;
                case "re_phone":
                    if (!phone.equals(str(r.user(), "phone"))) throw new Backend.ApiError(201, "请使用已绑定的手机号");
                    break;
                default:
                    throw new Backend.ApiError(201, "type错误");
            }
            JsonObject sms = new JsonObject();
            sms.addProperty("phone", phone);
            sms.addProperty("type", r.p("type"));
            b.table("sms").add(sms);
            b.sendSms(phone);
            return null;
        });
        b.on("login-exit/login-by-sms", r -> {
            String phone = code(b, r);
            JsonObject user = b.find("users", "phone", phone);
            if (user == null) throw new Backend.ApiError(201, "该手机号未注册");
            return signedIn(b, user);
        });
        b.on("login-exit/register-by-sms", r -> {
            JsonObject school = b.find("schools", "school_id", r.need("school_id"));
            if (school == null) throw new Backend.ApiError(201, "校区不存在");
            String phone = code(b, r);
            if (b.find("users", "phone", phone) != null) throw new Backend.ApiError(201, "该手机号已注册");
            JsonObject user = newUser(b, phone);
            user.addProperty("school_id", r.p("school_id"));
            return signedIn(b, user);
        });
        // The WeChat stand-in's auth code stands for the WeChat account (its openid); a new account gets a
        // user without a phone.
        b.on("login-exit/login-by-wx", r -> {
            String openid = r.need("code");
            JsonObject account = b.find("wx_accounts", "openid", openid);
            JsonObject user = account == null ? null : b.find("users", "id", str(account, "user_id"));
            if (user == null) {
                user = newUser(b, "");
                user.addProperty("is_bind_phone", "0");
                account = new JsonObject();
                account.addProperty("openid", openid);
                account.addProperty("user_id", str(user, "id"));
                b.table("wx_accounts").add(account);
            }
            return signedIn(b, user);
        });
        b.on("login-exit/bind-phone", r -> {
            JsonObject user = r.user();
            String phone = phone(r);
            free(user, b.find("users", "phone", phone));
            if (!r.p("school_id").isEmpty() && b.find("schools", "school_id", r.p("school_id")) == null) {
                throw new Backend.ApiError(201, "校区不存在");
            }
            code(b, r);
            user.addProperty("phone", phone);
            user.addProperty("is_bind_phone", "1");
            if (!r.p("school_id").isEmpty()) user.addProperty("school_id", r.p("school_id"));
            return null;
        });
        // Unbinds the user's current phone after its code (before binding a new one).
        b.on("login-exit/remind-phone", r -> {
            JsonObject user = r.user();
            if (!phone(r).equals(str(user, "phone"))) throw new Backend.ApiError(201, "请使用已绑定的手机号");
            code(b, r);
            user.addProperty("phone", "");
            user.addProperty("is_bind_phone", "0");
            return null;
        });
        // Sets the given non-empty fields; nickname, age and sex together complete the profile. A bare
        // head_img name is a file in the storage dir, unless it names the current image.
        b.on("login-exit/user-update", r -> {
            JsonObject user = r.user();
            if (!r.p("sex").isEmpty() && !r.p("sex").matches("[12]")) throw new Backend.ApiError(201, "性别错误");
            if (!r.p("age").isEmpty() && !r.p("age").matches("\\d{1,3}")) throw new Backend.ApiError(201, "年龄错误");
            for (String k : new String[]{"nickname", "age", "sex"}) {
                if (!r.p(k).isEmpty()) user.addProperty(k, r.p(k));
            }
            String head = r.p("head_img"), now = str(user, "head_img");
            if (!head.isEmpty() && !head.equals(now.substring(now.lastIndexOf('/') + 1))) {
                user.addProperty("head_img", head.contains("/") ? head : str(b.db.getAsJsonObject("storage"), "dir") + head);
            }
            if (!str(user, "nickname").isEmpty() && !str(user, "age").isEmpty() && !str(user, "sex").isEmpty()) {
                user.addProperty("is_first_time", "0");
            }
            return profile(b, user);
        });
        b.on("login-exit/info", r -> profile(b, r.user()));
        b.on("login-exit/logout", r -> {
            r.user();
            for (JsonElement t : b.table("tokens")) {
                if (str(t.getAsJsonObject(), "token").equals(r.token())) {
                    b.table("tokens").remove(t);
                    break;
                }
            }
            return null;
        });
    }

    private static String phone(Backend.Req r) {
        if (!r.need("phone").matches("1\\d{10}")) throw new Backend.ApiError(201, "手机号格式错误");
        return r.p("phone");
    }

    /** The phone, once its last code matches. */
    private static String code(Backend b, Backend.Req r) {
        String phone = phone(r);
        if (!b.checkSms(phone, r.need("code"))) throw new Backend.ApiError(201, "验证码错误");
        return phone;
    }

    private static void free(JsonObject user, JsonObject owner) {
        if (owner != null && owner != user) throw new Backend.ApiError(201, "该手机号已被绑定");
    }

    private static JsonObject newUser(Backend b, String phone) {
        JsonObject u = new JsonObject();
        u.addProperty("id", b.nextId("users", "id"));
        u.addProperty("phone", phone);
        for (String k : new String[]{"nickname", "age", "sex", "head_img", "school_id"}) u.addProperty(k, "");
        u.addProperty("is_bind_phone", "1");
        u.addProperty("is_first_time", "1");
        u.addProperty("coin", "0");
        b.table("users").add(u);
        return u;
    }

    private static JsonObject signedIn(Backend b, JsonObject user) {
        JsonObject out = new JsonObject();
        out.addProperty("token", b.issueToken(user));
        out.addProperty("is_bind_phone", str(user, "is_bind_phone"));
        out.addProperty("is_first_time", str(user, "is_first_time"));
        return out;
    }

    private static JsonObject profile(Backend b, JsonObject user) {
        JsonObject out = new JsonObject();
        out.addProperty("user_id", str(user, "id"));
        for (String k : new String[]{"phone", "nickname", "age", "sex", "coin", "school_id"}) out.addProperty(k, str(user, k));
        out.addProperty("head_img", b.abs(str(user, "head_img")));
        return out;
    }
}
