// The stand-in server's in-memory data: the seed file's tables (JSON arrays of rows), changed by
// the calls, and the tokens handed out at login.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;

public class Store {

    /** The time format of the rows' dates. */
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final JsonObject tables;
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Random random = new Random();
    private long lastId = 1000;

    private Store(JsonObject tables) {
        this.tables = tables;
    }

    /** Now, in the rows' time format. */
    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    static Store seeded() {
        try (Reader reader = new InputStreamReader(Store.class.getResourceAsStream("/stub/seed.json"), StandardCharsets.UTF_8)) {
            return new Store(JsonParser.parseReader(reader).getAsJsonObject());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A table's rows; an unknown table starts empty. */
    public JsonArray table(String name) {
        if (!tables.has(name)) {
            tables.add(name, new JsonArray());
        }
        return tables.getAsJsonArray(name);
    }

    /** The seed's single values (e.g. the app version), by name. */
    public JsonObject settings() {
        return tables.getAsJsonObject("settings");
    }

    /** The first row whose field has the value, or null. */
    public JsonObject find(String table, String field, String value) {
        for (JsonElement row : table(table)) {
            JsonElement v = row.getAsJsonObject().get(field);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    /** The rows that pass the filter, in table order. */
    public JsonArray where(String table, Predicate<JsonObject> filter) {
        JsonArray rows = new JsonArray();
        for (JsonElement row : table(table)) {
            if (filter.test(row.getAsJsonObject())) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** One page (pageNo from 1) of the rows. */
    public static JsonArray page(JsonArray rows, int pageNo, int pageSize) {
        JsonArray page = new JsonArray();
        for (int i = Math.max(0, (pageNo - 1) * pageSize); i < rows.size() && page.size() < pageSize; i++) {
            page.add(rows.get(i));
        }
        return page;
    }

    /** Sends the phone a new six-digit SMS code. */
    public String sendSms(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        return code;
    }

    /** The last code sent to the phone, or null. */
    public String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Fails as the server does unless the code is the last one sent to the phone. */
    public void checkSms(String phone, String code) {
        if (code == null || !code.equals(smsCodes.get(phone))) {
            throw new StandInServer.Fail("SMS-CODE-ERROR", "验证码错误");
        }
    }

    public String nextId() {
        return String.valueOf(++lastId);
    }

    /** Hands out a token for the customer. */
    public String login(JsonObject customer) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, customer.get("customerId").getAsString());
        return token;
    }

    /** Takes the token back (logout). */
    public void logout(String token) {
        tokens.remove(token);
    }

    public JsonObject customerByToken(String token) {
        String id = token == null ? null : tokens.get(token);
        return id == null ? null : find("customers", "customerId", id);
    }
}
