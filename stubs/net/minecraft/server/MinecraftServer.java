// Stand-in for Minecraft Forge 1.12.2. Its main does the host's part: it loads the mod and runs
// console lines.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiChat;
import net.minecraft.command.CommandBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.server.management.PlayerList;
import net.minecraft.util.text.TextComponentString;
import net.minecraftforge.client.event.GuiOpenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.core.config.Configurator;

public class MinecraftServer {

    private static final Pattern SAYS = Pattern.compile("(\\w+): (.*)");
    private static final Pattern OPENS_CHAT = Pattern.compile("(\\w+) opens chat( sneaking)?");

    /** As in the host, the mod is loaded once a run, and each server start is told to it. */
    private static Object mod;

    private final File folder;
    private final PlayerList playerList = new PlayerList();
    /** The registered commands by name. */
    public final Map<String, CommandBase> commands = new HashMap<>();

    public MinecraftServer(File folder) {
        this.folder = folder;
    }

    public PlayerList func_184103_al() {
        return playerList;
    }

    /** A file in the server's folder. */
    public File func_71209_f(String name) {
        return new File(folder, name);
    }

    /**
     * Arguments: the mod class, and the server's folder (the working directory when left out).
     * Then reads the console lines "NAME: TEXT", "NAME opens chat" and "NAME opens chat sneaking".
     */
    public static void main(String[] args) throws Exception {
        Configurator.setRootLevel(Level.INFO);
        MinecraftServer server = new MinecraftServer(new File(args.length > 1 ? args[1] : "."));
        if (mod == null) {
            mod = Class.forName(args[0]).newInstance();
            fire(new FMLInitializationEvent());
        }
        fire(new FMLServerStartingEvent(server));
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line; (line = console.readLine()) != null; ) {
            Matcher says = SAYS.matcher(line);
            Matcher opensChat = OPENS_CHAT.matcher(line);
            if (says.matches()) {
                server.say(server.player(says.group(1)), says.group(2));
            } else if (opensChat.matches()) {
                EntityPlayer player = server.player(opensChat.group(1));
                player.sneaking = opensChat.group(2) != null;
                Minecraft.func_71410_x().field_71439_g = player;
                GuiOpenEvent event = new GuiOpenEvent(new GuiChat());
                MinecraftForge.EVENT_BUS.post(event);
                System.out.println(player.func_70005_c_() + " opens " + event.getGui());
            }
        }
    }

    private static void fire(Object event) throws ReflectiveOperationException {
        for (Method method : mod.getClass().getMethods()) {
            if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterTypes()[0] == event.getClass()) {
                method.invoke(mod, event);
            }
        }
    }

    /** The player of that name, who joins at the first line that names them. */
    private EntityPlayer player(String name) {
        for (EntityPlayer player : playerList.func_181057_v()) {
            if (player.func_70005_c_().equals(name)) {
                return player;
            }
        }
        EntityPlayer player = new EntityPlayer(name, this);
        playerList.func_181057_v().add(player);
        return player;
    }

    private void say(EntityPlayer player, String text) {
        if (text.startsWith("/")) {
            String[] words = text.substring(1).split(" ");
            CommandBase command = commands.get(words[0]);
            if (command == null) {
                player.func_145747_a(new TextComponentString("Unknown command"));
            } else if (command.func_82362_a() != 0) {
                // Players here are not operators.
                player.func_145747_a(new TextComponentString("You do not have permission to use this command"));
            } else {
                command.func_184881_a(this, player, Arrays.copyOfRange(words, 1, words.length));
            }
        } else if (!MinecraftForge.EVENT_BUS.post(new ServerChatEvent(player, text))) {
            for (EntityPlayer target : playerList.func_181057_v()) {
                target.func_145747_a(new TextComponentString("<" + player.func_70005_c_() + "> " + text));
            }
        }
    }
}
