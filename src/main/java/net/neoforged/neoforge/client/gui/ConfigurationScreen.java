/*
 * Builds an in-game editor for one mod's Forge config files as a chain of screens. The root lists
 * each loaded, non-hidden file. A section screen shows one table of values, with an editor per
 * value and a button per nested table. A list screen edits one list value on a working copy. Every
 * edit reaches its ConfigValue through the section's set, which records the value held before the
 * first change; Undo restores from that record, and closing a section saves the spec and raises
 * the root's needsRestart only for values that really differ. A list screen hands its copy back
 * through that same set, and only on close.
 */
package net.neoforged.neoforge.client.gui;

import com.electronwill.nightconfig.core.UnmodifiableConfig;
import com.ralnezo.neoconfigurationscreenport.ConfigScreenPortConfig;
import com.ralnezo.neoconfigurationscreenport.api.ListElements;
import com.ralnezo.neoconfigurationscreenport.api.RestartType;
import com.ralnezo.neoconfigurationscreenport.internal.ModConfigs;
import com.ralnezo.neoconfigurationscreenport.internal.ModLists;
import com.ralnezo.neoconfigurationscreenport.internal.ValueRanges;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Predicate;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.ForgeConfigSpec.ConfigValue;
import net.minecraftforge.common.ForgeConfigSpec.ValueSpec;
import net.minecraftforge.fml.config.ModConfig;

import org.jetbrains.annotations.Nullable;

/**
 * The configuration screen of a mod: a button for each of its config files, and a
 * restart notice on closing when a change needs one.
 */
public class ConfigurationScreen extends OptionsSubScreen
{
    /**
     * Prefix of every translation key built by text, e.g. "restart.world" becomes
     * "neoconfigurationscreenport.restart.world".
     */
    private static final String LANG_PREFIX = "neoconfigurationscreenport.";

    /**
     * Text colours for accepted and rejected input in the edit boxes made by editor.
     */
    private static final int VALID_COLOUR = 0xE0E0E0;
    private static final int INVALID_COLOUR = 0xFF5555;

    /**
     * The mod whose files the root lists; list screens also read it through root to look up
     * ListElements registrations.
     */
    private final String modId;

    /** The most drastic restart that the changes made here need. */
    private RestartType needsRestart = RestartType.NONE;

    /**
     * Minecraft.m_91087_() must not be null when a screen is made, since its f_91066_ is passed up
     * as the options.
     */
    public ConfigurationScreen(final String modId, final Screen lastScreen)
    {
        super(lastScreen, Minecraft.m_91087_().f_91066_, Component.m_237113_(ModLists.displayName(modId)));

        this.modId = modId;
    }

    /**
     * Walks every ModConfig.Type in enum order and each config of that type, so the buttons come
     * grouped by type; each button opens a section screen on the spec's top-level values, with
     * this screen as both parent and root.
     */
    @Override
    protected void addOptions()
    {
        // Read on each build of the options, so hiding a file shows the next time this list is
        // built.
        final List<? extends String> hiddenFiles = ConfigScreenPortConfig.HIDDEN_FILES.get();

        for (final ModConfig.Type type : ModConfig.Type.values())
        {
            for (final ModConfig config : ModConfigs.getConfigSet(type))
            {
                // Only this mod's loaded Forge specs are listed, less the files that the user hid.
                if (config.getModId().equals(this.modId)
                    && config.getSpec() instanceof final ForgeConfigSpec spec
                    && spec.isLoaded()
                    && !hiddenFiles.contains(config.getFileName()))
                {
                    // The file name serves as both the button text and the section's title, which
                    // nested sections extend with " > name".
                    final Component title = Component.m_237113_(config.getFileName());

                    this.list.addBig(button(title, 150, button -> this.f_96541_.m_91152_(
                        new ConfigurationSectionScreen(this, this, title, spec, spec.getValues()))));
                }
            }
        }
    }

    /**
     * With no restart needed this closes normally; otherwise it swaps in a plain OptionsSubScreen
     * titled by the restart key, e.g. WORLD gives "neoconfigurationscreenport.restart.world".
     */
    @Override
    public void m_7379_()
    {
        if (this.needsRestart == RestartType.NONE || this.f_96541_ == null)
        {
            super.m_7379_();
            return;
        }

        // The notice's Done returns to the screen that this one would have returned to.
        this.f_96541_.m_91152_(new OptionsSubScreen(this.lastScreen, this.options,
            text("restart." + this.needsRestart.name().toLowerCase())));
    }

    /** A value's editor by its type, or null; rejected text turns red and is not set. */
    @Nullable
    private static AbstractWidget editor(final Font font, final Object current, final Predicate<Object> accepts,
                                 final Consumer<Object> setter)
    {
        // A Boolean becomes a toggle button; the state sits in a one-element array because the
        // lambda cannot reassign a captured local, and each press flips it, passes it to setter
        // and relabels the button.
        if (current instanceof final Boolean on)
        {
            final boolean[] state = {on};

            return button(CommonComponents.m_130666_(on), 150, button ->
            {
                state[0] = !state[0];
                setter.accept(state[0]);
                button.m_93666_(CommonComponents.m_130666_(state[0]));
            });
        }

        // Only these four types get a text box; any other type, such as an enum, gives null and
        // the caller lists nothing for it.
        if (!(current instanceof Integer || current instanceof Long || current instanceof Double || current instanceof String))
        {
            return null;
        }

        final EditBox box = new EditBox(font, 0, 0, 150, 20, Component.m_237113_(""));

        // No length limit, so long values such as file names are not cut.
        box.m_94199_(Integer.MAX_VALUE);
        box.m_94144_(String.valueOf(current));
        // Runs on each text change: the text is parsed to the class of current, then tested by
        // accepts, e.g. with current 24 (Integer), "2x" fails to parse and turns red, "200" parses
        // but fails a 20 ~ 48 range, and "25" passes and goes to setter.
        box.m_94151_(text ->
        {
            Object parsed;

            try
            {
                // The target type comes from current, never from the text, so an Integer value
                // typed as "1.5" is rejected rather than widened; Strings are taken as typed.
                parsed = current instanceof Integer ? Integer.valueOf(text)
                    : current instanceof Long ? Long.valueOf(text)
                    : current instanceof Double ? Double.valueOf(text) : text;
            }
            catch (final NumberFormatException exception)
            {
                // Unparseable text is marked by null, which the check below treats as rejected.
                parsed = null;
            }

            final boolean valid = parsed != null && accepts.test(parsed);

            box.m_94202_(valid ? VALID_COLOUR : INVALID_COLOUR);

            // Rejected text leaves the config value at its last accepted value, while the box
            // keeps showing the rejected text.
            if (valid)
            {
                setter.accept(parsed);
            }
        });

        return box;
    }

    private static Component text(final String key)
    {
        return Component.m_237115_(LANG_PREFIX + key);
    }

    /**
     * Every button is built the same way and only the width varies: 150 for rows, 120 for Undo and
     * Reset.
     */
    private static Button button(final Component message, final int width, final Button.OnPress onPress)
    {
        return Button.m_253074_(message, onPress).m_252780_(width).m_253136_();
    }

    /** One section of a config file: a label and an editor for each value, a button for each nested section. */
    public static class ConfigurationSectionScreen extends OptionsSubScreen
    {
        /**
         * The file's root screen, shared by every nested section so that each can raise its
         * needsRestart.
         */
        private final ConfigurationScreen root;
        /**
         * The whole file's spec; value paths are always looked up from its root, whatever section
         * this screen shows.
         */
        private final ForgeConfigSpec spec;
        /**
         * This section's table, holding ConfigValue entries and nested UnmodifiableConfig
         * sections.
         */
        private final UnmodifiableConfig values;

        /** What each value that this screen changed held before its first change. */
        private final Map<ConfigValue<Object>, Object> undo = new LinkedHashMap<>();

        public ConfigurationSectionScreen(final Screen lastScreen, final ConfigurationScreen root, final Component title,
                                          final ForgeConfigSpec spec, final UnmodifiableConfig values)
        {
            super(lastScreen, root.options, title);

            this.root = root;
            this.spec = spec;
            this.values = values;
        }

        /**
         * Adds one row per entry of this section, in valueMap's iteration order.
         */
        @Override
        @SuppressWarnings("unchecked")
        protected void addOptions()
        {
            this.values.valueMap().forEach((name, entry) ->
            {
                // Nested titles extend the parent's, e.g. "testmod-common.toml > names".
                final Component title = this.f_96539_.m_6881_().m_130946_(" > " + name);

                // A nested table gets only a button, which opens a section screen on it with the
                // same root and spec.
                if (entry instanceof final UnmodifiableConfig section)
                {
                    this.list.addBig(button(Component.m_237113_(name), 150, button -> this.f_96541_.m_91152_(
                        new ConfigurationSectionScreen(this, this.root, title, this.spec, section))));
                    return;
                }

                // Every non-table entry is taken as a ConfigValue; the cast is unchecked, so the
                // setter may hand it whatever type the editor parsed, which is always the type of
                // the current value.
                final ConfigValue<Object> value = (ConfigValue<Object>) entry;
                // Looked up by the value's full path, so a value inside a nested section still
                // finds its spec.
                final ValueSpec valueSpec = this.spec.getSpec().get(value.getPath());
                final Object current = value.get();
                // A List value gets an Edit button that opens the list screen instead of an inline
                // editor. Other values must pass both the range from ValueRanges and the spec's
                // own test, e.g. rowHeight with range 20 ~ 48 rejects 200.
                final AbstractWidget editor = current instanceof List<?>
                    ? button(text("edit"), 150, button -> this.f_96541_.m_91152_(new ConfigurationListScreen(this, title, value)))
                    : editor(this.f_96547_, current,
                        candidate -> ValueRanges.test(ValueRanges.of(valueSpec), candidate) && valueSpec.test(candidate),
                        candidate -> this.set(value, candidate));

                // Values of other types are not listed.
                if (editor != null)
                {
                    this.list.addSmall(this.label(name, valueSpec), editor);
                }
            });

            this.undoButton = button(text("undo"), 120, button -> this.undo());
            this.resetButton = button(text("reset"), 120, button -> this.reset());
        }

        /**
         * Uses the spec's translation key when there is one, else the raw entry name; the spec
         * comment becomes a tooltip only when SHOW_TOOLTIPS is on and the comment is not blank.
         */
        private AbstractWidget label(final String name, final ValueSpec valueSpec)
        {
            final String key = valueSpec.getTranslationKey();
            final String comment = valueSpec.getComment();
            final StringWidget label = new StringWidget(150, 20,
                key != null ? Component.m_237115_(key) : Component.m_237113_(name), this.f_96547_);

            if (ConfigScreenPortConfig.SHOW_TOOLTIPS.get() && comment != null && !comment.isBlank())
            {
                label.m_257544_(Tooltip.m_257550_(Component.m_237113_(comment)));
            }

            return label;
        }

        /**
         * Edits from the editors, from Reset and from a closing list screen all pass through here,
         * so the undo map sees every one of them.
         */
        private void set(final ConfigValue<Object> value, final Object newValue)
        {
            // Only the first change keeps the old value, so Undo goes back to what the screen found.
            this.undo.putIfAbsent(value, value.get());
            value.set(newValue);
        }

        /**
         * Restores each recorded value in the order of its first change, then empties the record
         * so a second Undo does nothing, and rebuilds so the editors show the restored values;
         * e.g. after Reset turns 25 into 24, Undo shows 25 again.
         */
        private void undo()
        {
            this.undo.forEach(ConfigValue::set);
            this.undo.clear();
            this.m_232761_();
        }

        @SuppressWarnings("unchecked")
        private void reset()
        {
            // Nested sections keep their values.
            for (final Object entry : this.values.valueMap().values())
            {
                if (entry instanceof final ConfigValue<?> value)
                {
                    this.set((ConfigValue<Object>) value, value.getDefault());
                }
            }

            this.m_232761_();
        }

        /**
         * Only values whose current value differs from the recorded one count, so a value typed
         * back to what the screen found saves nothing and asks for no restart; each real change
         * folds its restart type into the root's through RestartType.with, and a value without
         * worldRestart adds NONE.
         */
        @Override
        public void m_7379_()
        {
            boolean changed = false;

            for (final Map.Entry<ConfigValue<Object>, Object> entry : this.undo.entrySet())
            {
                if (!Objects.equals(entry.getValue(), entry.getKey().get()))
                {
                    final ValueSpec valueSpec = this.spec.getSpec().get(entry.getKey().getPath());

                    changed = true;
                    this.root.needsRestart = this.root.needsRestart.with(
                        valueSpec.needsWorldRestart() ? RestartType.WORLD : RestartType.NONE);
                }
            }

            if (changed)
            {
                // Saving happens once per close, after all comparisons, and only when something
                // changed.
                this.spec.save();
            }

            super.m_7379_();
        }
    }

    /** One list value: an editor and a Remove button for each element, and Add where {@link ListElements} has a factory. */
    public static class ConfigurationListScreen extends OptionsSubScreen
    {
        /**
         * The section that opened this list; it supplies the spec and receives the edited list
         * through its set.
         */
        private final ConfigurationSectionScreen section;
        private final ConfigValue<Object> value;
        /**
         * Present when the mod registered this list's dotted path, e.g. "names" for testmod, and
         * then gives the element factory and the size bounds.
         */
        private final Optional<ListElements.Spec> registration;
        /**
         * A working copy; the ConfigValue and the section's undo map see nothing until this screen
         * closes.
         */
        private final List<Object> elements;

        public ConfigurationListScreen(final ConfigurationSectionScreen section, final Component title,
                                       final ConfigValue<Object> value)
        {
            super(section, section.options, title);

            this.section = section;
            this.value = value;
            // The path is joined with dots, so a nested value at a, b is looked up as "a.b".
            this.registration = ListElements.lookup(section.root.modId, String.join(".", value.getPath()));
            this.elements = new ArrayList<>((List<?>) value.get());
        }

        @Override
        protected void addOptions()
        {
            // Each row's closures capture position, the index at build time; removing an element
            // rebuilds all rows, so the later indices are renumbered.
            for (int index = 0; index < this.elements.size(); index++)
            {
                final int position = index;
                final Button remove = button(text("remove"), 150, button ->
                {
                    this.elements.remove(position);
                    this.m_232761_();
                });

                // Without a registration there are no size bounds, so Remove stays allowed.
                remove.f_93623_ = this.registration.map(spec -> spec.allowsSize(this.elements.size() - 1)).orElse(true);

                // Elements take any value their editor parses; the whole list is checked against
                // the spec only on close.
                this.list.addSmall(editor(this.f_96547_, this.elements.get(position), element -> true,
                    element -> this.elements.set(position, element)), remove);
            }

            // Without a registration nothing can make a new element, so there is no Add.
            this.registration.ifPresent(spec ->
            {
                // Appends a fresh element from the factory, e.g. "x" for names, and rebuilds so it
                // gets a row.
                final Button add = button(text("add"), 150, button ->
                {
                    this.elements.add(spec.factory().get());
                    this.m_232761_();
                });

                // Add is active only if one more element is allowed, e.g. names holding 2 of at
                // most 2 elements would grow to 3, so its Add is inactive.
                add.f_93623_ = spec.allowsSize(this.elements.size() + 1);
                this.list.addBig(add);
            });
        }

        @Override
        public void m_7379_()
        {
            // A list that the spec rejects is dropped, and the value keeps what it held.
            if (this.section.spec.getSpec().<ValueSpec>get(this.value.getPath()).test(this.elements))
            {
                // A fresh copy is stored, so the working list stays private to this screen;
                // through the section's set the old list gets an undo entry and counts as a change
                // when the section closes.
                this.section.set(this.value, new ArrayList<>(this.elements));
            }

            super.m_7379_();
        }
    }
}
