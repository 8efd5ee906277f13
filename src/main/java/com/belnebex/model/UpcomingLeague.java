/*
 * Describes an upcoming league by name, match and team totals, a date and an id, each a String
 * left null until set. Totals and date are text, so counting, sorting or date comparison needs
 * parsing by the caller.
 */
package com.belnebex.model;

public class UpcomingLeague {
    private String leagueName;
    private String totalMatch;
    private String totalTeam;
    private String date;
    private String id;

    public String getLeagueName() {
        return leagueName;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public String getTotalMatch() {
        return totalMatch;
    }

    /**
     * Accepts any text; a non-numeric value is stored without complaint.
     */
    public void setTotalMatch(String totalMatch) {
        this.totalMatch = totalMatch;
    }

    public String getTotalTeam() {
        return totalTeam;
    }

    public void setTotalTeam(String totalTeam) {
        this.totalTeam = totalTeam;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
