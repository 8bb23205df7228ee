// Stand-in for Minecraft's NarratableEntry, a marker here.
package net.minecraft.client.gui.narration;

public interface NarratableEntry { }
