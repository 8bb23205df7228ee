package com.ralnezo.neoconfigurationscreenport.internal;

import java.util.Collections;
import java.util.Set;

import net.minecraftforge.fml.config.ConfigTracker;
import net.minecraftforge.fml.config.ModConfig;

/**
 * Reads the configurations that Forge tracks for the current instance.
 */
public final class ModConfigs
{
    private ModConfigs()
    {
    }

    /**
     * Returns the tracked configurations of the given type. The result is
     * empty if no such configuration is tracked.
     *
     * @param type type of the configurations to return
     * @return tracked configurations of the type, may be empty
     */
    public static Set<ModConfig> getConfigSet(ModConfig.Type type)
    {
        // Falls back to an immutable empty set, so callers must not add to the result for
        // untracked types.
        return ConfigTracker.INSTANCE.configSets().getOrDefault(type, Collections.emptySet());
    }
}
