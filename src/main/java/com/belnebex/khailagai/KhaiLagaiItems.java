/*
 * Plain data holder with a no-argument constructor and a getter and setter for each field, so it
 * can be created empty and filled field by field. Every field but khai is a String that starts
 * null; khai starts false, which reads as lagai until it is set.
 */
package com.belnebex.khailagai;

/**
 * One khai/lagai entry of a match, kept on the device inside KhaiLagaiMatch (UserPrefs, as
 * JSON). The amounts are the formatted figures shown, with any "-" sign.
 */
public class KhaiLagaiItems {
    private String teamA;
    private String teamB;
    /**
     * The team the entry is on.
     */
    private String team;
    /**
     * True for khai, false for lagai.
     */
    private boolean khai;
    private String rate;
    private String amount;
    /**
     * The two side totals are kept as text, sign included, so any sum over them must parse them
     * first.
     */
    private String teamAamount;
    private String teamBamount;
    /**
     * Date and time are stored as two separate strings.
     */
    private String date;
    private String time;

    /**
     * Leaves every String null and khai false.
     */
    public KhaiLagaiItems() {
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

    public String getTeam() {
        return team;
    }

    public void setTeam(String team) {
        this.team = team;
    }

    public boolean isKhai() {
        return khai;
    }

    public void setKhai(boolean khai) {
        this.khai = khai;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTeamAamount() {
        return teamAamount;
    }

    public void setTeamAamount(String teamAamount) {
        this.teamAamount = teamAamount;
    }

    public String getTeamBamount() {
        return teamBamount;
    }

    public void setTeamBamount(String teamBamount) {
        this.teamBamount = teamBamount;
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
}
