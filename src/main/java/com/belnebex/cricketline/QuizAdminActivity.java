/*
 * Admin list of open questions (those whose "answerd" flag is false) read from the Firebase
 * "Question" node. Tapping a row opens CreateQuizActivity in edit mode with that Questions object,
 * and the add button opens it in create mode. The list is read again on every resume, so changes
 * made there show on return.
 */
package com.belnebex.cricketline;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.belnebex.adapter.AdminQuizAdapter;
import com.belnebex.base.BaseActivityNew;
import com.belnebex.model.Questions;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import java.io.Serializable;
import java.util.ArrayList;

public class QuizAdminActivity extends BaseActivityNew {


    private ListView list;
    private FirebaseDatabase database;
    private DatabaseReference databaseRef;
    private ArrayList<Questions> questionList;
    private AdminQuizAdapter adapter;
    private Questions questions;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_admin);

        setTextViewText(R.id.txtTitle,"Question");
        setViewVisibility(R.id.backImage,View.VISIBLE);
        setViewVisibility(R.id.addBtn,View.VISIBLE);

        list = (ListView)findViewById(R.id.list);

        setClick(R.id.backImage);
        setClick(R.id.addBtn);

        init();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the list after returning from CreateQuizActivity; because init also reads it,
        // the first display queries twice.
        getQuestionListData();
    }

    private void init() {

        databaseRef = FirebaseDatabase.getInstance().getReference();
        questionList = new ArrayList<>();
        getQuestionListData();

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                startActivity(new Intent(QuizAdminActivity.this,CreateQuizActivity.class)
                        .putExtra("isEdit",true)
                        .putExtra("obj",(Serializable) questionList.get(i)));
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){

            case R.id.backImage:
                finish();
                break;
            case R.id.addBtn:
                startActivity(new Intent(QuizAdminActivity.this, CreateQuizActivity.class)
                        .putExtra("isEdit",false));
                break;
        }
    }

    private void getQuestionListData() {
        Query q = databaseRef.child("Question").orderByChild("answerd").equalTo(false);
        q.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

               // Cleared before refilling so repeated reads do not duplicate rows.
               questionList.clear();
                for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                    Questions question = postSnapshot.getValue(Questions.class);
                    questionList.add(question);

                }

                if(questionList.size()>0){
                    adapter = new AdminQuizAdapter(QuizAdminActivity.this,questionList);
                    list.setAdapter(adapter);
                } else list.setAdapter(null);

            }

            @Override
            public void onCancelled(DatabaseError error) {
                // Failed to read value
                Log.e("act", "Failed to read user", error.toException());
            }
        });
    }

}
