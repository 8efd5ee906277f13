package com.belnebex.model;

import java.io.Serializable;

/**
 * One match card from the cricket data API's recent matches list. Passed to the scorecard
 * screen as a Serializable extra. The score and over texts are not filled from the cards, so they
 * start empty and the list hides them.
 */
public class Matches implements Serializable {
    /**
     * Every field is a String, so the object serializes whole; fields added here or in
     * MatchesHomePager must be Serializable too.
     */
    private String key;
    /**
     * API status text: "completed", "started" or "notstarted".
     */
    private String status;
    private String format;
    private String teamA;
    private String teamB;
    private String venue;
    /**
     * Start time as the API's ISO text.
     */
    private String date;
    private String message;
    /**
     * These four stay "" from the cards; give one a non-empty text and the list shows it instead
     * of hiding it.
     */
    private String teamAScore = "";
    private String teamAOver = "";
    private String teamBScore = "";
    private String teamBOver = "";

    /**
     * Lets the object be built empty and filled field by field.
     */
    public Matches() {
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getTeamA() {
        return teamA;
    }

    public void setTeamA(String teamA) {
        this.teamA = teamA;
    }

    public String getTeamB() {
        return teamB;
    }

    public void setTeamB(String teamB) {
        this.teamB = teamB;
    }

    public String getVenue() {
        return venue;
    }

    public void setVenue(String venue) {
        this.venue = venue;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTeamAScore() {
        return teamAScore;
    }

    public void setTeamAScore(String teamAScore) {
        this.teamAScore = teamAScore;
    }

    public String getTeamAOver() {
        return teamAOver;
    }

    public void setTeamAOver(String teamAOver) {
        this.teamAOver = teamAOver;
    }

    public String getTeamBScore() {
        return teamBScore;
    }

    public void setTeamBScore(String teamBScore) {
        this.teamBScore = teamBScore;
    }

    public String getTeamBOver() {
        return teamBOver;
    }

    public void setTeamBOver(String teamBOver) {
        this.teamBOver = teamBOver;
    }
}
