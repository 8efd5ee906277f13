package com.belnebex.model;

import java.io.Serializable;

/**
 * A quiz question under "Question/<id>". The field name answerd is queried by
 * orderByChild("answerd"), so it keeps that spelling. Passed to the editor as a Serializable extra.
 */
public class Questions implements Serializable {
    /**
     * Strings, an int and a boolean only, so the whole object serializes for the editor extra.
     */
    private String id;
    private String que;
    /**
     * Options start "" rather than null, so a question saved with fewer options still reads back
     * as text.
     */
    private String optionOne = "";
    private String optionTwo = "";
    private String optionThree = "";
    private String optionFour = "";
    /**
     * A primitive, so a question without point reads 0, not null.
     */
    private int point;
    private String answer = "";
    /**
     * False while the question is open; set once the admin posts the answer.
     */
    private boolean answerd;

    public Questions() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQue() {
        return que;
    }

    public void setQue(String que) {
        this.que = que;
    }

    public String getOptionOne() {
        return optionOne;
    }

    public void setOptionOne(String optionOne) {
        this.optionOne = optionOne;
    }

    public String getOptionTwo() {
        return optionTwo;
    }

    public void setOptionTwo(String optionTwo) {
        this.optionTwo = optionTwo;
    }

    public String getOptionThree() {
        return optionThree;
    }

    public void setOptionThree(String optionThree) {
        this.optionThree = optionThree;
    }

    public String getOptionFour() {
        return optionFour;
    }

    public void setOptionFour(String optionFour) {
        this.optionFour = optionFour;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    /**
     * The mapped name comes from this getter and the field, so renaming either breaks
     * orderByChild("answerd").
     */
    public boolean isAnswerd() {
        return answerd;
    }

    public void setAnswerd(boolean answerd) {
        this.answerd = answerd;
    }
}
