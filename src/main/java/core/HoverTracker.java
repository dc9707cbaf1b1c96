package core;

/**
 * The root panel of a screen, served by a {@link MouseDispatcher}: it holds the screen's content and the open
 * popups above it.
 */
public class HoverTracker extends Widget {

	public HoverTracker(int width, int height) {
		setBounds(0, 0, width, height);
	}
}
