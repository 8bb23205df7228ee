// Stand-in for Minecraft's MutableComponent.
package net.minecraft.network.chat;

public record MutableComponent(String getString) implements Component
{
    /**
     * Returns the same object here, while Minecraft's copy gives a new component.
     */
    public MutableComponent m_6881_() { return this; }
    public MutableComponent m_130946_(String text) { return new MutableComponent(this.getString + text); }
}
