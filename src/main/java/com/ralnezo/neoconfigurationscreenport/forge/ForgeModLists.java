/*
 * Answers ModLists' questions from Forge's own state: a mod's display name comes from its loaded
 * container, with the id as the fallback; the environment counts as development whenever FML is
 * not in production; and a container handed over as a plain Object yields its mod id.
 */
package com.ralnezo.neoconfigurationscreenport.forge;

import com.ralnezo.neoconfigurationscreenport.internal.ModLists;

import net.minecraftforge.fml.ModContainer;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.loading.FMLEnvironment;

/**
 * The {@link ModLists.Provider} of Forge: mod metadata from Forge's mod list.
 */
public final class ForgeModLists implements ModLists.Provider
{
    @Override
    public String displayName(final String modId)
    {
        // A mod that is not loaded is named by its id.
        return ModList.get()
            .getModContainerById(modId)
            .map(container -> container.getModInfo().getDisplayName())
            .orElse(modId);
    }

    @Override
    public boolean isDevelopmentEnvironment()
    {
        return !FMLEnvironment.production;
    }

    @Override
    public String modIdOf(final Object modContainer)
    {
        // Any object other than a ModContainer throws ClassCastException here.
        return ((ModContainer) modContainer).getModId();
    }
}
