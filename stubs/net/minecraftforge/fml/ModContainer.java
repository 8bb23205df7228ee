// Stand-in for Forge 47's ModContainer.
package net.minecraftforge.fml;

import java.util.*;
import java.util.function.Supplier;
import net.minecraftforge.forgespi.language.IModInfo;

public class ModContainer
{
    private final IModInfo info;
    final Map<Class<?>, Supplier<?>> extensionPoints = new HashMap<>();

    public ModContainer(IModInfo info) { this.info = info; }
    public final String getModId() { return this.info.getModId(); }
    public IModInfo getModInfo() { return this.info; }

    @SuppressWarnings("unchecked")
    public <T extends Record> Optional<T> getCustomExtension(Class<? extends IExtensionPoint<T>> point)
    {
        return Optional.ofNullable(this.extensionPoints.get(point)).map(extension -> (T) extension.get());
    }
}
