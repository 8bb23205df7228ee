// Stand-in for Minecraft's MutableComponent.
package net.minecraft.network.chat;

public class MutableComponent implements Component
{
    private final StringBuilder text;

    MutableComponent(String text) { this.text = new StringBuilder(text); }
    @Override
    public String getString() { return this.text.toString(); }
    @Override
    public MutableComponent m_6881_() { return new MutableComponent(this.getString()); }
    public MutableComponent m_130946_(String text) { this.text.append(text); return this; }
}
