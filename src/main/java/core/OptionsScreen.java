package core;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2561;
import net.minecraft.class_2588;

/**
 * The hotkey options screen: one {@link KeyBindCategory} per category of the manager's bindings, and
 * buttons that reset or clear every binding. At most one entry listens for keys at a time.
 */
public class OptionsScreen extends SettingsScreenHolder {
   private static final int BUTTON_WIDTH = 150;
   private static final int PADDING = 2;
   private static final class_2561 RESET_ALL_TEXT = new class_2588("gui.hotkey.resetAll");
   private static final class_2561 CLEAR_ALL_TEXT = new class_2588("gui.hotkey.clearAll");
   private final List<KeyBindCategory> categories = new ArrayList<>();
   private final ButtonWidget resetAllButton;
   private final ButtonWidget clearAllButton;
   private KeyBindEntry listening;

   public OptionsScreen(KeyBindingManager manager) {
      Map<String, KeyBindCategory> byName = new LinkedHashMap<>();
      for (ModKeyBinding binding : (List<ModKeyBinding>) manager.getAllBindings()) {
         byName.computeIfAbsent(binding.getCategory(), category -> new KeyBindCategory(this, category)).addEntry(binding);
      }
      this.categories.addAll(byName.values());
      this.resetAllButton = new ButtonWidget(RESET_ALL_TEXT, () -> this.categories.forEach(KeyBindCategory::resetAll));
      this.clearAllButton = new ButtonWidget(CLEAR_ALL_TEXT, () -> this.categories.forEach(KeyBindCategory::clearAll));
      this.addChild(this.resetAllButton);
      this.addChild(this.clearAllButton);
   }

   public KeyBindEntry getListening() {
      return this.listening;
   }

   /** The screen takes the keys while an entry listens: a letter sent to the entry would stop at it (printable). */
   public void setListening(KeyBindEntry listening) {
      this.listening = listening;
      if (listening != null) {
         this.requestFocus();
      }
   }

   /** Escape closes the screen, unless an entry is listening: then it clears that entry's keys. */
   @Override
   public void onClose() {
      if (this.listening == null) {
         super.onClose();
      }
   }

   @Override
   public void positionWidgets() {
      int entryWidth = 0;
      for (KeyBindCategory category : this.categories) {
         entryWidth = Math.max(entryWidth, category.getMaxWidth());
      }
      entryWidth = Math.min(entryWidth, this.width);
      int y = 0;
      for (KeyBindCategory category : this.categories) {
         y = category.layoutEntries((this.width - entryWidth) / 2, y, entryWidth);
      }
      int buttonY = Math.max(y + PADDING, this.height - ButtonWidget.DEFAULT_HEIGHT - PADDING);
      this.resetAllButton.placeAt(this.width / 2 - BUTTON_WIDTH - PADDING, buttonY, BUTTON_WIDTH);
      this.clearAllButton.placeAt(this.width / 2 + PADDING, buttonY, BUTTON_WIDTH);
   }

   @Override
   public void render(Graphics graphics) {
      super.render(graphics);
      this.categories.forEach(category -> category.render(graphics));
   }
}
