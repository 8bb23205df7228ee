// Stand-in for Forge 47's ModList, and the loader's part: loads a mod class as Forge does.
package net.minecraftforge.fml;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.forgespi.language.IModInfo;

public class ModList
{
    private static final ModList INSTANCE = new ModList();
    private final Map<String, ModContainer> containers = new HashMap<>();

    public static ModList get() { return INSTANCE; }
    public Optional<? extends ModContainer> getModContainerById(String modId) { return Optional.ofNullable(this.containers.get(modId)); }

    public ModContainer load(Class<?> modClass) throws Exception
    {
        final String modId = modClass.getAnnotation(Mod.class).value();
        if (this.containers.containsKey(modId))
        {
            return this.containers.get(modId);
        }
        // Forge shows the mod id where mods.toml gives no display name.
        String displayName = modId;
        try (Reader in = new InputStreamReader(modClass.getClassLoader().getResourceAsStream("META-INF/mods.toml"), StandardCharsets.UTF_8))
        {
            for (final Config mod : new TomlParser().parse(in).<List<Config>>get("mods"))
            {
                displayName = modId.equals(mod.get("modId")) ? mod.getOrElse("displayName", modId) : displayName;
            }
        }
        final ModContainer container = new ModContainer(new Info(modId, displayName));
        this.containers.put(modId, container);
        ModLoadingContext.get().setActiveContainer(container);
        modClass.getConstructor().newInstance();
        return container;
    }

    private record Info(String getModId, String getDisplayName) implements IModInfo { }
}
