package com.ralvezo.teamup;

import com.ralvezo.teamup.commands.CommandTeam;
import com.ralvezo.teamup.events.TeamUpEventHandler;
import com.ralvezo.teamup.teams.TeamHandler;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;

@Mod(modid = "teamup", name = "TeamUp", version = "1.0")
public class TeamUp {

    /**
     * At init, so that the chat screen handler is registered on a client too.
     */
    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        MinecraftForge.EVENT_BUS.register(new TeamUpEventHandler());
    }

    /**
     * Teams saved before come back at each start.
     */
    @Mod.EventHandler
    public void serverStarting(FMLServerStartingEvent event) {
        TeamHandler.checkAndCreateFile(event.getServer().func_71209_f("teams.json"));
        TeamHandler.readFile();
        event.registerServerCommand(new CommandTeam());
    }
}
