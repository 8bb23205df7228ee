// Stand-in for Minecraft's ContainerObjectSelectionList and AbstractSelectionList.
package net.minecraft.client.gui.components;

import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.AbstractContainerEventHandler;
import net.minecraft.client.gui.narration.NarratableEntry;

public abstract class ContainerObjectSelectionList<E extends ContainerObjectSelectionList.Entry<E>> extends AbstractContainerEventHandler implements Renderable, NarratableEntry
{
    protected final int f_93387_;
    protected int f_93388_;
    private final int top;
    private final int bottom;
    private final List<E> entries = new ArrayList<>();
    private double scroll;

    public ContainerObjectSelectionList(Minecraft minecraft, int width, int height, int top, int bottom, int itemHeight)
    {
        this.f_93388_ = width;
        this.top = top;
        this.bottom = bottom;
        this.f_93387_ = itemHeight;
    }

    public final List<E> m_6702_() { return this.entries; }
    protected void m_7085_(E entry) { this.entries.add(entry); }
    protected void m_93516_() { this.entries.clear(); }
    public abstract int m_5759_();
    protected abstract int m_5756_();
    /**
     * Only the vertical bounds are checked; Minecraft's list checks the horizontal ones too.
     */
    public boolean m_5953_(double mouseX, double mouseY) { return mouseY >= this.top && mouseY <= this.bottom; }
    private int rowTop(int index) { return this.top + 4 - (int) this.scroll + index * this.f_93387_; }

    // Kept within the rows, with a 4 pixel margin.
    public boolean m_6050_(double mouseX, double mouseY, double delta)
    {
        final int maxScroll = Math.max(0, this.entries.size() * this.f_93387_ - (this.bottom - this.top - 4));
        this.scroll = Math.max(0, Math.min(maxScroll, this.scroll - delta * this.f_93387_ / 2));
        return true;
    }

    public boolean m_6375_(double mouseX, double mouseY, int button)
    {
        final int index = Math.floorDiv((int) mouseY - this.rowTop(0), this.f_93387_);
        // The row is picked from the y position alone, while Minecraft's list also needs x to fall
        // within the row width.
        if (!this.m_5953_(mouseX, mouseY) || index < 0 || index >= this.entries.size() || !this.entries.get(index).m_6375_(mouseX, mouseY, button))
        {
            return false;
        }
        this.m_7522_(this.entries.get(index));
        return true;
    }

    /**
     * Only the rows are printed; Minecraft's list also draws a background and a scrollbar.
     */
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick)
    {
        for (int index = 0; index < this.entries.size(); index++)
        {
            if (this.rowTop(index) + this.f_93387_ >= this.top && this.rowTop(index) <= this.bottom)
            {
                this.entries.get(index).m_6311_(graphics, index, this.rowTop(index), this.f_93388_ / 2 - this.m_5759_() / 2 + 2, this.m_5759_(), this.f_93387_ - 4, mouseX, mouseY, false, partialTick);
            }
        }
    }

    public abstract static class Entry<E extends Entry<E>> extends AbstractContainerEventHandler
    {
        public abstract void m_6311_(GuiGraphics graphics, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean hovering, float partialTick);
        public abstract List<? extends NarratableEntry> m_142437_();
    }
}
