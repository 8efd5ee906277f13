package com.belnebex.model;

/**
 * An answer to a question: the admin's posted answer under "Answer/<queId>", or the
 * option a user picks in the quiz (empty while none is picked).
 */
public class AnswerUser {
    private String queId;
    private String userId;
    /**
     * Starts as "" rather than null, so comparing it with an option needs no null check before a
     * pick.
     */
    private String answer = "";

    public AnswerUser() {
    }

    public String getQueId() {
        return queId;
    }

    public void setQueId(String queId) {
        this.queId = queId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
