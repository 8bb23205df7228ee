// Stand-in for Minecraft's CommonComponents.
package net.minecraft.network.chat;

public class CommonComponents
{
    public static final Component f_130655_ = Component.m_237115_("gui.done");

    public static Component m_130666_(boolean on) { return Component.m_237115_(on ? "options.on" : "options.off"); }
}
