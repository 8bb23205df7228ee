// Stand-in for Forge 47's IExtensionPoint: the type of a mod's extension record.
package net.minecraftforge.fml;

public interface IExtensionPoint<T extends Record> { }
