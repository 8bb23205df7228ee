/*
 * Looks up four reflective handles once, at class load; each lookup yields null instead of
 * throwing. Every public method treats a null handle or a null range as "no range": of, min and
 * max return null, test returns true and text returns "". Callers first get a range object from
 * of(spec) and then pass it to the other methods.
 */
package com.ralnezo.neoconfigurationscreenport.internal;

import java.lang.reflect.Method;

import net.minecraftforge.common.ForgeConfigSpec;

import org.jetbrains.annotations.Nullable;

/**
 * Reads the optional range of a {@code ForgeConfigSpec.ValueSpec} through
 * reflection, as {@code ForgeConfigSpec.Range} is not accessible directly.
 */
public final class ValueRanges
{
    private static final Method SPEC_GET_RANGE = findOnSpec("getRange");

    private static final Method RANGE_GET_MIN = findOnRange("getMin");

    private static final Method RANGE_GET_MAX = findOnRange("getMax");

    private static final Method RANGE_TEST = findOnRange("test", Object.class);

    private ValueRanges()
    {
    }

    private static Method findOnSpec(String name)
    {
        try
        {
            // getMethod only finds public methods; setAccessible lets invoke succeed even when the
            // declaring class itself is not accessible from here.
            final Method method = ForgeConfigSpec.ValueSpec.class.getMethod(name);
            method.setAccessible(true);
            return method;
        }
        catch (ReflectiveOperationException | RuntimeException exception)
        {
            return null;
        }
    }

    private static Method findOnRange(String name, Class<?>... parameters)
    {
        try
        {
            // The nested class is named by its binary name, with '$' before the nested part.
            final Class<?> range = Class.forName("net.minecraftforge.common.ForgeConfigSpec$Range");
            final Method method = range.getMethod(name, parameters);
            method.setAccessible(true);
            return method;
        }
        catch (ReflectiveOperationException | RuntimeException exception)
        {
            return null;
        }
    }

    @Nullable
    public static Object of(@Nullable final ForgeConfigSpec.ValueSpec spec)
    {
        return spec != null && SPEC_GET_RANGE != null ? invoke(SPEC_GET_RANGE, spec) : null;
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public static <T extends Comparable<? super T>> T min(@Nullable final Object range)
    {
        // The cast to T is unchecked here, so a mismatched T surfaces as a ClassCastException at
        // the caller's assignment.
        return (T) (range != null && RANGE_GET_MIN != null ? invoke(RANGE_GET_MIN, range) : null);
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public static <T extends Comparable<? super T>> T max(@Nullable final Object range)
    {
        return (T) (range != null && RANGE_GET_MAX != null ? invoke(RANGE_GET_MAX, range) : null);
    }

    public static boolean test(@Nullable final Object range, @Nullable final Object value)
    {
        // A missing range or method lets any value pass. When the reflective call fails, invoke
        // returns null, which is not TRUE, so the value is rejected.
        return range == null || RANGE_TEST == null || Boolean.TRUE.equals(invoke(RANGE_TEST, range, value));
    }

    public static String text(@Nullable final Object range)
    {
        // The text comes from the range's own toString.
        return range == null ? "" : String.valueOf(range);
    }

    @Nullable
    private static Object invoke(final Method method, final Object target, final Object... arguments)
    {
        try
        {
            // Failures thrown by the invoked method itself are caught too, as
            // InvocationTargetException, so callers only ever see null.
            return method.invoke(target, arguments);
        }
        catch (ReflectiveOperationException | RuntimeException exception)
        {
            return null;
        }
    }
}
