// Stand-in for Firebase Auth's sign-in result, the value of the Task that
// FirebaseAuth.signInWithEmailAndPassword returns; the callers read nothing from it.
package com.google.firebase.auth;

/**
 * Lacks getUser, unlike the real interface.
 */
public interface AuthResult {
}
