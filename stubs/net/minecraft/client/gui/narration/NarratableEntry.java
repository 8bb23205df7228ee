// Stand-in for Minecraft's NarratableEntry, a marker here: the stand-in narrates nothing.
package net.minecraft.client.gui.narration;

public interface NarratableEntry { }
