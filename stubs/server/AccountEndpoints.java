/*
 * Part of the stand-in for the app's server: the account endpoints (SMS codes, log in, register,
 * passwords, profile, log out, receiving addresses). Passwords are kept as the app sends them,
 * AES-encrypted, and compared in that form. A code sent for a phone is the only one it can use.
 */
package server;

import static server.YxServer.fail;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Random;
import java.util.UUID;

/**
 * Keeps no data of its own: every handler reads and changes rows in the shared YxServer tables in
 * place, so a change shows at once to any other code reading the same table.
 */
class AccountEndpoints {

    private final YxServer server;
    /**
     * Source of the SMS codes; it is not seeded here, so the codes differ from run to run.
     */
    private final Random random = new Random();

    AccountEndpoints(YxServer server) {
        this.server = server;
    }

    /**
     * Maps each request path to its handler in server.endpoints. The add and update paths share
     * saveAddress and differ only in its flag. The delete key ends in a slash because
     * deleteAddress reads the address id from the part of request.path after it.
     */
    void register() {
        server.endpoints.put("auth/sms", this::sendSms);
        server.endpoints.put("auth/loginByPwd", this::loginByPwd);
        server.endpoints.put("auth/loginBySms", this::loginBySms);
        server.endpoints.put("auth/register", this::registerUser);
        server.endpoints.put("user/passwordChange", this::changePassword);
        server.endpoints.put("user/updateUserInfo", this::updateUserInfo);
        server.endpoints.put("user/updateAvatar", this::updateAvatar);
        server.endpoints.put("user/logout", this::logout);
        server.endpoints.put("address/list", this::addressList);
        server.endpoints.put("address/add", request -> saveAddress(request, true));
        server.endpoints.put("address/update", request -> saveAddress(request, false));
        server.endpoints.put("address/delete/", this::deleteAddress);
    }

    /** smsMode 0 log in, 1 register, 2 reset password; the new code replaces any earlier one. */
    private Object sendSms(YxServer.Request request) throws YxServer.Failure {
        String mobile = request.param("mobile");
        // A mobile must be a 1 followed by ten more digits, eleven in all; a null or shorter value
        // fails the same way.
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            throw fail("手机号格式不正确");
        }
        boolean known = server.find("users", "phone", mobile) != null;
        // Only smsMode 1 (register) wants an unknown phone; any other mode wants a known one. For
        // example, smsMode 1 for a registered phone gives true == true and fails with the
        // already-registered message, and smsMode 0 for an unknown phone gives false == false and
        // fails with the not-registered one.
        if ("1".equals(request.param("smsMode")) == known) {
            throw fail(known ? "该手机号已注册" : "该手机号未注册");
        }
        JsonObject code = server.find("smsCodes", "mobile", mobile);
        if (code == null) {
            code = new JsonObject();
            code.addProperty("mobile", mobile);
            server.table("smsCodes").add(code);
        }
        // %06d zero-pads nextInt's range of 0 to 999999 to six digits, so 4217 is stored as
        // 004217. The code is kept only in smsCodes; the answer is null.
        code.addProperty("code", String.format("%06d", random.nextInt(1000000)));
        return null;
    }

    /** Uses up the code sent for the phone; fails when none was sent or it differs. */
    private void checkCode(String mobile, String code) throws YxServer.Failure {
        // A null mobile counts as no code sent. The code is compared as a string, so a null code
        // argument never matches.
        JsonObject sent = mobile == null ? null : server.find("smsCodes", "mobile", mobile);
        if (sent == null || !sent.get("code").getAsString().equals(code)) {
            throw fail("验证码错误");
        }
        // A wrong code leaves the row in place, so the same code can be retried until a right
        // attempt removes it.
        server.table("smsCodes").remove(sent);
    }

    private JsonObject userByPhone(String phone) throws YxServer.Failure {
        JsonObject user = phone == null ? null : server.find("users", "phone", phone);
        if (user == null) {
            throw fail("该手机号未注册");
        }
        return user;
    }

    /**
     * Each login adds a new session with a random token, and the session row itself is the answer.
     * Earlier sessions of the same user stay in the table.
     */
    private JsonObject newSession(JsonObject user) {
        JsonObject session = new JsonObject();
        session.addProperty("token", UUID.randomUUID().toString());
        session.add("userId", user.get("userId"));
        server.table("sessions").add(session);
        return session;
    }

    private JsonObject loginByPwd(YxServer.Request request) throws YxServer.Failure {
        JsonObject form = request.json().getAsJsonObject();
        JsonObject user = userByPhone(string(form, "username"));
        // The password is compared exactly as it was stored at register or change. A user row
        // without a password field can only log in by SMS.
        if (!user.has("password") || !user.get("password").getAsString().equals(string(form, "password"))) {
            throw fail("密码错误");
        }
        return newSession(user);
    }

    private JsonObject loginBySms(YxServer.Request request) throws YxServer.Failure {
        // userByPhone runs before checkCode, so an unknown phone fails as not registered and no
        // code is used up.
        JsonObject user = userByPhone(request.param("mobile"));
        checkCode(request.param("mobile"), request.param("smsCode"));
        return newSession(user);
    }

    private Object registerUser(YxServer.Request request) throws YxServer.Failure {
        JsonObject form = request.json().getAsJsonObject();
        String phone = string(form, "phone");
        // A null phone also gives the already-registered message, before any code is checked.
        if (phone == null || server.find("users", "phone", phone) != null) {
            throw fail("该手机号已注册");
        }
        checkCode(phone, string(form, "smscode"));
        // The new id is one past the largest existing userId and never below 1001. An empty table
        // gives 1001; a table holding 1005 and 1003 gives 1006, and uniqueCode then becomes
        // YX1006.
        long id = 1000;
        for (JsonElement row : server.table("users")) {
            id = Math.max(id, row.getAsJsonObject().get("userId").getAsLong());
        }
        JsonObject user = new JsonObject();
        user.addProperty("userId", String.valueOf(id + 1));
        user.addProperty("nickName", string(form, "nickName"));
        user.addProperty("avatar", "");
        user.addProperty("coinCount", 0);
        user.addProperty("uniqueCode", "YX" + (id + 1));
        user.addProperty("phone", phone);
        user.addProperty("password", string(form, "password"));
        server.table("users").add(user);
        // Registering opens no session; a token comes only from a later login.
        return null;
    }

    private Object changePassword(YxServer.Request request) throws YxServer.Failure {
        // Needs no session, only the phone's SMS code. Phone, code and new password are all read
        // from request params, not from a JSON body.
        JsonObject user = userByPhone(request.param("phone"));
        checkCode(request.param("phone"), request.param("smscode"));
        user.addProperty("password", request.param("password"));
        return null;
    }

    private Object updateUserInfo(YxServer.Request request) throws YxServer.Failure {
        JsonObject user = server.requireUser(request);
        String nickName = request.param("nickName");
        // A blank or missing nickName fails before anything is written, so the old name stays.
        if (nickName == null || nickName.trim().isEmpty()) {
            throw fail("昵称不能为空");
        }
        user.addProperty("nickName", nickName);
        return null;
    }

    /** Names the uploaded picture as the user's new avatar. */
    private String updateAvatar(YxServer.Request request) throws YxServer.Failure {
        JsonObject user = server.requireUser(request);
        // The first file part whose name starts with avatar/ is used. substring(7) drops that
        // prefix and the userId is put in its place, so part avatar/me.jpg for user 1001 is stored
        // as avatar/1001/me.jpg.
        for (String name : request.files.keySet()) {
            if (name.startsWith("avatar/")) {
                String path = "avatar/" + user.get("userId").getAsString() + "/" + name.substring(7);
                user.addProperty("avatar", path);
                return path;
            }
        }
        throw fail("请选择头像");
    }

    private Object logout(YxServer.Request request) throws YxServer.Failure {
        server.requireUser(request);
        // requireUser has already checked the token, so find returns this request's session. Only
        // that session is removed; the user's other sessions stay.
        server.table("sessions").remove(server.find("sessions", "token", request.token));
        return null;
    }

    private Object addressList(YxServer.Request request) throws YxServer.Failure {
        // Rows are matched on the userId element that saveAddress stored from the user row. The
        // user's addresses come back in table order.
        JsonElement userId = server.requireUser(request).get("userId");
        JsonArray rows = new JsonArray();
        for (JsonElement row : server.table("addresses")) {
            if (row.getAsJsonObject().get("userId").equals(userId)) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** Adds or updates one of the user's addresses; a new default address clears the old one. */
    private Object saveAddress(YxServer.Request request, boolean add) throws YxServer.Failure {
        JsonElement userId = server.requireUser(request).get("userId");
        JsonObject form = request.json().getAsJsonObject();
        JsonObject address;
        // A new row goes into the table before its fields are set. It is the same object that is
        // filled in below, so it ends up complete. An update uses ownAddress, which fails for an
        // unknown id or another user's address.
        if (add) {
            address = new JsonObject();
            address.addProperty("id", UUID.randomUUID().toString());
            address.add("userId", userId);
            server.table("addresses").add(address);
        } else {
            address = ownAddress(userId, string(form, "id"));
        }
        // Every listed field is overwritten. A key left out of the form becomes JSON null on
        // update rather than keeping its old value.
        for (String key : new String[]{"name", "phoneNumber", "province", "city", "region", "detailAddress"}) {
            address.addProperty(key, string(form, key));
        }
        // A missing defaultStatus counts as 0. With 1, all of the user's rows, this one included,
        // are first reset to 0 and then this row is set, so exactly one address is the default.
        // With 0, the other rows keep theirs.
        int defaultStatus = form.has("defaultStatus") ? form.get("defaultStatus").getAsInt() : 0;
        if (defaultStatus == 1) {
            for (JsonElement row : server.table("addresses")) {
                if (row.getAsJsonObject().get("userId").equals(userId)) {
                    row.getAsJsonObject().addProperty("defaultStatus", 0);
                }
            }
        }
        address.addProperty("defaultStatus", defaultStatus);
        return null;
    }

    private Object deleteAddress(YxServer.Request request) throws YxServer.Failure {
        JsonElement userId = server.requireUser(request).get("userId");
        // The path address/delete/abc removes the address with id abc. A foreign or unknown id
        // fails in ownAddress before anything is removed.
        server.table("addresses").remove(ownAddress(userId, request.path.substring("address/delete/".length())));
        return null;
    }

    private JsonObject ownAddress(JsonElement userId, String id) throws YxServer.Failure {
        JsonObject address = id == null ? null : server.find("addresses", "id", id);
        // Another user's address fails with the same message as an unknown id, so callers can
        // change or delete only their own rows.
        if (address == null || !address.get("userId").equals(userId)) {
            throw fail("地址不存在");
        }
        return address;
    }

    /**
     * Gives null for a missing key or a JSON null. A number or boolean comes back as its text, so
     * 1 becomes "1".
     */
    private static String string(JsonObject form, String key) {
        JsonElement value = form.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
