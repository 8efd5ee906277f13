/*
 * Shows the user's stored quiz answers in reverse of their stored order, together with the user's
 * point total, and lets a user with at least 300 points redeem 300 or 500 of them. The answers
 * come from a JSON string in UserPrefs. The total comes from a one-time Firebase query on Users
 * for the cached user's id. A redemption writes a MoneyRequest under a push key, subtracts the
 * points, writes the user back both to Firebase and to UserPrefs, and then refreshes the total and
 * the redeem section.
 */
package com.belnebex.cricketline;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;

import com.belnebex.adapter.QueAnsAdapter;
import com.belnebex.base.BaseActivityNew;
import com.belnebex.model.MoneyRequest;
import com.belnebex.model.MyAnswer;
import com.belnebex.model.User;
import com.belnebex.utils.UserPrefs;
import com.belnebex.utils.Utils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class MyAnswerListActivity extends BaseActivityNew {

    ListView list;
    QueAnsAdapter adapter;
    ArrayList<MyAnswer> myAnswerList;
    private DatabaseReference databaseRef;
    User user;
    private ProgressDialog pd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_answer_list);
        list = (ListView) findViewById(R.id.list);
        myAnswerList = getAllAnswer();
        // Reversed so that the last stored answer shows at the top.
        Collections.reverse(myAnswerList);
        adapter = new QueAnsAdapter(MyAnswerListActivity.this, myAnswerList);
        list.setAdapter(adapter);
        setClick(R.id.backImage);
        setClick(R.id.termsBtn);
        setClick(R.id.redeamReqBtn);
        databaseRef = FirebaseDatabase.getInstance().getReference();
        // Cached user; its id drives the query in getUserData, and the object is replaced by the
        // server copy when one is found.
        user = Utils.getUser(MyAnswerListActivity.this);
        getUserData();
        MobileAds.initialize(MyAnswerListActivity.this, getResources().getString(R.string.banner_ad_unit));
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("EFEA1F3566C0D2CE411A6D3EAE17C556")
                .addTestDevice("ACE33251B36778E5BECC68A3474CEA8F")
                .addTestDevice("9C5466C6C441EDF2B8016C74E08640B1").build();
        mAdView.loadAd(adRequest);
    }


    private void getUserData() {
        // A non-cancelable dialog blocks the screen until the query answers; both callbacks
        // dismiss it.
        pd = ProgressDialog.show(this, "", "Please wait");
        pd.setCancelable(false);
        // Selects the Users children whose id field equals the cached user's id.
        Query query = databaseRef.child("Users").orderByChild("id").equalTo(user.getId());
        query.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                pd.dismiss();
                // When several children match, the last one wins; when none match, the cached user
                // stays and its points are shown.
                for (DataSnapshot userSnapshot : dataSnapshot.getChildren()) {
                    user = userSnapshot.getValue(User.class);
                }
                setTextViewText(R.id.totalPoints, "" + user.getPoint());
                // 300 points is the threshold for showing the redeem section; the same test is
                // made again in onClick and after each redemption.
                if (user.getPoint() >= 300) {
                    setViewVisibility(R.id.redeamReqLay, View.VISIBLE);
                } else {
                    setViewVisibility(R.id.redeamReqLay, View.GONE);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                pd.dismiss();
                Log.e("act", "Failed to read user", databaseError.toException());
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backImage:
                finish();
                break;
            case R.id.redeamReqBtn:
                // The threshold is checked again against the current user object before the dialog
                // opens.
                if (user.getPoint() >= 300) {
                    redeamPopUp();
                }

                break;
            case R.id.termsBtn:
                startActivity(new Intent(MyAnswerListActivity.this, TermsActivity.class).putExtra("isHidden", true));
                break;
        }
    }


    public void redeamPopUp() {
        final Dialog dialog = new Dialog(MyAnswerListActivity.this);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.redeam_point);
        dialog.setTitle("Match Information");
        Button cancelBtn = (Button) dialog.findViewById(R.id.cancelBtn);
        Button threeBtn = (Button) dialog.findViewById(R.id.threeBtn);
        Button fiveBtn = (Button) dialog.findViewById(R.id.fiveBtn);

        // The 500 option is hidden below 500 points, so a user with 420 points can only choose
        // 300.
        if (user.getPoint() < 500) {
            fiveBtn.setVisibility(View.GONE);
        } else {
            fiveBtn.setVisibility(View.VISIBLE);
        }


        fiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setRequestObject(500);
                dialog.dismiss();
            }
        });
        threeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setRequestObject(300);
                dialog.dismiss();
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

        dialog.show();


        // Widens the shown dialog to the full screen width, keeping its height to its content.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);
    }


    /**
     * Records the request and then debits the points locally. For example, 520 points minus 300
     * leaves 220, which hides the redeem section. The whole user object is written to the Users
     * child keyed by the user's id, and none of these writes is awaited.
     */
    private void setRequestObject(int points) {
        MoneyRequest request = new MoneyRequest();
        request.setName(user.getName());
        request.setPhone(user.getPhone());
        request.setUserId(user.getId());
        request.setPoint(points);
        // push() on the root only generates a unique key; the request is stored under MoneyRequest
        // with that key, which is also saved as its id.
        String key = databaseRef.push().getKey();
        request.setId(key);
        databaseRef.child("MoneyRequest").child(key).setValue(request);

        user.setPoint(user.getPoint() - points);

        databaseRef.child("Users").child(user.getId()).setValue(user);
        // Keeps the cached JSON copy of the user in step with the server write.
        UserPrefs.setUser(new Gson().toJson(user), MyAnswerListActivity.this);
        setTextViewText(R.id.totalPoints, "" + user.getPoint());
        if (user.getPoint() >= 300) {
            setViewVisibility(R.id.redeamReqLay, View.VISIBLE);
        } else {
            setViewVisibility(R.id.redeamReqLay, View.GONE);

        }
    }


    /**
     * Parses the stored question string, which may hold one JSON object or an array of objects.
     * Empty storage, or any other JSON value, gives an empty list. A parse error is logged and
     * returns only the answers collected before it.
     */
    private ArrayList<MyAnswer> getAllAnswer() {
        Gson gson = new Gson();
        JSONArray jsonArray;
        JSONObject jsonObject;
        MyAnswer answer;
        ArrayList<MyAnswer> answers = new ArrayList<>();
        if (UserPrefs.getMyQuestion(MyAnswerListActivity.this).length() > 0) {
            try {
                String stringData = UserPrefs.getMyQuestion(MyAnswerListActivity.this);
                Object json = new JSONTokener(stringData).nextValue();
                if (json instanceof JSONObject) {
                    jsonObject = new JSONObject(stringData);
                    answer = gson.fromJson(jsonObject.toString(), MyAnswer.class);
                    answers.add(answer);
                } else if (json instanceof JSONArray) {
                    jsonArray = new JSONArray(stringData);
                    for (int j = 0; j < jsonArray.length(); j++) {
                        jsonObject = jsonArray.getJSONObject(j);
                        answer = gson.fromJson(jsonObject.toString(), MyAnswer.class);
                        answers.add(answer);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return answers;
    }
}
