/*
 * Holds one match card as text fields plus two lists, one of over entries and one of team entries.
 * Every text field starts as "" and both lists start empty, so a blank object reads with no nulls
 * until a parser fills it through the setters. The getters hand out the stored values and lists
 * themselves, not copies.
 */
package com.belnebex.model;

import java.util.ArrayList;

/**
 * The match card of one match from the cricket data API, as the scorecard tabs show it. Text
 * starts empty, so the tabs show blanks until the card is loaded.
 */
public class RecentMatch {
    private String title = "";
    /**
     * The underscore names (related_name, man_of_match, batting_team, bowling_team, now_runs_str)
     * carry into their accessors, such as getRelated_name. Rename a field and its accessor pair
     * together so that both keep the same property name.
     */
    private String related_name = "";
    private String series = "";
    /**
     * Spelled vanue; the accessors follow that spelling.
     */
    private String vanue = "";
    private String format = "";
    private String description = "";
    private String status = "";
    /**
     * startDate is kept exactly as given, with no parsing or format check.
     */
    private String startDate = "";
    /**
     * toss, tossWon and tossDecision are separate texts; nothing here builds one from the others,
     * so each needs its own setter call.
     */
    private String toss = "";
    private String tossWon = "";
    private String tossDecision = "";
    private String man_of_match = "";
    /**
     * winnerTeam is plain text with no check against the names held in teams; any value passed in
     * is kept.
     */
    private String winnerTeam = "";
    private String message = "";
    private String batting_team = "";
    private String bowling_team = "";
    private String now_runs_str = "";
    /**
     * setCurrentOvers and setTeams store the list passed in, so passing null replaces the empty
     * default and a later get returns null.
     */
    private ArrayList<CurrentOver> currentOvers = new ArrayList<>();
    /**
     * Team A then team B once a card is parsed; empty before that, which the tabs check.
     */
    private ArrayList<Team> teams = new ArrayList<>();

    public RecentMatch() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRelated_name() {
        return related_name;
    }

    public void setRelated_name(String related_name) {
        this.related_name = related_name;
    }

    public String getSeries() {
        return series;
    }

    public void setSeries(String series) {
        this.series = series;
    }

    public String getVanue() {
        return vanue;
    }

    public void setVanue(String vanue) {
        this.vanue = vanue;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getToss() {
        return toss;
    }

    public void setToss(String toss) {
        this.toss = toss;
    }

    public String getTossWon() {
        return tossWon;
    }

    public void setTossWon(String tossWon) {
        this.tossWon = tossWon;
    }

    public String getTossDecision() {
        return tossDecision;
    }

    public void setTossDecision(String tossDecision) {
        this.tossDecision = tossDecision;
    }

    public String getMan_of_match() {
        return man_of_match;
    }

    public void setMan_of_match(String man_of_match) {
        this.man_of_match = man_of_match;
    }

    public String getWinnerTeam() {
        return winnerTeam;
    }

    public void setWinnerTeam(String winnerTeam) {
        this.winnerTeam = winnerTeam;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getBatting_team() {
        return batting_team;
    }

    public void setBatting_team(String batting_team) {
        this.batting_team = batting_team;
    }

    public String getBowling_team() {
        return bowling_team;
    }

    public void setBowling_team(String bowling_team) {
        this.bowling_team = bowling_team;
    }

    public String getNow_runs_str() {
        return now_runs_str;
    }

    public void setNow_runs_str(String now_runs_str) {
        this.now_runs_str = now_runs_str;
    }

    /**
     * Returns the live list, so adding an over through it changes this card directly.
     */
    public ArrayList<CurrentOver> getCurrentOvers() {
        return currentOvers;
    }

    public void setCurrentOvers(ArrayList<CurrentOver> currentOvers) {
        this.currentOvers = currentOvers;
    }

    /**
     * Returns the stored team list itself; its order is whatever order the list given to the
     * setter held.
     */
    public ArrayList<Team> getTeams() {
        return teams;
    }

    public void setTeams(ArrayList<Team> teams) {
        this.teams = teams;
    }
}
