/*
 * Shows every entry under the "MoneyRequest" node of Firebase as a winner list, reading it with a
 * one-time query. The read runs from init in onCreate and again in each onResume, so the list
 * refreshes when the user returns to the screen. The add button opens the quiz creation screen in
 * non-edit mode.
 */
package com.belnebex.cricketline;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.belnebex.adapter.WinnerAdapter;
import com.belnebex.base.BaseActivityNew;
import com.belnebex.model.MoneyRequest;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

public class WinnerUserActivity extends BaseActivityNew {

	private ListView list;
	private DatabaseReference databaseRef;
	private WinnerAdapter adapter;
	private ArrayList<MoneyRequest> moneyRequestList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_winner_user);
		setTextViewText(R.id.txtTitle, "Winner List");
		setViewVisibility(R.id.backImage, View.VISIBLE);
		setViewVisibility(R.id.addBtn, View.VISIBLE);
		list = (ListView) findViewById(R.id.list);
		setClick(R.id.backImage);
		setClick(R.id.addBtn);
		init();
	}

	@Override
	public void onResume() {
		super.onResume();
		// onResume also runs right after onCreate, so the first display triggers two reads;
		// clearing the list in the callback keeps the entries from doubling.
		getMoneyRequestListData();
	}

	private void init() {
		databaseRef = FirebaseDatabase.getInstance().getReference();
		// The list must exist before the first read, because the callback clears and refills it.
		moneyRequestList = new ArrayList<>();
		getMoneyRequestListData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.backImage:
				finish();
				break;
			case R.id.addBtn:
				startActivity(new Intent(this, CreateQuizActivity.class).putExtra("isEdit", false));
				break;
		}
	}

	private void getMoneyRequestListData() {
		databaseRef.child("MoneyRequest").addListenerForSingleValueEvent(new ValueEventListener() {
			@Override
			public void onDataChange(DataSnapshot dataSnapshot) {
				moneyRequestList.clear();
				for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
					MoneyRequest request = postSnapshot.getValue(MoneyRequest.class);
					moneyRequestList.add(request);
				}
				// An empty node sets no adapter, so any rows already shown stay as they were.
				if (moneyRequestList.size() > 0) {
					adapter = new WinnerAdapter(WinnerUserActivity.this, moneyRequestList);
					list.setAdapter(adapter);
				}
			}

			@Override
			public void onCancelled(DatabaseError error) {
				Log.e("act", "Failed to read user", error.toException());
			}
		});
	}

}
