// Stand-in for Forge 47's ModConfig.
package net.minecraftforge.fml.config;

import java.util.Locale;
import net.minecraftforge.fml.ModContainer;

public class ModConfig
{
    private final Type type;
    private final IConfigSpec<?> spec;
    private final String modId;

    public ModConfig(Type type, IConfigSpec<?> spec, ModContainer activeContainer)
    {
        this.type = type;
        this.spec = spec;
        this.modId = activeContainer.getModId();
        ConfigTracker.INSTANCE.trackConfig(this);
    }

    public Type getType() { return this.type; }
    public String getFileName() { return this.modId + "-" + this.type.name().toLowerCase(Locale.ROOT) + ".toml"; }
    public String getModId() { return this.modId; }
    @SuppressWarnings("unchecked")
    public <T extends IConfigSpec<T>> IConfigSpec<T> getSpec() { return (IConfigSpec<T>) this.spec; }

    public enum Type { COMMON, CLIENT, SERVER }
}
