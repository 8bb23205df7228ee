// Stand-in for Forge 47's FMLEnvironment: production unless -Dfml.production=false.
package net.minecraftforge.fml.loading;

public class FMLEnvironment
{
    /**
     * Forge sets this from the launch target rather than from a system property.
     */
    public static final boolean production = !"false".equals(System.getProperty("fml.production"));
}
