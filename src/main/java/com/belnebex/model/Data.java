/*
 * Flat holder for one match's live state: team and player names, scores, overs, session counts,
 * rates, status text, two int poll counters and an Ads object. Almost every value is a String with
 * a non-null default, so a fresh instance reads as "0", "0 0" or blank text rather than null. No
 * setter validates, parses or copies its argument, so any arithmetic on these values means parsing
 * the text first and coping with whatever a caller stored. toString reports only the older block
 * of fields, not those declared from prediction onward.
 */
package com.belnebex.model;

public class Data {
    /**
     * Starts as two space-separated zeros, so an unset instance already has a two-token shape;
     * setBatsmen_run_a does not enforce that shape on later values.
     */
    private String batsmen_run_a = "0 0";
    private String runrate = "0";
    private String session_run = "0";
    private String batsmen_run_b = "0 0";
    private String match_date = "";
    private String team_name_a = "";
    /**
     * Starts as three space-separated zeros, one more token than the batsmen run fields.
     */
    private String bowler_over_status = "0 0 0";
    /**
     * Defaults to "1" rather than "0", unlike the counters around it.
     */
    private String batsman_stick = "1";
    private String session_a = "0";
    /**
     * Counts such as run, wicket and over are Strings, so "10" sorts before "9" when compared as
     * text; compare them as numbers after parsing.
     */
    private String run = "0";
    private String session_b = "0";
    /**
     * Defaults to "1", so every fresh instance shares the same id until setId is called.
     */
    private String id = "1";
    private String title = "";
    private String odi_favourite_team = "";
    private String over = "0";
    private String engine_shift = "";
    private String create_date = "";
    private String team_name_b = "";
    private String wicket = "0";
    private String total_over = "0";
    private String session_overs = "0";
    private String information = "";
    private String boller_name = "";
    private String batsmen_name_b = "";
    private String batsmen_name_a = "";
    private String modify_date = "";
    private String over_ball = "0";
    private String ball_status = "";
    private String target = "0";
    private String session_balls = "0";
    private String first_engine = "";
    private String comment = "";
    private String odi_team_rate_b = "0";
    private String odi_team_rate_a = "0";
    private String prediction = "";
    private String matchLoation = "";
    /**
     * The poll counters are ints starting at 0 and are the only numeric fields; the setters accept
     * negative values.
     */
    private int teamAPoll = 0;
    private int teamBPoll = 0;
    private String sixBallStatus = "";
    private String teamANickName = "";
    private String teamBNickName = "";
    private String marqueeText = "";
    /**
     * A text flag, "0" by default, rather than a boolean, so checks must compare strings such as
     * "0".
     */
    private String isLive = "0";
    /**
     * Created eagerly, so getAds never returns null unless setAds(null) is called.
     */
    private Ads ads = new Ads();

    public String getBatsmen_run_a() {
        return batsmen_run_a;
    }

    /**
     * Storing null here, or in any String setter, replaces the non-null default, and the getter
     * then returns null.
     */
    public void setBatsmen_run_a(String batsmen_run_a) {
        this.batsmen_run_a = batsmen_run_a;
    }

    public String getRunrate() {
        return runrate;
    }

    public void setRunrate(String runrate) {
        this.runrate = runrate;
    }

    public String getSession_run() {
        return session_run;
    }

    public void setSession_run(String session_run) {
        this.session_run = session_run;
    }

    public String getBatsmen_run_b() {
        return batsmen_run_b;
    }

    public void setBatsmen_run_b(String batsmen_run_b) {
        this.batsmen_run_b = batsmen_run_b;
    }

    public String getMatch_date() {
        return match_date;
    }

    public void setMatch_date(String match_date) {
        this.match_date = match_date;
    }

    public String getTeam_name_a() {
        return team_name_a;
    }

    public void setTeam_name_a(String team_name_a) {
        this.team_name_a = team_name_a;
    }

    public String getBowler_over_status() {
        return bowler_over_status;
    }

    public void setBowler_over_status(String bowler_over_status) {
        this.bowler_over_status = bowler_over_status;
    }

    public String getBatsman_stick() {
        return batsman_stick;
    }

    public void setBatsman_stick(String batsman_stick) {
        this.batsman_stick = batsman_stick;
    }

    public String getSession_a() {
        return session_a;
    }

    public void setSession_a(String session_a) {
        this.session_a = session_a;
    }

    public String getRun() {
        return run;
    }

    public void setRun(String run) {
        this.run = run;
    }

    public String getSession_b() {
        return session_b;
    }

    public void setSession_b(String session_b) {
        this.session_b = session_b;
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

    public String getOdi_favourite_team() {
        return odi_favourite_team;
    }

    public void setOdi_favourite_team(String odi_favourite_team) {
        this.odi_favourite_team = odi_favourite_team;
    }

    public String getOver() {
        return over;
    }

    public void setOver(String over) {
        this.over = over;
    }

    public String getEngine_shift() {
        return engine_shift;
    }

    public void setEngine_shift(String engine_shift) {
        this.engine_shift = engine_shift;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public String getTeam_name_b() {
        return team_name_b;
    }

    public void setTeam_name_b(String team_name_b) {
        this.team_name_b = team_name_b;
    }

    public String getWicket() {
        return wicket;
    }

    public void setWicket(String wicket) {
        this.wicket = wicket;
    }

    public String getTotal_over() {
        return total_over;
    }

    public void setTotal_over(String total_over) {
        this.total_over = total_over;
    }

    public String getSession_overs() {
        return session_overs;
    }

    public void setSession_overs(String session_overs) {
        this.session_overs = session_overs;
    }

    public String getInformation() {
        return information;
    }

    public void setInformation(String information) {
        this.information = information;
    }

    public String getBoller_name() {
        return boller_name;
    }

    public void setBoller_name(String boller_name) {
        this.boller_name = boller_name;
    }

    public String getBatsmen_name_b() {
        return batsmen_name_b;
    }

    public void setBatsmen_name_b(String batsmen_name_b) {
        this.batsmen_name_b = batsmen_name_b;
    }

    public String getBatsmen_name_a() {
        return batsmen_name_a;
    }

    public void setBatsmen_name_a(String batsmen_name_a) {
        this.batsmen_name_a = batsmen_name_a;
    }

    public String getModify_date() {
        return modify_date;
    }

    public void setModify_date(String modify_date) {
        this.modify_date = modify_date;
    }

    public String getOver_ball() {
        return over_ball;
    }

    public void setOver_ball(String over_ball) {
        this.over_ball = over_ball;
    }

    public String getBall_status() {
        return ball_status;
    }

    public void setBall_status(String ball_status) {
        this.ball_status = ball_status;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getSession_balls() {
        return session_balls;
    }

    public void setSession_balls(String session_balls) {
        this.session_balls = session_balls;
    }

    public String getFirst_engine() {
        return first_engine;
    }

    public void setFirst_engine(String first_engine) {
        this.first_engine = first_engine;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getOdi_team_rate_b() {
        return odi_team_rate_b;
    }

    public void setOdi_team_rate_b(String odi_team_rate_b) {
        this.odi_team_rate_b = odi_team_rate_b;
    }

    public String getOdi_team_rate_a() {
        return odi_team_rate_a;
    }

    public void setOdi_team_rate_a(String odi_team_rate_a) {
        this.odi_team_rate_a = odi_team_rate_a;
    }

    /**
     * Builds the text by concatenation, so a field set to null prints as "null". It covers the
     * fields from batsmen_run_a through odi_team_rate_a in declaration order and leaves out
     * prediction, matchLoation, the polls, sixBallStatus, the nicknames, marqueeText, isLive and
     * ads. The "ClassPojo" prefix is a fixed label, not the class name.
     */
    @Override
    public String toString() {
        return "ClassPojo [batsmen_run_a = " + batsmen_run_a + ", runrate = " + runrate + ", session_run = " + session_run + ", batsmen_run_b = " + batsmen_run_b + ", match_date = " + match_date + ", team_name_a = " + team_name_a + ", bowler_over_status = " + bowler_over_status + ", batsman_stick = " + batsman_stick + ", session_a = " + session_a + ", run = " + run + ", session_b = " + session_b + ", id = " + id + ", title = " + title + ", odi_favourite_team = " + odi_favourite_team + ", over = " + over + ", engine_shift = " + engine_shift + ", create_date = " + create_date + ", team_name_b = " + team_name_b + ", wicket = " + wicket + ", total_over = " + total_over + ", session_overs = " + session_overs + ", information = " + information + ", boller_name = " + boller_name + ", batsmen_name_b = " + batsmen_name_b + ", batsmen_name_a = " + batsmen_name_a + ", modify_date = " + modify_date + ", over_ball = " + over_ball + ", ball_status = " + ball_status + ", target = " + target + ", session_balls = " + session_balls + ", first_engine = " + first_engine + ", comment = " + comment + ", odi_team_rate_b = " + odi_team_rate_b + ", odi_team_rate_a = " + odi_team_rate_a + "]";
    }

    public String getPrediction() {
        return prediction;
    }

    public void setPrediction(String prediction) {
        this.prediction = prediction;
    }

    public int getTeamAPoll() {
        return teamAPoll;
    }

    public void setTeamAPoll(int teamAPoll) {
        this.teamAPoll = teamAPoll;
    }

    public int getTeamBPoll() {
        return teamBPoll;
    }

    public void setTeamBPoll(int teamBPoll) {
        this.teamBPoll = teamBPoll;
    }

    /**
     * The property name keeps the spelling matchLoation, so getter, setter and field all use it as
     * written.
     */
    public String getMatchLoation() {
        return matchLoation;
    }

    public void setMatchLoation(String matchLoation) {
        this.matchLoation = matchLoation;
    }

    public String getSixBallStatus() {
        return sixBallStatus;
    }

    public void setSixBallStatus(String sixBallStatus) {
        this.sixBallStatus = sixBallStatus;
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

    public String getMarqueeText() {
        return marqueeText;
    }

    public void setMarqueeText(String marqueeText) {
        this.marqueeText = marqueeText;
    }

    /**
     * Returns the held Ads instance itself, so changes made through it change this Data as well.
     */
    public Ads getAds() {
        return ads;
    }

    /**
     * Stores the given reference as is; passing null removes the eagerly built default.
     */
    public void setAds(Ads ads) {
        this.ads = ads;
    }

    public String getIsLive() {
        return isLive;
    }

    /**
     * Accepts any string; only the default "0" is set by this class.
     */
    public void setIsLive(String isLive) {
        this.isLive = isLive;
    }
}
