/*
 * One ranking row from the ranking response: a team name and its points.
 */
package com.pelvetra.hesgoaluser.models;

public class TeamRank {

    private String team;
    private int points;

    public String getTeam() {
        return team;
    }

    public int getPoints() {
        return points;
    }
}
