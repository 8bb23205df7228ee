package com.ralnezo.neoconfigurationscreenport;

/**
 * Shared constants for the neoconfigurationscreenport mod.
 */
public final class ConfigScreenPort
{
    /** The mod id. */
    public static final String MOD_ID = "neoconfigurationscreenport";

    /**
     * Holds constants only, so it is never instantiated.
     */
    private ConfigScreenPort()
    {
    }
}
