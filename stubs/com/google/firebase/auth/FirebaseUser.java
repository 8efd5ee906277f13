// Stand-in for Firebase Auth's signed-in user: the callers only ask whether there is one
// (FirebaseAuth.getCurrentUser() != null).
package com.google.firebase.auth;

/**
 * Lacks getUid, unlike the real user.
 */
public class FirebaseUser {

    FirebaseUser() {
    }
}
