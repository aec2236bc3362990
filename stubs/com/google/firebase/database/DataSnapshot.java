/* Stand-in for the Firebase Realtime Database: the value at one path (see DatabaseReference). */
package com.google.firebase.database;

import org.json.JSONObject;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public DataSnapshot child(String key) {
        return new DataSnapshot(value instanceof JSONObject ? ((JSONObject) value).opt(key) : null);
    }

    public boolean exists() {
        return value != null && value != JSONObject.NULL;
    }

    public <T> T getValue(Class<T> type) {
        return exists() ? type.cast(type == String.class ? value.toString() : value) : null;
    }
}
