// Stand-in for the game's client main and Mods list: opens a config screen, prints it, takes input.
package net.minecraft.client.main;

import java.io.*;
import java.nio.file.Path;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.config.*;

public final class Main
{
    /**
     * Unlike the game's client main, which launches the game, this takes mod class names as
     * arguments and reads commands such as "click 10 20", "type text", "key 256" or "scroll x y
     * delta" from standard input, printing the screen after each, until input ends or no screen
     * remains open.
     */
    public static void main(String[] args) throws Exception
    {
        final Minecraft minecraft = start(args.length > 0 ? args : new String[] {"com.ralnezo.neoconfigurationscreenport.forge.ConfigScreenPortForge"}, Path.of("run", "config"));
        final BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        print(minecraft, System.out);
        for (String line = in.readLine(); line != null && minecraft.f_91080_ != null; line = in.readLine())
        {
            command(minecraft, line);
            print(minecraft, System.out);
        }
    }

    /** Loads the mods and their configs and opens the first mod's config screen. */
    public static Minecraft start(String[] modClasses, Path configDir) throws Exception
    {
        final Minecraft minecraft = new Minecraft(400, 240);
        for (final String modClass : modClasses)
        {
            ModList.get().load(Class.forName(modClass));
        }
        for (final ModConfig.Type type : ModConfig.Type.values())
        {
            ConfigTracker.INSTANCE.loadConfigs(type, configDir);
        }
        minecraft.m_91152_(ModList.get().load(Class.forName(modClasses[0])).getCustomExtension(ConfigScreenHandler.ConfigScreenFactory.class)
            .orElseThrow().screenFunction().apply(minecraft, null));
        return minecraft;
    }

    public static void command(Minecraft minecraft, String line)
    {
        final Screen screen = minecraft.f_91080_;
        final String[] words = line.split(" ");
        switch (words[0])
        {
            case "click" -> screen.m_6375_(Double.parseDouble(words[1]), Double.parseDouble(words[2]), 0);
            case "type" -> line.substring(5).chars().forEach(character -> screen.m_5534_((char) character, 0));
            case "key" -> screen.m_7933_(Integer.parseInt(words[1]), 0, 0);
            case "scroll" -> screen.m_6050_(Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]));
            default -> System.err.println("Unknown command: " + line);
        }
    }

    public static void print(Minecraft minecraft, PrintStream out)
    {
        out.println(minecraft.f_91080_ == null ? "---- no screen" : "----");
        if (minecraft.f_91080_ != null)
        {
            minecraft.f_91080_.m_88315_(new GuiGraphics(out), 0, 0, 0);
        }
    }
}
