/*
 * Holds one side's innings and line-up: totals such as run, score, run_str, wicket, over and
 * ranRate, extras counts, toss, keeper, captain, a key and short name, and the list of Player
 * objects. Every field is null until set, and setters store their argument directly. Related
 * values are not kept consistent here: score, run and run_str are independent strings, and extra
 * is not summed from wide, noball, bye and legbye. Callers that change one figure must update the
 * others themselves.
 */
package com.belnebex.model;

import java.util.ArrayList;

public class Team {
    /**
     * run, score and run_str are three separate strings; nothing here derives one from another.
     */
    private String run;
    private String ball;
    private String six;
    /**
     * A stored total, not the sum of the wide, noball, bye and legbye fields below.
     */
    private String extra;
    private String dotball;
    private String wide;
    private String four;
    private String score;
    /**
     * Stored text, not worked out from run and over; setting run "120" and over "20" leaves
     * ranRate unchanged.
     */
    private String ranRate;
    private String over;
    private String teamName;
    private String wicket;
    /**
     * Declared as ArrayList, so setPlayers needs that exact type and not any List.
     */
    private ArrayList<Player> players;
    private String toss;
    /**
     * keeper and captain are plain Strings and are not checked against the players list.
     */
    private String keeper;
    private String captain;
    private String key;
    private String short_name;
    private String bye;
    private String legbye;
    private String noball;
    private String run_str;

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getRanRate() {
        return ranRate;
    }

    public void setRanRate(String ranRate) {
        this.ranRate = ranRate;
    }

    public String getOver() {
        return over;
    }

    public void setOver(String over) {
        this.over = over;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getWicket() {
        return wicket;
    }

    public void setWicket(String wicket) {
        this.wicket = wicket;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through it changes this Team;
     * it is null until setPlayers runs.
     */
    public ArrayList<Player> getPlayers() {
        return players;
    }

    /**
     * Keeps the caller's list by reference, so the caller and this Team share it afterwards.
     */
    public void setPlayers(ArrayList<Player> players) {
        this.players = players;
    }

    public String getToss() {
        return toss;
    }

    public void setToss(String toss) {
        this.toss = toss;
    }

    public String getKeeper() {
        return keeper;
    }

    public void setKeeper(String keeper) {
        this.keeper = keeper;
    }

    public String getCaptain() {
        return captain;
    }

    public void setCaptain(String captain) {
        this.captain = captain;
    }

    /**
     * Nothing here checks key for uniqueness across teams; two Team objects may hold the same key.
     */
    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getShort_name() {
        return short_name;
    }

    public void setShort_name(String short_name) {
        this.short_name = short_name;
    }

    public String getRun() {
        return run;
    }

    public void setRun(String run) {
        this.run = run;
    }

    public String getBall() {
        return ball;
    }

    public void setBall(String ball) {
        this.ball = ball;
    }

    public String getSix() {
        return six;
    }

    public void setSix(String six) {
        this.six = six;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getDotball() {
        return dotball;
    }

    public void setDotball(String dotball) {
        this.dotball = dotball;
    }

    public String getWide() {
        return wide;
    }

    public void setWide(String wide) {
        this.wide = wide;
    }

    public String getFour() {
        return four;
    }

    public void setFour(String four) {
        this.four = four;
    }

    public String getBye() {
        return bye;
    }

    public void setBye(String bye) {
        this.bye = bye;
    }

    public String getLegbye() {
        return legbye;
    }

    public void setLegbye(String legbye) {
        this.legbye = legbye;
    }

    public String getNoball() {
        return noball;
    }

    public void setNoball(String noball) {
        this.noball = noball;
    }

    public String getRun_str() {
        return run_str;
    }

    /**
     * Stored independently of run and score, so it can disagree with them unless the caller
     * updates all three.
     */
    public void setRun_str(String run_str) {
        this.run_str = run_str;
    }
}
