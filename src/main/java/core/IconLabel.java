/*
 * Panel that shows an optional icon next to optional text. Every constructor leads to the
 * two-argument one, which sets left icon placement, centered text, a transparent background, the
 * default text color and 2 pixels of spacing. paintOverlay fills the background and then passes
 * icon, text, colors and alignments to AlignedTextLayout. AlignedTextLayout also measures the
 * preferred size from the icon, text and spacing. Setters only store the new value.
 */
package core;

import net.minecraft.class_2561;
import net.minecraft.class_2585;

/**
 * A label which can display text and a texture representing an icon.
 */
public class IconLabel extends Panel {
	
	/**
	 * The alpha byte is zero, so by default paintOverlay skips the background fill.
	 */
	private static final int DEFAULT_BACKGROUND = 0x00_000000;
	private static final int DEFAULT_TEXT_COLOR = 0xFFE0E0E0;
	private static final int DEFAULT_ICON_SPACING = 2;

	private Texture icon;
	private class_2561 text;

	private Side iconAlignment;
	private Alignment textAlignment;

	private int backgroundColor;
	private int textColor;
	private int iconSpacing;

	public IconLabel(String text) {
		this(null, text);
	}
	
	public IconLabel(Texture icon, String text) {
		this(icon, new class_2585(text));
	}
	
	public IconLabel(class_2561 text) {
		this(null, text);
	}
	
	public IconLabel(Texture icon) {
		// The cast selects the class_2561 overload. A bare null would match both this constructor
		// and the String one.
		this(icon, (class_2561) null);
	}

	/**
	 * icon and text may each be null, and both are passed unchanged to AlignedTextLayout.
	 */
	public IconLabel(Texture icon, class_2561 text) {
		this.icon = icon;
		this.text = text;

		iconAlignment = Side.LEFT;
		textAlignment = Alignment.CENTER;

		backgroundColor = DEFAULT_BACKGROUND;
		textColor = DEFAULT_TEXT_COLOR;
		iconSpacing = DEFAULT_ICON_SPACING;
	}

	@Override
	public void paintOverlay(Graphics graphics) {
		super.paintOverlay(graphics);

		// only fill the background when it is not fully transparent
		if (backgroundColor >>> 24 != 0) {
			// Fills the whole panel area before the icon and text are drawn, so they appear on top
			// of it.
			graphics.fillRect(0, 0, width, height, backgroundColor);
		}
		
		AlignedTextLayout.drawAlignedEntry(graphics, icon, iconSpacing, text, textColor, true,
				iconAlignment, textAlignment, 0, 0, width, height);
	}

	@Override
	protected Size computePreferredSize() {
		// Only icon, text and spacing feed the measurement, so alignment and background color
		// never change the preferred size.
		return AlignedTextLayout.measure(icon, text, iconSpacing);
	}

	public Texture getIcon() {
		return icon;
	}

	public void setIcon(Texture icon) {
		this.icon = icon;
	}

	public class_2561 getText() {
		return text;
	}

	public void setText(String text) {
		setText(new class_2585(text));
	}

	public void setText(class_2561 text) {
		this.text = text;
	}

	public Side getIconAlignment() {
		return iconAlignment;
	}

	/**
	 * Rejecting null here means paintOverlay never receives a null icon alignment.
	 */
	public void setIconAlignment(Side alignment) {
		if (alignment == null) {
			throw new IllegalArgumentException("iconAlignment is null");
		}
		
		this.iconAlignment = alignment;
	}

	public Alignment getTextAlignment() {
		return textAlignment;
	}

	public void setTextAlignment(Alignment alignment) {
		if (alignment == null) {
			throw new IllegalArgumentException("textAlignment is null");
		}
		
		this.textAlignment = alignment;
	}

	public int getBackgroundColor() {
		return backgroundColor;
	}

	public void setBackgroundColor(int color) {
		this.backgroundColor = color;
	}

	public int getTextColor() {
		return textColor;
	}

	public void setTextColor(int color) {
		this.textColor = color;
	}

	public int getIconSpacing() {
		return iconSpacing;
	}

	public void setIconSpacing(int spacing) {
		this.iconSpacing = spacing;
	}
}
