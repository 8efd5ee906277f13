/*
 * Keeps a chat history as JSON in preferences and shows it, while a Firebase listener on the
 * "Chat/0" node delivers the latest message. Each delivered message is appended if its id is new,
 * the list is saved back to preferences, and init rebuilds the screen from that saved JSON.
 * Sending writes a message into the same single node, so listeners only ever see the most recent
 * message and each device builds its own history. A message flagged as disabled wipes the history
 * and hides the chat controls.
 */
package com.belnebex.cricketline;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.belnebex.adapter.ChatAdapter;
import com.belnebex.base.BaseActivityNew;
import com.belnebex.model.ChatEntities;
import com.belnebex.utils.UserPrefs;
import com.belnebex.utils.Utils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class UserChatActivity extends BaseActivityNew {

	ListView list;
	ChatAdapter adapter;
	/**
	 * In-memory copy of the history; init clears and refills it from preferences, and the listener
	 * appends to it before saving.
	 */
	ArrayList<ChatEntities> chatEntityList;
	private FirebaseDatabase mFirebaseInstance;
	private DatabaseReference mFirebaseDatabase;
	ChatEntities message;
	/**
	 * Guards init so the Firebase listener is attached once per activity instance; it is set to
	 * true and never reset.
	 */
	private boolean isListenerAdded = false;
	private ValueEventListener messageListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_chat);
		list = (ListView) findViewById(R.id.list);
		chatEntityList = new ArrayList<>();
		setClick(R.id.backImg);
		setClick(R.id.sendMessageButton);
		setClick(R.id.clearChatBtn);
		mFirebaseInstance = FirebaseDatabase.getInstance();
		mFirebaseDatabase = mFirebaseInstance.getReference("Chat");
		// Initialises ads with the banner unit id from resources, then requests a banner for this
		// screen's ad view.
		MobileAds.initialize(this, getResources().getString(R.string.banner_ad_unit));
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().addTestDevice("EFEA1F3566C0D2CE411A6D3EAE17C556").addTestDevice("ACE33251B36778E5BECC68A3474CEA8F").addTestDevice("9C5466C6C441EDF2B8016C74E08640B1").build();
		mAdView.loadAd(adRequest);
	}

	@Override
	public void onResume() {
		super.onResume();
		init();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Detaches the listener from the same "0" child it was added to, so no callbacks reach the
		// finished activity.
		mFirebaseDatabase.child("0").removeEventListener(messageListener);
	}

	/**
	 * Rebuilds the list from the saved JSON, which may be a single object or an array; for example
	 * an array of two objects yields two entries. A parse error is logged and ends the filling at
	 * that point.
	 */
	private void init() {
		chatEntityList.clear();
		Gson gson = new Gson();
		Log.e("Message",UserPrefs.getChat(this));
		if (UserPrefs.getChat(this).length() > 0) {
			try {
				String jsonString = UserPrefs.getChat(this);
				Object json = new JSONTokener(jsonString).nextValue();
				if (json instanceof JSONObject) {
					JSONObject object = new JSONObject(jsonString);
					ChatEntities entity = gson.fromJson(object.toString(), ChatEntities.class);
					chatEntityList.add(entity);
				} else if (json instanceof JSONArray) {
					JSONArray jsonArray = new JSONArray(jsonString);
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObject = jsonArray.getJSONObject(i);
						ChatEntities entity = gson.fromJson(jsonObject.toString(), ChatEntities.class);
						chatEntityList.add(entity);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// An empty history sets no adapter.
		if (chatEntityList.size() > 0) {
			adapter = new ChatAdapter(this, chatEntityList);
			list.setAdapter(adapter);
		}
		if (!isListenerAdded)
			getMessageListener();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.backImg:
				finish();
				break;
			case R.id.sendMessageButton:
				if (!isEmpty()) {
					saveData();
				}
				break;
			case R.id.clearChatBtn:
				// Clears both the in-memory list and the saved JSON; the empty preference string
				// makes init skip parsing next time.
				if (chatEntityList.size() > 0) {
					chatEntityList.clear();
					UserPrefs.setChat("", this);
					adapter.notifyDataSetChanged();
				}
				break;
		}
	}

	private void getMessageListener(){
		// Added once, so a resume before the first message adds no second listener.
		isListenerAdded = true;
		messageListener = mFirebaseDatabase.child("0").addValueEventListener(new ValueEventListener() {
			@Override
			public void onDataChange(DataSnapshot dataSnapshot) {
				ChatEntities chatEntity = dataSnapshot.getValue(ChatEntities.class);
				if (chatEntity == null) {
					Log.e("act", "User data is null!");
					return;
				}else if (chatEntity.isDisable()){
					isListenerAdded = true;
					UserPrefs.setChat("", UserChatActivity.this);
					init();
					setViewVisibility(R.id.disableLay,View.VISIBLE);
					setViewVisibility(R.id.sendMessageButton,View.GONE);
					setViewVisibility(R.id.messageEditText,View.GONE);
					setViewVisibility(R.id.list,View.GONE);
					return;
				}else {
					setViewVisibility(R.id.disableLay,View.GONE);
					setViewVisibility(R.id.sendMessageButton,View.VISIBLE);
					setViewVisibility(R.id.messageEditText,View.VISIBLE);
					setViewVisibility(R.id.list,View.VISIBLE);
					// data is the same list object, not a copy, so adding to it changes
					// chatEntityList too.
					ArrayList<ChatEntities> data = chatEntityList;
					if (chatEntityList.size() > 0) {
						ArrayList<String> ids = new ArrayList<>();
						for (int i = 0; i < chatEntityList.size(); i++) {
							ids.add(chatEntityList.get(i).getId());
						}
						if (!ids.contains(chatEntity.getId()))
							data.add(chatEntity);
					} else {
						data.add(chatEntity);
					}
					isListenerAdded = true;
					// The whole history is written back as a JSON array, and init re-reads it to
					// refresh the adapter.
					UserPrefs.setChat(new Gson().toJson(data), UserChatActivity.this);
					init();
				}
			}

			@Override
			public void onCancelled(DatabaseError error) {
				Log.e("act", "Failed to read user", error.toException());
			}
		});
	}

	/**
	 * Builds the message from the saved user and the trimmed input, and clears the input. A fresh
	 * push key serves only as a unique id; the message overwrites the "0" child, where listeners
	 * pick it up.
	 */
	private void saveData() {
		message = new ChatEntities();
		message.setUserName(Utils.getUser(this).getName());
		message.setSenderId(Utils.getUser(this).getId());
		message.setMessage(getEditTextText(R.id.messageEditText).toString().trim());
		setEditText(R.id.messageEditText, "");
		String key = mFirebaseDatabase.push().getKey();
		message.setId(key);
		mFirebaseDatabase.child("0").setValue(message);
	}

	private boolean isEmpty() {
		if (getEditTextText(R.id.messageEditText).toString().trim().length() == 0) {
			return true;
		}
		return false;
	}

}
