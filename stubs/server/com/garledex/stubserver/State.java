package com.garledex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The stand-in server's memory: every seed file under stubs/server/seed (or the folder named by the
 * system property stub.seed.dir) merged by top-level key, plus login tokens and SMS codes.
 * Multi-step changes are made inside synchronized (state).
 */
public class State {
    /** How long an SMS code stays valid. */
    public static final long SMS_TTL_MILLIS = 5 * 60 * 1000;

    public final JsonObject db = new JsonObject();
    private final Map<String, Long> tokens = new HashMap<>();
    private final Map<String, String[]> smsCodes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long lastId = 1000;
    /** Current time; tests may move it to check expiry. */
    public long now = -1;
    /** Whether a confirmed bank-card payment goes through; off (unpaid) unless a test sets it. */
    public boolean cardPaymentsPay;

    State() {
        File dir = new File(System.getProperty("stub.seed.dir", "stubs/server/seed"));
        File[] files = dir.listFiles((d, name) -> name.endsWith(".json"));
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (File file : files) {
            try {
                JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
                for (Map.Entry<String, JsonElement> entry : seed.entrySet()) {
                    db.add(entry.getKey(), entry.getValue());
                }
            } catch (IOException e) {
                throw new IllegalStateException("seed " + file, e);
            }
        }
        for (JsonElement list : db.entrySet().stream().map(Map.Entry::getValue).toArray(JsonElement[]::new)) {
            if (list.isJsonArray()) {
                for (JsonElement item : list.getAsJsonArray()) {
                    if (item.isJsonObject() && item.getAsJsonObject().has("id")) {
                        lastId = Math.max(lastId, item.getAsJsonObject().get("id").getAsLong());
                    }
                }
            }
        }
    }

    public long now() {
        return now >= 0 ? now : System.currentTimeMillis();
    }

    public synchronized long nextId() {
        return ++lastId;
    }

    /** The array under key, created empty when missing. */
    public synchronized JsonArray list(String key) {
        if (!db.has(key) || !db.get(key).isJsonArray()) {
            db.add(key, new JsonArray());
        }
        return db.getAsJsonArray(key);
    }

    public synchronized JsonObject findById(String key, long id) {
        for (JsonElement item : list(key)) {
            JsonObject object = item.getAsJsonObject();
            if (object.has("id") && object.get("id").getAsLong() == id) {
                return object;
            }
        }
        return null;
    }

    public synchronized JsonObject userByPhone(String phone) {
        for (JsonElement item : list("users")) {
            JsonObject user = item.getAsJsonObject();
            if (user.has("phone") && user.get("phone").getAsString().equals(phone)) {
                return user;
            }
        }
        return null;
    }

    public synchronized String issueToken(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.get("id").getAsLong());
        return token;
    }

    public synchronized void dropToken(String token) {
        tokens.remove(token);
    }

    public synchronized JsonObject userByToken(String token) {
        Long id = token == null ? null : tokens.get(token);
        return id == null ? null : findById("users", id);
    }

    /** Makes a new six-digit code for this phone and type; the SMS gateway's part. */
    public synchronized String newSmsCode(String phone, int type) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone + "#" + type, new String[]{code, Long.toString(now() + SMS_TTL_MILLIS)});
        System.out.println("SMS to " + phone + " (type " + type + "): " + code);
        return code;
    }

    public synchronized String lastSmsCode(String phone, int type) {
        String[] entry = smsCodes.get(phone + "#" + type);
        return entry == null ? null : entry[0];
    }

    /** True once for a code that was sent to this phone and type and has not expired. */
    public synchronized boolean checkSmsCode(String phone, int type, String code) {
        String[] entry = smsCodes.get(phone + "#" + type);
        if (entry == null || code == null || !entry[0].equals(code) || now() > Long.parseLong(entry[1])) {
            return false;
        }
        smsCodes.remove(phone + "#" + type);
        return true;
    }
}
