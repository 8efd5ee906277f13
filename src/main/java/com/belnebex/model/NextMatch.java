/*
 * Holds the odds record of one upcoming match as text fields, filled through the setters after the
 * no-argument constructor.
 */
package com.belnebex.model;

/**
 * Odds of an upcoming match under "IncomingMatchOdds/<id>". favTeam is "0" for team A, "1"
 * for team B, anything else for both.
 */
public class NextMatch {
    private String id;
    private String title;
    private String teamA;
    private String teamB;
    private String date;
    /**
     * Odds stay text, so arithmetic on them needs parsing: a value like "1.85" parses with
     * Double.parseDouble but not with Integer.parseInt.
     */
    private String oddsA;
    private String oddsB;
    /**
     * Starts as "" rather than null, so a record without a favourite still gives non-null text to
     * compare, and that text matches neither "0" nor "1".
     */
    private String favTeam = "";

    public NextMatch() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getOddsA() {
        return oddsA;
    }

    public void setOddsA(String oddsA) {
        this.oddsA = oddsA;
    }

    public String getOddsB() {
        return oddsB;
    }

    public void setOddsB(String oddsB) {
        this.oddsB = oddsB;
    }

    public String getFavTeam() {
        return favTeam;
    }

    public void setFavTeam(String favTeam) {
        this.favTeam = favTeam;
    }
}
