// Stand-in for Forge 47's ConfigTracker: loads each config from its TOML file.
package net.minecraftforge.fml.config;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;
import java.io.IOException;
import java.nio.file.*;
import java.util.*;

public class ConfigTracker
{
    public static final ConfigTracker INSTANCE = new ConfigTracker();
    private final Map<ModConfig.Type, Set<ModConfig>> configSets = new EnumMap<>(ModConfig.Type.class);

    public Map<ModConfig.Type, Set<ModConfig>> configSets() { return this.configSets; }
    void trackConfig(ModConfig config) { this.configSets.computeIfAbsent(config.getType(), type -> new LinkedHashSet<>()).add(config); }

    public void loadConfigs(ModConfig.Type type, Path configBasePath) throws IOException
    {
        Files.createDirectories(configBasePath);
        for (final ModConfig config : this.configSets.getOrDefault(type, Set.of()))
        {
            // Opened without autosave or file watching, so edits made on disk during the run are
            // not reloaded, unlike Forge, which watches config files.
            final CommentedFileConfig data = CommentedFileConfig.builder(configBasePath.resolve(config.getFileName()), TomlFormat.instance()).sync().preserveInsertionOrder().build();
            data.load();
            config.getSpec().acceptConfig(data);
        }
    }
}
