package com.belnebex.khailagai;

import java.util.ArrayList;

/**
 * A khai/lagai match kept on the device (UserPrefs, as a JSON list) with its entries. The
 * winner is empty until one is picked; the entry list starts empty.
 */
public class KhaiLagaiMatch {
    private String teamA;
    private String teamB;
    /**
     * 0 or 1 from the match type choice; -1 when nothing is chosen.
     */
    private int matchType = -1;
    private String date;
    private String time;
    /**
     * Starts empty rather than null, so a new match can be tested for a winner without a null
     * check.
     */
    private String winner = "";
    /**
     * Starts as an empty list so entries can be added at once. The getter returns this same list,
     * not a copy, so callers change it in place.
     */
    private ArrayList<KhaiLagaiItems> khaiLagaiItemList = new ArrayList<>();

    public KhaiLagaiMatch() {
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

    public int getMatchType() {
        return matchType;
    }

    public void setMatchType(int matchType) {
        this.matchType = matchType;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getWinner() {
        return winner;
    }

    public void setWinner(String winner) {
        this.winner = winner;
    }

    public ArrayList<KhaiLagaiItems> getKhaiLagaiItemList() {
        return khaiLagaiItemList;
    }

    /**
     * Replaces the list object itself. Passing null leaves the getter returning null.
     */
    public void setKhaiLagaiItemList(ArrayList<KhaiLagaiItems> khaiLagaiItemList) {
        this.khaiLagaiItemList = khaiLagaiItemList;
    }
}
