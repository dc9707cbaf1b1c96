/*
 * Edits a float range property in one of two ways, chosen by the size of the range. A range
 * narrower than 100 uses a slider whose position is a 0–1 fraction. Any wider range uses a text
 * field. applyFloat turns a slider fraction into a value, validate parses typed text, and
 * onValueChanged pushes the stored value back into whichever control is active.
 */
package core;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2585;

public class FloatSliderEntry extends EditableSettingEntry {
   private static final float SMALL_RANGE_LIMIT = 100.0F;
   private static final DecimalFormat formatter;

   public FloatSliderEntry(SettingListWidget widget, FloatRangeProperty property, OptionGroup group) {
      super(widget, property, group);
   }

   @Override
   protected void applyFloat(float f) {
      ((FloatRangeProperty)this.setting).setValue(f * (((FloatRangeProperty)this.setting).getMax() - ((FloatRangeProperty)this.setting).getMin()) + ((FloatRangeProperty)this.setting).getMin());
   }

   @Override
   protected boolean validate(String s) {
      // Unparsable text returns false and leaves the property untouched; parsed text is stored at
      // once.
      try {
         ((FloatRangeProperty)this.setting).setValue(Float.parseFloat(s));
         return true;
      } catch (NumberFormatException e) {
         return false;
      }
   }

   @Override
   protected boolean usesSlider() {
      // Strictly less than: a range of 0..50 gets a slider, while 0..100 gets a text field.
      return ((FloatRangeProperty)this.setting).getMax() - ((FloatRangeProperty)this.setting).getMin() < SMALL_RANGE_LIMIT;
   }

   @Override
   protected void onValueChanged() {
      if (this.usesSlider()) {
         // Inverse of applyFloat: a value of 2.5 in 0..10 puts the slider at 0.25, and the label
         // reads "2.50".
         this.setValue((((FloatRangeProperty)this.setting).getValue() - ((FloatRangeProperty)this.setting).getMin()) / (((FloatRangeProperty)this.setting).getMax() - ((FloatRangeProperty)this.setting).getMin()));
         this.setMessage(new class_2585(formatter.format((double)((FloatRangeProperty)this.setting).getValue())));
      } else {
         // English locale keeps '.' as the decimal separator, so Float.parseFloat in validate can
         // read the text back, for example "2.500".
         this.setText(String.format(Locale.ENGLISH, "%.3f", ((FloatRangeProperty)this.setting).getValue()));
      }

   }

   @Override
   public class_2561 getDescription() {
      return (new class_2585(formatter.format((double)(Float)((FloatRangeProperty)this.setting).getDisplayValue()))).method_27692(class_124.field_1075);
   }

   static {
      // Always two decimals, and at least one integer digit, so 0.5 is shown as "0.50".
      formatter = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.ENGLISH));
   }
}
