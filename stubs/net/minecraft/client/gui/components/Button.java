// Stand-in for Minecraft's Button, printed as [message].
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class Button extends AbstractWidget
{
    private final OnPress onPress;

    protected Button(Builder builder)
    {
        super(builder.width, builder.message);
        this.onPress = builder.onPress;
    }

    public static Builder m_253074_(Component message, OnPress onPress) { return new Builder(message, onPress, 150); }
    public void m_5716_(double mouseX, double mouseY) { this.onPress.m_93750_(this); }
    /**
     * Printed as [message] with " inactive" when disabled, where Minecraft's Button draws itself.
     */
    protected String text() { return "[" + super.text() + "]" + (this.f_93623_ ? "" : " inactive"); }

    public interface OnPress
    {
        void m_93750_(Button button);
    }

    public record Builder(Component message, OnPress onPress, int width)
    {
        public Builder m_252780_(int width) { return new Builder(this.message, this.onPress, width); }
        public Button m_253136_() { return new Button(this); }
    }
}
