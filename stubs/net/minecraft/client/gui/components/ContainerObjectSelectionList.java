// Stand-in for Minecraft's ContainerObjectSelectionList, with what the game keeps in AbstractSelectionList: rows of
// entries between a top and a bottom, scrolled by the mouse wheel; a click goes to the entry under the mouse.
package net.minecraft.client.gui.components;

import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.AbstractContainerEventHandler;
import net.minecraft.client.gui.narration.NarratableEntry;

public abstract class ContainerObjectSelectionList<E extends ContainerObjectSelectionList.Entry<E>> extends AbstractContainerEventHandler
    implements Renderable, NarratableEntry
{
    protected final int f_93387_;
    protected int f_93388_;
    protected int f_93390_;
    protected int f_93391_;
    private final List<E> entries = new ArrayList<>();
    private double scrollAmount;

    public ContainerObjectSelectionList(Minecraft minecraft, int width, int height, int top, int bottom, int itemHeight)
    {
        this.f_93388_ = width;
        this.f_93390_ = top;
        this.f_93391_ = bottom;
        this.f_93387_ = itemHeight;
    }

    @Override
    public final List<E> m_6702_() { return this.entries; }
    protected int m_7085_(E entry) { this.entries.add(entry); return this.entries.size() - 1; }
    protected void m_93516_() { this.entries.clear(); }
    public int m_5759_() { return 220; }
    protected int m_5756_() { return this.f_93388_ / 2 + 124; }
    public int m_5747_() { return this.f_93388_ / 2 - this.m_5759_() / 2 + 2; }
    @Override
    public boolean m_5953_(double mouseX, double mouseY) { return mouseY >= this.f_93390_ && mouseY <= this.f_93391_ && mouseX >= 0 && mouseX <= this.f_93388_; }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta)
    {
        // Kept within the rows: the last one may end at the bottom, less the 4 pixel margin.
        final int maxScroll = Math.max(0, this.entries.size() * this.f_93387_ - (this.f_93391_ - this.f_93390_ - 4));
        this.scrollAmount = Math.max(0, Math.min(maxScroll, this.scrollAmount - delta * this.f_93387_ / 2.0D));
        return true;
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button)
    {
        final int index = (int) Math.floor((mouseY - this.f_93390_ - 4 + this.scrollAmount) / this.f_93387_);
        if (!this.m_5953_(mouseX, mouseY) || index < 0 || index >= this.entries.size() || !this.entries.get(index).m_6375_(mouseX, mouseY, button))
        {
            return false;
        }
        this.m_7522_(this.entries.get(index));
        return true;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick)
    {
        for (int index = 0; index < this.entries.size(); index++)
        {
            final int top = this.f_93390_ + 4 - (int) this.scrollAmount + index * this.f_93387_;
            if (top + this.f_93387_ >= this.f_93390_ && top <= this.f_93391_)
            {
                this.entries.get(index).m_6311_(graphics, index, top, this.m_5747_(), this.m_5759_(), this.f_93387_ - 4, mouseX, mouseY, false, partialTick);
            }
        }
    }

    public abstract static class Entry<E extends Entry<E>> extends AbstractContainerEventHandler
    {
        public abstract void m_6311_(GuiGraphics graphics, int index, int top, int left, int width, int height,
                                     int mouseX, int mouseY, boolean hovering, float partialTick);
        public abstract List<? extends NarratableEntry> m_142437_();
    }
}
