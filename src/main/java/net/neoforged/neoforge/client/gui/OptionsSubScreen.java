/*
 * A screen whose m_7856_ calls m_169413_, clears all three footer button references, builds a new
 * ConfigOptionsList between a 33 pixel header and a 36 pixel footer, and lets subclasses fill it
 * through addOptions before createFooter lays out the buttons. Subclasses may set undoButton and
 * resetButton in addOptions. The done button's action calls m_7379_, which hands lastScreen to
 * m_91152_. The title drawn by m_88315_ comes from m_96636_, which appends TITLE_SUFFIX unless it
 * is blank.
 */
package net.neoforged.neoforge.client.gui;

import com.ralnezo.neoconfigurationscreenport.ConfigScreenPortConfig;

import net.minecraft.client.Options;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

/**
 * A {@link Screen} with a standard header, a list of {@link ConfigOptionsList}
 * rows, and a row of footer buttons.
 */
public class OptionsSubScreen extends Screen
{
    /** The y offset of the options list. */
    private static final int HEADER_HEIGHT = 33;
    private static final int FOOTER_HEIGHT = 36;

    private static final int BUTTON_SPACING = 8;
    private static final int WIDE_BUTTON_WIDTH = 200;

    protected final Screen lastScreen;
    protected final Options options;

    protected ConfigOptionsList list;
    protected Button doneButton;
    protected Button undoButton;
    protected Button resetButton;

    protected OptionsSubScreen(final Screen lastScreen, final Options options, final Component title)
    {
        super(title);

        this.lastScreen = lastScreen;
        this.options = options;
    }

    @Override
    protected void m_7856_()
    {
        this.m_169413_();

        // Clearing these before addOptions means a subclass that does not set undo or reset again
        // gets no such button, and the done button is always rebuilt at the check below.
        this.doneButton = null;
        this.undoButton = null;
        this.resetButton = null;

        // The list spans y 33 to f_96544_ - 36. ROW_HEIGHT is read on every run of m_7856_, so a
        // changed value applies the next time it runs.
        this.list = new ConfigOptionsList(
                this.f_96541_,
                this.f_96543_,
                this.f_96544_,
                HEADER_HEIGHT,
                this.f_96544_ - FOOTER_HEIGHT,
                ConfigScreenPortConfig.ROW_HEIGHT.get());

        this.m_142416_(this.list);

        // Must run before createFooter, so that buttons assigned here are counted in the footer
        // layout.
        this.addOptions();

        this.createFooter();
    }

    protected void createFooter()
    {
        // The done button is narrower when undo or reset buttons share the footer.
        final boolean hasModifiers = this.undoButton != null || this.resetButton != null;
        // For example, with only an undo button the done button is 120 wide; with neither button
        // it is 200 wide.
        final int baseWidth = hasModifiers ? 120 : WIDE_BUTTON_WIDTH;

        // The done button is kept when createFooter runs again and its width still matches;
        // otherwise a new one is built.
        if (this.doneButton == null || this.doneButton.m_5711_() != baseWidth)
        {
            this.doneButton = Button.m_253074_(CommonComponents.f_130655_, button -> this.m_7379_())
                    .m_252780_(baseWidth)
                    .m_253136_();
        }

        // Compute the total width of the buttons to center them.
        int totalWidth = this.doneButton.m_5711_();

        if (this.undoButton != null)
        {
            totalWidth += this.undoButton.m_5711_() + BUTTON_SPACING;
        }

        if (this.resetButton != null)
        {
            totalWidth += this.resetButton.m_5711_() + BUTTON_SPACING;
        }

        // The buttons start 8 pixels below the top of the footer, at f_96544_ - 28.
        final int startY = this.f_96544_ - FOOTER_HEIGHT + BUTTON_SPACING;

        // For example, an undo button of width 100 and a done button of width 120 give a total of
        // 228; with f_96543_ 428, undo goes at x 100 and done at x 208.
        int x = (this.f_96543_ - totalWidth) / 2;

        // Place each button and register it as a child widget, so that it is clickable.
        if (this.undoButton != null)
        {
            this.place(this.undoButton, x, startY);
            x += this.undoButton.m_5711_() + BUTTON_SPACING;
        }

        if (this.resetButton != null)
        {
            this.place(this.resetButton, x, startY);
            x += this.resetButton.m_5711_() + BUTTON_SPACING;
        }

        this.place(this.doneButton, x, startY);
    }

    @Override
    public Component m_96636_()
    {
        final String titleSuffix = ConfigScreenPortConfig.TITLE_SUFFIX.get();

        // A suffix that is empty or only whitespace leaves the title unchanged.
        if (titleSuffix.isBlank())
        {
            return this.f_96539_;
        }

        // For example, title "Mods" with suffix " (client)" shows as "Mods (client)".
        return this.f_96539_.m_6881_().m_130946_(titleSuffix);
    }

    private void place(final AbstractWidget widget, final int x, final int y)
    {
        widget.m_252865_(x);
        widget.m_253211_(y);

        // The contains check stops a button that is already a child from being added a second time
        // when createFooter runs again.
        if (!this.m_6702_().contains(widget))
        {
            this.m_142416_(widget);
        }
    }

    protected void addOptions()
    {
    }

    @Override
    public void m_88315_(final GuiGraphics guiGraphics, final int mouseX, final int mouseY, final float partialTick)
    {
        this.m_280273_(guiGraphics);

        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);

        // Drawn after the superclass pass, at x f_96543_ / 2 and y 12 in colour 0xFFFFFF, so it is
        // drawn over anything that pass drew there.
        guiGraphics.m_280653_(this.f_96547_, this.m_96636_(), this.f_96543_ / 2, 12, 0xFFFFFF);
    }

    @Override
    public void m_7379_()
    {
        // When f_96541_ is null, the call does nothing and the screen stays open.
        if (this.f_96541_ != null)
        {
            this.f_96541_.m_91152_(this.lastScreen);
        }
    }
}
