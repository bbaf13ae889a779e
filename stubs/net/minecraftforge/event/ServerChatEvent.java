// Stand-in for Minecraft Forge 1.12.2.
package net.minecraftforge.event;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.fml.common.eventhandler.Event;

public class ServerChatEvent extends Event {

    private final EntityPlayer player;
    private final String message;

    /**
     * No chat component here, unlike Forge's replaceable one.
     */
    public ServerChatEvent(EntityPlayer player, String message) {
        this.player = player;
        this.message = message;
    }

    public EntityPlayer getPlayer() {
        return player;
    }

    public String getMessage() {
        return message;
    }
}
