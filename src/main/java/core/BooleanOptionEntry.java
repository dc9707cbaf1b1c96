/*
 * Shows one boolean setting as a row with a label and a toggle, keeping the two in sync in both
 * directions. The toggle writes its checked state into the property through applyToggle, and
 * update copies the property value back into the toggle. Both layoutWidgets and update make the
 * toggle focusable only while the setting is enabled. The description reads the display value and
 * shows coloured enabled or disabled text.
 */
package core;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2585;

public class BooleanOptionEntry extends SettingEntry {
   private static final int ITEM_HEIGHT = Math.max(16, 16);
   private static final int WIDGET_WIDTH = 140;
   private static final int SIDE_WIDTH = 30;
   private static final class_2561 ENABLED_TEXT = (new class_2585("enabled")).method_27692(class_124.field_1060);
   private static final class_2561 DISABLED_TEXT = (new class_2585("disabled")).method_27692(class_124.field_1061);
   private final ToggleWidget toggleButton;

   public BooleanOptionEntry(SettingListWidget widget, BooleanProperty property, OptionGroup group) {
      super(widget, property, group);
      // The toggle starts from the property's current value and calls applyToggle whenever it is
      // switched.
      this.toggleButton = new ToggleWidget(this::applyToggle, property.getValue());
      this.addChild(this.toggleButton);
   }

   /**
    * Copies the toggle's checked state into the property; the cast holds because the constructor
    * only accepts a BooleanProperty.
    */
   public void applyToggle() {
      ((BooleanProperty)this.setting).setValue(this.toggleButton.isChecked());
   }

   @Override
   public void render(Graphics graphics) {
      super.render(graphics);
      // Centres the label vertically with integer division, so any odd leftover pixel goes below
      // the text.
      int y = (this.getAvailableHeight() - graphics.getFontHeight()) / 2;
      graphics.drawText(this.label, PADDING, y, this.getValueColor());
   }

   @Override
   public int getWidth() {
      // Adds the toggle width, a side slot and 4 pixels of spacing to the base width.
      return super.getWidth() + WIDGET_WIDTH + SIDE_WIDTH + 4;
   }

   @Override
   public int getHeight() {
      // The row is at least 20 pixels tall (16 + 4), even if the base height is smaller.
      return Math.max(super.getHeight(), ITEM_HEIGHT + 4);
   }

   @Override
   public void layoutWidgets(int x, int y) {
      // Places the toggle left of a BUTTON_WIDTH slot, with PADDING on both sides of that slot.
      int buttonX = this.width - ToggleWidget.DEFAULT_WIDTH - PADDING - BUTTON_WIDTH - PADDING;
      // Centres the toggle vertically in the row using integer division.
      int buttonY = (this.height - ToggleWidget.DEFAULT_HEIGHT) / 2;
      this.toggleButton.placeAt(buttonX, buttonY);
      this.toggleButton.setFocusable(this.setting.isEnabled());
   }

   @Override
   public void update() {
      super.update();
      this.toggleButton.setChecked(((BooleanProperty)this.setting).getValue());
      this.toggleButton.setFocusable(this.setting.isEnabled());
   }

   @Override
   public class_2561 getDescription() {
      return (Boolean)this.setting.getDisplayValue() ? ENABLED_TEXT : DISABLED_TEXT;
   }
}
