/*
 * Holds one fantasy match record: match details as text plus two lists of picked player entries,
 * one per side. It is a plain bean, built empty through the no-argument constructor and then
 * filled through the setters. Being Serializable, it carries both lists along with it when it is
 * passed between screens.
 */
package com.belnebex.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A fantasy match under "FantacyTeam/<key>" with the players picked for each side. Passed
 * to the line-up screen as a Serializable extra; the player lists start empty.
 */
public class FantacyTeam implements Serializable {
    /**
     * Key of the record; it is null until set, as are all the text fields here, because none has a
     * default.
     */
    private String key;
    private String title;
    private String date;
    private String nameA;
    private String nameB;
    private String teamANickName;
    private String teamBNickName;
    /**
     * getPlayerTeamA returns this same list rather than a copy, so adding to it changes the
     * record. setPlayerTeamA stores the caller's list as it is, and passing null replaces the
     * empty default.
     */
    private ArrayList<String> playerTeamA = new ArrayList<>();
    private ArrayList<String> playerTeamB = new ArrayList<>();

    public FantacyTeam() {
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getNameA() {
        return nameA;
    }

    public void setNameA(String nameA) {
        this.nameA = nameA;
    }

    public String getNameB() {
        return nameB;
    }

    public void setNameB(String nameB) {
        this.nameB = nameB;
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

    public ArrayList<String> getPlayerTeamA() {
        return playerTeamA;
    }

    public void setPlayerTeamA(ArrayList<String> playerTeamA) {
        this.playerTeamA = playerTeamA;
    }

    public ArrayList<String> getPlayerTeamB() {
        return playerTeamB;
    }

    public void setPlayerTeamB(ArrayList<String> playerTeamB) {
        this.playerTeamB = playerTeamB;
    }
}
