package com.ralnezo.neoconfigurationscreenport;

import static org.junit.jupiter.api.Assertions.*;

import com.ralnezo.neoconfigurationscreenport.api.ListElements;
import com.ralnezo.neoconfigurationscreenport.api.RestartType;
import com.ralnezo.neoconfigurationscreenport.forge.ForgeModLists;
import com.ralnezo.neoconfigurationscreenport.internal.ModConfigs;
import com.ralnezo.neoconfigurationscreenport.internal.ModLists;
import com.ralnezo.neoconfigurationscreenport.internal.ValueRanges;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

import org.junit.jupiter.api.Test;

/** The API parts, in a JVM of their own where no mod is loaded. */
class ApiTest
{
    @Test
    void modListsFallBackUntilTheForgeProviderIsInstalled()
    {
        assertThrows(IllegalStateException.class, () -> ModLists.modIdOf(new Object()));
        ModLists.install(new ForgeModLists());
        assertEquals("somemod", ModLists.displayName("somemod"));
        assertFalse(ModLists.isDevelopmentEnvironment());
        assertTrue(ModConfigs.getConfigSet(ModConfig.Type.SERVER).isEmpty());
    }

    @Test
    void listElementsKeepTheLatestRegistrationWithInclusiveBounds()
    {
        assertTrue(ListElements.lookup("mod", "a.b").isEmpty());
        ListElements.register("mod", "a.b", () -> 1);
        ListElements.register("mod", "a.b", () -> 2, 1, 3);
        final ListElements.Spec spec = ListElements.lookup("mod", "a.b").orElseThrow();
        assertEquals(2, spec.factory().get());
        assertTrue(spec.allowsSize(1) && spec.allowsSize(3));
        assertFalse(spec.allowsSize(0) || spec.allowsSize(4));
    }

    @Test
    void restartTypeWithKeepsTheMoreDrastic()
    {
        assertEquals(RestartType.WORLD, RestartType.NONE.with(RestartType.WORLD));
        assertEquals(RestartType.GAME, RestartType.GAME.with(RestartType.WORLD));
    }

    @Test
    void valueRangesReadTheSpecRange()
    {
        final ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
        builder.defineInRange("ranged", 5, 1, 9);
        builder.define("plain", "text");
        final ForgeConfigSpec spec = builder.build();
        final Object range = ValueRanges.of(spec.getSpec().get("ranged"));
        assertEquals(9, ValueRanges.<Integer>max(range));
        assertTrue(ValueRanges.test(range, 9));
        assertFalse(ValueRanges.test(range, 10));
        assertEquals("1 ~ 9", ValueRanges.text(range));
        assertTrue(ValueRanges.test(ValueRanges.of(spec.getSpec().get("plain")), 10));
    }
}
