/*
 * Creates quiz questions, or records the answer to an existing one, in the Firebase Realtime
 * Database. The isEdit extra picks the mode. In new mode setQuetionData builds a Questions object
 * from the form, and saveQuetion pushes it under Question and clears the form. In edit mode the
 * form is prefilled from the "obj" extra. A done tap then saves that question again with its
 * answered flag set, and stores an AnswerUser under Answer with the same id. In edit mode only the
 * answer field is read from the form, and changes to the other fields are not copied back.
 */
package com.belnebex.cricketline;

import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.Toast;

import com.belnebex.base.BaseActivityNew;
import com.belnebex.model.AnswerUser;
import com.belnebex.model.Questions;
import com.belnebex.utils.Utils;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class CreateQuizActivity extends BaseActivityNew{

    private DatabaseReference databaseRef, ansDatabaseRef;
    private FirebaseDatabase database;
    private Questions questions;
    private boolean isEdit;
    private AnswerUser answerUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_quiz);
        setTextViewText(R.id.txtTitle,"Question");
        setViewVisibility(R.id.backImage,View.VISIBLE);
        setViewVisibility(R.id.addBtn,View.GONE);
        setClick(R.id.doneBtn);
        setClick(R.id.backImage);
        // getBoolean yields false when the key is absent, which selects new mode. The extras
        // bundle itself must be present.
        isEdit=getIntent().getExtras().getBoolean("isEdit");
        if (isEdit) {
            questions = (Questions)getIntent().getExtras().getSerializable("obj");
            setEditText(R.id.queEt,questions.getQue());
            // The "" + turns the int point into text. Any null option would show as the text
            // "null".
            setEditText(R.id.pointEt,""+questions.getPoint());
            setEditText(R.id.firstOptionEt,""+questions.getOptionOne());
            setEditText(R.id.secondOptionEt,""+questions.getOptionTwo());
            setEditText(R.id.thirdOptionEt,""+questions.getOptionThree());
            setEditText(R.id.fourOptionEt,""+questions.getOptionFour());
            setEditText(R.id.answerEt,""+questions.getAnswer());
        }
        init();
    }

    private void init() {
        database = FirebaseDatabase.getInstance();
        databaseRef = database.getReference("Question");
        ansDatabaseRef = database.getReference("Answer");
        // One AnswerUser is kept for the screen's life, and each edit-mode save overwrites its
        // fields before writing it.
        answerUser=new AnswerUser();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.doneBtn:
                if (!isEmpty()){
                      setQuetionData();
                }
                break;
            case R.id.backImage:
                   finish();
        }
    }

    private void setQuetionData() {
        if (!isEdit) {
            questions = new Questions();
            // Every value is trimmed before it is stored, so " Who won? " is saved as "Who won?".
            questions.setQue("" + getEditTextText(R.id.queEt).toString().trim());
            questions.setOptionOne("" + getEditTextText(R.id.firstOptionEt).toString().trim());
            questions.setOptionTwo(""+getEditTextText(R.id.secondOptionEt).toString().trim());
            questions.setOptionThree(""+getEditTextText(R.id.thirdOptionEt).toString().trim());
            questions.setOptionFour(""+getEditTextText(R.id.fourOptionEt).toString().trim());
            // The trimmed point text is parsed to an int, so " 10 " becomes 10. isEmpty only
            // ensures the text is not blank.
            questions.setPoint(Integer.parseInt(""+getEditTextText(R.id.pointEt).toString().trim()));
            questions.setAnswer(""+getEditTextText(R.id.answerEt).toString().trim());
        } else {
            // The answer is linked to its question by id, and that id also becomes the child name
            // under Answer.
            answerUser.setQueId(questions.getId());
            answerUser.setAnswer(getEditTextText(R.id.answerEt).toString().trim());
        }
        saveQuetion();
    }

    private void saveQuetion() {
        Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        v.vibrate(100);
        if (!isEdit) {
            // The pushed key is set as the question's id before the write, so edit mode can later
            // use getId() for both the Question and Answer nodes.
            String id = databaseRef.push().getKey();
            questions.setId(id);
            databaseRef.child(questions.getId()).setValue(questions);
            setEditText(R.id.queEt, "");
            setEditText(R.id.firstOptionEt, "");
            setEditText(R.id.secondOptionEt, "");
            setEditText(R.id.thirdOptionEt, "");
            setEditText(R.id.fourOptionEt, "");
            setEditText(R.id.pointEt, "");
            setEditText(R.id.answerEt, "");
            Toast.makeText(this, "Add successfully", Toast.LENGTH_SHORT).show();
        }else{
            // The question node is overwritten with the answered flag set. Because the Answer
            // child shares the question's id, each question keeps one answer, and saving again
            // replaces it. Edit mode shows no toast and keeps the form filled.
            questions.setAnswerd(true);
            databaseRef.child(questions.getId()).setValue(questions);
            ansDatabaseRef.child(questions.getId()).setValue(answerUser);
        }
    }

    /**
     * Only the question, the first two options and the point are required, checked in that order.
     * The third and fourth options and the answer may be blank. It returns true after a dialog for
     * the first blank required field.
     */
    private boolean isEmpty(){
        if (getEditTextText(R.id.queEt).toString().trim().length() == 0) {
            Utils.showDialog(this, "", "Enter Question");
        }else if (getEditTextText(R.id.firstOptionEt).toString().trim().length() == 0) {
            Utils.showDialog(this, "", "Enter Option");
        }else if (getEditTextText(R.id.secondOptionEt).toString().trim().length() == 0) {
            Utils.showDialog(this, "", "Enter Option");
        }else if (getEditTextText(R.id.pointEt).toString().trim().length() == 0) {
            Utils.showDialog(this, "", "Enter Point");
        }else{
            return false;
        }
        return true;
    }

}
