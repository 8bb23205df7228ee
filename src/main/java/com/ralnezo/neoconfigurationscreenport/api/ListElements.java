package com.ralnezo.neoconfigurationscreenport.api;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;

/**
 * API for a mod to tell the configuration screen how the elements of one of
 * its list settings are created.
 */
public final class ListElements
{
    /**
     * Keyed by modId, a dot and keyPath; a later registration for the same key replaces the
     * earlier one.
     */
    private static final Map<String, Spec> SPECS = new HashMap<>();

    private ListElements()
    {
    }

    /**
     * Registers the element factory for a list entry, identified by the mod that
     * defines it, allowing any list size.
     *
     * @param modId   the id of the mod defining the list
     * @param keyPath the config key path, for example {@code "world.loot"}
     * @param factory supplies one new element
     */
    public static void register(String modId, String keyPath, Supplier<?> factory)
    {
        // Bounds 0 to Integer.MAX_VALUE, so allowsSize accepts every non-negative size.
        register(modId, keyPath, factory, 0, Integer.MAX_VALUE);
    }

    /**
     * Registers the element factory for a list entry, identified by the mod that
     * defines it.
     *
     * @param modId   the id of the mod defining the list
     * @param keyPath the config key path, for example {@code "world.loot"}
     * @param factory supplies one new element
     * @param minSize minimum list size
     * @param maxSize maximum list size
     */
    public static void register(String modId, String keyPath, Supplier<?> factory, int minSize, int maxSize)
    {
        // minSize and maxSize are stored as given; if minSize exceeds maxSize, allowsSize rejects
        // every size.
        SPECS.put(id(modId, keyPath), new Spec(factory, minSize, maxSize));
    }

    /**
     * Returns the element factory for a list entry, if one was registered.
     *
     * @param modId   the id of the mod defining the list
     * @param keyPath the config key path
     */
    public static Optional<Spec> lookup(String modId, String keyPath)
    {
        // Empty when nothing was registered for this exact mod and key path.
        return Optional.ofNullable(SPECS.get(id(modId, keyPath)));
    }

    private static String id(String modId, String keyPath)
    {
        // Parts are joined with a dot, so mod a with key b.c and mod a.b with key c yield the same
        // id a.b.c.
        return modId + '.' + keyPath;
    }

    /**
     * Describes the element factory and allowed sizes for one list entry.
     *
     * @param factory supplies one new element
     * @param minSize minimum list size
     * @param maxSize maximum list size
     */
    public record Spec(Supplier<?> factory, int minSize, int maxSize)
    {
        /**
         * Whether the given size lies within this range.
         *
         * @param size list size to check
         */
        public boolean allowsSize(int size)
        {
            // Both bounds are inclusive, e.g. 0 to 3 allows sizes 0, 1, 2 and 3.
            return size >= minSize && size <= maxSize;
        }
    }
}
