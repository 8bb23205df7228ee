/*
 * Tests the screens end to end: each test gets a Minecraft from Main.start with a mod class and
 * this mod, drives it with text commands, and checks a printed dump of the open screen. Each dump
 * line is "x,y text", where buttons print as [message], edit boxes as {value} with a colour suffix
 * when not in the default colour, and inactive buttons with " inactive". The click helper finds a
 * line by its text and clicks one pixel inside it. This mod's client settings are written to a
 * temporary directory before each start.
 */
package net.neoforged.neoforge.client.gui;

import static org.junit.jupiter.api.Assertions.*;

import com.ralnezo.neoconfigurationscreenport.api.ListElements;
import com.ralnezo.neoconfigurationscreenport.forge.*;
import com.ralnezo.neoconfigurationscreenport.internal.*;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigurationScreenTest
{
    /**
     * This mod's client config file; its [screen] table holds rowHeight, scrollSpeed,
     * showTooltips, hiddenFiles and titleSuffix.
     */
    private static final String CLIENT = "neoconfigurationscreenport-client.toml";
    /**
     * Opening of a printed button whose text is one of this mod's translation keys, which print
     * untranslated, e.g. "[neoconfigurationscreenport.add]".
     */
    private static final String LANG = "[neoconfigurationscreenport.";

    @TempDir
    Path dir;

    private Minecraft minecraft;

    /**
     * With only this mod running, its single file is listed and gets rowHeight 24 by default;
     * starting WrongMod, which registers a screen for an unloaded mod id, must throw
     * NoSuchElementException.
     */
    @Test
    void modStartAndFileListsFromBothFactories() throws Exception
    {
        this.start(ConfigScreenPortForge.class, "");
        assertTrue(this.file().contains("rowHeight = 24"));
        this.shows("47,37 [" + CLIENT + "]\n100,212 [gui.done]\n200,12 Neo Configuration Screen Port");
        assertThrows(NoSuchElementException.class, () -> this.start(WrongMod.class, ""));
        assertEquals("notloaded", ModLists.displayName("notloaded"));
        assertFalse(ModLists.isDevelopmentEnvironment());
        assertTrue(ModConfigs.getConfigSet(ModConfig.Type.SERVER).isEmpty());

        this.start(TestMod.class, "hiddenFiles = [\"testmod-client.toml\"]");
        // The test mod's client file is named in hiddenFiles, so only its common file is listed.
        this.shows("[testmod-common.toml]\n100,212 [gui.done]\n200,12 testmod\n");
        this.click("[gui.done]", 0);
        assertEquals("---- no screen\n", this.screen());
    }

    @Test
    void editedValuesAreCheckedSavedAndUndone() throws Exception
    {
        this.start(ConfigScreenPortForge.class, "");
        this.click("[" + CLIENT + "]", 0);
        this.click("[screen]", 0);
        this.shows("47,61 rowHeight tooltip: Height of a single row. / Range: 20 ~ 48\n206,61 {24}");
        this.click("showTooltips", 160);
        this.click("rowHeight", 160);
        // Key 259 drops the last character, turning "24" into "2"; typing gives "200", which the
        // 20 ~ 48 range rejects.
        this.run("key 259", "type 0", "type 0");
        this.shows("{200} colour ff5555");
        // Back to "2", then "x" makes "2x", which fails to parse.
        this.run("key 259", "key 259", "type x");
        this.shows("{2x} colour ff5555");
        // Back to "2", then "5" makes "25", which is accepted; scrollSpeed gets a 5 appended to
        // "1.0", giving 1.05.
        this.run("key 259", "type 5");
        this.click("scrollSpeed", 160);
        this.run("type 5", "key 256");
        assertTrue(this.file().matches("(?s).*showTooltips = false.*rowHeight = 25.*scrollSpeed = 1.05.*"));

        // Reopening the section starts a fresh undo record: Reset shows the default 24, and Undo
        // brings back the saved 25.
        this.click("[screen]", 0);
        this.click(LANG + "reset]", 0);
        this.shows("{24}\n");
        this.click(LANG + "undo]", 0);
        this.shows("{25}\n");

        // Adds two empty hiddenFiles elements, types the file name into the first, removes the
        // second, then closes three screens; the saved list holds only the name, and the screen
        // reached no longer shows the file.
        this.click("hiddenFiles", 160);
        this.click(LANG + "add]", 0);
        this.click(LANG + "add]", 0);
        this.click("{}", 0);
        this.run("type " + CLIENT);
        this.click("{}", 160);
        this.run("key 256", "key 256", "key 256");
        assertTrue(this.file().contains("hiddenFiles = [\"" + CLIENT + "\"]"));
        assertFalse(this.screen().contains(CLIENT));
    }

    /**
     * names has bounds 1 to 2, so with one element Remove is inactive and Add is active, and after
     * Add the two swap; tags has no registration. Typing 0 after level's 1 gives 10, and level was
     * defined with worldRestart, so the root's close shows the world restart notice.
     */
    @Test
    void listSizeBoundsGateAddAndRemoveAndAWorldRestartIsNoticed() throws Exception
    {
        this.start(TestMod.class, "");
        this.click("[testmod-common.toml]", 0);
        this.click("names", 160);
        this.shows("remove] inactive\n47,61 " + LANG + "add]\n");
        this.click(LANG + "add]", 0);
        this.shows("{x}\n205,61 " + LANG + "remove]\n47,85 " + LANG + "add] inactive");
        this.run("key 256");
        this.click("tags", 160);
        // tags has no registration, so its single element can still be removed and no Add follows,
        // the next line being Done.
        this.shows("{b}\n205,37 " + LANG + "remove]\n100,212");
        this.run("key 256");
        this.click("level", 160);
        this.run("type 0", "key 256", "key 256");
        this.shows("200,12 neoconfigurationscreenport.restart.world");
        this.click("[gui.done]", 0);
        assertEquals("---- no screen\n", this.screen());
    }

    /**
     * With rowHeight 48 the rows sit 48 apart (37, then 85), tooltips are gone and the title gets
     * the " +" suffix; with scrollSpeed 2.0 one notch of scroll moves the rows up 48, from 37 to
     * -11.
     */
    @Test
    void ownSettingsShapeTheScreens() throws Exception
    {
        this.start(TestMod.class, "showTooltips = false\nrowHeight = 48\nscrollSpeed = 2.0\ntitleSuffix = \" +\"");
        this.click("[testmod-common.toml]", 0);
        this.shows("47,37 level\n206,37 {1}\n47,85 names");
        this.shows("12,212 " + LANG + "undo]\n140,212 " + LANG + "reset]\n268,212 [gui.done]\n200,12 testmod-common.toml +");
        this.run("scroll 200 100 -1");
        this.shows("47,-11 level\n");
    }

    // The settings go into this mod's own client config.
    private void start(final Class<?> mod, final String settings) throws Exception
    {
        // The file is rewritten before every start, so edits saved by earlier tests never carry
        // over.
        Files.writeString(this.dir.resolve(CLIENT), "[screen]\n" + settings);
        this.minecraft = Main.start(new String[] {mod.getName(), ConfigScreenPortForge.class.getName()}, this.dir);
    }

    private void shows(final String text)
    {
        // The whole dump is the failure message, so a failure shows what was on screen.
        assertTrue(this.screen().contains(text), this.screen());
    }

    private String file() throws Exception
    {
        return Files.readString(this.dir.resolve(CLIENT));
    }

    private String screen()
    {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        Main.print(this.minecraft, new PrintStream(out));
        return out.toString();
    }

    // An xOffset of 160 clicks the editor beside a label.
    private void click(final String text, final int xOffset)
    {
        // Takes the first line whose text starts with the given string, then clicks one pixel
        // right of and below its position plus xOffset, e.g. "47,61 rowHeight" with 160 clicks at
        // 208,62.
        final Matcher matcher = Pattern.compile("(\\d+),(\\d+) " + Pattern.quote(text)).matcher(this.screen());
        assertTrue(matcher.find(), text);
        this.run("click " + (Integer.parseInt(matcher.group(1)) + xOffset + 1) + " " + (Integer.parseInt(matcher.group(2)) + 1));
    }

    private void run(final String... commands)
    {
        for (final String command : commands)
        {
            Main.command(this.minecraft, command);
        }
    }

    /**
     * Defines level with worldRestart and range 0 to 99, two String lists of which only names gets
     * ListElements bounds 1 to 2 and the factory "x", a boolean and a string, plus an empty client
     * spec and a screen factory that opens ConfigurationScreen for the container's mod id.
     */
    @Mod("testmod")
    public static class TestMod
    {
        public TestMod()
        {
            final ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
            builder.worldRestart().defineInRange("level", 1, 0, 99);
            builder.defineList("names", List.of("a"), String.class::isInstance);
            builder.defineList("tags", List.of("b"), String.class::isInstance);
            builder.define("flag", true);
            builder.define("text", "");
            ListElements.register("testmod", "names", () -> "x", 1, 2);
            ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, builder.build());
            ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, new ForgeConfigSpec.Builder().build());
            ConfigScreenRegistration.register("testmod", (container, last) -> new ConfigurationScreen(container.getModId(), last));
        }
    }

    /**
     * Registers a screen for a mod id that is never loaded; starting with this class is expected
     * to throw.
     */
    @Mod("wrongmod")
    public static class WrongMod
    {
        public WrongMod()
        {
            ConfigScreenRegistration.register("notloaded");
        }
    }
}
