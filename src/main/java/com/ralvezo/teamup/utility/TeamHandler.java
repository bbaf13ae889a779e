/*
 * Keeps a registry of teams, keyed by team name, in one static TeamHandler instance, and persists
 * it as JSON. checkAndCreateFile must run first to set the target file. readFile then loads
 * teamHandler or creates an empty one. Every other static method dereferences teamHandler, so
 * calling them before readFile throws. Team edits change only the in-memory map and reach disk
 * when writeFile runs, while the chat helpers send italic messages and colour a player's team
 * name.
 */
package com.ralvezo.teamup.utility;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.EnumChatFormatting;

import org.apache.logging.log4j.Level;

public class TeamHandler {

    private static File JSONFile;

    public static TeamHandler teamHandler;


    /**
     * Any existing team with the same name is replaced, since put overwrites the key. The owner is
     * added as the first member so that membership lookups find them.
     */
    public static Team createTeam(String owner, String teamName, String color) {
        teamHandler.getTeams().put(teamName, new Team(teamName, color, owner, new LinkedList<>()));
        teamHandler.getTeams().get(teamName).addPlayer(owner);
        return teamHandler.getTeams().get(teamName);
    }

    public static void deleteTeam(String name) {
        teamHandler.getTeams().remove(name);
    }

    public static void addPlayerToTeam(String teamName, String playerName) {
        if(!teamHandler.getTeams().containsKey(teamName)) {
            Logger.log(Level.INFO, "Team " + teamName + " doesn't exist.");
            return;
        }
        teamHandler.getTeams().get(teamName).addPlayer(playerName);
    }

    public static void removePlayerFromTeam(String teamName, String playerName) {
        if(!teamHandler.getTeams().containsKey(teamName)) {
            Logger.log(Level.INFO, "Team " + teamName + " doesn't exist.");
            return;
        }
        teamHandler.getTeams().get(teamName).removePlayer(playerName);
    }

    /**
     * Players are matched ignoring case, and teams are scanned in HashMap order, so if a name
     * appears in two teams, which one is returned is not fixed. Returns null when no team lists
     * the player.
     */
    public static String getTeamNameFromPlayer(String player) {
        for(String teamName : teamHandler.getTeams().keySet()) {
            for(String p : teamHandler.getTeams().get(teamName).getPlayers()) {
                if(player.equalsIgnoreCase(p))
                    return teamName;
            }
        }
        return null;
    }

    /**
     * The player must be in a team, otherwise the lookup with a null name yields no team and
     * getColor throws.
     */
    public static String getTeamColorFromPlayer(String player) {
        return teamHandler.getTeams().get(getTeamNameFromPlayer(player)).getColor();
    }

    /**
     * Only the owner field changes; the new owner is not added to the player list.
     */
    public static void setTeamOwner(String teamName, String newOwner) {
        if(!teamHandler.getTeams().containsKey(teamName)) {
            Logger.log(Level.INFO, "Team " + teamName + " doesn't exist.");
            return;
        }
        teamHandler.getTeams().get(teamName).owner = newOwner;
    }

    public static void setTeamColor(String teamName, String color) {
        if(!teamHandler.getTeams().containsKey(teamName)) {
            Logger.log(Level.INFO, "Team " + teamName + " doesn't exist.");
            return;
        }
        teamHandler.getTeams().get(teamName).color = color;
    }

    /**
     * Membership is matched ignoring case but ownership with equals, so "steve" in a team owned by
     * "Steve" gives false.
     */
    public static boolean isTeamOwner(String playerName) {
        if(doesPlayerHaveTeam(playerName)) {
            return teamHandler.getTeams().get(getTeamNameFromPlayer(playerName)).owner.equals(playerName);
        }
        return false;
    }

    public static boolean doesPlayerHaveTeam(String playerName) {
        for(String teamName : teamHandler.getTeams().keySet()) {
            for(String p : teamHandler.getTeams().get(teamName).getPlayers()) {
                if(playerName.equalsIgnoreCase(p))
                    return true;
            }
        }
        return false;
    }

    public static void broadcastMessage(String message) {
        // The raw list is cast element by element to EntityPlayer.
        List players = MinecraftServer.func_71276_C().func_71203_ab().field_72404_b;
        for (int i = 0; i < players.size(); i++) {
            EntityPlayer broadcast = (EntityPlayer) players.get(i);

            broadcast.func_146105_b(new ChatComponentText(EnumChatFormatting.ITALIC + message));
        }
    }

    public static void alertPlayer(String message, EntityPlayer player) {
        player.func_146105_b(new ChatComponentText(EnumChatFormatting.ITALIC + message));
    }

    /**
     * Appending WHITE resets the colour so that text after the name is not tinted. Like
     * getTeamColorFromPlayer, this needs the player to have a team.
     */
    public static String getFormattedTeamName(String playerName) {
        return EnumChatFormatting.func_96300_b(getTeamColorFromPlayer(playerName)) + getTeamNameFromPlayer(playerName) + EnumChatFormatting.WHITE;
    }

    /**
     * A failure to create the file is only printed, and JSONFile is set regardless. A later
     * readFile then falls back to an empty handler.
     */
    public static synchronized void checkAndCreateFile (File file) {
        if(!file.exists()) {
            try {
                file.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        JSONFile = file;
    }

    public static synchronized void readFile() {
        try (BufferedReader reader = new BufferedReader(new FileReader(JSONFile))) {
            Gson gson = new Gson();
            // An empty file makes Gson return null, and a file without a "teams" entry leaves the
            // map null; both cases fall back to an empty team set. If reading throws, teamHandler
            // keeps whatever value it had before, or starts empty if there was none.
            teamHandler = gson.fromJson(reader, TeamHandler.class);
            if(teamHandler == null)
                teamHandler = new TeamHandler();
            if(teamHandler.getTeams() == null)
                teamHandler.teams = new HashMap<>();
        } catch (Exception e) {
            e.printStackTrace();
            if(teamHandler == null)
                teamHandler = new TeamHandler();
        }
    }

    /**
     * Gson skips static fields, so the output holds only the teams map. Each call overwrites the
     * file with the whole current state.
     */
    public static synchronized void writeFile() {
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
     * Keys are the exact team names, so the containsKey checks are case-sensitive even though
     * player lookups are not.
     */
    private Map<String, Team> teams = new HashMap<String, Team>();

    public Map<String, Team> getTeams() {
        return this.teams;
    }
}
