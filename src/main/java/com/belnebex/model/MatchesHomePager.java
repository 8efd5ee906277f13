package com.belnebex.model;

/**
 * One page of the home header pager: either the app's own match from Data/0 (matchFromApp)
 * or an API card of a match not yet started.
 */
public class MatchesHomePager {
    private String key;
    private String status;
    private String format;
    private String teamA;
    private String teamB;
    private String venue;
    private String date;
    private String message;
    private boolean matchFromApp;
    /**
     * Shows the live badge on the page.
     */
    private boolean liveMatch;

    public MatchesHomePager() {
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

    public boolean isMatchFromApp() {
        return matchFromApp;
    }

    public void setMatchFromApp(boolean matchFromApp) {
        this.matchFromApp = matchFromApp;
    }

    public boolean isLiveMatch() {
        return liveMatch;
    }

    public void setLiveMatch(boolean liveMatch) {
        this.liveMatch = liveMatch;
    }
}
