// Stand-in for Minecraft's client: options, font and the open screen.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;

public class Minecraft
{
    private static Minecraft instance;
    public final Options f_91066_ = new Options();
    public final Font f_91062_ = new Font();
    public Screen f_91080_;
    private final int width;
    private final int height;

    public Minecraft(int width, int height)
    {
        this.width = width;
        this.height = height;
        instance = this;
    }

    public static Minecraft m_91087_() { return instance; }

    /**
     * The screen being replaced gets no removal call here, unlike in Minecraft's client.
     */
    public void m_91152_(Screen screen)
    {
        this.f_91080_ = screen;
        if (screen != null)
        {
            screen.m_6575_(this, this.width, this.height);
        }
    }
}
