/*
 * A row for one key binding, with a label, a key button that starts capturing input, and a reset
 * button. The reset button cancels a capture, or restores the default when none is running. The
 * screen records at most one listening entry. While an entry listens, the mouse and key listeners
 * it registers on the panel collect presses into an ordered set of pressed keys and a set of held
 * keys. When the last held key is released, the whole pressed set becomes the binding. Escape
 * instead clears the binding, and every exit from a capture goes through stopListening.
 */
package core;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2585;
import net.minecraft.class_2588;
import net.minecraft.class_3675;
import net.minecraft.class_5250;

public class KeyBindEntry extends Widget implements KeyListener, MouseListener {
   private static final int BUTTON_HEIGHT = 20;
   private static final int PADDING = 2;
   private static final int DEFAULT_WIDTH = 128;
   private static final int KEY_BUTTON_WIDTH = 160;
   private static final int RESET_BUTTON_WIDTH = 48;
   private static final int WHITE = -1;
   private static final int HIGHLIGHT_COLOR = -2147483648;
   private static final class_2561 RESET_TEXT = new class_2588("gui.hotkey.reset");
   private static final class_2561 CANCEL_TEXT = new class_2588("gui.hotkey.cancel");
   private final OptionsScreen screen;
   private final ModKeyBinding keyBinding;
   private final class_2561 label;
   private final ButtonWidget keyButton;
   private final ButtonWidget resetButton;
   private boolean listening;
   private final Set pressedKeys;
   private final Set heldKeys;

   public KeyBindEntry(OptionsScreen screen, ModKeyBinding binding) {
      this.screen = screen;
      this.keyBinding = binding;
      // Label key is "hotkey.<name>.<category>".
      this.label = new class_2588("hotkey." + this.keyBinding.getName() + "." + this.keyBinding.getCategory());
      // While listening this acts as Cancel. Otherwise it resets only when no other entry is
      // capturing, so clicking it during another entry's capture does nothing.
      this.resetButton = new ButtonWidget(RESET_TEXT, () -> {
         if (this.listening) {
            this.stopListening();
         } else if (screen.getListening() == null) {
            this.resetBinding();
         }

      });
      this.keyButton = new ButtonWidget("", () -> {
         this.startListening();
      });
      this.addChild(this.resetButton);
      this.addChild(this.keyButton);
      this.listening = false;
      // Insertion order is kept, so the binding lists keys in the order they were pressed;
      // heldKeys only needs membership.
      this.pressedKeys = new LinkedHashSet();
      this.heldKeys = new HashSet();
   }

   @Override
   public void positionWidgets() {
      int y = PADDING;
      // Right-aligns both buttons; for example, with width 346 the reset button sits at x 296 and
      // the key button at 134.
      int x = this.width - RESET_BUTTON_WIDTH - PADDING;
      int keyX = x - KEY_BUTTON_WIDTH - PADDING;
      this.resetButton.setBounds(x, y, RESET_BUTTON_WIDTH, BUTTON_HEIGHT);
      this.keyButton.setBounds(keyX, y, KEY_BUTTON_WIDTH, BUTTON_HEIGHT);
      this.updateButtons();
   }

   @Override
   public void registerListeners(Panel panel) {
      super.registerListeners(panel);
      panel.addMouseListener(this);
      panel.addKeyListener(this);
   }

   @Override
   public void unregisterListeners(Panel panel) {
      super.unregisterListeners(panel);
      panel.removeMouseListener(this);
      panel.removeKeyListener(this);
   }

   private void updateButtons() {
      this.updateResetButton();
      this.updateKeyLabel();
   }

   private void updateResetButton() {
      // Reset is clickable while capturing, where it cancels, or when the bound key differs from
      // the default.
      this.resetButton.setFocusable(this.listening || !this.keyBinding.getBoundKey().equals(this.keyBinding.getDefaultKey()));
      if (this.listening) {
         this.resetButton.setText(CANCEL_TEXT);
      } else {
         this.resetButton.setText(RESET_TEXT);
      }

   }

   private void updateKeyLabel() {
      class_2561 text = this.keyBinding.getBoundKeyText();
      if (this.listening) {
         class_5250 highlighted = text.method_27661().method_27692(class_124.field_1054);
         // Marks an active capture by highlighting the key text and wrapping it in "> " and " <".
         this.keyButton.setText((new class_2585("> ")).method_10852(highlighted).method_27693(" <"));
      } else {
         this.keyButton.setText(text);
      }

   }

   @Override
   public void render(Graphics graphics) {
      if (graphics.isRectVisible(0, 0, this.width, this.height)) {
         // The background is filled only when the row's rectangle is visible.
         graphics.fill(0, 0, this.width, this.height, Integer.MIN_VALUE);
      }

      super.render(graphics);
      // The +1 makes odd differences round down one pixel lower, for example height 24 and font
      // height 9 give y 8.
      int y = (this.height - graphics.getFontHeight() + 1) / 2;
      graphics.drawText(this.label, PADDING, y, WHITE);
   }

   private void setBinding(BoundKeys keys) {
      this.keyBinding.setBoundKey(keys);
      this.updateButtons();
   }

   public void resetBinding() {
      this.setBinding(this.keyBinding.getDefaultKey());
   }

   public void clearBinding() {
      this.setBinding(BoundKeys.EMPTY);
   }

   private void startListening() {
      // Only one entry may capture at a time; if another already is, this one does not start.
      if (this.screen.getListening() == null) {
         this.listening = true;
         this.screen.setListening(this);
         this.updateButtons();
      } else {
         this.screen.requestFocus(); // keep the keys with the screen, where the listening entry hears them
      }

      // Set from the outcome: true only when capture started, so the button stays active if
      // another entry was already listening.
      this.keyButton.setIgnoresInput(this.listening);
   }

   private void stopListening() {
      this.listening = false;
      this.pressedKeys.clear();
      this.heldKeys.clear();
      this.keyButton.setIgnoresInput(false);
      // Clears the screen's slot only if this entry owns it, so an old capture cannot reset
      // another entry's capture.
      if (this.screen.getListening() == this) {
         this.screen.setListening(null);
         this.updateButtons();
      }

   }

   @Override
   public void onMousePressed(MouseEvent event) {
      if (this.listening) {
         // Mouse buttons are converted to key objects and recorded like keyboard keys; the event
         // is consumed only while capturing.
         this.addKey(class_3675.class_307.field_1672.method_1447(event.getButton()));
         event.consume();
      }

   }

   @Override
   public void onMouseReleased(MouseEvent event) {
      if (this.listening) {
         this.removeKey(class_3675.class_307.field_1672.method_1447(event.getButton()));
         event.consume();
      }

   }

   @Override
   public void onKeyPressed(KeyEvent event) {
      if (this.listening) {
         // Escape (256) clears the binding instead of being bound
         if (event.getKey() == KeyEvent.KEY_ESCAPE) {
            // The binding is cleared first, and the capture is then ended and its sets emptied.
            this.clearBinding();
            this.stopListening();
         } else {
            // The key code and scancode are combined into one key object; pressing the same key
            // again changes neither set.
            this.addKey(class_3675.method_15985(event.getKey(), event.getScancode()));
         }

         event.consume();
      }

   }

   @Override
   public void onKeyReleased(KeyEvent event) {
      if (this.listening) {
         this.removeKey(class_3675.method_15985(event.getKey(), event.getScancode()));
         event.consume();
      }

   }

   private void addKey(class_3675.class_306 key) {
      this.pressedKeys.add(key);
      this.heldKeys.add(key);
   }

   // Once every held key is released, the whole pressed combination becomes the binding
   private void removeKey(class_3675.class_306 key) {
      // remove returns false for keys that were not held, so keys already down before capture
      // started are ignored. Pressing Ctrl, then K, releasing K and then Ctrl binds Ctrl+K on the
      // final release.
      if (this.heldKeys.remove(key) && this.heldKeys.isEmpty() && !this.pressedKeys.isEmpty()) {
         this.setBinding(BoundKeys.of((class_3675.class_306[])this.pressedKeys.toArray(new class_3675.class_306[0])));
         this.stopListening();
      }

   }

   /**
    * Height of the key entry widget.
    */
   public int getWidgetHeight() {
      // 20 + 4 = 24 pixels.
      return BUTTON_HEIGHT + PADDING * 2;
   }
   /**
    * Width of the key entry widget.
    */
   public int getWidgetWidth() {
	   // 128 for the label area, 160 + 48 for the buttons and 8 for padding, giving 344.
	   return DEFAULT_WIDTH +  KEY_BUTTON_WIDTH + RESET_BUTTON_WIDTH + PADDING * 4;
   }
}
