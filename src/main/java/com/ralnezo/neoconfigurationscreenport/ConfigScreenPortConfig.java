/*
 * Builds the client configuration spec once, in the static initializer, and publishes its values
 * through static fields that the screen classes read: ROW_HEIGHT and TITLE_SUFFIX in
 * OptionsSubScreen, and SCROLL_SPEED in ConfigOptionsList. After building the spec, the
 * initializer registers an element factory for the hidden files list with ListElements.
 */
package com.ralnezo.neoconfigurationscreenport;

import com.ralnezo.neoconfigurationscreenport.api.ListElements;

import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * The client configuration spec of {@link ConfigScreenPort}.
 */
public final class ConfigScreenPortConfig
{
    public static final ForgeConfigSpec CLIENT_SPEC;

    public static final ForgeConfigSpec.BooleanValue SHOW_TOOLTIPS;

    public static final ForgeConfigSpec.IntValue ROW_HEIGHT;

    public static final ForgeConfigSpec.DoubleValue SCROLL_SPEED;

    public static final ForgeConfigSpec.ConfigValue<String> TITLE_SUFFIX;

    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> HIDDEN_FILES;

    static
    {
        final ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();

        // Keys defined until the pop below sit in the "screen" section, so the list's full path is
        // "screen.hiddenFiles", the same path that is registered with ListElements.
        builder.push("screen");

        SHOW_TOOLTIPS = builder
                .comment("Show the configuration comments as tooltips.")
                .define("showTooltips", true);

        // Default 24, accepted from 20 to 48 inclusive.
        ROW_HEIGHT = builder
                .comment("Height of a single row.")
                .defineInRange("rowHeight", 24, 20, 48);

        // Default 1.0, accepted from 0.25 to 4.0; ConfigOptionsList multiplies each wheel delta by
        // it.
        SCROLL_SPEED = builder
                .comment("Multiplier for mouse wheel scrolling.")
                .defineInRange("scrollSpeed", 1.0D, 0.25D, 4.0D);

        TITLE_SUFFIX = builder
                .comment("Text appended to the screen title.")
                .define("titleSuffix", "");

        // The validator accepts an element only if it is a String; the default list is empty.
        HIDDEN_FILES = builder
                .comment("Config file names that are not listed.")
                .defineList("hiddenFiles", List.of(), entry -> entry instanceof String);

        builder.pop();

        CLIENT_SPEC = builder.build();

        // New rows of the hidden files list start out as empty strings.
        ListElements.register(ConfigScreenPort.MOD_ID, "screen.hiddenFiles", () -> "", 0, Integer.MAX_VALUE);
    }

    private ConfigScreenPortConfig()
    {
    }
}
