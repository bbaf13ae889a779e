/*
 * Runs the /team subcommands against TeamHandler's shared team store. func_184881_a looks up the
 * sender's name and current team, asks findMistake for a reason to refuse, and otherwise applies
 * one TeamHandler change chosen by the first argument, then saves the file and broadcasts.
 * findMistake tests the argument shape first, so later reads of args[1] and args[2] stay in range,
 * then checks ownership, membership and color, returning the first failure.
 */
package com.ralvezo.teamup.commands;

import com.ralvezo.teamup.teams.TeamHandler;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.TextFormatting;

/**
 * The /team command. Each change is saved to the teams file and told to everyone; a mistake is
 * told only to the sender and changes nothing.
 */
public class CommandTeam extends CommandBase {

    @Override
    public String func_71517_b() {
        return "team";
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        // Also sent after "Usage: " when the arguments fail findMistake's pattern.
        return "/team create <name> <color> | add <player> | remove <player> | owner <player> | color <color> | delete";
    }

    /**
     * Every player may use it, not only operators.
     */
    @Override
    public int func_82362_a() {
        return 0;
    }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) {
        // The cast holds only when a player sends the command.
        EntityPlayer player = (EntityPlayer) sender;
        String name = player.func_70005_c_();
        String team = TeamHandler.getTeamNameFromPlayer(name);
        String mistake = findMistake(sender, name, team, args);
        if (mistake != null) {
            TeamHandler.alertPlayer(mistake, player);
            return;
        }
        String message;
        // findMistake has vetted args[0], so default is reached only by delete.
        switch (args[0]) {
            case "create":
                TeamHandler.createTeam(name, args[1], args[2]);
                message = name + " created the team " + TeamHandler.getFormattedTeamName(name);
                break;
            case "add":
                TeamHandler.addPlayerToTeam(team, args[1]);
                message = args[1] + " joined the team " + TeamHandler.getFormattedTeamName(name);
                break;
            case "remove":
                TeamHandler.removePlayerFromTeam(team, args[1]);
                message = args[1] + " was removed from the team " + TeamHandler.getFormattedTeamName(name);
                break;
            case "owner":
                TeamHandler.setTeamOwner(team, args[1]);
                message = args[1] + " now owns the team " + TeamHandler.getFormattedTeamName(name);
                break;
            case "color":
                TeamHandler.setTeamColor(team, args[1]);
                // Formatted after the change, so the name carries the new color: blue gives
                // §9Red§f.
                message = name + " changed the color of the team " + TeamHandler.getFormattedTeamName(name);
                break;
            default:
                // The team's name is formatted while the sender is still in it.
                message = name + " deleted the team " + TeamHandler.getFormattedTeamName(name);
                TeamHandler.deleteTeam(team);
        }
        // Saved at once so the change survives a restart, when serverStarting reads the file back.
        TeamHandler.writeFile();
        TeamHandler.broadcastMessage(message, player);
    }

    /**
     * Why the sender, in the given team or in none (null), can't run these arguments, or null.
     */
    private String findMistake(ICommandSender sender, String name, String team, String[] args) {
        // The words are joined with single spaces: "create Red red" fits, while "create Red", no
        // words at all or an extra word fail.
        if (!String.join(" ", args).matches("(create \\S+|add|remove|owner|color) \\S+|delete")) {
            return "Usage: " + func_71518_a(sender);
        }
        if (args[0].equals("create")) {
            if (team != null) {
                return "You are already in the team " + team + ".";
            }
        } else if (!TeamHandler.isTeamOwner(name)) {
            return "Only the owner of a team can do that.";
        }
        if (args[0].equals("add") && TeamHandler.doesPlayerHaveTeam(args[1])) {
            return args[1] + " is already in a team.";
        }
        // cy, who owns Blue, fails this for ann of Red.
        if (args[0].matches("remove|owner") && !team.equals(TeamHandler.getTeamNameFromPlayer(args[1]))) {
            return args[1] + " is not in your team.";
        }
        // Case is ignored, so ann's "remove ANN" is refused here.
        if (args[0].equals("remove") && args[1].equalsIgnoreCase(TeamHandler.getTeamOwnerFromTeam(team))) {
            return "The owner can't be removed from the team.";
        }
        // The color is the last word in both forms: args[2] for create, args[1] for color.
        if (args[0].matches("create|color") && TextFormatting.func_96300_b(args[args.length - 1]) == null) {
            return "Unknown color " + args[args.length - 1] + ".";
        }
        return null;
    }
}
