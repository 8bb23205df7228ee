// Stand-in for Minecraft's Screen.
package net.minecraft.client.gui.screens;

import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.*;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.network.chat.Component;

public abstract class Screen extends AbstractContainerEventHandler implements Renderable
{
    protected final Component f_96539_;
    protected Minecraft f_96541_;
    public int f_96543_;
    public int f_96544_;
    protected Font f_96547_;
    /**
     * One list serves as both children and renderables here, whereas Minecraft's Screen keeps
     * separate lists for renderables, children and narratables.
     */
    private final List<GuiEventListener> children = new ArrayList<>();

    protected Screen(Component title) { this.f_96539_ = title; }

    public final void m_6575_(Minecraft minecraft, int width, int height)
    {
        this.f_96541_ = minecraft;
        this.f_96547_ = minecraft.f_91062_;
        this.f_96543_ = width;
        this.f_96544_ = height;
        this.m_232761_();
    }

    protected void m_232761_()
    {
        this.m_169413_();
        this.m_7522_(null);
        this.m_7856_();
    }

    protected <T extends GuiEventListener & Renderable & NarratableEntry> T m_142416_(T widget)
    {
        this.children.add(widget);
        return widget;
    }

    protected void m_169413_() { this.children.clear(); }
    public Component m_96636_() { return this.f_96539_; }
    protected void m_7856_() { }
    public List<? extends GuiEventListener> m_6702_() { return this.children; }
    public void m_280273_(GuiGraphics graphics) { }
    public void m_7379_() { this.f_96541_.m_91152_(null); }

    // Only addRenderableWidget adds children.
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick)
    {
        this.children.forEach(child -> ((Renderable) child).m_88315_(graphics, mouseX, mouseY, partialTick));
    }

    public boolean m_7933_(int keyCode, int scanCode, int modifiers)
    {
        // Escape always closes this screen, whereas Minecraft's Screen first asks whether the
        // screen allows closing on Escape.
        if (keyCode == 256)
        {
            this.m_7379_();
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }
}
