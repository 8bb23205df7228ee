package com.ralnezo.neoconfigurationscreenport.api;

/**
 * The ordered set of actions required before an edited configuration value can
 * take effect, from the least to the most drastic.
 */
public enum RestartType
{
    /**
     * Declaration order is the severity that with compares, so new constants must keep the sorted
     * order.
     */
    NONE,
    WORLD,
    GAME;

    /**
     * Merges two pending restart requirements, by taking the more drastic of
     * {@code this} and {@code other}.
     *
     * @param other another pending requirement
     */
    public RestartType with(RestartType other)
    {
        return other.ordinal() > this.ordinal() ? other : this;
    }
}
