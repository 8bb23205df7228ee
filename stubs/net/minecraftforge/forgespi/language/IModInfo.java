// Stand-in for ForgeSPI's IModInfo.
package net.minecraftforge.forgespi.language;

public interface IModInfo
{
    String getModId();
    String getDisplayName();
}
