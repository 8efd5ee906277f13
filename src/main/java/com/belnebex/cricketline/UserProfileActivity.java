/*
 * Signs a user in by phone number. The entered phone is looked up under "Users" in Firebase; a
 * match becomes the logged-in user, and no match creates a new record with a pushed key. Either
 * way, the user JSON and the login flag are saved to preferences and the screen closes. Both name
 * and phone must be non-blank before the lookup starts.
 */
package com.belnebex.cricketline;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.belnebex.base.BaseActivityNew;
import com.belnebex.model.User;
import com.belnebex.utils.UserPrefs;
import com.belnebex.utils.Utils;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

public class UserProfileActivity extends BaseActivityNew {

	User user;
	Gson gson;
	private DatabaseReference databaseRef;
	private FirebaseDatabase database;
	private ProgressDialog pd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_profile);
		setClick(R.id.signUpBtn);
		setTextViewText(R.id.txtTitle, "User");
		setClick(R.id.backImage);
		init();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.backImage:
				finish();
				break;
			case R.id.signUpBtn:
				if (!isEmpty())
					getUserData(getEditTextText(R.id.phoneNoEt).toString().trim(), "phone");
		}
	}

	private void init() {
		gson = new Gson();
		databaseRef = FirebaseDatabase.getInstance().getReference();
	}

	private void saveUser() {
		pd = ProgressDialog.show(this, "", "Please wait");
		pd.setCancelable(false);
		// The push key only supplies a unique id. The record is written under Users/key, and the
		// cached JSON lets the app read the user without another query.
		String key = databaseRef.push().getKey();
		user = new User();
		user.setId(key);
		user.setName(getEditTextText(R.id.nameEt).toString().trim());
		user.setPhone(getEditTextText(R.id.phoneNoEt).toString().trim());
		databaseRef.child("Users").child(key).setValue(user);
		UserPrefs.setUser(gson.toJson(user), this);
		UserPrefs.setLogin(true, this);
		pd.dismiss();
		finish();
	}

	private void getUserData(String value, String field) {
		pd = ProgressDialog.show(this, "", "Please wait");
		pd.setCancelable(false);
		// Queries Users ordered by the given child field for an exact value; the single-value
		// listener reads once and then detaches.
		databaseRef.child("Users").orderByChild(field).equalTo(value).addListenerForSingleValueEvent(new ValueEventListener() {
			@Override
			public void onDataChange(DataSnapshot dataSnapshot) {
				pd.dismiss();
				// If several records share the phone, the last child returned wins; with no match,
				// user is left unchanged.
				for (DataSnapshot singleSnapshot : dataSnapshot.getChildren()) {
					user = singleSnapshot.getValue(User.class);
				}
				if (user != null) {
					UserPrefs.setUser(new Gson().toJson(user), UserProfileActivity.this);
					UserPrefs.setLogin(true, UserProfileActivity.this);
					finish();
				} else {
					saveUser();
				}
			}

			@Override
			public void onCancelled(DatabaseError error) {
				pd.dismiss();
				Log.e("act", "Failed to read user", error.toException());
			}
		});

	}

	/**
	 * Shows a prompt for the first blank field and returns true, checking name before phone; it
	 * returns false only when both are filled.
	 */
	private boolean isEmpty() {
		if (getEditTextText(R.id.nameEt).toString().trim().length() == 0) {
			Utils.showDialog(this, "", "Enter Name");
		} else if (getEditTextText(R.id.phoneNoEt).toString().trim().length() == 0) {
			Utils.showDialog(this, "", "Enter Phone no");
		} else {
			return false;
		}
		return true;
	}

}
