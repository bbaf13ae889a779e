/*
 * Replaces server chat from team members with a team-tagged copy sent to every player, and on the
 * client swaps the chat screen for one pre-filled with a command. The chat path uses TeamHandler's
 * static lookups, so TeamHandler.teamHandler must already be loaded.
 */
package com.ralvezo.teamup.events;

import com.ralvezo.teamup.teams.TeamHandler;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiChat;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.management.PlayerList;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.client.event.GuiOpenEvent;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class TeamUpEventHandler {

    @SubscribeEvent
    public void onServerChatReceivedEvent(ServerChatEvent event) {
        if (event.getPlayer() != null) {
            EntityPlayer player = event.getPlayer();
            if (TeamHandler.doesPlayerHaveTeam(player.func_70005_c_())) {
                // Cancelling stops the normal chat line, and the same flag then decides below
                // whether the replacement is sent, so the two steps must stay in this order.
                event.setCanceled(true);
            }
            MinecraftServer server = player.func_184102_h();
            PlayerList players = server.func_184103_al();

            // Team members' chat is replaced by a message prefixed with the coloured team name
            if (event.isCanceled())
            for (int i = 0; i < players.func_181057_v().size(); i++) {
                // The player list is read again on each pass. Every target gets the same text: if
                // the team is "Wolves", func_70005_c_ gives "Sam" and the message is "hi", each
                // player sees "[Wolves] <Sam> hi", with the name in the team colour and white
                // after it.
                EntityPlayer target = players.func_181057_v().get(i);
                TextFormatting color = TextFormatting.func_96300_b(TeamHandler.getTeamColorFromPlayer(player.func_70005_c_()));
                String chatText = "[" + color + TeamHandler.getTeamNameFromPlayer(player.func_70005_c_()) + TextFormatting.WHITE + "] <" + player.func_70005_c_() + "> " + event.getMessage();
                target.func_145747_a(new TextComponentString(chatText));
            }
        }
    }

    /**
     * Client-only, because it reads Minecraft's local player, which a server does not have.
     */
    @SideOnly(Side.CLIENT)
    @SubscribeEvent
    public void onGUIOpenEvent(GuiOpenEvent event) {
        if (event.getGui() instanceof GuiChat) {
            EntityPlayer player = Minecraft.func_71410_x().field_71439_g;
            // Opening chat while sneaking pre-fills the team command
            if (player.func_70093_af()) {
                // The new GuiChat replaces the screen that was about to open and starts with
                // "/team " typed in.
                event.setGui(new GuiChat("/team "));
            }
        }
    }
}
