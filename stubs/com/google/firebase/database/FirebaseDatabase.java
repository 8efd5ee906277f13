// Stand-in for the Firebase Realtime Database client (com.google.firebase.database): an in-process
// JSON tree, one per process, shared by every reference. Writes apply to the tree at once; value
// listeners get the current value, then every change at or under their path, posted to the main
// thread as the real client does, until removeEventListener drops them. Objects are mapped to JSON by their fields (gson), and read back
// the same way. reset() empties the tree and drops every listener (for a clean start in tests).
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class FirebaseDatabase {

    static final Gson GSON = new Gson();
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static final Object LOCK = new Object();

    private static JsonElement root;                       // null: the tree is empty
    private static final List<Watch> watches = new ArrayList<>();
    private static long lastPushTime, pushCount;

    /** Children in the database's key order: integer keys by value first, then the rest as text. */
    private static final Comparator<String> KEY_ORDER = (a, b) -> {
        Long x = intKey(a), y = intKey(b);
        if (x != null && y != null) return x.compareTo(y);
        if (x != null || y != null) return x != null ? -1 : 1;
        return a.compareTo(b);
    };

    private static class Watch {
        final Query query;
        final ValueEventListener listener;

        Watch(Query query, ValueEventListener listener) {
            this.query = query;
            this.listener = listener;
        }
    }

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference("");
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    /** Empties the tree and drops every listener. */
    public static void reset() {
        synchronized (LOCK) {
            root = null;
            watches.clear();
        }
    }

    /** A new key, unique in this process, that sorts after every key pushed before it. */
    static String pushKey() {
        synchronized (LOCK) {
            lastPushTime = Math.max(System.currentTimeMillis(), lastPushTime);
            // The last 12 chars are a process counter here; the real client uses random chars
            // after the 8 time chars.
            return encode(lastPushTime, 8) + encode(pushCount++, 12);
        }
    }

    /** Sets the value at path (null deletes it) and tells the listeners whose value changed. */
    static void write(String path, Object value) {
        // Gson writes every non-transient field, private ones too; the real client maps public
        // getters and public fields.
        JsonElement json = value == null ? null : prune(GSON.toJsonTree(value));
        synchronized (LOCK) {
            List<JsonElement> before = new ArrayList<>();
            for (Watch w : watches) {
                before.add(related(w.query.path, path) ? view(w.query) : null);
            }
            root = put(root, path.isEmpty() ? new String[0] : path.split("/"), 0, json);
            for (int i = 0; i < watches.size(); i++) {
                Watch w = watches.get(i);
                if (!related(w.query.path, path)) continue;
                JsonElement after = view(w.query);
                if (!Objects.equals(before.get(i), after)) deliver(w, w.query, w.listener, after);
            }
        }
    }

    /** Delivers the current value of the query now (posted), and on every change if keep. */
    static void listen(Query query, ValueEventListener listener, boolean keep) {
        synchronized (LOCK) {
            Watch watch = keep ? new Watch(query, listener) : null;
            if (keep) watches.add(watch);
            deliver(watch, query, listener, view(query));
        }
    }

    /** Drops the listener's watches on the query's path. */
    static void unlisten(Query query, ValueEventListener listener) {
        synchronized (LOCK) {
            watches.removeIf(w -> w.listener == listener && w.query.path.equals(query.path));
        }
    }

    /** The children of a JSON node by key, in key order; empty for a value or a missing node. */
    static Map<String, JsonElement> children(JsonElement node) {
        Map<String, JsonElement> children = new TreeMap<>(KEY_ORDER);
        if (node instanceof JsonObject) {
            for (Map.Entry<String, JsonElement> e : ((JsonObject) node).entrySet()) {
                children.put(e.getKey(), e.getValue());
            }
        } else if (node instanceof JsonArray) {
            JsonArray array = (JsonArray) node;
            for (int i = 0; i < array.size(); i++) {
                if (!array.get(i).isJsonNull()) children.put(String.valueOf(i), array.get(i));
            }
        }
        return children;
    }

    /** A copy of what the query sees now: the node at its path, kept to the matching children. */
    private static JsonElement view(Query query) {
        JsonElement node = root;
        if (!query.path.isEmpty()) {
            for (String key : query.path.split("/")) node = children(node).get(key);
        }
        if (node == null) return null;
        if (query.orderKey == null || query.equalValue == null) return node.deepCopy();
        JsonObject matches = new JsonObject();
        for (Map.Entry<String, JsonElement> e : children(node).entrySet()) {
            // Only a direct child key is matched here; the real client also orders by a nested
            // path such as "a/b".
            if (query.equalValue.equals(children(e.getValue()).get(query.orderKey))) {
                matches.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        return matches.size() == 0 ? null : matches;
    }

    /** Posts the value to the listener; a watch removed before the post runs gets nothing. */
    private static void deliver(Watch watch, Query query, ValueEventListener listener, JsonElement value) {
        DataSnapshot snapshot = new DataSnapshot(query.getKeyName(), value);
        new Handler(Looper.getMainLooper()).post(() -> {
            synchronized (LOCK) {
                if (watch != null && !watches.contains(watch)) return;
            }
            listener.onDataChange(snapshot);
        });
    }

    /** Writes value under node at keys[i..]; returns the new node, null when it ends up empty. */
    private static JsonElement put(JsonElement node, String[] keys, int i, JsonElement value) {
        if (i == keys.length) return value;
        JsonObject object = new JsonObject();
        if (node instanceof JsonObject) {
            object = (JsonObject) node;
        } else {
            for (Map.Entry<String, JsonElement> e : children(node).entrySet()) object.add(e.getKey(), e.getValue());
        }
        JsonElement child = put(object.get(keys[i]), keys, i + 1, value);
        if (child == null) object.remove(keys[i]);
        else object.add(keys[i], child);
        return object.size() == 0 ? null : object;
    }

    /** The database keeps no nulls and no empty objects or lists. */
    private static JsonElement prune(JsonElement json) {
        if (json.isJsonObject()) {
            JsonObject object = new JsonObject();
            for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                JsonElement child = prune(e.getValue());
                if (child != null) object.add(e.getKey(), child);
            }
            return object.size() == 0 ? null : object;
        }
        if (json.isJsonArray()) return json.getAsJsonArray().size() == 0 ? null : json;
        return json.isJsonNull() ? null : json;
    }

    /** True when one path is the other or lies under it. */
    private static boolean related(String a, String b) {
        return a.isEmpty() || b.isEmpty() || a.equals(b) || a.startsWith(b + "/") || b.startsWith(a + "/");
    }

    private static Long intKey(String key) {
        // Up to ten digits count as integers here, so a key such as "4000000000" sorts as a
        // number; the real database orders only keys that fit a 32-bit integer numerically.
        return key.matches("-?(0|[1-9][0-9]{0,9})") ? Long.valueOf(key) : null;
    }

    private static String encode(long value, int length) {
        char[] chars = new char[length];
        for (int i = length - 1; i >= 0; i--) {
            chars[i] = PUSH_CHARS.charAt((int) (value & 63));
            value >>>= 6;
        }
        return new String(chars);
    }
}
