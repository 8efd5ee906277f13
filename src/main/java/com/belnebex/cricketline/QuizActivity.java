/*
 * Runs a one-question-at-a-time quiz from the Firebase Realtime Database, alongside a banner ad
 * and a rewarded video ad. When the "isLive" extra is "0", it reads questions whose "answerd" flag
 * is false, drops any whose id is already in the comma-joined id list kept in UserPrefs, and shows
 * the rest in order, with queIndex as the cursor. Each submit appends the question id to that list
 * and a MyAnswer record to the JSON answer list in UserPrefs, then advances. A separate one-time
 * read of "Answer" fills in correct answers for stored records and awards their points on a
 * case-insensitive match. The isFinish flag decides whether an ad callback also closes the screen.
 */
package com.belnebex.cricketline;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.belnebex.base.BaseActivityNew;
import com.belnebex.model.AnswerUser;
import com.belnebex.model.MyAnswer;
import com.belnebex.model.Questions;
import com.belnebex.model.User;
import com.belnebex.utils.UserPrefs;
import com.belnebex.utils.Utils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class QuizActivity extends BaseActivityNew implements RewardedVideoAdListener {


    private static final String APP_ID = "ca-app-pub-0000000000000000~0000000000";


    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    private RadioGroup optionRG;
    private RadioButton firstOptionRB,secondOptionRB,thirdOptionRB,fourOptionRB;
    private ProgressDialog pd;

    /**
     * Questions still to be shown in this session, already filtered against the stored id list;
     * queIndex indexes into it.
     */
    private ArrayList<Questions> questionList;

    /**
     * Published answers read from the "Answer" node, rebuilt on each read.
     */
    private ArrayList<AnswerUser> answerList;

    private FirebaseDatabase database;
    private DatabaseReference databaseRef;
    private ImageView submitBtn;
    private User user;
    /**
     * Replaced by setQuestion for every question; holds the text of the currently checked option,
     * which setMyAnswerObject copies into the stored record.
     */
    private AnswerUser answerUser;

    /**
     * Ids of questions answered earlier, split from the stored comma-joined string; stays empty
     * when that string is empty.
     */
    ArrayList<String> myAnswerList;
    private Gson gson;
    /**
     * True only once the last question has been submitted; addCoins and onRewardedVideoAdClosed
     * close the screen only when it is set, and onClick clears it before a mid-quiz ad.
     */
    private boolean isFinish = false;

    private RewardedVideoAd mRewardedVideoAd;
    private int queIndex = 0;

    /**
     * One instance is reused for every submit, but each submit appends it to a list freshly parsed
     * from JSON and serializes at once, so each stored record keeps the values it had when
     * written.
     */
    MyAnswer myAnswer = new MyAnswer();
    private RewardedVideoAd rewardedVideoAd;

        @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);
        answerList = new ArrayList<>();
        Log.e("Answer",UserPrefs.getMyQuestion(this));

        init();

    }

    private void init() {

        user = Utils.getUser(this);

        setTextViewText(R.id.userName,user.getName());
        setTextViewText(R.id.pointTxt,user.getPoint()+"");

        submitBtn = (ImageView) findViewById(R.id.submitBtn);
        myAnswerList = new ArrayList<>();
        optionRG = (RadioGroup)findViewById(R.id.optionRG);
        firstOptionRB = (RadioButton)findViewById(R.id.firstOptionRB);
        secondOptionRB = (RadioButton)findViewById(R.id.secondOptionRB);
        thirdOptionRB = (RadioButton)findViewById(R.id.thirdOptionRB);
        fourOptionRB = (RadioButton)findViewById(R.id.fourOptionRB);
        questionList = new ArrayList<>();
        setClick(R.id.submitBtn);
        setClick(R.id.backImage);
        setClick(R.id.addBtn);
        gson = new Gson();
        databaseRef = FirebaseDatabase.getInstance().getReference();
        // The caller must supply an "isLive" string extra; only "0" (any case) loads questions,
        // and any other value shows just the message layout.
        if(getIntent().getExtras().getString("isLive").equalsIgnoreCase("0")){
            // Both reads are asynchronous and independent, so their callbacks may arrive in either
            // order.
            getQuestionListData();
            getAnswerListData();

            setViewVisibility(R.id.messageLay,View.GONE);
            setViewVisibility(R.id.queTxt,View.VISIBLE);
            setViewVisibility(R.id.optionRG,View.VISIBLE);
            setViewVisibility(R.id.submitBtn,View.VISIBLE);
            setViewVisibility(R.id.quePointTxt,View.VISIBLE);
        }else {
            setViewVisibility(R.id.queTxt,View.GONE);
            setViewVisibility(R.id.optionRG,View.GONE);
            setViewVisibility(R.id.submitBtn,View.GONE);
            setViewVisibility(R.id.quePointTxt,View.GONE);

            setViewVisibility(R.id.messageLay,View.VISIBLE);
        }



        AdView mAdView = (AdView) findViewById(R.id.adView);
        MobileAds.initialize(this,this.getResources().getString(R.string.banner_ad_unit));

        AdRequest adRequest = new AdRequest
                .Builder()
                .addTestDevice("EFEA1F3566C0D2CE411A6D3EAE17C556")
                .addTestDevice("ACE33251B36778E5BECC68A3474CEA8F")
                .addTestDevice("9C5466C6C441EDF2B8016C74E08640B1")
                .build();

        mAdView.loadAd(adRequest);

        
        MobileAds.initialize(this, APP_ID);
        // Get an instance of the RewardedVideoAd.
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        // The listener is set before the first load so load, reward and close callbacks reach this
        // activity; onDestroy removes it again.
        rewardedVideoAd.setRewardedVideoAdListener(this);



        // Loading up front lets a submit show an ad right away if one is ready.
        loadRewardedVideoAd();



    }


    /**
     * Skips the request while an ad is already loaded; it is called at start and after each close,
     * so a fresh ad is requested for the next show.
     */
    private void loadRewardedVideoAd() {
        if (!rewardedVideoAd.isLoaded()) {
            rewardedVideoAd.loadAd(AD_UNIT_ID, new AdRequest.Builder().build());

        }

    }



    @Override
    public void onPause() {
        super.onPause();
        // The rewarded ad follows the activity's pause and resume.
        rewardedVideoAd.pause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        rewardedVideoAd.resume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches this activity so ad callbacks do not reach it after it is destroyed.
        rewardedVideoAd.setRewardedVideoAdListener(null);
    }

    /**
     * Reads the "Answer" node once and settles stored answers whose correct answer is still empty:
     * it fills in the answer, saves the whole list back to UserPrefs, and adds the question's
     * points when the user's pick matches.
     */
    private void getAnswerListData() {

        databaseRef.child("Answer").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                answerList.clear();
                AnswerUser answer;
                for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                     answer = postSnapshot.getValue(AnswerUser.class);
                        answerList.add(answer);

                }

                // Nested match on question id, case-insensitive. Example: stored {idQuestion "q7",
                // myAnswer "India", answer "", point 5} and published {queId "q7", answer
                // "india"}: answer becomes "india", the list is saved, the answers match, and
                // points go from 20 to 25.
                if(answerList.size()>0){
                    ArrayList<MyAnswer> myAnswers = getAllAnswer();
                    for (int i=0;i<myAnswers.size();i++){
                        for (int j=0;j<answerList.size();j++){
                            if(answerList.get(j).getQueId().equalsIgnoreCase(myAnswers.get(i).getIdQuestion())){
                                // Only records with an empty answer are settled, and the filled
                                // answer is written back at once, so reopening the screen never
                                // awards the same question twice.
                                if(myAnswers.get(i).getAnswer().length()<=0) {
                                    myAnswers.get(i).setAnswer(answerList.get(j).getAnswer());
                                    String jsonData = gson.toJson(myAnswers);
                                    UserPrefs.setMyQuestion(jsonData, QuizActivity.this);
                                    if(myAnswers.get(i).getAnswer().equalsIgnoreCase(myAnswers.get(i).getMyAnswer())){
                                        user.setPoint(user.getPoint() + myAnswers.get(i).getPoint());
                                        saveUser(user);
                                    }
                            }
                        }
                    }
                }



                 }


            }

            @Override
            public void onCancelled(DatabaseError error) {
                // Failed to read value
                pd.dismiss();
                Log.e("act", "Failed to read user", error.toException());
            }
        });
    }

    /**
     * Fills the question text, points and option labels. The third and fourth buttons are hidden
     * when their text is empty, which needs those getters to return non-null strings.
     */
    private void setQuestion(final Questions question){
            answerUser = new AnswerUser();
            setTextViewText(R.id.quePointTxt,""+question.getPoint());
            setTextViewText(R.id.queTxt,"Question: "+question.getQue());
            firstOptionRB.setText(question.getOptionOne());
            secondOptionRB.setText(question.getOptionTwo());
            if(question.getOptionThree().length()<=0)thirdOptionRB.setVisibility(View.GONE);
            else thirdOptionRB.setVisibility(View.VISIBLE);
            if(question.getOptionFour().length()<=0)fourOptionRB.setVisibility(View.GONE);
            else fourOptionRB.setVisibility(View.VISIBLE);
            thirdOptionRB.setText(question.getOptionThree());
            fourOptionRB.setText(question.getOptionFour());
        answerUser.setQueId(question.getId());
        answerUser.setUserId(user.getId());
        // Replaces the listener for every question, so a checked button maps to this question's
        // option text and writes it into this question's answerUser.
        optionRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId) {
                    // -1 is delivered when the group is cleared; saveAnswer clears the group after
                    // setting up the next question, so the new answerUser starts with an empty
                    // answer.
                    case -1:
                        answerUser.setAnswer("");
                        break;
                    case R.id.firstOptionRB:
                        answerUser.setAnswer(question.getOptionOne());
                        break;
                    case R.id.secondOptionRB:
                        answerUser.setAnswer(question.getOptionTwo());
                        break;
                    case R.id.thirdOptionRB:
                        answerUser.setAnswer(question.getOptionThree());
                        break;
                    case R.id.fourOptionRB:
                        answerUser.setAnswer(question.getOptionFour());
                        break;
                    default:
                        break;
                }
            }
        });
        }


    /**
     * Order matters: the id and the MyAnswer record are stored for the current queIndex, then
     * queIndex moves on, and only then is the next question shown or the quiz ended.
     * setMyAnswerObject must run before the increment because it reads questionList at queIndex.
     */
    private void saveAnswer(){



        // The stored id list is comma-joined, and the first id is written alone to avoid a leading
        // comma. Example: "" becomes "a1", then "a1,b2".
        if(UserPrefs.getMyAnswerList(this).length()>0){

                if(questionList.size()>queIndex){
                    UserPrefs.setMyAnswer(UserPrefs.getMyAnswerList(this)+","+questionList.get(queIndex).getId(),QuizActivity.this);
                }

            }else if(questionList.size()>queIndex){
                UserPrefs.setMyAnswer(questionList.get(queIndex).getId(),QuizActivity.this);
        }

        setMyAnswerObject();

        queIndex++;



        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Vibrate for 100 milliseconds
        vibrator.vibrate(100);

        if(questionList.size()>queIndex) {
            // Shows the finish image on the last question. Example: with 3 questions, after
            // submitting index 1, queIndex is 2, which equals size-1.
            if(questionList.size()-1==queIndex){
                submitBtn.setBackgroundResource(R.drawable.btn_finish);
            }else{
                submitBtn.setBackgroundResource(R.drawable.btn_next);
            }
            setQuestion(questionList.get(queIndex));
        }
        else {
                // Past the last question. If an ad is ready, the screen stays open until the ad's
                // reward or close callback sees isFinish and closes it.
                isFinish = true;
                // With an ad shown, addCoins or onRewardedVideoAdClosed closes the screen after it.
                if (rewardedVideoAd.isLoaded()) {
                    showRewardedVideo();
                } else {
                    finish();
                }
        }

            // Runs after setQuestion, so the new listener receives -1 and the next question starts
            // with no choice.
            optionRG.clearCheck();



    }

    /**
     * Writes the user under Users/<id> in Firebase and as JSON in UserPrefs, then refreshes the
     * shown points.
     */
    private void saveUser(User user){
        databaseRef.child("Users").child(user.getId()).setValue(user);
            UserPrefs.setUser(gson.toJson(user),QuizActivity.this);
            setTextViewText(R.id.pointTxt,user.getPoint()+"");
    }
    /**
     * Appends the current question's record, with the user's choice and today's date, to the
     * stored list by parsing, adding and rewriting the whole JSON array.
     */
    private void setMyAnswerObject(){

        myAnswer.setIdQuestion(questionList.get(queIndex).getId());
        myAnswer.setQue(questionList.get(queIndex).getQue());
        myAnswer.setPoint(questionList.get(queIndex).getPoint());
        myAnswer.setMyAnswer(answerUser.getAnswer());
        myAnswer.setDate(Utils.getCurrentDate(QuizActivity.this));
        ArrayList<MyAnswer> myAnswerArrayList = new ArrayList<>();

        myAnswerArrayList = getAllAnswer();
        myAnswerArrayList.add(myAnswer);
        Gson gson = new Gson();
        UserPrefs.setMyQuestion(gson.toJson(myAnswerArrayList),QuizActivity.this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){

            case R.id.submitBtn:
                if(questionList.size()>0){

                    // Shows a mid-quiz ad when submitting the 4th, 7th, 10th… question (queIndex
                    // 3, 6, 9); the >=2 test excludes index 0. isFinish is cleared first so
                    // closing this ad does not end the quiz.
                    if (queIndex>=2 && queIndex % 3 == 0){
                        isFinish = false;
                        showRewardedVideo();
                    }

                    // Taps after the last question fall through without saving anything.
                    if(queIndex<questionList.size()){
                        saveAnswer();
                    }
                }
 break;

            case R.id.backImage:
                finish();
                break;

            case R.id.addBtn:
                // Opens the answer list only when at least one answer is stored.
                if(getAllAnswer().size()>0)
                startActivity(new Intent(QuizActivity.this,MyAnswerListActivity.class));
                break;
        }
    }

    /**
     * Does nothing when no ad has loaded yet.
     */
    private void showRewardedVideo() {
        if (rewardedVideoAd.isLoaded()) {
            rewardedVideoAd.show();
        }
    }

    /**
     * Shows a non-cancellable progress dialog until the query for unanswered questions returns,
     * then builds questionList without the stored ids and shows the first question or the message
     * layout.
     */
    private void getQuestionListData() {

        pd = ProgressDialog.show(QuizActivity.this,"","Please wait");
        pd.setCancelable(false);
        Query q = databaseRef.child("Question").orderByChild("answerd").equalTo(false);
        q.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                pd.dismiss();
                questionList.clear();
                String ids = UserPrefs.getMyAnswerList(QuizActivity.this);
                // Split only when the string is non-empty; otherwise myAnswerList stays the empty
                // list made in init.
                if(ids.length()>0){
                    Log.e("Ids",UserPrefs.getMyAnswerList(QuizActivity.this));
                    myAnswerList =new ArrayList<>(Arrays.asList( UserPrefs.getMyAnswerList(QuizActivity.this).split(",")));
                }

                for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                    Questions question = postSnapshot.getValue(Questions.class);

                    // Skip questions this user has already answered
                    if(myAnswerList.size()>0 && myAnswerList.contains(question.getId())){

                        continue;
                    }



                    questionList.add(question);
                }
                if(questionList.size()>0) {
                    // queIndex is still 0 on the first load.
                    setQuestion(questionList.get(queIndex));



                    setViewVisibility(R.id.messageLay,View.GONE);
                    setViewVisibility(R.id.queTxt,View.VISIBLE);
                    setViewVisibility(R.id.optionRG,View.VISIBLE);
                    setViewVisibility(R.id.submitBtn,View.VISIBLE);
                    setViewVisibility(R.id.quePointTxt,View.VISIBLE);
                }
                else {
                    setViewVisibility(R.id.queTxt,View.GONE);
                    setViewVisibility(R.id.optionRG,View.GONE);
                    setViewVisibility(R.id.submitBtn,View.GONE);
                    setViewVisibility(R.id.quePointTxt,View.GONE);

                    setViewVisibility(R.id.messageLay,View.VISIBLE);

                }

                // With a single question the button keeps its current background; the finish image
                // appears only through saveAnswer.
                if(questionList.size()>1){
                    submitBtn.setBackgroundResource(R.drawable.btn_next);
                }




            }

            @Override
            public void onCancelled(DatabaseError error) {
                // Failed to read value
                pd.dismiss();
                Log.e("act", "Failed to read user", error.toException());
            }
        });
    }

    /**
     * Returns a new list parsed from the stored JSON, which may be one object or an array. An
     * empty string, another JSON type or a parse error gives an empty list. Callers that change it
     * must save it back.
     */
    private ArrayList<MyAnswer> getAllAnswer(){
        ArrayList<MyAnswer> myAnswerArrayList = new ArrayList<>();

        if(UserPrefs.getMyQuestion(this).length()>0){
            try {
                String json = UserPrefs.getMyQuestion(this);
                // Stored value may be a single object or an array of answers
                Object parsed = new JSONTokener(json).nextValue();
                if (parsed instanceof JSONObject) {
                    JSONObject jsonObject = new JSONObject(json);
                    myAnswerArrayList.add(gson.fromJson(jsonObject.toString(), MyAnswer.class));
                } else if (parsed instanceof JSONArray) {
                    JSONArray jsonArray = new JSONArray(json);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        myAnswerArrayList.add(gson.fromJson(jsonArray.getJSONObject(i).toString(), MyAnswer.class));
                    }


                }
            }catch (JSONException e) {
                e.printStackTrace();
            }



        }

        return myAnswerArrayList;
    }
    @Override
    public void onRewardedVideoAdLeftApplication() {

    }
    @Override
    public void onRewardedVideoAdClosed() {
            // Requests the next ad, then closes the screen if the quiz has ended.
            loadRewardedVideoAd();
            if (isFinish)
            finish();
    }

    @Override
    public void onRewarded(RewardItem reward) {
        // Toast and reward both use a fixed 10, whatever amount the reward item carries.
        Toast.makeText(
                this, String.format(" onRewarded! Point: %s Added: %d",
                        reward.getType()
                ,10), Toast.LENGTH_SHORT)
                .show();
        addCoins(10);
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
    }

    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {
        Toast.makeText(this, "onRewardedVideoStarted", Toast.LENGTH_SHORT).show();
    }

    /**
     * Adds points and writes the user to Firebase and UserPrefs, closing the screen if the quiz
     * has ended; unlike saveUser it does not refresh the points text.
     */
    private void addCoins(int point){

        user.setPoint(user.getPoint()+point);
        databaseRef.child("Users").child(user.getId()).setValue(user);
        UserPrefs.setUser(gson.toJson(user),QuizActivity.this);
        if(isFinish)
        finish();
    }

}
