package com.ralvezo.teamup.teams;

import java.util.List;

/**
 * A team as Gson writes it into the teams file: its state is plain fields.
 */
public class Team {

    private String name;
    String color;
    String owner;
    private List<String> players;

    public Team(String name, String color, String owner, List<String> players) {
        this.name = name;
        this.color = color;
        this.owner = owner;
        this.players = players;
    }

    public String getColor() {
        return this.color;
    }

    public List<String> getPlayers() {
        return this.players;
    }

    public void addPlayer(String player) {
        this.players.add(player);
    }

    /**
     * Names are matched ignoring case, like every member lookup in TeamHandler.
     */
    public void removePlayer(String player) {
        this.players.removeIf(player::equalsIgnoreCase);
    }
}
