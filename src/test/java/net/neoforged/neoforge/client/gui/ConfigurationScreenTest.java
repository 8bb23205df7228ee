package net.neoforged.neoforge.client.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralnezo.neoconfigurationscreenport.ConfigScreenPortConfig;
import com.ralnezo.neoconfigurationscreenport.api.ListElements;
import com.ralnezo.neoconfigurationscreenport.forge.ConfigScreenPortForge;
import com.ralnezo.neoconfigurationscreenport.forge.ConfigScreenRegistration;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
    private static final String CLIENT = "neoconfigurationscreenport-client.toml";
    private static final String LANG = "[neoconfigurationscreenport.configuration.";

    @TempDir
    Path dir;

    @Test
    void modStartRegistersLoadsAndListsItsClientConfig() throws Exception
    {
        final String screen = screen(this.start(ConfigScreenPortForge.class));

        assertTrue(Files.readString(this.dir.resolve(CLIENT)).contains("rowHeight = 24"));
        assertTrue(screen.contains("200,12 Neo Configuration Screen Port\n"), screen);
        assertTrue(screen.contains("47,37 [" + CLIENT + "]\n100,212 [gui.done]"), screen);
    }

    @Test
    void registeredScreensOpenThroughTheExtensionAndAnUnloadedIdThrows() throws Exception
    {
        assertTrue(screen(this.start(CustomMod.class)).contains("200,12 custommod!"));
        assertThrows(NoSuchElementException.class, () -> this.start(WrongMod.class));
    }

    @Test
    void fileListLeavesHiddenFilesOutAndDoneReturns() throws Exception
    {
        this.settings("hiddenFiles = [\"testmod-server.toml\"]");
        final Minecraft minecraft = this.start(TestMod.class);

        assertTrue(screen(minecraft).contains("[testmod-common.toml]"));
        assertFalse(screen(minecraft).contains("server"));
        click(minecraft, "[gui.done]", 0);
        assertEquals("---- no screen\n", screen(minecraft));
    }

    @Test
    void editedValuesAreCheckedAndSavedOnDone() throws Exception
    {
        final Minecraft minecraft = this.openOwnSection();
        click(minecraft, "showTooltips", 160);
        click(minecraft, "rowHeight", 160);
        run(minecraft, "key 259", "key 259", "type 60");
        assertTrue(screen(minecraft).contains("{60} colour ff5555"));
        run(minecraft, "key 259", "type x");
        assertTrue(screen(minecraft).contains("{6x} colour ff5555"));
        assertEquals(24, ConfigScreenPortConfig.ROW_HEIGHT.get());
        run(minecraft, "key 259", "key 259", "type 30");
        click(minecraft, "titleSuffix", 160);
        run(minecraft, "type !");
        click(minecraft, "[gui.done]", 0);

        final String file = Files.readString(this.dir.resolve(CLIENT));
        assertTrue(file.contains("showTooltips = false") && file.contains("rowHeight = 30") && file.contains("titleSuffix = \"!\""), file);
        assertTrue(screen(minecraft).contains("200,12 " + CLIENT + "!"));
    }

    @Test
    void undoAfterResetRestoresTheEditedValues() throws Exception
    {
        this.settings("scrollSpeed = 2.0");
        final Minecraft minecraft = this.openOwnSection();
        click(minecraft, "scrollSpeed", 160);
        run(minecraft, "type 5");
        click(minecraft, LANG + "reset]", 0);
        assertTrue(screen(minecraft).contains("{1.0}"));
        click(minecraft, LANG + "undo]", 0);
        assertTrue(screen(minecraft).contains("{2.0}"));
        assertEquals(2.0D, ConfigScreenPortConfig.SCROLL_SPEED.get());
        assertTrue(screen(minecraft).contains("12,212 " + LANG + "undo]\n140,212 " + LANG + "reset]\n268,212 [gui.done]"));
    }

    @Test
    void listElementsAreAddedEditedRemovedAndSaved() throws Exception
    {
        final Minecraft minecraft = this.openOwnSection();
        click(minecraft, "hiddenFiles", 160);
        click(minecraft, LANG + "add]", 0);
        click(minecraft, LANG + "add]", 0);
        click(minecraft, "{}", 0);
        run(minecraft, "type " + CLIENT);
        click(minecraft, "{}", 160);
        click(minecraft, "[gui.done]", 0);
        click(minecraft, "[gui.done]", 0);
        click(minecraft, "[gui.done]", 0);

        assertTrue(Files.readString(this.dir.resolve(CLIENT)).contains("hiddenFiles = [\"" + CLIENT + "\"]"));
        assertFalse(screen(minecraft).contains("[" + CLIENT + "]"));
    }

    @Test
    void listSizeBoundsGateAddAndRemove() throws Exception
    {
        final Minecraft minecraft = this.start(TestMod.class);
        click(minecraft, "[testmod-common.toml]", 0);
        click(minecraft, "names", 160);
        assertTrue(screen(minecraft).contains(LANG + "remove] inactive\n47,61 " + LANG + "add]\n"));
        click(minecraft, LANG + "add]", 0);
        assertTrue(screen(minecraft).contains("{x}\n205,61 " + LANG + "remove]\n47,85 " + LANG + "add] inactive"));
        click(minecraft, "[gui.done]", 0);
        click(minecraft, "tags", 160);
        assertTrue(screen(minecraft).contains("{b}\n205,37 " + LANG + "remove]\n100,212"));
    }

    @Test
    void changedWorldRestartValueShowsTheRestartNotice() throws Exception
    {
        final Minecraft minecraft = this.start(TestMod.class);
        click(minecraft, "[testmod-common.toml]", 0);
        click(minecraft, "level", 160);
        run(minecraft, "key 259", "type 7", "key 256", "key 256");
        assertTrue(screen(minecraft).contains("200,12 neoconfigurationscreenport.configuration.restart.world"));
        click(minecraft, "[gui.done]", 0);
        assertEquals("---- no screen\n", screen(minecraft));
    }

    @Test
    void ownSettingsShapeTheScreens() throws Exception
    {
        this.settings("showTooltips = false\nrowHeight = 30\nscrollSpeed = 2.0\ntitleSuffix = \" +\"");
        final Minecraft minecraft = this.start(TestMod.class);
        click(minecraft, "[testmod-common.toml]", 0);
        assertTrue(screen(minecraft).contains("47,37 level\n206,37 {15}\n47,67 names"));
        assertTrue(screen(minecraft).contains("200,12 testmod-common.toml +"));
        assertFalse(screen(minecraft).contains("tooltip"));
        run(minecraft, "scroll 200 100 -1");
        assertTrue(screen(minecraft).contains("47,7 level\n"));
    }

    @Test
    void tooltipsShowTheCommentWhileOn() throws Exception
    {
        assertTrue(screen(this.openOwnSection()).contains("47,61 rowHeight tooltip: Height of a single row. / Range: 20 ~ 48"));
    }

    private Minecraft start(final Class<?> mod) throws Exception
    {
        return Main.start(new String[] {mod.getName(), ConfigScreenPortForge.class.getName()}, this.dir);
    }

    private Minecraft openOwnSection() throws Exception
    {
        final Minecraft minecraft = this.start(ConfigScreenPortForge.class);
        click(minecraft, "[" + CLIENT + "]", 0);
        click(minecraft, "[screen]", 0);
        return minecraft;
    }

    private void settings(final String lines) throws Exception
    {
        Files.writeString(this.dir.resolve(CLIENT), "[screen]\n" + lines + "\n");
    }

    private static String screen(final Minecraft minecraft)
    {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        Main.print(minecraft, new PrintStream(out));
        return out.toString();
    }

    /** Clicks the widget printed with the text, or with an xOffset of 160 the editor beside it. */
    private static void click(final Minecraft minecraft, final String text, final int xOffset)
    {
        final Matcher matcher = Pattern.compile("(\\d+),(\\d+) " + Pattern.quote(text)).matcher(screen(minecraft));
        assertTrue(matcher.find(), text);
        run(minecraft, "click " + (Integer.parseInt(matcher.group(1)) + xOffset + 1) + " " + (Integer.parseInt(matcher.group(2)) + 1));
    }

    private static void run(final Minecraft minecraft, final String... commands)
    {
        for (final String command : commands)
        {
            Main.command(minecraft, command);
        }
    }

    @Mod("testmod")
    public static final class TestMod
    {
        private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

        static
        {
            BUILDER.worldRestart().defineInRange("level", 15, 0, 99);
            BUILDER.defineList("names", List.of("a"), String.class::isInstance);
            BUILDER.defineList("tags", List.of("b"), String.class::isInstance);
            for (int index = 0; index < 8; index++)
            {
                BUILDER.define("value" + index, index);
            }
            ListElements.register("testmod", "names", () -> "x", 1, 2);
        }

        public TestMod()
        {
            ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, BUILDER.build());
            ModLoadingContext.get().registerConfig(ModConfig.Type.SERVER, new ForgeConfigSpec.Builder().build());
            ConfigScreenRegistration.register("testmod");
        }
    }

    @Mod("custommod")
    public static final class CustomMod
    {
        public CustomMod()
        {
            ConfigScreenRegistration.register("custommod", (container, lastScreen) -> new ConfigurationScreen(container.getModId() + "!", lastScreen));
        }
    }

    @Mod("wrongmod")
    public static final class WrongMod
    {
        public WrongMod()
        {
            ConfigScreenRegistration.register("notloaded");
        }
    }
}
