package com.ralnezo.neoconfigurationscreenport;

import static org.junit.jupiter.api.Assertions.*;

import com.ralnezo.neoconfigurationscreenport.forge.ForgeModLists;
import com.ralnezo.neoconfigurationscreenport.internal.*;

import net.minecraftforge.fml.config.ModConfig;

import org.junit.jupiter.api.Test;

// A JVM of its own, where no mod is loaded.
class ApiTest
{
    @Test
    void modListsAndModConfigsBeforeAnyModLoads()
    {
        assertThrows(IllegalStateException.class, () -> ModLists.modIdOf(new Object()));
        ModLists.install(new ForgeModLists());
        assertEquals("somemod", ModLists.displayName("somemod"));
        assertFalse(ModLists.isDevelopmentEnvironment());
        assertTrue(ModConfigs.getConfigSet(ModConfig.Type.SERVER).isEmpty());
    }
}
