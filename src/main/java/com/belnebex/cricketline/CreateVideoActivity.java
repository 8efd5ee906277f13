/*
 * Admin form that adds one video entry to the "video" list. The done button runs isEmpty, and when
 * both fields have text setVideoData builds a new YoutubeData from them and saveData pushes it
 * under a fresh key. The screen stays open after saving, so each further tap of done adds another
 * entry.
 */
package com.belnebex.cricketline;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.belnebex.base.BaseActivityNew;
import com.belnebex.model.YoutubeData;
import com.belnebex.utils.Utils;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

/**
 * Form screen that stores one video under "video": a title and the bare YouTube video id, which
 * the video list puts into the thumbnail path.
 */
public class CreateVideoActivity extends BaseActivityNew {

    /**
     * Rebuilt from the form on each save.
     */
    YoutubeData youtubeData;

    private DatabaseReference databaseRef;
    private FirebaseDatabase database;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_video);
        setClick(R.id.backImage);
        setClick(R.id.doneBtn);
        setTextViewText(R.id.txtTitle, "Add Video");
        init();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.doneBtn:
                if (!isEmpty()) {
                    setVideoData();
                }
                break;
            case R.id.backImage:
                finish();
                break;
        }
    }

    private void setVideoData() {
        youtubeData = new YoutubeData();
        youtubeData.setVideoTitle("" + getEditTextText(R.id.titleEt));
        youtubeData.setVideoUrl("" + getEditTextText(R.id.videoIdEt));
        saveData();
    }

    private void saveData() {
        // push() makes a new child key every time, so earlier entries are never overwritten; the
        // toast does not wait for the write to finish.
        databaseRef.push().setValue(youtubeData);
        Toast.makeText(this, "Add successfully", Toast.LENGTH_SHORT).show();
    }

    private void init() {
        database = FirebaseDatabase.getInstance();
        databaseRef = database.getReference("video");
    }

    /**
     * Returns true after a dialog naming the first empty field, title before video id; false when
     * both have text.
     */
    private boolean isEmpty() {
        if (getEditTextText(R.id.titleEt).length() == 0) {
            Utils.showDialog(this, "", "Enter Video Title");
        } else if (getEditTextText(R.id.videoIdEt).length() == 0) {
            Utils.showDialog(this, "", "Enter Video Id");
        } else {
            return false;
        }
        return true;
    }
}
