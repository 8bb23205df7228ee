/*
 * A scrolling list whose rows each hold zero, one or two widgets, placed left to right. Rows are
 * added with addSmall and addBig and removed with clearRows. The row width and the x returned by
 * m_5756_ both derive from f_93388_. Wheel deltas are multiplied by SCROLL_SPEED before the
 * superclass handles them. OptionsSubScreen builds a new list each time its m_7856_ runs, passing
 * ROW_HEIGHT as the item height.
 */
package net.neoforged.neoforge.client.gui;

import com.ralnezo.neoconfigurationscreenport.ConfigScreenPortConfig;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.ContainerObjectSelectionList;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;

import org.jetbrains.annotations.Nullable;

/**
 * A two column list of {@link Entry}. The mouse wheel speed is scaled by the
 * configured scroll speed.
 */
public class ConfigOptionsList extends ContainerObjectSelectionList<ConfigOptionsList.Entry>
{
    public ConfigOptionsList(final Minecraft minecraft, final int width, final int screenHeight,
                             final int top, final int bottom, final int itemHeight)
    {
        super(minecraft, width, screenHeight, top, bottom, itemHeight);
    }

    /**
     * Adds a row with up to two half sized widgets. Either one may be {@code null}.
     */
    public void addSmall(@Nullable final AbstractWidget first, @Nullable final AbstractWidget second)
    {
        // If both widgets are null, the row holds no widgets and draws nothing.
        this.m_7085_(new Entry(first, second));
    }

    /**
     * Adds a row with a full sized widget.
     */
    public void addBig(final AbstractWidget widget)
    {
        // Built as a row with just one widget; the widget's own width is used when the row is laid
        // out.
        this.m_7085_(new Entry(widget, null));
    }

    public void clearRows()
    {
        this.m_93516_();
    }

    @Override
    public int m_5759_()
    {
        // For example, f_93388_ of 300 gives 260, and 800 gives 310, so 310 is the largest result.
        return Math.min(310, this.f_93388_ - 40);
    }

    @Override
    protected int m_5756_()
    {
        // For example, f_93388_ of 400 gives 355, which is 155 right of the middle, half the 310
        // cap.
        return this.f_93388_ / 2 + 155;
    }

    @Override
    public boolean m_6050_(final double mouseX, final double mouseY, final double deltaY)
    {
        // The delta is scaled by the speed, e.g. a delta of 1.0 at speed 2.0 becomes 2.0.
        return super.m_6050_(mouseX, mouseY, deltaY * ConfigScreenPortConfig.SCROLL_SPEED.get());
    }

    /**
     * One row of a {@link ConfigOptionsList}, holding at most two widgets.
     */
    public static class Entry extends ContainerObjectSelectionList.Entry<Entry>
    {
        /**
         * Holds first before second. This list is returned as is by m_6702_, and it is never
         * changed after the constructor.
         */
        private final List<AbstractWidget> widgets = new ArrayList<>();
        private final List<NarratableEntry> narratables = new ArrayList<>();

        public Entry(@Nullable final AbstractWidget first, @Nullable final AbstractWidget second)
        {
            if (first != null)
            {
                this.widgets.add(first);
            }

            if (second != null)
            {
                this.widgets.add(second);
            }

            // narratables is filled once, from the finished widgets list, so both lists hold the
            // same widgets in the same order.
            this.narratables.addAll(this.widgets);
        }

        @Override
        public void m_6311_(final GuiGraphics graphics,
                            final int index,
                            final int top,
                            final int left,
                            final int width,
                            final int height,
                            final int mouseX,
                            final int mouseY,
                            final boolean hovering,
                            final float partialTick)
        {
            // Trace: with left 50, an EditBox and then a button of width 100, the edit box gets x
            // 51 and width 148, and the button gets x 50 + 150 + 8 = 208.
            int widgetLeft = left;

            for (final AbstractWidget widget : this.widgets)
            {
                final boolean isEditBox = widget instanceof EditBox;

                // An EditBox always takes a 150 pixel slot, whatever its current m_5711_ value;
                // other widgets use m_5711_.
                final int widgetWidth = isEditBox ? 150 : widget.m_5711_();

                if (isEditBox)
                {
                    // The edit box gets an x 1 in from the slot's left and a width of slot minus
                    // 2, which leaves a 1 pixel margin on each side.
                    widget.m_252865_(widgetLeft + 1);
                    widget.m_93674_(widgetWidth - 2);
                }
                else
                {
                    widget.m_252865_(widgetLeft);
                }

                // Every widget in the row gets the row's top.
                widget.m_253211_(top);
                widget.m_88315_(graphics, mouseX, mouseY, partialTick);

                // Slots are separated by an 8 pixel gap.
                widgetLeft += widgetWidth + 8;
            }
        }

        @Override
        public List<? extends GuiEventListener> m_6702_()
        {
            return this.widgets;
        }

        @Override
        public List<? extends NarratableEntry> m_142437_()
        {
            return this.narratables;
        }
    }
}
