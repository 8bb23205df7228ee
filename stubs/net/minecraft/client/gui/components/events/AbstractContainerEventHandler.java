// Stand-in for Minecraft's AbstractContainerEventHandler.
package net.minecraft.client.gui.components.events;

import java.util.List;

public abstract class AbstractContainerEventHandler implements GuiEventListener
{
    private GuiEventListener focused;

    public abstract List<? extends GuiEventListener> m_6702_();

    public void m_7522_(GuiEventListener listener)
    {
        if (this.focused != null)
        {
            this.focused.m_93692_(false);
        }
        this.focused = listener;
        if (listener != null)
        {
            listener.m_93692_(true);
        }
    }

    /**
     * No dragging state is kept, while Minecraft's handler marks dragging after a left-button hit.
     */
    public boolean m_6375_(double mouseX, double mouseY, int button)
    {
        // A copy, since a click may rebuild the children.
        for (final GuiEventListener child : List.copyOf(this.m_6702_()))
        {
            if (child.m_6375_(mouseX, mouseY, button))
            {
                this.m_7522_(child);
                return true;
            }
        }
        return false;
    }

    /**
     * Every hovered child is tried in turn, while Minecraft's handler tries only the first child
     * under the mouse.
     */
    public boolean m_6050_(double mouseX, double mouseY, double delta)
    {
        return this.m_6702_().stream().anyMatch(child -> child.m_5953_(mouseX, mouseY) && child.m_6050_(mouseX, mouseY, delta));
    }

    public boolean m_7933_(int keyCode, int scanCode, int modifiers) { return this.focused != null && this.focused.m_7933_(keyCode, scanCode, modifiers); }
    public boolean m_5534_(char codePoint, int modifiers) { return this.focused != null && this.focused.m_5534_(codePoint, modifiers); }
}
