// Stand-in for Forge 47's ModList, and the loader's part.
package net.minecraftforge.fml;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import java.util.*;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.forgespi.language.IModInfo;

public class ModList
{
    private static final ModList INSTANCE = new ModList();
    private final Map<String, ModContainer> containers = new HashMap<>();

    public static ModList get() { return INSTANCE; }
    public Optional<? extends ModContainer> getModContainerById(String modId) { return Optional.ofNullable(this.containers.get(modId)); }

    // Loads each mod once, as the active mod; without a display name it shows its id.
    public ModContainer load(Class<?> modClass) throws Exception
    {
        final String modId = modClass.getAnnotation(Mod.class).value();
        if (!this.containers.containsKey(modId))
        {
            String displayName = modId;
            for (final Config mod : new TomlParser().parse(modClass.getResource("/META-INF/mods.toml")).<List<Config>>get("mods"))
            {
                displayName = modId.equals(mod.get("modId")) ? mod.get("displayName") : displayName;
            }
            this.containers.put(modId, new ModContainer(new Info(modId, displayName)));
            ModLoadingContext.get().setActiveContainer(this.containers.get(modId));
            // Constructing the mod here runs its registration calls while its container is active;
            // in Forge the mod loader, not ModList, constructs mods.
            modClass.getConstructor().newInstance();
        }
        return this.containers.get(modId);
    }

    private record Info(String getModId, String getDisplayName) implements IModInfo { }
}
