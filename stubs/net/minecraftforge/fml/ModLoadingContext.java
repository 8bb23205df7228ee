// Stand-in for Forge 47's ModLoadingContext.
package net.minecraftforge.fml;

import java.util.function.Supplier;
import net.minecraftforge.fml.config.*;

public class ModLoadingContext
{
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    private ModContainer activeContainer;

    public static ModLoadingContext get() { return INSTANCE; }
    public void setActiveContainer(ModContainer container) { this.activeContainer = container; }
    /**
     * Unlike Forge, this does not add the new config to the container.
     */
    public void registerConfig(ModConfig.Type type, IConfigSpec<?> spec) { new ModConfig(type, spec, this.activeContainer); }

    public <T extends Record & IExtensionPoint<T>> void registerExtensionPoint(Class<? extends IExtensionPoint<T>> point, Supplier<T> extension)
    {
        this.activeContainer.extensionPoints.put(point, extension);
    }
}
