/*
 * Lists the videos stored under the "video" node of Firebase and keeps the list current. A value
 * listener added in init rebuilds the list from every child on each change, and onDestroy removes
 * it. A progress dialog shown before attaching is dismissed by the first callback, whether it
 * succeeds or fails. A banner ad loads at start, and the add button opens the video creation
 * screen.
 */
package com.belnebex.cricketline;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.belnebex.adapter.YoutubeVideosAdapter;
import com.belnebex.base.BaseActivityNew;
import com.belnebex.model.YoutubeData;
import com.belnebex.utils.Utils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

public class VideoListActivity extends BaseActivityNew {

	private ArrayList<YoutubeData> videoList;
	private ListView list;
	private DatabaseReference mFirebaseDatabase;
	private FirebaseDatabase mFirebaseInstance;
	private YoutubeVideosAdapter adapter;
	private ProgressDialog pd;
	private ValueEventListener videoListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_list);
		setTextViewText(R.id.txtTitle, "Video");
		setClick(R.id.addBtn);
		setClick(R.id.backImage);
		setViewVisibility(R.id.addBtn, View.VISIBLE);
		init();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.backImage:
				finish();
				break;
			case R.id.addBtn:
				startActivity(new Intent(this, CreateVideoActivity.class));
				break;

		}
	}

	/**
	 * Ad setup, the Firebase reference, the list view and the empty list are all prepared before
	 * addVideoListener, whose callbacks use them.
	 */
	public void init() {
		MobileAds.initialize(this, getResources().getString(R.string.banner_ad_unit));
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder()
		.addTestDevice("EFEA1F3566C0D2CE411A6D3EAE17C556")
		.addTestDevice("ACE33251B36778E5BECC68A3474CEA8F")
		.addTestDevice("9C5466C6C441EDF2B8016C74E08640B1")
		.build();
		mAdView.loadAd(adRequest);
		mFirebaseInstance = FirebaseDatabase.getInstance();
		mFirebaseDatabase = mFirebaseInstance.getReference("video");
		list = (ListView) findViewById(R.id.list);
		videoList = new ArrayList<>();
		addVideoListener();
	}

	private void addVideoListener() {
		// The dialog is non-cancelable, so the screen stays blocked until the first callback
		// dismisses it.
		pd = ProgressDialog.show(this, "", "Please wait");
		pd.setCancelable(false);
		videoListener = mFirebaseDatabase.addValueEventListener(new ValueEventListener() {
			@Override
			public void onDataChange(DataSnapshot dataSnapshot) {
				pd.dismiss();
				// The listener receives the whole node each time, so clearing first makes each
				// snapshot replace the list instead of appending to it.
				videoList.clear();
				for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
					YoutubeData video = postSnapshot.getValue(YoutubeData.class);
					videoList.add(video);
				}
				// Each non-empty update creates a new adapter; an empty node shows a "Data Not
				// Found" dialog instead and leaves the list view as it was.
				if (videoList.size() > 0) {
					adapter = new YoutubeVideosAdapter(VideoListActivity.this, videoList);
					list.setAdapter(adapter);
				} else {
					Utils.showDialog(VideoListActivity.this, "", "Data Not Found");
				}
			}

			@Override
			public void onCancelled(DatabaseError error) {
				pd.dismiss();
				Log.e("act", "Failed to read user", error.toException());
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removal uses the listener object stored when it was attached, on the same reference.
		mFirebaseDatabase.removeEventListener(videoListener);
	}
}
