// Stand-in for Minecraft Forge 1.12.2.
package net.minecraft.client.gui;

public class GuiChat extends GuiScreen {

    private final String defaultText;

    public GuiChat() {
        this("");
    }

    /** A chat screen whose chat line opens with defaultText. */
    public GuiChat(String defaultText) {
        this.defaultText = defaultText;
    }

    @Override
    public String toString() {
        return "GuiChat \"" + defaultText + "\"";
    }
}
