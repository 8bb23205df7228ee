package net.neoforged.neoforge.client.gui;

import static org.junit.jupiter.api.Assertions.*;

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

/** Drives the screens through the launcher, on the mod's own config and on test mods. */
class ConfigurationScreenTest
{
    private static final String CLIENT = "neoconfigurationscreenport-client.toml";
    private static final String LANG = "[neoconfigurationscreenport.configuration.";

    @TempDir
    Path dir;

    private Minecraft minecraft;

    @Test
    void modStartLoadsAndListsItsClientConfig() throws Exception
    {
        this.start(ConfigScreenPortForge.class);
        assertTrue(this.file().contains("rowHeight = 24"));
        assertTrue(this.screen().contains("47,37 [" + CLIENT + "]\n100,212 [gui.done]\n200,12 Neo Configuration Screen Port"));
    }

    @Test
    void customFactoryGetsTheContainerAndAnUnloadedIdThrows() throws Exception
    {
        this.start(CustomMod.class);
        assertTrue(this.screen().contains("200,12 custommod!"));
        assertThrows(NoSuchElementException.class, () -> this.start(WrongMod.class));
    }

    @Test
    void fileListLeavesHiddenFilesOutAndDoneReturns() throws Exception
    {
        Files.writeString(this.dir.resolve(CLIENT), "[screen]\nhiddenFiles = [\"testmod-server.toml\"]");
        this.start(TestMod.class);
        assertFalse(this.screen().contains("server"));
        this.click("[gui.done]", 0);
        assertEquals("---- no screen\n", this.screen());
    }

    @Test
    void editedValuesAreCheckedSavedAndUndone() throws Exception
    {
        this.openOwnSection();
        assertTrue(this.screen().contains("47,61 rowHeight tooltip: Height of a single row. / Range: 20 ~ 48\n206,61 {24}"));
        this.click("showTooltips", 160);
        this.click("rowHeight", 160);
        this.run("key 259", "type 0");
        assertTrue(this.screen().contains("{20}\n"));
        this.run("type 0");
        assertTrue(this.screen().contains("{200} colour ff5555"));
        this.run("key 259", "key 259", "type x");
        assertTrue(this.screen().contains("{2x} colour ff5555"));
        this.run("key 259", "type 5", "key 256");
        assertTrue(this.file().contains("showTooltips = false") && this.file().contains("rowHeight = 25"));

        this.click("[screen]", 0);
        this.click(LANG + "reset]", 0);
        assertEquals(24, ConfigScreenPortConfig.ROW_HEIGHT.get());
        this.click(LANG + "undo]", 0);
        assertTrue(this.screen().contains("{25}\n"));
    }

    @Test
    void listElementsAreAddedEditedRemovedAndSaved() throws Exception
    {
        this.openOwnSection();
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

    @Test
    void listSizeBoundsGateAddAndRemove() throws Exception
    {
        this.start(TestMod.class);
        this.click("[testmod-common.toml]", 0);
        this.click("names", 160);
        assertTrue(this.screen().contains("remove] inactive\n47,61 " + LANG + "add]\n"));
        this.click(LANG + "add]", 0);
        assertTrue(this.screen().contains("{x}\n205,61 " + LANG + "remove]\n47,85 " + LANG + "add] inactive"));
        this.run("key 256");
        this.click("tags", 160);
        assertTrue(this.screen().contains("{b}\n205,37 " + LANG + "remove]\n100,212"));
    }

    @Test
    void changedWorldRestartValueShowsTheRestartNotice() throws Exception
    {
        this.start(TestMod.class);
        this.click("[testmod-common.toml]", 0);
        this.click("level", 160);
        this.run("type 0", "key 256", "key 256");
        assertTrue(this.screen().contains("200,12 neoconfigurationscreenport.configuration.restart.world"));
        this.click("[gui.done]", 0);
        assertEquals("---- no screen\n", this.screen());
    }

    @Test
    void ownSettingsShapeTheScreens() throws Exception
    {
        Files.writeString(this.dir.resolve(CLIENT), "[screen]\nshowTooltips = false\nrowHeight = 30\nscrollSpeed = 2.0\ntitleSuffix = \" +\"");
        this.start(TestMod.class);
        this.click("[testmod-common.toml]", 0);
        assertTrue(this.screen().contains("47,37 level\n206,37 {1}\n47,67 names"));
        assertTrue(this.screen().contains("12,212 " + LANG + "undo]\n140,212 " + LANG + "reset]\n268,212 [gui.done]\n200,12 testmod-common.toml +"));
        this.run("scroll 200 100 -1");
        assertTrue(this.screen().contains("47,7 level\n"));
    }

    private void start(final Class<?> mod) throws Exception
    {
        this.minecraft = Main.start(new String[] {mod.getName(), ConfigScreenPortForge.class.getName()}, this.dir);
    }

    private void openOwnSection() throws Exception
    {
        this.start(ConfigScreenPortForge.class);
        this.click("[" + CLIENT + "]", 0);
        this.click("[screen]", 0);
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

    /** Clicks the widget printed with the text, or with an xOffset of 160 the one beside it. */
    private void click(final String text, final int xOffset)
    {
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

    @Mod("testmod")
    public static final class TestMod
    {
        public TestMod()
        {
            final ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
            builder.worldRestart().defineInRange("level", 1, 0, 99);
            builder.defineList("names", List.of("a"), String.class::isInstance);
            builder.defineList("tags", List.of("b"), String.class::isInstance);
            for (int index = 0; index < 8; index++)
            {
                builder.define("value" + index, index);
            }
            ListElements.register("testmod", "names", () -> "x", 1, 2);
            ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, builder.build());
            ModLoadingContext.get().registerConfig(ModConfig.Type.SERVER, new ForgeConfigSpec.Builder().build());
            ConfigScreenRegistration.register("testmod");
        }
    }

    @Mod("custommod")
    public static final class CustomMod
    {
        public CustomMod()
        {
            ConfigScreenRegistration.register("custommod", (container, last) -> new ConfigurationScreen(container.getModId() + "!", last));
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
