package com.belnebex.model;

/**
 * One quiz answer kept on the device (UserPrefs, as a JSON list). answer is the admin's
 * answer: empty until it is known, then compared with myAnswer.
 */
public class MyAnswer {
    private String idQuestion;
    private String que;
    /**
     * A primitive, so an entry without point reads 0.
     */
    private int point;
    private String myAnswer = "";
    /**
     * An empty answer never equals a picked option, so check for "" before comparing, or an
     * unknown answer reads as wrong.
     */
    private String answer = "";
    private String date;

    public MyAnswer() {
    }

    public String getIdQuestion() {
        return idQuestion;
    }

    public void setIdQuestion(String idQuestion) {
        this.idQuestion = idQuestion;
    }

    public String getQue() {
        return que;
    }

    public void setQue(String que) {
        this.que = que;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public String getMyAnswer() {
        return myAnswer;
    }

    public void setMyAnswer(String myAnswer) {
        this.myAnswer = myAnswer;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
