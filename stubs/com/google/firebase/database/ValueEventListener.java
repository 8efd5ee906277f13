// Stand-in for the Firebase Realtime Database value listener: called on the main thread with a
// snapshot of the listened path.
package com.google.firebase.database;

public interface ValueEventListener {

    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(DatabaseError error);
}
