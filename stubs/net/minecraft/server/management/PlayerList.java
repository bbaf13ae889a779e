// Stand-in for Minecraft Forge 1.12.2.
package net.minecraft.server.management;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.entity.player.EntityPlayer;

public class PlayerList {

    private final List<EntityPlayer> players = new ArrayList<>();

    /** The players online. */
    public List<EntityPlayer> func_181057_v() {
        return players;
    }
}
