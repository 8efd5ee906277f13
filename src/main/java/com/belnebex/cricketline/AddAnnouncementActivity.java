/*
 * Lets an admin type one announcement and write it to the "Announcement" node of the Firebase
 * Realtime Database, always under the child key "0". The screen closes itself when no Firebase
 * user is signed in. A done tap runs isEmpty first, then setAnnouncementData builds the model and
 * saveData writes it. Because the key never changes, each save replaces the previous announcement.
 */
package com.belnebex.cricketline;

import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.Toast;

import com.belnebex.base.BaseActivityNew;
import com.belnebex.model.Announcement;
import com.belnebex.utils.Utils;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class AddAnnouncementActivity extends BaseActivityNew {

    private FirebaseDatabase database;
    private DatabaseReference databaseRef;
    private Announcement announcement;
    private FirebaseAuth auth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        auth = FirebaseAuth.getInstance();
        // Only a signed-in Firebase user may post, so the activity is finished when getCurrentUser
        // returns null.
        if(auth.getCurrentUser()==null){
            finish();
        }

        setContentView(R.layout.activity_add_announcement);
        setTextViewText(R.id.txtTitle,"Announcement");
        setViewVisibility(R.id.backImage, View.VISIBLE);
        // The shared title bar's add button has no use on this screen, so it is hidden.
        setViewVisibility(R.id.addBtn,View.GONE);
        setClick(R.id.doneBtn);
        setClick(R.id.backImage);

        init();
    }

    private void init() {
        database = FirebaseDatabase.getInstance();
        // Every write from this screen goes through this reference, which init must set before any
        // done tap.
        databaseRef = database.getReference("Announcement");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.doneBtn:
                // isEmpty shows its own dialog for a blank field, so a blank entry leaves the
                // screen unchanged and writes nothing.
                if (!isEmpty()){
                    setAnnouncementData();
                }
                break;
            case R.id.backImage:
                finish();
                break;
        }
    }

    private void setAnnouncementData(){
        announcement = new Announcement();
        // The text is stored untrimmed even though isEmpty checks a trimmed copy, so "  Rain delay
        // " passes validation and is saved with its spaces.
        announcement.setAnnouncementText(""+getEditTextText(R.id.announcementEt));
        saveData();
    }

    private void saveData(){
        Vibrator vb = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        vb.vibrate(100);

        // The fixed key "0" means only one announcement exists at a time. The write is not
        // awaited, so the toast below shows before the server confirms it.
        databaseRef.child("0").setValue(announcement);

        // The screen stays open, so clearing the field lets the next announcement be typed
        // straight away.
        setEditText(R.id.announcementEt,"");

        Toast.makeText(AddAnnouncementActivity.this, "Add successfully", Toast.LENGTH_SHORT).show();
    }

    private boolean isEmpty(){
        boolean isEmpty = false;
        // Input made only of whitespace counts as empty, because "   " trims to length 0.
        if (getEditTextText(R.id.announcementEt).toString().trim().length() == 0){
            isEmpty = true;

            Utils.showDialog(AddAnnouncementActivity.this, "", "Enter announcement");
        }

        return isEmpty;
    }
}
