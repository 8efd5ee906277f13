/*
 * Lets an admin write an app version name and code to the "Version" node of the Firebase Realtime
 * Database, always under child "0". The screen closes when no Firebase user is signed in. A done
 * tap validates both fields, setVersionData copies them into a new Version, and saveData writes it
 * and clears the form. Each save overwrites the last stored version, so the node only ever holds
 * the latest one.
 */
package com.belnebex.cricketline;

import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.Toast;

import com.belnebex.base.BaseActivityNew;
import com.belnebex.model.Version;
import com.belnebex.utils.Utils;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class AdminAddVersionActivity extends BaseActivityNew {

    private FirebaseDatabase database;
    private DatabaseReference databaseRef;
    private Version version;
    private FirebaseAuth auth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        auth = FirebaseAuth.getInstance();
        // Without a signed-in Firebase user the screen is finished instead of offering the form.
        if(auth.getCurrentUser()==null){
            finish();
        }

        setContentView(R.layout.activity_admin_add_version);
        setTextViewText(R.id.txtTitle,"Version");
        setViewVisibility(R.id.backImage, View.VISIBLE);
        setViewVisibility(R.id.addBtn,View.GONE);
        setClick(R.id.doneBtn);
        setClick(R.id.backImage);

        init();
    }

    private void init() {
        database = FirebaseDatabase.getInstance();
        // init must set this reference before saveData runs, because saveData writes through it.
        databaseRef = database.getReference("Version");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.doneBtn:
                if (!isEmpty()){
                    setVersionData();
                }
                break;
            case R.id.backImage:
                finish();
                break;
        }
    }

    private void setVersionData(){
        version = new Version();
        // Both values are stored as strings, so a code such as "12" is not checked to be numeric
        // here.
        version.setVersionCode(""+getEditTextText(R.id.versionCodeEt));
        version.setVersionName(""+getEditTextText(R.id.versionNameEt));
        saveData();
    }

    private void saveData(){
        Vibrator vb = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        vb.vibrate(100);

            // Writing to key "0" replaces the stored Version object as a whole. The write is not
            // awaited, so the success toast appears before the server confirms it.
            databaseRef.child("0").setValue(version);

        // Both fields are cleared after a save so the next entry starts blank while the screen
        // stays open.
        setEditText(R.id.versionCodeEt,"");
        setEditText(R.id.versionNameEt,"");
        Toast.makeText(AdminAddVersionActivity.this, "Add successfully", Toast.LENGTH_SHORT).show();
    }

    private boolean isEmpty(){
        boolean isEmpty = false;
        // The name is checked before the code, so with both fields blank only "Enter Version Name"
        // is shown. A whitespace-only value counts as blank.
        if (getEditTextText(R.id.versionNameEt).toString().trim().length() == 0){
            isEmpty = true;

            Utils.showDialog(AdminAddVersionActivity.this, "", "Enter Version Name");
        }else if (getEditTextText(R.id.versionCodeEt).toString().trim().length() == 0){
            isEmpty = true;
            Utils.showDialog(AdminAddVersionActivity.this, "", "Enter Version Code");
        }

        return isEmpty;
    }
}
