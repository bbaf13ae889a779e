/*
 * Holds every team in a map keyed by exact team name inside one static TeamHandler instance, which
 * Gson loads from and saves to a JSON file. checkAndCreateFile must run first to set the file,
 * then readFile to build teamHandler, since every static helper dereferences it. Changes made by
 * the helpers live only in memory until writeFile is called. Lookups by player scan all members
 * ignoring case, while lookups by team name use exact keys.
 */
package com.ralvezo.teamup.teams;

import com.ralvezo.teamup.utility.Logger;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.management.PlayerList;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;

import org.apache.logging.log4j.Level;

public class TeamHandler {

    /**
     * Set by checkAndCreateFile and used by readFile and writeFile.
     */
    private static File JSONFile;
    /**
     * The one instance Gson fills and serialises; all static helpers read and change its map.
     */
    public static TeamHandler teamHandler;

    public static Team createTeam(String owner, String teamName, String color) {
        // Putting under a name already in use replaces that team and its members; the owner is
        // then added as the first member.
        teamHandler.getTeams().put(teamName, new Team(teamName, color, owner, new LinkedList<>()));
        teamHandler.getTeams().get(teamName).addPlayer(owner);
        return teamHandler.getTeams().get(teamName);
    }

    public static void deleteTeam(String name) {
        // A name that is not a key leaves the map unchanged.
        teamHandler.getTeams().remove(name);
    }

    public static void addPlayerToTeam(String teamName, String playerName) {
        // Unknown teams are logged at INFO and skipped instead of throwing; the check is
        // case-sensitive.
        if (!teamHandler.getTeams().containsKey(teamName)) {
            Logger.log(Level.INFO, "Team " + teamName + " doesn't exist.");
            return;
        }
        teamHandler.getTeams().get(teamName).addPlayer(playerName);
    }

    public static void removePlayerFromTeam(String teamName, String playerName) {
        if (!teamHandler.getTeams().containsKey(teamName)) {
            Logger.log(Level.INFO, "Team " + teamName + " doesn't exist.");
            return;
        }
        teamHandler.getTeams().get(teamName).removePlayer(playerName);
    }

    public static String getTeamNameFromPlayer(String player) {
        // Returns the first team, in HashMap order, whose members match ignoring case, or null; if
        // a name sits in two teams, which one is returned is not fixed.
        for (String teamName : teamHandler.getTeams().keySet()) {
            for (String p : teamHandler.getTeams().get(teamName).getPlayers()) {
                if (player.equalsIgnoreCase(p)) {
                    return teamName;
                }
            }
        }
        return null;
    }

    public static String getTeamColorFromPlayer(String player) {
        // Precondition: the player is in a team, since the Team is looked up by the name found
        // above.
        return teamHandler.getTeams().get(getTeamNameFromPlayer(player)).getColor();
    }

    public static String getTeamOwnerFromTeam(String teamName) {
        // Exact key lookup; the team must exist.
        return teamHandler.getTeams().get(teamName).owner;
    }

    public static void setTeamOwner(String teamName, String newOwner) {
        if (!teamHandler.getTeams().containsKey(teamName)) {
            Logger.log(Level.INFO, "Team " + teamName + " doesn't exist.");
            return;
        }
        teamHandler.getTeams().get(teamName).owner = newOwner;
    }

    public static void setTeamColor(String teamName, String color) {
        if (!teamHandler.getTeams().containsKey(teamName)) {
            Logger.log(Level.INFO, "Team " + teamName + " doesn't exist.");
            return;
        }
        teamHandler.getTeams().get(teamName).color = color;
    }

    public static boolean isTeamOwner(String playerName) {
        if (doesPlayerHaveTeam(playerName)) {
            // Membership ignores case but the owner test uses equals, so "sam" is not owner of a
            // team whose owner is stored as "Sam".
            return teamHandler.getTeams().get(getTeamNameFromPlayer(playerName)).owner.equals(playerName);
        } else
            return false;
    }

    public static boolean doesPlayerHaveTeam(String playerName) {
        // Same scan as getTeamNameFromPlayer, stopping at the first match.
        for (String teamName : teamHandler.getTeams().keySet()) {
            for (String p : teamHandler.getTeams().get(teamName).getPlayers()) {
                if (playerName.equalsIgnoreCase(p)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void alertPlayer(String message, EntityPlayer player) {
        player.func_145747_a(new TextComponentString(TextFormatting.ITALIC + message));
    }

    public static void broadcastMessage(String message, EntityPlayer player) {
        // The player is used only to reach the server's player list; each listed player gets the
        // italic message.
        MinecraftServer server = player.func_184102_h();
        PlayerList players = server.func_184103_al();

        for (int i = 0; i < players.func_181057_v().size(); i++) {
            EntityPlayer broadcast = players.func_181057_v().get(i);
            broadcast.func_145747_a(new TextComponentString(TextFormatting.ITALIC + message));
        }
    }

    public static String getFormattedTeamName(String playerName){
        // Colour code, team name, then WHITE so text after it is not coloured; the player must be
        // in a team.
        return TextFormatting.func_96300_b(getTeamColorFromPlayer(playerName)) + getTeamNameFromPlayer(playerName) + TextFormatting.WHITE;
    }

    public static synchronized void checkAndCreateFile(File file) {
        if (!file.exists()) {
            try {
                // A failure to create is only printed, and the path is stored either way.
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        JSONFile = file;
    }

    /**
     * On a read or parse failure the error is only printed, and teamHandler keeps its earlier
     * value, or starts empty if there was none.
     */
    public static synchronized void readFile() {
        try (BufferedReader reader = new BufferedReader(new FileReader(JSONFile))) {
            Gson gson = new Gson();
            // Gson sets the private teams field directly from the JSON, keyed by team name.
            teamHandler = gson.fromJson(reader, TeamHandler.class);
            // An empty file yields null
            if (teamHandler == null)
                teamHandler = new TeamHandler();
            // Ensures getTeams never returns null when the JSON carries no usable teams value.
            if (teamHandler.getTeams() == null) {
                teamHandler.teams = new HashMap<>();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (teamHandler == null)
                teamHandler = new TeamHandler();
        }
    }

    public static synchronized void writeFile() {
        // Writes the whole instance, pretty-printed, over the file; an I/O error is only printed.
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        String json = gson.toJson(teamHandler);
        try {
            FileWriter writer = new FileWriter(JSONFile);
            writer.write(json);
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The only instance state; its keys are the team names every exact lookup uses.
     */
    private Map<String, Team> teams = new HashMap<>();

    public Map<String, Team> getTeams(){
        return this.teams;
    }
}
