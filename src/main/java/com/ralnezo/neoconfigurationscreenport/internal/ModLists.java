package com.ralnezo.neoconfigurationscreenport.internal;

import java.util.Objects;

/**
 * Exposes mod metadata to the rest of the port, without that rest knowing which
 * loader it runs on. The loader specific provider is handed over with
 * {@link #install(Provider)}.
 */
public final class ModLists
{
    private ModLists()
    {
    }

    /**
     * Fallback used until install runs: names fall back to the raw id, development is reported as
     * false, and modIdOf throws.
     */
    private static final Provider UNAVAILABLE = new Provider()
    {
        @Override
        public String displayName(String modId)
        {
            return modId;
        }

        @Override
        public boolean isDevelopmentEnvironment()
        {
            return false;
        }

        @Override
        public String modIdOf(Object modContainer)
        {
            throw new IllegalStateException("No loader provider installed");
        }
    };

    /**
     * Each install call replaces this field, so the last provider installed wins.
     */
    private static Provider provider = UNAVAILABLE;

    /** Supplies mod metadata. */
    public interface Provider
    {
        /** The display name of the mod with the given id. */
        String displayName(String modId);

        /** Whether the game runs from a development environment. */
        boolean isDevelopmentEnvironment();

        /** The id of the mod owning the given container. */
        String modIdOf(Object modContainer);
    }

    /** Installs the loader specific provider of this launch. */
    public static void install(Provider installed)
    {
        // Null is rejected, so provider is never null.
        provider = Objects.requireNonNull(installed, "provider");
    }

    /**
     * The display name of the mod with the given id.
     *
     * @param modId mod id to look up, for example {@code minecraft}
     */
    public static String displayName(String modId)
    {
        return provider.displayName(modId);
    }

    /**
     * Whether the game runs from a development environment.
     */
    public static boolean isDevelopmentEnvironment()
    {
        return provider.isDevelopmentEnvironment();
    }

    /**
     * The id of the mod owning the given container.
     *
     * @param modContainer the loader's mod container
     */
    public static String modIdOf(Object modContainer)
    {
        // Throws IllegalStateException while no provider is installed.
        return provider.modIdOf(modContainer);
    }
}
