/*
 * Admin dashboard: each tile opens an admin screen, and the title bar button opens the version
 * editor. The screen closes when no Firebase user is signed in. The reset tile, after a
 * confirmation dialog, writes a fresh Data object to "Data"/"0" and zeroes three UserPrefs values.
 * The chat tile flips the disable flag of the ChatEntities record at "Chat"/"0" and saves it after
 * confirmation. A value listener on that record keeps data current from onCreate until onDestroy
 * removes it.
 */
package com.belnebex.cricketline;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;

import com.belnebex.base.BaseActivityNew;
import com.belnebex.model.ChatEntities;
import com.belnebex.model.Data;
import com.belnebex.utils.UserPrefs;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class AdminHomeActivity extends BaseActivityNew {

    private FirebaseAuth auth;
    private FirebaseDatabase database;
    private DatabaseReference databaseRef;

    /**
     * This holds the latest copy of Chat/0 and is replaced on every listener callback. It is null
     * before the first read or when the node is absent. The chat toggle changes this same object.
     */
    ChatEntities data;

    /**
     * This reference points at "Chat". The reset dialog uses the separate database and databaseRef
     * fields for "Data".
     */
    private FirebaseDatabase mFirebaseInstance;
    private DatabaseReference mFirebaseDatabase;

    private ProgressDialog pd;
    private ValueEventListener chatListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        auth = FirebaseAuth.getInstance();
        if(auth.getCurrentUser()==null){
            finish();
        }

        setContentView(R.layout.activity_admin_home);
        setTextViewText(R.id.txtTitle, "Live Line");
        // The shared title bar's add button is relabelled here and opens AdminAddVersionActivity.
        setTextViewText(R.id.addBtn, "Add Version");
        setViewVisibility(R.id.backImage, View.GONE);
        setViewVisibility(R.id.addBtn, View.VISIBLE);
        setClick(R.id.liveLineLay);
        setClick(R.id.matchesLay);
        setClick(R.id.resetLay);
        setClick(R.id.logoutLay);
        setClick(R.id.fantacyLay);
        setClick(R.id.nextMatchesLay);
        setClick(R.id.nextLeagueLay);
        setClick(R.id.videosLay);
        setClick(R.id.addBtn);
        setClick(R.id.announcementLay);
        setClick(R.id.quizLay);
        setClick(R.id.chatDisableLay);
        setClick(R.id.winnerLay);

        mFirebaseInstance = FirebaseDatabase.getInstance();
        // Must be set before getMessageListener runs, and before saveData or onDestroy use it.
        mFirebaseDatabase = mFirebaseInstance.getReference("Chat");


        getMessageListener();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.announcementLay:
                Intent a = new Intent(AdminHomeActivity.this, AddAnnouncementActivity.class);
                startActivity(a);
                break;
            case R.id.liveLineLay:
                Intent l = new Intent(AdminHomeActivity.this, AdminLiveLineActivity.class);
                startActivity(l);
                break;
            case R.id.resetLay:
                getResetMatch();
                break;
            case R.id.matchesLay:
                startActivity(new Intent(AdminHomeActivity.this, AdminMatchActivity.class));
                break;
            case R.id.logoutLay:
                // Signing out before LoginActivity starts, and finishing this screen, means
                // pressing back from the login screen does not return to the dashboard.
                auth.signOut();
                Intent i = new Intent(getApplicationContext(), LoginActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                finish();

                break;
            case R.id.nextMatchesLay:
                Intent n = new Intent(AdminHomeActivity.this, IncomingOddsActivity.class);
                startActivity(n);
                break;
            case R.id.videosLay:
                startActivity(new Intent(AdminHomeActivity.this, VideoListActivity.class));
                break;
            case R.id.quizLay:
                startActivity(new Intent(AdminHomeActivity.this, QuizAdminActivity.class));
                break;
            case R.id.fantacyLay:
                startActivity(new Intent(AdminHomeActivity.this, AdminFantacyListActivity.class));
                break;
            case R.id.addBtn:
                Intent versionIntent = new Intent(AdminHomeActivity.this, AdminAddVersionActivity.class);
                startActivity(versionIntent);
                break;
            case R.id.nextLeagueLay:
                startActivity(new Intent(AdminHomeActivity.this, IncomingLeague.class));
                break;
            case R.id.winnerLay:
                startActivity(new Intent(AdminHomeActivity.this, WinnerUserActivity.class));
                break;
            case R.id.chatDisableLay:
                // data stays null until the listener delivers a value, so taps before then do
                // nothing.
                if (data!=null){
                    // The flag is flipped locally before the dialog asks. For example, with
                    // isDisable true it becomes false and the dialog says "Chat Enable". The
                    // dialog's No button flips it back.
                    if (data.isDisable()){
                        data.setDisable(false);
                        disableChat("Chat Enable", data);
                    }else {
                        data.setDisable(true);
                        disableChat("Chat Disable", data);
                    }


                }
                break;
        }
    }

    private void getResetMatch(){
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        // set title
        alertDialogBuilder.setTitle("Are sure to reset match");

        // set dialog message
        alertDialogBuilder
                .setMessage("Click yes to Reset!")
                .setCancelable(false)
                .setPositiveButton("Yes",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {
                        // if this button is clicked, reset the stored match data
                        database = FirebaseDatabase.getInstance();
                        // A new Data with its default values overwrites "Data"/"0", which clears
                        // the stored match.
                        databaseRef = database.getReference("Data");
                        Data data = new Data();
                        databaseRef.child("0").setValue(data);
                        // The match time and both team poll counts are also reset to 0 through
                        // UserPrefs.
                        UserPrefs.setMatchTime(0, AdminHomeActivity.this);
                        UserPrefs.setTeamBPoll(0, AdminHomeActivity.this);
                        UserPrefs.setTeamAPoll(0, AdminHomeActivity.this);
                    }
                })
                .setNegativeButton("No",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {
                        // if this button is clicked, just close
                        // the dialog box and do nothing
                        dialog.cancel();
                    }
                });

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();
    }

    private void disableChat(final String actionText, final ChatEntities chat){
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        // set title
        alertDialogBuilder.setTitle("Are sure to " + actionText);

        // set dialog message
        alertDialogBuilder
                .setMessage("Click yes to " + actionText)
                .setCancelable(false)
                .setPositiveButton("Yes",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {
                        // if this button is clicked, store the new chat state
                        saveData(chat);
                    }
                })
                .setNegativeButton("No",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {
                        // if this button is clicked, undo the local toggle
                        // and close the dialog box
                        chat.setDisable(!chat.isDisable());
                        dialog.cancel();
                    }
                });

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();
    }

    private void saveData(ChatEntities message){
        // setValue writes the whole ChatEntities object to Chat/0, not just the disable flag.
        mFirebaseDatabase.child("0").setValue(message);
    }

    private void getMessageListener() {
        // A persistent listener keeps data current, so each toggle starts from the latest server
        // state; onDestroy removes it.
        chatListener = mFirebaseDatabase.child("0").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Get chat state
                data = dataSnapshot.getValue(ChatEntities.class);
                // Returning with data null leaves the chat toggle inert until the node exists.
                if (data == null) {
                    // User data is null, just return
                    Log.e("act", "User data is null!");
                    return;
                }


            }

            @Override
            public void onCancelled(DatabaseError error) {
                // Failed to read value
                Log.e("act", "Failed to read user", error.toException());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the same child "0" path that the listener was added to.
        mFirebaseDatabase.child("0").removeEventListener(chatListener);
    }
}
