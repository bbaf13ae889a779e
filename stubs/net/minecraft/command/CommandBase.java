// Stand-in for Minecraft Forge 1.12.2.
package net.minecraft.command;

import net.minecraft.server.MinecraftServer;

public abstract class CommandBase {

    /** The command's name. */
    public abstract String func_71517_b();

    /** The usage line. */
    public abstract String func_71518_a(ICommandSender sender);

    /** Runs the command with the words after its name. */
    public abstract void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args);

    /** The permission level: operators only, unless overridden. */
    public int func_82362_a() {
        return 4;
    }
}
