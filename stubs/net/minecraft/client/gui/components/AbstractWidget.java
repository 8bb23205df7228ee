// Stand-in for Minecraft's AbstractWidget, printed as one line.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget implements Renderable, GuiEventListener, NarratableEntry
{
    public boolean f_93623_ = true;
    protected int f_93618_;
    private int x;
    private int y;
    private Component message;
    private Tooltip tooltip;
    private boolean focused;

    public AbstractWidget(int width, Component message)
    {
        this.f_93618_ = width;
        this.message = message;
    }

    public int m_5711_() { return this.f_93618_; }
    public void m_252865_(int x) { this.x = x; }
    public void m_253211_(int y) { this.y = y; }
    public void m_93674_(int width) { this.f_93618_ = width; }
    public void m_93666_(Component message) { this.message = message; }
    public void m_257544_(Tooltip tooltip) { this.tooltip = tooltip; }
    public void m_5716_(double mouseX, double mouseY) { }
    public void m_93692_(boolean focused) { this.focused = focused; }
    public boolean m_93696_() { return this.focused; }
    protected String text() { return this.message.getString(); }

    // Every widget here is 20 high.
    public boolean m_5953_(double mouseX, double mouseY) { return this.f_93623_ && mouseX >= this.x && mouseY >= this.y && mouseX < this.x + this.f_93618_ && mouseY < this.y + 20; }

    /**
     * Any mouse button triggers the press here, while Minecraft's widget reacts only to the left
     * button and plays a click sound.
     */
    public boolean m_6375_(double mouseX, double mouseY, int button)
    {
        final boolean hit = this.m_5953_(mouseX, mouseY);
        if (hit)
        {
            this.m_5716_(mouseX, mouseY);
        }
        return hit;
    }

    /**
     * Prints position, text and any tooltip as one line, where Minecraft's widget draws itself.
     */
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick)
    {
        graphics.print(this.x, this.y, this.text() + (this.tooltip == null ? "" : " tooltip: " + this.tooltip));
    }
}
