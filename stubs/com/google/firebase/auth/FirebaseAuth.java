// Stand-in for Firebase Auth (com.google.firebase.auth.FirebaseAuth): a plain e-mail and password
// sign-in. It knows only the accounts in the system property "firebase.auth.accounts"
// ("email:password" pairs separated by commas) and refuses every other sign-in. The signed-in
// user is kept in this process until signOut().
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {

    public static final String ACCOUNTS_PROPERTY = "firebase.auth.accounts";
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /** The signed-in user, or null. */
    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public synchronized void signOut() {
        currentUser = null;
    }

    /** A finished task: successful for a known account with its password, failed otherwise. */
    public synchronized Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        // Answered at once, so the task is already complete; the real one completes later.
        for (String account : System.getProperty(ACCOUNTS_PROPERTY, "").split(",")) {
            int colon = account.indexOf(':');
            if (colon > 0 && account.substring(0, colon).trim().equalsIgnoreCase(email)
                    && account.substring(colon + 1).equals(password)) {
                currentUser = new FirebaseUser();
                return Tasks.forResult(new AuthResult() {
                });
            }
        }
        // A plain Exception, not a FirebaseAuthException as in the real client.
        return Tasks.forException(new Exception("The email address or the password is wrong."));
    }
}
