/*
 * On/off switch of fixed 30x16 size that draws one cell of a 90x32 sprite chosen by its state. A
 * left press, through PressableWidget, and Space, Enter or keypad Enter flip the value, while Left
 * only switches it off and Right only switches it on. Each flip goes through toggle, which stores
 * the new state before playing the sound and firing the action, so the listener reads the updated
 * value from isChecked.
 */
package core;

public class ToggleWidget extends PressableWidget implements KeyListener {
	/**
	 * Three 30-pixel columns hold the idle, hovered and non-focusable looks, each with a 16-pixel
	 * row for unchecked and one for checked.
	 */
	private static final Sprite TOGGLE_SPRITE = ClientHelper.createSprite(0, 0, 90, 32);
	
	public static final int DEFAULT_WIDTH = 30;
	public static final int DEFAULT_HEIGHT = 16;

	private boolean checked;

	public ToggleWidget(ActionListener action) {
		this(action, false);
	}

	public ToggleWidget(ActionListener action, boolean checked) {
		super(action);

		this.checked = checked;

		this.addKeyListener(this);
	}

	public void placeAt(int x, int y) {
		this.setBounds(x, y, ToggleWidget.DEFAULT_WIDTH, ToggleWidget.DEFAULT_HEIGHT);		
	}
	
	@Override
	@Deprecated
	public final void setBounds(int x, int y, int width, int height) {
	 	super.setBounds(x, y, width, height);
	}
	
	@Override
	public void paintOverlay(Graphics graphics) {
		int textureX = this.isFocusable()
				     ? (graphics.isMouseOver(0, 0, this.width, this.height) ? 30 : 0)
				     : 60;
		int textureY = this.checked ? 16 : 0;

		graphics.drawSprite(ToggleWidget.TOGGLE_SPRITE, 0, 0, ToggleWidget.DEFAULT_WIDTH, ToggleWidget.DEFAULT_HEIGHT, textureX, textureY);
	}
	
	@Override
	protected void onClick(int mouseX, int mouseY) {
		this.toggle();
	}
	
	@Override
	public void onKeyPressed(KeyEvent event) {
		if (this.isFocusable() && !event.isRepeat()) {
			// Unhandled keys, and Left or Right when the value is already in the requested state,
			// leave this false, so the event is not consumed.
			boolean shouldToggle = false;			
			switch (event.getKey()) {				
				case KeyEvent.KEY_SPACE, KeyEvent.KEY_ENTER, KeyEvent.KEY_KP_ENTER: // Toggle the value regardless
					shouldToggle = true;
					break;
				case KeyEvent.KEY_LEFT:  // Toggle value to false if it was true
					shouldToggle = this.isChecked();
					break;
				case KeyEvent.KEY_RIGHT: // Toggle value to true if it was false
					shouldToggle = !this.isChecked();
					break;
			}
			
			if (shouldToggle) {
				this.toggle();
				event.consume();
			}
		}
	}

	public void toggle() {
		this.setChecked(!this.checked);
		this.playClickSound();
		this.fireAction();	
	}
	
	public boolean isChecked() {
		return this.checked;
	}

	/**
	 * Sets the state without the sound or the action that toggle produces.
	 */
	public void setChecked(boolean checked) {
		this.checked = checked;	
	}

}
