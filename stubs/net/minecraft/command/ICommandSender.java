// Stand-in for Minecraft Forge 1.12.2.
package net.minecraft.command;

import net.minecraft.util.text.ITextComponent;

public interface ICommandSender {

    void func_145747_a(ITextComponent message);
}
