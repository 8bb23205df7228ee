// Stand-in for Minecraft's Button, printed as [message].
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class Button extends AbstractWidget
{
    private final OnPress onPress;

    protected Button(int width, Component message, OnPress onPress)
    {
        super(0, 0, width, 20, message);
        this.onPress = onPress;
    }

    public static Builder m_253074_(Component message, OnPress onPress) { return new Builder(message, onPress); }
    @Override
    public void m_5716_(double mouseX, double mouseY) { this.m_5691_(); }
    public void m_5691_() { this.onPress.m_93750_(this); }
    @Override
    protected String text() { return "[" + this.m_6035_().getString() + "]" + (this.f_93623_ ? "" : " inactive"); }

    public interface OnPress
    {
        void m_93750_(Button button);
    }

    public static class Builder
    {
        private final Component message;
        private final OnPress onPress;
        private int width = 150;

        public Builder(Component message, OnPress onPress)
        {
            this.message = message;
            this.onPress = onPress;
        }

        public Builder m_252780_(int width) { this.width = width; return this; }
        public Button m_253136_() { return new Button(this.width, this.message, this.onPress); }
    }
}
