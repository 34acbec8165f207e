/* Part of the stand-in for the app's backend (which can't be had here); see StubServer. */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/** Accounts of the stand-in server: seeded from the data file, registered by the app; auth keys and SMS codes. */
public final class Users {

    public static final class User {
        public final int id;
        public final String phone;
        public volatile String password;
        public volatile String nickName;
        public volatile String authKey;
        /** Free-form per-user state kept by the handlers (answers, favourites, orders, ...). */
        public final JsonObject state = new JsonObject();

        User(int id, String phone, String password, String nickName) {
            this.id = id;
            this.phone = phone;
            this.password = password;
            this.nickName = nickName;
        }
    }

    private final Map<String, User> byPhone = new ConcurrentHashMap<>();
    private final Map<String, User> byKey = new ConcurrentHashMap<>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final Random random = new Random();
    private int nextId = 1000;

    Users(Data data) {
        for (JsonElement e : data.arr("users")) {
            JsonObject u = e.getAsJsonObject();
            User user = add(u.get("phone").getAsString(), u.get("password").getAsString());
            user.nickName = u.has("nickName") ? u.get("nickName").getAsString() : user.nickName;
            for (Map.Entry<String, JsonElement> f : u.entrySet()) user.state.add(f.getKey(), f.getValue().deepCopy());
        }
    }

    public synchronized User add(String phone, String password) {
        User user = new User(++nextId, phone, password, "学员" + phone.substring(Math.max(0, phone.length() - 4)));
        byPhone.put(phone, user);
        return user;
    }

    public User byPhone(String phone) {
        return phone == null ? null : byPhone.get(phone);
    }

    public User byKey(String key) {
        return key == null || key.isEmpty() ? null : byKey.get(key);
    }

    /** Checks phone and password; on success issues a new auth key (the old one stops working). */
    public synchronized User login(String phone, String password) {
        User user = byPhone(phone);
        if (user == null || !user.password.equals(password)) return null;
        if (user.authKey != null) byKey.remove(user.authKey);
        user.authKey = UUID.randomUUID().toString().replace("-", "");
        byKey.put(user.authKey, user);
        return user;
    }

    /** Issues a 6-digit SMS code for the phone (what a test reads back with {@link #smsCode}). */
    public synchronized String issueSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(phone, code);
        return code;
    }

    public String smsCode(String phone) {
        return smsCodes.get(phone);
    }
}
