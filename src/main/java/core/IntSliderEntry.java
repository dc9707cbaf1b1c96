/*
 * Edits an integer range property the same way the float entry does: a slider for ranges narrower
 * than 100, and a text field otherwise. Slider fractions are rounded to whole values. The value
 * label can come from a translation keyed on the label and the number, which lets special values
 * show custom text.
 */
package core;

import java.util.Locale;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2585;
import net.minecraft.class_2588;
import net.minecraft.class_5250;

public class IntSliderEntry extends EditableSettingEntry {
   private static final int SMALL_RANGE_LIMIT = 100;

   public IntSliderEntry(SettingListWidget widget, IntRangeProperty property, OptionGroup group) {
      super(widget, property, group);
   }

   @Override
   protected void applyFloat(float f) {
      IntRangeProperty property = (IntRangeProperty) this.setting;
      int range = property.getMax() - property.getMin();
      // Rounds to the nearest integer; for example, with min 0, max 10 and f 0.26, 2.6 becomes 3.
      int value = Math.round(f * range + property.getMin());
      property.setValue(value);
   }

   @Override
   protected boolean validate(String s) {
      // A failed parse returns false and keeps the previous value.
      try {
         IntRangeProperty property = (IntRangeProperty) setting;
         property.setValue(Integer.parseInt(s));
         return true;
      } catch (NumberFormatException e) {
         return false;
      }
   }

   @Override
   protected boolean usesSlider() {
      // A range of 0..99 gets a slider, while 0..100 gets a text field.
      return ((IntRangeProperty) setting).getMax() - ((IntRangeProperty) setting).getMin() < SMALL_RANGE_LIMIT;
   }

   @Override
   protected void onValueChanged() {
      if (this.usesSlider()) {
         // The float casts avoid integer division; for value 3 in 0..10, int division would give 0
         // instead of 0.3.
         this.setValue((float) (((IntRangeProperty) setting).getValue() - ((IntRangeProperty) setting).getMin()) / (float) (((IntRangeProperty) setting).getMax() - ((IntRangeProperty) setting).getMin()));
         this.setMessage(this.getValueText(((IntRangeProperty) setting).getValue()));
      } else {
         // Plain decimal digits that Integer.parseInt in validate can read back.
         this.setText(String.format(Locale.ENGLISH, "%d", ((IntRangeProperty)this.setting).getValue()));
      }

   }

   // Uses "<label>.<value>" or "<label>.x" translations when present, else the plain number
   private class_5250 getValueText(int i) {
      String fmt = String.format(Locale.ENGLISH, "%d", i);
      // Base key for the lookups, taken from the label's method_11022.
      String labelKey = this.label.method_11022();

      String key;
      if (this.hasTranslation(key = labelKey + "." + fmt)) {
         // The number is passed as an argument, so the translation can embed it; the exact-value
         // key is tried before the ".x" fallback.
         return new class_2588(key, new Object[]{fmt});
      } else {
         return this.hasTranslation(key = labelKey + ".x") ? new class_2588(key, new Object[]{fmt}) : new class_2585(fmt);
      }
   }

   @Override
   public class_2561 getDescription() {
      // Shows the display value rather than the stored value, with the same translation lookup as
      // the slider label.
      return this.getValueText((Integer)((IntRangeProperty)this.setting).getDisplayValue()).method_27692(class_124.field_1075);
   }
}
