/*
 * Mod entry point that installs a ModLists provider, registers the client spec and registers this
 * mod's default configuration screen.
 */
package com.ralnezo.neoconfigurationscreenport.forge;

import com.ralnezo.neoconfigurationscreenport.ConfigScreenPort;
import com.ralnezo.neoconfigurationscreenport.ConfigScreenPortConfig;
import com.ralnezo.neoconfigurationscreenport.internal.ModLists;

import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

/**
 * Registers the {@code neoconfigurationscreenport} mod with Forge.
 */
@Mod(ConfigScreenPort.MOD_ID)
public final class ConfigScreenPortForge
{
    public ConfigScreenPortForge()
    {
        // Installed first, so that later ModLists calls reach this provider and not the fallback,
        // whose modIdOf throws IllegalStateException.
        ModLists.install(new ForgeModLists());

        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, ConfigScreenPortConfig.CLIENT_SPEC);

        ConfigScreenRegistration.register(ConfigScreenPort.MOD_ID);
    }
}
