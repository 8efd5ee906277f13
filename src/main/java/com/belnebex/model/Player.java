/*
 * Holds one player's batting and bowling figures, all as Strings that stay null until set. Nothing
 * is computed here: strikeRate and eco are stored values, not derived from runs and balls, so they
 * can disagree with the counts beside them unless the caller keeps them in step. The getters and
 * setters follow a different order from the field declarations, but each pairs with the field of
 * the same name.
 */
package com.belnebex.model;

public class Player {
    /**
     * ballrun and batrun are kept apart, so a player can carry runs on both sides without one
     * overwriting the other.
     */
    private String ballrun;
    private String batrun;
    private String ball;
    private String four;
    private String six;
    private String name;
    /**
     * Plain text, null for a player who has no value set; nothing here checks it against wicket or
     * any other field.
     */
    private String outBy;
    private String eco;
    private String strikeRate;
    private String extra;
    private String over;
    private String wicket;
    private String medin;
    private String wide;
    private String noball;
    private String seasonal_role;

    public String getBatrun() {
        return batrun;
    }

    /**
     * Stores whatever text is given; a value such as "12*" is accepted as is, so numeric readers
     * must parse defensively.
     */
    public void setBatrun(String batrun) {
        this.batrun = batrun;
    }

    public String getBallrun() {
        return ballrun;
    }

    public void setBallrun(String ballrun) {
        this.ballrun = ballrun;
    }

    public String getBall() {
        return ball;
    }

    public void setBall(String ball) {
        this.ball = ball;
    }

    public String getFour() {
        return four;
    }

    public void setFour(String four) {
        this.four = four;
    }

    public String getSix() {
        return six;
    }

    public void setSix(String six) {
        this.six = six;
    }

    public String getStrikeRate() {
        return strikeRate;
    }

    /**
     * Stored as given, never recomputed; for example, setting batrun "50" and ball "25" leaves
     * strikeRate unchanged until it is set to "200" or any other text.
     */
    public void setStrikeRate(String strikeRate) {
        this.strikeRate = strikeRate;
    }

    public String getOver() {
        return over;
    }

    public void setOver(String over) {
        this.over = over;
    }

    public String getWicket() {
        return wicket;
    }

    public void setWicket(String wicket) {
        this.wicket = wicket;
    }

    public String getMedin() {
        return medin;
    }

    public void setMedin(String medin) {
        this.medin = medin;
    }

    public String getWide() {
        return wide;
    }

    public void setWide(String wide) {
        this.wide = wide;
    }

    public String getNoball() {
        return noball;
    }

    public void setNoball(String noball) {
        this.noball = noball;
    }

    public String getEco() {
        return eco;
    }

    /**
     * As with strikeRate, the economy is taken from the caller and not derived from ballrun and
     * over.
     */
    public void setEco(String eco) {
        this.eco = eco;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOutBy() {
        return outBy;
    }

    public void setOutBy(String outBy) {
        this.outBy = outBy;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getSeasonal_role() {
        return seasonal_role;
    }

    public void setSeasonal_role(String seasonal_role) {
        this.seasonal_role = seasonal_role;
    }
}
