// Stand-in for the Firebase Realtime Database reference: a location in the in-process tree of
// FirebaseDatabase, written synchronously; listeners hear of the change on the main thread.
package com.google.firebase.database;

public class DatabaseReference extends Query {

    DatabaseReference(String path) {
        super(path, null, null);
    }

    /** The reference at a relative path; "a/b" goes two levels down. */
    public DatabaseReference child(String path) {
        StringBuilder joined = new StringBuilder(this.path);
        for (String key : path.split("/")) {
            if (key.isEmpty()) continue;
            if (joined.length() > 0) joined.append('/');
            joined.append(key);
        }
        return new DatabaseReference(joined.toString());
    }

    /** A child under a new unique key that sorts after the keys pushed before it; nothing is written. */
    public DatabaseReference push() {
        return child(FirebaseDatabase.pushKey());
    }

    public String getKey() {
        return getKeyName();
    }

    /** Replaces the value here: a string, number, boolean, Map, List or an object mapped by its fields; null deletes. */
    public void setValue(Object value) {
        // Returns nothing, not a Task as the real setValue does.
        FirebaseDatabase.write(path, value);
    }

    public void removeValue() {
        FirebaseDatabase.write(path, null);
    }
}
