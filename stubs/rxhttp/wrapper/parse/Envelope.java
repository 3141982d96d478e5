// Part of the rxhttp stand-in (rxhttp is not served): reads the app's response envelope {"code", "msg", "data"}.
// Code 200 is success; any other code is reported to the global ResponseCodeListener and fails the request.
package rxhttp.wrapper.parse;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import okhttp3.Response;
import okhttp3.ResponseBody;
import rxhttp.DefaultConfig;
import rxhttp.wrapper.exception.ParseException;

public final class Envelope {

    public static final int SUCCESS_CODE = 200;

    static final Gson GSON = new Gson();

    private static volatile DefaultConfig.ResponseCodeListener responseCodeListener;

    private Envelope() {
    }

    public static void setResponseCodeListener(DefaultConfig.ResponseCodeListener listener) {
        responseCodeListener = listener;
    }

    /**
     * Checks the envelope and returns its data as the given type. Absent or null data gives an empty value of
     * that type ("" for String, 0/false for numbers and booleans, an empty list or map, or an object built from "{}").
     */
    public static <T> T readData(Response response, Type type) throws IOException {
        ResponseBody body = response.body();
        String text = body == null ? "" : body.string();
        JsonObject envelope = null;
        try {
            JsonElement element = JsonParser.parseString(text);
            if (element != null && element.isJsonObject() && element.getAsJsonObject().has("code")) {
                envelope = element.getAsJsonObject();
            }
        } catch (JsonParseException e) {
            envelope = null;
        }
        if (envelope == null) {
            if (!response.isSuccessful()) {
                throw new ParseException(String.valueOf(response.code()), response.message());
            }
            throw new IOException("response is not an envelope: " + response.request().url());
        }
        int code;
        try {
            code = envelope.get("code").getAsInt();
        } catch (RuntimeException e) {
            throw new IOException("envelope code is not a number: " + envelope.get("code"));
        }
        JsonElement msgElement = envelope.get("msg");
        String msg = msgElement == null || msgElement.isJsonNull() ? null : msgElement.getAsString();
        if (code != SUCCESS_CODE) {
            DefaultConfig.ResponseCodeListener listener = responseCodeListener;
            if (listener != null) {
                listener.onResult(code, msg);
            }
            throw new ParseException(String.valueOf(code), msg);
        }
        return convert(envelope.get("data"), type);
    }

    @SuppressWarnings("unchecked")
    public static <T> T convert(JsonElement data, Type type) throws IOException {
        if (data == null || data.isJsonNull()) {
            return emptyValue(type);
        }
        if (type == String.class) {
            return (T) (data.isJsonPrimitive() ? data.getAsString() : data.toString());
        }
        T value = GSON.fromJson(data, type);
        return value == null ? (T) emptyValue(type) : value;
    }

    /** Data null: an empty text or container; any other type has no value, so the request fails. */
    @SuppressWarnings("unchecked")
    static <T> T emptyValue(Type type) throws IOException {
        Class<?> raw = TypeToken.get(type).getRawType();
        Object value;
        if (raw == String.class) {
            value = "";
        } else if (raw.isArray()) {
            value = java.lang.reflect.Array.newInstance(raw.getComponentType(), 0);
        } else if (Set.class.isAssignableFrom(raw)) {
            value = new LinkedHashSet<>();
        } else if (Collection.class.isAssignableFrom(raw)) {
            value = new ArrayList<>();
        } else if (Map.class.isAssignableFrom(raw)) {
            value = new LinkedHashMap<>();
        } else {
            throw new IOException("no data");
        }
        return (T) value;
    }
}
