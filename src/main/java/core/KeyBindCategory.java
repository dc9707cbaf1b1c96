/*
 * Groups key-binding entries under a translated title, "hotkey.<category>.title", and stacks them
 * vertically. addEntry builds an entry and registers it as a child of the screen. getMaxWidth and
 * getTotalHeight report the space the group needs. layoutEntries stores the group's bounds and
 * positions each entry. render draws only the title, using the bounds saved by layoutEntries, so
 * layout must run first; before that, the bounds are all zero.
 */
package core;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_2561;
import net.minecraft.class_2588;

class KeyBindCategory {
   private final class_2561 title;
   private final List entries;
   private int posX;
   private int posY;
   private int width;
   final OptionsScreen screen;

   public KeyBindCategory(OptionsScreen screen, String category) {
      this.screen = screen;
      this.title = new class_2588("hotkey." + category + ".title");
      this.entries = new ArrayList();
   }

   public void addEntry(ModKeyBinding binding) {
      KeyBindEntry entry = new KeyBindEntry(this.screen, binding);
      this.entries.add(entry);
      // The entry is also registered with the screen, not just kept in this list.
      this.screen.addChild(entry);
   }

   public int getMaxWidth() {
      // An empty category reports width 0.
      int i = 0;

      for (KeyBindEntry entry : (List<KeyBindEntry>) this.entries) {
         i = Math.max(i, entry.getWidgetWidth());
      }

      return i;
   }

   public int getTotalHeight() {
      // The header takes 5 + font height + 2 pixels, the same offset layoutEntries uses. With a
      // font height of 9 that is 16, and two entries 24 tall make 16 + 26 + 26 = 68.
      int total = 0 + (5 + ClientHelper.getFont().getFontHeight() + 2);

      for (KeyBindEntry entry : (List<KeyBindEntry>) this.entries) {
         total += entry.getWidgetHeight() + 2;
      }

      return total;
   }

   public int layoutEntries(int x, int y, int width) {
      this.posX = x;
      this.posY = y;
      this.width = width;
      // Skips the title header, so the first entry starts below the text drawn by render.
      y += 5 + ClientHelper.getFont().getFontHeight() + 2;

      for (KeyBindEntry entry : (List<KeyBindEntry>) this.entries) {
         int height = entry.getWidgetHeight();
         entry.setBounds(x, y, width, height);
         y += height + 2;
      }

      // Returns the y just below the last entry and its 2-pixel gap, which equals the starting y
      // plus getTotalHeight.
      return y;
   }

   public void render(Graphics graphics) {
      int centerX = this.posX + this.width / 2;
      int y = this.posY + 5;
      graphics.drawCenteredText(this.title, centerX, y, -1);
   }

   public void resetAll() {
      this.entries.forEach((Consumer<KeyBindEntry>) KeyBindEntry::resetBinding);
   }

   public void clearAll() {
      this.entries.forEach((Consumer<KeyBindEntry>) KeyBindEntry::clearBinding);
   }
}
