/*
 * Groups the state of one over: string keys for batsman and bowler, a run value, Player objects
 * for batsman, bowler and non-striker, an over label and a comment. Every field starts null and
 * each setter stores its argument without checks. Nothing here ties batsmanKey to batsman or
 * bowlerKey to bowler, so callers must keep each key and its Player in step themselves.
 */
package com.belnebex.model;

public class CurrentOver {
    private String batsmanKey;
    private String bowlerKey;
    private String run;
    /**
     * The Player objects are held by reference, so changes made through an instance returned by a
     * getter show up in this over as well.
     */
    private Player batsman;
    private String over_str;
    private Player bowler;
    private Player nonStriker;
    private String comment;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getOver_str() {
        return over_str;
    }

    public void setOver_str(String over_str) {
        this.over_str = over_str;
    }

    public String getBatsmanKey() {
        return batsmanKey;
    }

    public void setBatsmanKey(String batsmanKey) {
        this.batsmanKey = batsmanKey;
    }

    public String getBowlerKey() {
        return bowlerKey;
    }

    public void setBowlerKey(String bowlerKey) {
        this.bowlerKey = bowlerKey;
    }

    public String getRun() {
        return run;
    }

    public void setRun(String run) {
        this.run = run;
    }

    public Player getBatsman() {
        return batsman;
    }

    public void setBatsman(Player batsman) {
        this.batsman = batsman;
    }

    public Player getBowler() {
        return bowler;
    }

    public void setBowler(Player bowler) {
        this.bowler = bowler;
    }

    public Player getNonStriker() {
        return nonStriker;
    }

    public void setNonStriker(Player nonStriker) {
        this.nonStriker = nonStriker;
    }
}
