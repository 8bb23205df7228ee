package com.ralnezo.neoconfigurationscreenport.forge;

import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoadingContext;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

/**
 * Registration of the configuration screen factories with Forge.
 */
public final class ConfigScreenRegistration
{
    private ConfigScreenRegistration()
    {
    }

    /**
     * Registers the default {@link ConfigurationScreen} of a mod.
     *
     * @param modId the id of the mod whose configuration screen should open
     */
    public static void register(String modId)
    {
        // The container argument is ignored; the screen is built from modId alone.
        register(modId, (container, lastScreen) -> new ConfigurationScreen(modId, lastScreen));
    }

    /**
     * Registers a custom configuration screen factory of a mod.
     *
     * @param modId   the id of the mod whose configuration screen should open
     * @param factory supplies the screen of {@code modId}
     */
    public static void register(String modId, IConfigScreenFactory factory)
    {
        // The extension point goes to the mod whose loading context is active, whatever modId
        // names. The container is looked up each time the screen opens, not at registration;
        // orElseThrow throws if no loaded mod has modId.
        ModLoadingContext.get().registerExtensionPoint(
            ConfigScreenHandler.ConfigScreenFactory.class,
            () -> new ConfigScreenHandler.ConfigScreenFactory(
                (minecraft, lastScreen) -> factory.createScreen(
                    ModList.get()
                        .getModContainerById(modId)
                        .orElseThrow(),
                    lastScreen)));
    }
}
