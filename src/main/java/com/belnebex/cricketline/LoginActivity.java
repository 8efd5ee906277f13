/*
 * Signs an admin in with e-mail and password. The login button runs isEmpty first, and only when
 * both fields have text passes them to doLogin. Its callback opens AdminHomeActivity and closes
 * this screen on success, or logs the exception and shows a long toast on failure.
 */
package com.belnebex.cricketline;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.belnebex.base.BaseActivityNew;
import com.belnebex.utils.Utils;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;

/**
 * Admin sign-in with e-mail and password through FirebaseAuth; success opens the admin dashboard.
 */
public class LoginActivity extends BaseActivityNew {

    private FirebaseAuth auth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setTextViewText(R.id.txtTitle, "Admin Login");
        setClick(R.id.backImage);
        setClick(R.id.loginBtn);
        auth = FirebaseAuth.getInstance();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backImage:
                finish();
                break;
            case R.id.loginBtn:
                if (!isEmpty()) {
                    doLogin(getEditTextText(R.id.emailEt), getEditTextText(R.id.passwordEt));
                }
                break;
        }
    }

    private void doLogin(String email, String password) {
        // Passing the activity ties the listener to its lifecycle, so it is removed when the
        // activity stops.
        auth.signInWithEmailAndPassword(email, password).addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(@NonNull Task<AuthResult> task) {
                if (task.isSuccessful()) {
                    startActivity(new Intent(LoginActivity.this, AdminHomeActivity.class));
                    // Closed so that going back from the admin home does not land on the login
                    // form.
                    finish();
                } else {
                    Log.e("Exception", task.getException() + "");
                    Toast.makeText(LoginActivity.this, getString(R.string.auth_failed), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Returns true after a dialog for the first empty field, e-mail before password; false when
     * both have text.
     */
    private boolean isEmpty() {
        if (getEditTextText(R.id.emailEt).length() == 0) {
            Utils.showDialog(this, "", "Enter Email");
        } else if (getEditTextText(R.id.passwordEt).length() == 0) {
            Utils.showDialog(this, "", "Enter Password");
        } else {
            return false;
        }
        return true;
    }
}
