/*
 * Adds an editing control to a setting row next to the inherited reset button: either a slider or
 * a text field with a Set button, chosen by usesSlider each time updateWidgets runs. The layout
 * uses one row when fitsOnOneRow holds for the available width. Otherwise it uses a taller two-row
 * height from getHeight, with the controls placed below the label. Every widget action goes to
 * onWidgetAction. In slider mode it forwards the value to applyFloat; in text mode it validates
 * new text and either accepts it or restores the last accepted text. Subclasses supply the four
 * abstract hooks.
 */
package core;

import net.minecraft.class_2561;
import net.minecraft.class_2588;

/**
 * Abstract base for setting entries that can be edited via a
 * {@link SliderWidget} or a {@link TextField}.
 */
public abstract class EditableSettingEntry extends SettingEntry {
    private static final int WIDGET_SPACING = 16;

    /**
     * Height of the slider or text field, and the minimum row height in one-row mode.
     */
    private static final int CONTROL_HEIGHT = 20;
    /**
     * Preferred text field width; positionButtons caps it to what the row can hold.
     */
    private static final int FIELD_WIDTH = 196;

    private static final class_2561 SET_TEXT = new class_2588("setting.button.set");
    
    protected SliderWidget sliderWidget;
    protected TextField valueWidget;
    protected ButtonWidget setButton;
    protected ButtonWidget secondaryButton;
    /**
     * Last accepted text, compared against on each Set action and written back into the field when
     * validation fails.
     */
    protected String text;
    
    /**
     * Reserved control width, counted in getWidth and in the one-row text field position.
     */
    private static final int CONTROL_WIDTH = 96;

    /**
     * Creates no editing widgets; they appear only when updateWidgets runs.
     */
    public EditableSettingEntry(SettingListWidget parentList, Property setting, OptionGroup category) {
        super(parentList, setting, category);
    }

    /**
     * With the inherited height of 20 + 2*2 = 24, a one-row layout is max(24, 20) = 24 tall, while
     * the two-row getHeight gives 24 + 20 + 2 = 46.
     */
    @Override
    public void layout(int x, int y, int availableWidth) {
        int height;
        if (fitsOnOneRow(availableWidth)) {
            height = Math.max(super.getHeight(), CONTROL_HEIGHT);
        } else {
            height = getHeight();
        }
        layout(x, y, availableWidth, height);
    }

    /**
     * The mode is read from isSliderMode, so before the first updateWidgets the text-mode rule
     * applies. With getWidth = 52 + 96 + 4 = 152, the slider needs 152 + 4 + 200 = 356 and the
     * text field 152 + 2 + 4 + 196 + 48 = 402, so a width of 380 fits only the slider on one row.
     */
    private boolean fitsOnOneRow(int availableWidth) {
        if (isSliderMode()) {
            int requiredWidth = getWidth() + SPACING * 2 + 200;
            return availableWidth >= requiredWidth;
        } else {
            int requiredWidth =
                    getWidth() + PADDING + SPACING * 2 + FIELD_WIDTH + BUTTON_WIDTH;
            return availableWidth >= requiredWidth;
        }
    }

    /**
     * The label is drawn after super.render fills the background and draws child widgets, so it
     * lies on top. getAvailableHeight keeps it in the top row when controls sit below.
     */
    @Override
    public void render(Graphics graphics) {
        super.render(graphics);
        // Vertically center the label to align with widgets
        int y = (getAvailableHeight() - graphics.getLineHeight()) / 2;
        graphics.drawText(label, PADDING, y, getValueColor());
    }

    /**
     * Minimum one-row width of 152 with the inherited 52, used by fitsOnOneRow and by panels
     * measuring their widest entry.
     */
    @Override
    public int getWidth() {
        return super.getWidth() + CONTROL_WIDTH + SPACING * 2;
    }

    /**
     * Always returns the two-row height, 46 with the inherited values; layout replaces it with the
     * single-row height when the controls fit beside the label.
     */
    @Override
    public int getHeight() {
        int controlHeight = Math.max(super.getHeight(), CONTROL_HEIGHT);
        if (sliderWidget != null) {
            controlHeight += BUTTON_HEIGHT + SPACING;
        } else {
            controlHeight += BUTTON_HEIGHT + SPACING;
        }
        return controlHeight;
    }

    /**
     * Removes the other mode's widgets so only one set stays registered, and reuses widgets that
     * already exist. The slider is created before positionSliderWidget so fitsOnOneRow already
     * sees slider mode. onValueChanged runs last because setValue, setMessage and setText do
     * nothing while their widget is null.
     */
    @Override
    public void updateWidgets(int x, int y) {
        boolean slider = usesSlider();
        if (slider) {
            if (valueWidget != null) {
                removeWidget(valueWidget);
                valueWidget = null;
            }
            if (setButton != null) {
                removeWidget(setButton);
                setButton = null;
            }
            if (sliderWidget == null) {
                sliderWidget = new SliderWidget("", this::onWidgetAction);
                addWidget(sliderWidget);
            }
            positionSliderWidget();
        } else {
            if (sliderWidget != null) {
                removeWidget(sliderWidget);
                sliderWidget = null;
            }
            if (valueWidget == null) {
                valueWidget = new TextField();
                addWidget(valueWidget);
            }
            if (setButton == null) {
                setButton = new ButtonWidget(SET_TEXT, this::onWidgetAction);
                addWidget(setButton);
            }
            positionButtons();
        }

        onValueChanged();
    }

    /**
     * One row at width 400: editX = 400 - 2 - 48 - 2 - 200 = 148, editY = (24 - 20) / 2 = 2,
     * leaving room for the reset button. Two rows at width 300: editX = (300 - 200) / 2 = 50,
     * editY = 46 - 2 - 20 = 24.
     */
    private void positionSliderWidget() {
        int editWidth = Math.min(200, width - PADDING * 2);
        int editHeight = CONTROL_HEIGHT;

        int editX;
        int editY;

        if (fitsOnOneRow(width)) {
            // Vertically centered on the right ONLY when there's enough width
            editX = width - PADDING - BUTTON_WIDTH - SPACING - editWidth;
            editY = (height - editHeight) / 2;
        } else {
            // Centered horizontally at the bottom when space is tight.
            editX = (width - editWidth) / 2;
            editY = height - PADDING - editHeight;
        }

        sliderWidget.layout(editX, editY, editWidth, editHeight);
        sliderWidget.setFocusable(setting.isEditable());
    }

    /**
     * The field width is capped at width - 54 so the field and Set button fit. One row at width
     * 420: x = 420 - 2 - 96 - 4 - 196 = 122, and the button runs from 320 to 368, before the reset
     * button at 370. Two rows at width 300: x = (300 - 196 - 50) / 2 = 27, y = 24.
     */
    private void positionButtons() {
        int textFieldWidth = FIELD_WIDTH;
        textFieldWidth = Math.min(textFieldWidth,
                width - PADDING - BUTTON_WIDTH - SPACING * 2);

        int textFieldHeight = CONTROL_HEIGHT;
        int textFieldX;
        int textFieldY;

        if (fitsOnOneRow(width)) {
            textFieldX = width - PADDING - CONTROL_WIDTH - SPACING * 2 - textFieldWidth;
            textFieldY = (height - textFieldHeight) / 2;
        } else {
            textFieldX = (width - textFieldWidth - PADDING - BUTTON_WIDTH) / 2;
            textFieldY = height - PADDING - textFieldHeight;
        }

        valueWidget.layout(textFieldX, textFieldY, textFieldWidth, textFieldHeight);
        valueWidget.setEditable(setting.isEditable());

        // Placed from the field's laid-out position so the button always follows the field with
        // SPACING between them.
        int buttonX = valueWidget.getX() + valueWidget.getWidth() + SPACING;
        setButton.layout(buttonX, textFieldY, BUTTON_WIDTH, textFieldHeight);
    }

    /**
     * The local text shadows the field. Unchanged text does nothing, and rejected text restores
     * the field to the last accepted value.
     */
    private void onWidgetAction() {
        if (isSliderMode()) {
            applyFloat(sliderWidget.getValue());
            onValueChanged();
        } else {
            String text;
            if (!(text = valueWidget.getText()).equals(this.text)) {
                if (validate(text)) {
                    this.text = text;
                    onValueChanged();
                } else {
                    valueWidget.setText(this.text);
                }
            }
        }
    }

    /**
     * Receives the slider's current value on each slider action.
     */
    protected abstract void applyFloat(float value);

    /**
     * Returning false rejects the typed text and restores the field.
     */
    protected abstract boolean validate(String value);

    /**
     * Read on every updateWidgets call to choose slider or text mode.
     */
    protected abstract boolean usesSlider();

    /**
     * Called after widgets are created, after each accepted edit and on update.
     */
    protected abstract void onValueChanged();

    public void setValue(float value) {
        if (sliderWidget != null) {
            sliderWidget.setValue(value);
        }
    }

    public void setMessage(class_2561 message) {
        if (sliderWidget != null) {
            sliderWidget.setText(message);
        }
    }

    /**
     * The value becomes the accepted text only while the text field exists.
     */
    public void setText(String text) {
        if (valueWidget != null) {
            valueWidget.setText(this.text = text);
        }
    }

    /**
     * In two-row mode this is 46 - 2 - 20 = 24, so the label and the inherited reset button center
     * within the top row.
     */
    @Override
    protected int getAvailableHeight() {
        int availableHeight = super.getAvailableHeight();
        if (!fitsOnOneRow(width)) {
            // The widgets sit below the label, so they take room from the label row
            availableHeight -= SPACING;
            availableHeight -= (isSliderMode() ? BUTTON_HEIGHT : BUTTON_HEIGHT);
        }
        return availableHeight;
    }

    /**
     * Refreshes the reset button and the value, then matches editability on whichever widgets
     * exist.
     */
    @Override
    public void update() {
        super.update();
        onValueChanged();
        if (sliderWidget != null) {
            sliderWidget.setFocusable(setting.isEditable());
        }
        if (valueWidget != null) {
            valueWidget.setEditable(setting.isEditable());
        }
        if (setButton != null) {
            setButton.setFocusable(setting.isEditable());
        }
    }

    /**
     * Follows the widgets currently present rather than usesSlider, so it changes only when
     * updateWidgets swaps them.
     */
    private boolean isSliderMode() {
        return sliderWidget != null;
    }
}
