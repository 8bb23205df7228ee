// Stand-in for Minecraft's EditBox, printed as {value}.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;
import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget
{
    private static final int DEFAULT_TEXT_COLOR = 0xE0E0E0;
    private String value = "";
    private int maxLength = 32;
    private int textColor = DEFAULT_TEXT_COLOR;
    private Consumer<String> responder = value -> { };

    public EditBox(Font font, int x, int y, int width, int height, Component message) { super(width, message); }

    public void m_94144_(String value)
    {
        this.value = value.length() > this.maxLength ? value.substring(0, this.maxLength) : value;
        this.responder.accept(this.value);
    }

    public void m_94151_(Consumer<String> responder) { this.responder = responder; }
    public void m_94202_(int color) { this.textColor = color; }
    public void m_94199_(int length) { this.maxLength = length; }

    /**
     * Appends at the end of the text, while Minecraft's EditBox inserts at the cursor and skips
     * disallowed characters.
     */
    public boolean m_5534_(char codePoint, int modifiers)
    {
        if (this.m_93696_() && this.value.length() < this.maxLength)
        {
            this.m_94144_(this.value + codePoint);
        }
        return this.m_93696_();
    }

    /**
     * Only key 259 is acted on, dropping the last character; Minecraft's EditBox handles many more
     * keys and edits at the cursor.
     */
    public boolean m_7933_(int keyCode, int scanCode, int modifiers)
    {
        if (!this.m_93696_() || keyCode != 259 || this.value.isEmpty())
        {
            return false;
        }
        this.m_94144_(this.value.substring(0, this.value.length() - 1));
        return true;
    }

    protected String text() { return "{" + this.value + "}" + (this.textColor == DEFAULT_TEXT_COLOR ? "" : String.format(" colour %06x", this.textColor)); }
}
