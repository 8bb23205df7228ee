// Stand-in for Minecraft's game options.
package net.minecraft.client;

/**
 * Empty, unlike Minecraft's Options.
 */
public class Options { }
