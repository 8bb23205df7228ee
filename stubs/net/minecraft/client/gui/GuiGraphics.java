// Stand-in for Minecraft's GuiGraphics: prints each text with its position.
package net.minecraft.client.gui;

import java.io.PrintStream;
import net.minecraft.network.chat.Component;

public class GuiGraphics
{
    private final PrintStream out;

    public GuiGraphics(PrintStream out) { this.out = out; }
    /**
     * Font and colour are ignored; the text is printed at x,y rather than drawn.
     */
    public void m_280653_(Font font, Component text, int x, int y, int color) { this.print(x, y, text.getString()); }
    public void print(int x, int y, String text) { this.out.println(x + "," + y + " " + text); }
}
