/*
 * Wraps one org.json JSONObject and turns its checked JSONException into a RuntimeException, so
 * callers can read and write values without try blocks. Nested objects and array elements are
 * wrapped as they are, without copying. A child JsonData therefore shares its tree with its
 * parent, and put on the child changes what the parent's toString produces.
 */
package rocks.wildmud.android.libs;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JSON object over org.json. Bad JSON, a missing key or a value of the wrong kind throws an
 * unchecked exception; only getString and getArray give null for an absent key.
 */
public class JsonData {

    /**
     * Every method reads or writes this object directly.
     */
    final JSONObject json;

    /**
     * Must be the text of one object; e.g. "[1]" or "{" both throw.
     */
    public JsonData(String json) {
        try {
            this.json = new JSONObject(json);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Wraps an existing object without parsing; this is how getObject and getArray build children.
     */
    JsonData(JSONObject json) {
        this.json = json;
    }

    /**
     * Returns null when the key is absent or its value is JSON null.
     */
    public String getString(String key) {
        if (json.isNull(key)) {
            return null;
        }
        try {
            return json.getString(key);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    public int getInt(String key) {
        try {
            return json.getInt(key);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    public double getDouble(String key) {
        try {
            return json.getDouble(key);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    public boolean getBoolean(String key) {
        try {
            return json.getBoolean(key);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The value as a long, as the server sends it (seconds).
     */
    public long getTimestamp(String key) {
        // Read as a long, so second counts beyond the int range still fit.
        try {
            return json.getLong(key);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    public boolean has(String key) {
        // True even when the value is JSON null, unlike the null checks in getString and getArray.
        return json.has(key);
    }

    public JsonData getObject(String key) {
        try {
            // The child wraps the same JSONObject stored here, not a copy.
            return new JsonData(json.getJSONObject(key));
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns null when the key is absent or its value is JSON null. Every element must be an
     * object.
     */
    public JsonData[] getArray(String key) {
        // An empty array gives a zero-length array, not null.
        if (json.isNull(key)) {
            return null;
        }
        try {
            JSONArray array = json.getJSONArray(key);
            JsonData[] items = new JsonData[array.length()];
            for (int i = 0; i < items.length; i++) {
                // A non-object element throws; e.g. [1, {}] fails on the first item, and no
                // partial array is returned.
                items[i] = new JsonData(array.getJSONObject(i));
            }
            return items;
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    public void put(String key, Object value) {
        try {
            // org.json rejects NaN and infinite numbers with a JSONException, which surfaces here
            // as a RuntimeException; a null value removes the key.
            json.put(key, value);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The JSON text, which the constructor parses again.
     */
    @Override
    public String toString() {
        return json.toString();
    }
}
