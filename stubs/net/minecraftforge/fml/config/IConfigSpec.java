// Stand-in for Forge 47's IConfigSpec.
package net.minecraftforge.fml.config;

import com.electronwill.nightconfig.core.*;

public interface IConfigSpec<T extends IConfigSpec<T>> extends UnmodifiableConfig
{
    void acceptConfig(CommentedConfig data);
}
