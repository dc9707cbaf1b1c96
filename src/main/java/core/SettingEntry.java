package core;

import net.minecraft.class_2561;
import net.minecraft.class_2588;

/**
 * Base class for all setting entry widgets in the settings UI.
 * <p>
 * A setting entry represents a single configurable setting in the list, displaying its label,
 * current value, and a reset button. Subclasses define how the setting value is displayed and
 * edited.
 * </p>
 */
public abstract class SettingEntry extends Widget {
    /**
     * Equals 0x80000000: ARGB black at alpha 128.
     */
    public static final int BACKGROUND_COLOR = 1 << 31;

    // Layout constants
    protected static final int PADDING = 2;
    protected static final int SPACING = 2;
    protected static final int BUTTON_WIDTH = 48;
    protected static final int BUTTON_HEIGHT = 20;
    protected static final class_2561 RESET_TEXT = new class_2588("setting.button.reset");

    // Color constants
    private static final int WHITE = 0xFFFFFFFF;
    private static final int GRAY = 0xFFAAAAAA;

    // Instance fields
    protected final SettingListWidget parentList;
    protected final Property setting;
    protected final OptionGroup category;
    protected final class_2588 label;

    private final ButtonWidget resetButton;

    public SettingEntry(SettingListWidget parentList, Property setting,
            OptionGroup category) {
        this.parentList = parentList;
        this.setting = setting;
        this.category = category;

        // Cache the translated label
        this.label = new class_2588("setting." + category.getName() + "." + setting.getName());

        // Create and save the reset button
        this.resetButton = new ButtonWidget(RESET_TEXT, this::resetOption);
        addWidget(resetButton);
    }

    /**
     * Positions this widget within the parent container.
     *
     * @param x The x position relative to the parent container
     * @param y The y position relative to the parent container
     * @param availableWidth The available width for this widget
     */
    public void layout(int x, int y, int availableWidth) {
        // Base entries always use their fixed getHeight. Editable entries override this to pick a
        // one-row height.
        layout(x, y, availableWidth, getHeight());
    }

    @Override
    public void render(Graphics graphics) {
        // The background is filled only where it intersects the drawing area. Children are drawn
        // afterwards, so they sit on top of it.
        if (graphics.intersects(0, 0, width, height)) {
            graphics.fill(0, 0, width, height, BACKGROUND_COLOR);
        }
        super.render(graphics);
    }

    /**
     * Returns the color to use for the label and value text. Returns white if the setting is
     * enabled, gray if disabled.
     * 
     * @return The color as an ARGB integer
     */
    public int getValueColor() {
        return setting.isEditable() ? WHITE : GRAY;
    }

    @Override
    public void positionWidgets() {
        // Position the reset button at the right edge
        int resetX = width - PADDING - BUTTON_WIDTH;
        // Centred within getAvailableHeight, so subclasses that reserve a lower row keep the
        // button on the label row. At the default height of 24, resetY = 2.
        int resetY = (getAvailableHeight() - BUTTON_HEIGHT) / 2;
        resetButton.layout(resetX, resetY, BUTTON_WIDTH, BUTTON_HEIGHT);

        // Update button state based on setting
        updateResetButton();
    }

    /**
     * Resets the setting to its default value.
     */
    protected void resetOption() {
        // Non-editable settings are left unchanged even if the button fires.
        if (setting.isEditable()) {
            setting.reset();
        }
    }

    /**
     * Updates the reset button's enabled state. The button is disabled if the setting is at its
     * default value or not editable.
     */
    public void update() {
        updateResetButton();
    }

    private void updateResetButton() {
        // The button is focusable only when the value differs from its default and editing is
        // allowed.
        resetButton.setFocusable(!setting.isDefault() && setting.isEditable());
    }

    /**
     * Gets the text shown as this setting's default value in the description tooltip.
     * 
     * @return The default value component
     */
    public abstract class_2561 getDescription();

    protected int getAvailableHeight() {
        return height;
    }

    public int getWidth() {
        // Fits the reset button plus padding: 48 + 4 = 52.
        return BUTTON_WIDTH + PADDING * 2;
    };

    public int getHeight() {
        return BUTTON_HEIGHT + PADDING * 2;
    }

    public class_2588 getLabel() {
        return label;
    }
}
