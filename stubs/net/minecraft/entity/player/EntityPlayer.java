// Stand-in for Minecraft Forge 1.12.2.
package net.minecraft.entity.player;

import net.minecraft.command.ICommandSender;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.ITextComponent;

public class EntityPlayer implements ICommandSender {

    private final String name;
    private final MinecraftServer server;
    public boolean sneaking;

    public EntityPlayer(String name, MinecraftServer server) {
        this.name = name;
        this.server = server;
    }

    public String func_70005_c_() {
        return name;
    }

    public MinecraftServer func_184102_h() {
        return server;
    }

    public boolean func_70093_af() {
        return sneaking;
    }

    /** A message to this player, printed as "[NAME] TEXT". */
    @Override
    public void func_145747_a(ITextComponent message) {
        // Prints to standard output; in Minecraft the text goes to the player's chat.
        System.out.println("[" + name + "] " + message);
    }
}
