package net.neoforged.neoforge.client.gui;

import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.fml.ModContainer;

/**
 * A factory producing the configuration screen of a mod.
 */
@FunctionalInterface
public interface IConfigScreenFactory
{
    /**
     * Creates the configuration screen of the given mod.
     *
     * @param container  container of the mod whose screen is requested
     * @param lastScreen screen that should be returned to when this one is closed
     * @return the configuration screen of the given mod
     */
    Screen createScreen(ModContainer container, Screen lastScreen);
}
