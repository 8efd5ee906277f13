// Stand-in for the Firebase Realtime Database query: a path in the in-process tree of
// FirebaseDatabase, optionally kept to the children whose child orderKey equals a value.
package com.google.firebase.database;

import com.google.gson.JsonPrimitive;

public class Query {

    final String path;                 // keys joined by "/", "" for the root
    final String orderKey;
    final JsonPrimitive equalValue;

    Query(String path, String orderKey, JsonPrimitive equalValue) {
        this.path = path;
        this.orderKey = orderKey;
        this.equalValue = equalValue;
    }

    public Query orderByChild(String key) {
        // A second call replaces the key here; the real client throws on a second orderBy call.
        return new Query(path, key, null);
    }

    public Query equalTo(String value) {
        return new Query(path, orderKey, new JsonPrimitive(value));
    }

    public Query equalTo(boolean value) {
        return new Query(path, orderKey, new JsonPrimitive(value));
    }

    /** Gets the current value at once (posted), then every change at or under the path. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        FirebaseDatabase.listen(this, listener, true);
        return listener;
    }

    /** Gets the current value once (posted). */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        FirebaseDatabase.listen(this, listener, false);
    }

    /** Stops the calls that the listener gets for this path, those already posted included. */
    public void removeEventListener(ValueEventListener listener) {
        FirebaseDatabase.unlisten(this, listener);
    }

    String getKeyName() {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }
}
