// Stand-in for Forge 47's ForgeConfigSpec on NightConfig: the specs and values that a Builder defines, bound to the
// loaded config, which gets the default for each missing or invalid value and is saved to its file.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.*;
import com.electronwill.nightconfig.core.file.FileConfig;
import com.electronwill.nightconfig.core.utils.UnmodifiableConfigWrapper;
import java.util.*;
import java.util.function.*;
import net.minecraftforge.fml.config.IConfigSpec;

public class ForgeConfigSpec extends UnmodifiableConfigWrapper<UnmodifiableConfig> implements IConfigSpec<ForgeConfigSpec>
{
    private final UnmodifiableConfig values;
    private CommentedConfig childConfig;

    private ForgeConfigSpec(UnmodifiableConfig storage, UnmodifiableConfig values)
    {
        super(storage);
        this.values = values;
    }

    public UnmodifiableConfig getSpec() { return this.config; }
    public UnmodifiableConfig getValues() { return this.values; }
    public boolean isLoaded() { return this.childConfig != null; }
    @Override
    public void acceptConfig(CommentedConfig data) { this.setConfig(data); }

    public void setConfig(CommentedConfig config)
    {
        this.childConfig = config;
        correct(this.config, config, List.of());
        this.save();
    }

    public void save()
    {
        if (this.childConfig instanceof FileConfig file)
        {
            file.save();
        }
    }

    private static void correct(UnmodifiableConfig specs, CommentedConfig data, List<String> parent)
    {
        specs.valueMap().forEach((name, entry) ->
        {
            final List<String> path = new ArrayList<>(parent);
            path.add(name);
            if (entry instanceof UnmodifiableConfig section)
            {
                correct(section, data, path);
            }
            else
            {
                final ValueSpec spec = (ValueSpec) entry;
                if (!spec.test(data.get(path)))
                {
                    data.set(path, spec.getDefault());
                }
                data.setComment(path, spec.getComment());
            }
        });
    }

    public static class Builder
    {
        private final Config storage = Config.of(LinkedHashMap::new, InMemoryFormat.withUniversalSupport());
        private final Config values = Config.of(LinkedHashMap::new, InMemoryFormat.withUniversalSupport());
        private final List<ConfigValue<?>> defined = new ArrayList<>();
        private final List<String> currentPath = new ArrayList<>();
        private String comment;
        private String translationKey;
        private boolean worldRestart;

        public Builder push(String path) { this.currentPath.add(path); return this; }
        public Builder pop() { this.currentPath.remove(this.currentPath.size() - 1); return this; }
        public Builder comment(String comment) { this.comment = comment; return this; }
        public Builder translation(String translationKey) { this.translationKey = translationKey; return this; }
        public Builder worldRestart() { this.worldRestart = true; return this; }

        public <T> ConfigValue<T> define(String path, T defaultValue)
        {
            return this.add(new ConfigValue<>(this.spec(path, defaultValue, defaultValue.getClass()::isInstance, null), () -> defaultValue));
        }

        public BooleanValue define(String path, boolean defaultValue)
        {
            return this.add(new BooleanValue(this.spec(path, defaultValue, Boolean.class::isInstance, null), () -> defaultValue));
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max)
        {
            final Range<Integer> range = new Range<>(Integer.class, min, max);
            return this.add(new IntValue(this.spec(path, defaultValue, range, range), () -> defaultValue));
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max)
        {
            final Range<Double> range = new Range<>(Double.class, min, max);
            return this.add(new DoubleValue(this.spec(path, defaultValue, range, range), () -> defaultValue));
        }

        public <T> ConfigValue<List<? extends T>> defineList(String path, List<? extends T> defaultValue, Predicate<Object> elementValidator)
        {
            final Predicate<Object> validator = value -> value instanceof List<?> list && list.stream().allMatch(elementValidator);
            return this.add(new ConfigValue<>(this.spec(path, defaultValue, validator, null), () -> defaultValue));
        }

        public ForgeConfigSpec build()
        {
            final ForgeConfigSpec spec = new ForgeConfigSpec(this.storage, this.values);
            this.defined.forEach(value -> value.spec = spec);
            return spec;
        }

        // Stores a value's spec with the pending comment, translation and restart, which it then clears.
        private List<String> spec(String name, Object defaultValue, Predicate<Object> validator, Range<?> range)
        {
            final List<String> path = new ArrayList<>(this.currentPath);
            path.add(name);
            final String text = range == null ? this.comment : (this.comment == null ? "" : this.comment + "\n") + "Range: " + range;
            this.storage.set(path, new ValueSpec(defaultValue, validator, range, text, this.translationKey, this.worldRestart));
            this.comment = null;
            this.translationKey = null;
            this.worldRestart = false;
            return path;
        }

        private <V extends ConfigValue<?>> V add(V value)
        {
            this.values.set(((ConfigValue<?>) value).path, value);
            this.defined.add(value);
            return value;
        }
    }

    private record Range<V extends Comparable<? super V>>(Class<V> clazz, V getMin, V getMax) implements Predicate<Object>
    {
        @Override
        public boolean test(Object value)
        {
            return this.clazz.isInstance(value) && this.clazz.cast(value).compareTo(this.getMin) >= 0 && this.clazz.cast(value).compareTo(this.getMax) <= 0;
        }

        @Override
        public String toString() { return this.getMin + " ~ " + this.getMax; }
    }

    public record ValueSpec(Object getDefault, Predicate<Object> validator, Range<?> range, String getComment,
                            String getTranslationKey, boolean needsWorldRestart)
    {
        @SuppressWarnings("unchecked")
        public <V extends Comparable<? super V>> Range<V> getRange() { return (Range<V>) this.range; }
        public boolean test(Object value) { return this.validator.test(value); }
    }

    public static class ConfigValue<T> implements Supplier<T>
    {
        private final List<String> path;
        private final Supplier<T> defaultSupplier;
        private ForgeConfigSpec spec;

        ConfigValue(List<String> path, Supplier<T> defaultSupplier)
        {
            this.path = path;
            this.defaultSupplier = defaultSupplier;
        }

        // The loaded value always has the default's type: the spec puts the default in for any other.
        @Override
        public T get()
        {
            if (this.spec == null || this.spec.childConfig == null)
            {
                throw new IllegalStateException("Cannot get config value before config is loaded: " + this.path);
            }
            return this.spec.childConfig.getOrElse(this.path, this.defaultSupplier);
        }

        public void set(T value) { this.spec.childConfig.set(this.path, value); }
        public void save() { this.spec.save(); }
        public List<String> getPath() { return new ArrayList<>(this.path); }
        public T getDefault() { return this.defaultSupplier.get(); }
    }

    public static class BooleanValue extends ConfigValue<Boolean>
    {
        BooleanValue(List<String> path, Supplier<Boolean> defaultSupplier) { super(path, defaultSupplier); }
    }

    public static class IntValue extends ConfigValue<Integer>
    {
        IntValue(List<String> path, Supplier<Integer> defaultSupplier) { super(path, defaultSupplier); }
    }

    public static class DoubleValue extends ConfigValue<Double>
    {
        DoubleValue(List<String> path, Supplier<Double> defaultSupplier) { super(path, defaultSupplier); }
    }
}
