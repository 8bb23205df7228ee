package com.ralnezo.neoconfigurationscreenport;

import static org.junit.jupiter.api.Assertions.*;

import com.ralnezo.neoconfigurationscreenport.api.*;
import com.ralnezo.neoconfigurationscreenport.forge.ForgeModLists;
import com.ralnezo.neoconfigurationscreenport.internal.*;

import net.minecraftforge.common.ForgeConfigSpec;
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

    @Test
    void listElementsRestartTypeAndValueRanges()
    {
        ListElements.register("mod", "a.b", () -> 1);
        ListElements.register("mod", "a.b", () -> 2, 1, 3);
        assertEquals(2, ListElements.lookup("mod", "a.b").orElseThrow().factory().get());
        assertEquals(RestartType.GAME, RestartType.GAME.with(RestartType.WORLD));

        final ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
        builder.defineInRange("ranged", 5, 1, 9);
        builder.define("plain", "text");
        final ForgeConfigSpec spec = builder.build();
        assertEquals("1 ~ 9", ValueRanges.text(ValueRanges.of(spec.getSpec().get("ranged"))));
        assertNull(ValueRanges.of(spec.getSpec().get("plain")));
    }
}
