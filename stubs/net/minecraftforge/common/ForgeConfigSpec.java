// Stand-in for Forge 47's ForgeConfigSpec, on NightConfig.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.*;
import com.electronwill.nightconfig.core.file.FileConfig;
import java.util.*;
import java.util.function.*;
import net.minecraftforge.fml.config.IConfigSpec;

public class ForgeConfigSpec implements IConfigSpec<ForgeConfigSpec>
{
    private final Config storage = Config.of(LinkedHashMap::new, InMemoryFormat.withUniversalSupport());
    private final Config values = Config.of(LinkedHashMap::new, InMemoryFormat.withUniversalSupport());
    private final Map<List<String>, ValueSpec> specs = new LinkedHashMap<>();
    private CommentedConfig childConfig;

    public UnmodifiableConfig getSpec() { return this.storage; }
    public UnmodifiableConfig getValues() { return this.values; }
    public boolean isLoaded() { return this.childConfig != null; }

    public void acceptConfig(CommentedConfig data)
    {
        this.childConfig = data;
        // Puts the default in for each missing or invalid value, with the value's comment.
        this.specs.forEach((path, spec) ->
        {
            // Any invalid value, including a number outside its range, is replaced by the default
            // here, whereas Forge clamps an out-of-range number to the nearer bound.
            if (!spec.test(data.get(path)))
            {
                data.set(path, spec.getDefault());
            }
            data.setComment(path, spec.getComment());
        });
        // Saves on every load, even when nothing was corrected, and keeps entries the spec does
        // not define; Forge saves only after correcting and removes such entries.
        this.save();
    }

    public void save()
    {
        if (this.childConfig instanceof FileConfig file)
        {
            file.save();
        }
    }

    public static class Builder
    {
        private final ForgeConfigSpec spec = new ForgeConfigSpec();
        private final List<String> currentPath = new ArrayList<>();
        private String comment;
        private boolean worldRestart;

        public Builder push(String path) { this.currentPath.add(path); return this; }
        public Builder pop() { this.currentPath.remove(this.currentPath.size() - 1); return this; }
        public Builder comment(String comment) { this.comment = comment; return this; }
        public Builder worldRestart() { this.worldRestart = true; return this; }
        public ForgeConfigSpec build() { return this.spec; }
        public <T> ConfigValue<T> define(String path, T defaultValue) { return this.define(new ConfigValue<>(), path, defaultValue, defaultValue.getClass()::isInstance); }
        public BooleanValue define(String path, boolean defaultValue) { return this.define(new BooleanValue(), path, defaultValue, Boolean.class::isInstance); }
        public IntValue defineInRange(String path, int defaultValue, int min, int max) { return this.define(new IntValue(), path, defaultValue, new Range<>(Integer.class, min, max)); }
        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) { return this.define(new DoubleValue(), path, defaultValue, new Range<>(Double.class, min, max)); }

        public <T> ConfigValue<List<? extends T>> defineList(String path, List<? extends T> defaultValue, Predicate<Object> elementValidator)
        {
            return this.define(new ConfigValue<>(), path, defaultValue, value -> value instanceof List<?> list && list.stream().allMatch(elementValidator));
        }

        // Stores the value and its spec with the pending comment and restart, which it then clears.
        private <T, V extends ConfigValue<T>> V define(V value, String name, T defaultValue, Predicate<Object> validator)
        {
            final ConfigValue<T> configValue = value;
            configValue.path = new ArrayList<>(this.currentPath);
            configValue.path.add(name);
            configValue.defaultValue = defaultValue;
            configValue.spec = this.spec;
            final String text = validator instanceof Range<?> range ? (this.comment == null ? "" : this.comment + "\n") + "Range: " + range : this.comment;
            // The translation key is always null, since this Builder has no method to set one as
            // Forge's Builder does.
            final ValueSpec valueSpec = new ValueSpec(defaultValue, validator, text, null, this.worldRestart);
            this.spec.storage.set(configValue.path, valueSpec);
            this.spec.specs.put(configValue.path, valueSpec);
            this.spec.values.set(configValue.path, value);
            this.comment = null;
            this.worldRestart = false;
            return value;
        }
    }

    private record Range<V extends Comparable<? super V>>(Class<V> clazz, V getMin, V getMax) implements Predicate<Object>
    {
        public boolean test(Object value) { return this.clazz.isInstance(value) && this.clazz.cast(value).compareTo(this.getMin) >= 0 && this.clazz.cast(value).compareTo(this.getMax) <= 0; }
        /**
         * Always prints "min ~ max", whereas Forge writes a one-sided form when an integer bound
         * sits at the type's limit.
         */
        public String toString() { return this.getMin + " ~ " + this.getMax; }
    }

    public record ValueSpec(Object getDefault, Predicate<Object> validator, String getComment, String getTranslationKey, boolean needsWorldRestart)
    {
        @SuppressWarnings("unchecked")
        public <V extends Comparable<? super V>> Range<V> getRange() { return this.validator instanceof Range<?> range ? (Range<V>) range : null; }
        public boolean test(Object value) { return this.validator.test(value); }
    }

    public static class ConfigValue<T> implements Supplier<T>
    {
        private List<String> path;
        private T defaultValue;
        private ForgeConfigSpec spec;

        // The value has the default's type: acceptConfig corrects any other.
        public T get()
        {
            if (this.spec.childConfig == null)
            {
                throw new IllegalStateException("Cannot get config value before config is loaded");
            }
            return this.spec.childConfig.getOrElse(this.path, this.defaultValue);
        }

        public void set(T value) { this.spec.childConfig.set(this.path, value); }
        public List<String> getPath() { return new ArrayList<>(this.path); }
        public T getDefault() { return this.defaultValue; }
    }

    public static class BooleanValue extends ConfigValue<Boolean> { }
    public static class IntValue extends ConfigValue<Integer> { }
    public static class DoubleValue extends ConfigValue<Double> { }
}
