// Stand-in for the Firebase Realtime Database snapshot: an immutable copy of a node of the
// in-process tree, read back into a class by its fields (gson).
package com.google.firebase.database;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final String key;
    private final JsonElement value;   // null: no data here

    DataSnapshot(String key, JsonElement value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    /** The value mapped onto the class by field names; null for a missing node. */
    public <T> T getValue(Class<T> valueType) {
        // Gson needs no no-arg constructor and maps private fields, unlike the real mapper.
        return value == null ? null : FirebaseDatabase.GSON.fromJson(value, valueType);
    }

    /** The children in key order; empty for a missing node or a plain value. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : FirebaseDatabase.children(value).entrySet()) {
            children.add(new DataSnapshot(e.getKey(), e.getValue()));
        }
        return children;
    }
}
