/*
 * Carries one match as a flat bean of text fields: team names and nicknames, date, place, type,
 * each side's score, wickets and overs, then toss and summary. Every field starts null, so a value
 * that was never set reads as null rather than as empty text. It is Serializable with no
 * serialVersionUID declared, so Java derives the id from the class shape. Adding or removing a
 * field therefore makes an older serialized copy fail to read.
 */
package com.belnebex.model;

import java.io.Serializable;

/**
 * A match kept by the admin under "Match/<id>". matchType is the spinner position as text:
 * "0" Recent, "1" Upcoming. Scores, overs and wickets are kept as typed. Passed to the editor as a
 * Serializable extra.
 */
public class Match implements Serializable {
    /**
     * Push key of the node, also stored inside the object.
     */
    private String id;
    private String nameA;
    private String nameB;
    private String teamANickName;
    private String teamBNickName;
    /**
     * The date is free text; this class applies no format rule to it.
     */
    private String date;
    private String matchLocation;
    /**
     * Queried by the admin lists with equals("0") / equals("1").
     */
    private String matchType;
    /**
     * Score, wicket and over values are text, so any sum or comparison must parse them first. As
     * text "120" sorts before "95", though 120 is greater than 95 as a number.
     */
    private String scoreA;
    private String wicketA;
    private String overA;
    private String scoreB;
    private String wicketB;
    private String overB;
    private String toss;
    private String summary;

    /**
     * The empty constructor lets the record be created blank and then filled field by field
     * through the setters.
     */
    public Match() {
    }

    public String getId() {
        return id;
    }

    /**
     * setId does not check the value against any node key; the caller keeps the two in step.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getNameA() {
        return nameA;
    }

    public void setNameA(String nameA) {
        this.nameA = nameA;
    }

    public String getNameB() {
        return nameB;
    }

    public void setNameB(String nameB) {
        this.nameB = nameB;
    }

    public String getTeamANickName() {
        return teamANickName;
    }

    public void setTeamANickName(String teamANickName) {
        this.teamANickName = teamANickName;
    }

    public String getTeamBNickName() {
        return teamBNickName;
    }

    public void setTeamBNickName(String teamBNickName) {
        this.teamBNickName = teamBNickName;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getMatchLocation() {
        return matchLocation;
    }

    public void setMatchLocation(String matchLocation) {
        this.matchLocation = matchLocation;
    }

    public String getMatchType() {
        return matchType;
    }

    public void setMatchType(String matchType) {
        this.matchType = matchType;
    }

    public String getScoreA() {
        return scoreA;
    }

    public void setScoreA(String scoreA) {
        this.scoreA = scoreA;
    }

    public String getWicketA() {
        return wicketA;
    }

    public void setWicketA(String wicketA) {
        this.wicketA = wicketA;
    }

    public String getOverA() {
        return overA;
    }

    public void setOverA(String overA) {
        this.overA = overA;
    }

    public String getScoreB() {
        return scoreB;
    }

    public void setScoreB(String scoreB) {
        this.scoreB = scoreB;
    }

    public String getWicketB() {
        return wicketB;
    }

    public void setWicketB(String wicketB) {
        this.wicketB = wicketB;
    }

    public String getOverB() {
        return overB;
    }

    public void setOverB(String overB) {
        this.overB = overB;
    }

    public String getToss() {
        return toss;
    }

    public void setToss(String toss) {
        this.toss = toss;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
