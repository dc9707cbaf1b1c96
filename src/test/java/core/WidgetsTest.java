package core;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2585;
import net.minecraft.class_310;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Radio buttons, colour picker, dropdown, scroll pane, labels; each saved as target/widgets-*.png. */
class WidgetsTest {
	/**
	 * Pixel checks compare against this colour to tell drawn from undrawn pixels.
	 */
	private static final int BACKGROUND = 0xFF202020;
	private final List<String> log = new ArrayList<>();

	private static void click(int x, int y) {
		ClientHelper.mousePress(0, x, y, 0);
		ClientHelper.mouseRelease(0, x, y, 0);
	}

	/** Renders the open screen, saves it as PNG and returns the image. */
	private static BufferedImage shot(String name) throws Exception {
		// Rendering comes first so the image holds the current frame; the folder may not exist
		// yet.
		ClientHelper.render();
		new File("target").mkdirs();
		class_310.method_1551().method_22683().save(new File("target/widgets-" + name + ".png"));
		// This is the same image just saved, so the pixel asserts see what the PNG shows.
		return class_310.method_1551().method_22683().getImage();
	}

	private static Widget screen(Panel... panels) {
		Widget root = new Widget() {
			@Override public void render(Graphics graphics) {
				// The window image starts transparent, so the whole root is filled to make undrawn
				// pixels equal BACKGROUND.
				graphics.fillRect(0, 0, width, height, BACKGROUND);
				super.render(graphics);
			}
		};
		for (Panel panel : panels) root.addChild(panel);
		ClientHelper.setScreen(root);
		return root;
	}

	@AfterEach
	void close() {
		// Closing the screen keeps one test's widgets from taking input in the next.
		ClientHelper.setScreen(null);
	}

	// A click (or Space on the focused button) selects one radio button, deselects the others, fires its action
	@Test
	void radioGroupKeepsOneSelected() throws Exception {
		RadioGroup group = new RadioGroup();
		RadioButton[] buttons = new RadioButton[3];
		for (int i = 0; i < 3; i++) {
			buttons[i] = new RadioButton(new class_2585("Option " + i));
			// The rows are at y 10, 30 and 50 and 16 high, so y 35 hits button 1 and y 55 hits
			// button 2.
			buttons[i].setBounds(10, 10 + 20 * i, 80, 16);
			buttons[i].setTextAlignment(Alignment.LEFT);
			group.add(buttons[i]);
			String name = "fired " + i;
			buttons[i].addActionListener(() -> log.add(name));
		}
		screen(buttons);
		click(20, 35);
		click(20, 55);
		click(20, 55);
		assertEquals(List.of("fired 1", "fired 2"), log, "a selected button does not fire again");
		assertFalse(buttons[1].isSelected());
		assertTrue(buttons[2].isSelected());
		// the right button focuses the first one without selecting it; Space then selects it
		ClientHelper.mousePress(1, 20, 15, 0);
		ClientHelper.mouseRelease(1, 20, 15, 0);
		assertFalse(buttons[0].isSelected());
		ClientHelper.keyPress(KeyEvent.KEY_SPACE, 0, 0);
		assertTrue(buttons[0].isSelected());
		assertFalse(buttons[2].isSelected());
		assertEquals("fired 0", log.get(2));
		group.remove(buttons[2]);
		click(20, 55);
		assertTrue(buttons[0].isSelected() && buttons[2].isSelected(), "a removed button leaves the group");
		BufferedImage image = shot("radio");
		// selected: a dot (centre filled); not selected: a ring (centre empty); icon 6 px at x 12..18, text after it
		assertNotEquals(BACKGROUND, image.getRGB(15, 10 + 8));
		assertEquals(BACKGROUND, image.getRGB(15, 30 + 8));
		assertNotEquals(BACKGROUND, image.getRGB(12, 30 + 8));
	}

	// The picker reports the colour it was set to; clicks on wheel and slider set hue/saturation and brightness
	@Test
	void colorPickerFollowsClicks() throws Exception {
		// 0xCC / 255 = 0.8, which is the brightness kept by the first click.
		ColorPicker picker = new ColorPicker(0xFF3366CC);
		assertEquals(0xFF3366CC, picker.getColor());
		picker.setBounds(10, 10, 130, 110);
		picker.addListener(() -> log.add("changed"));
		screen(picker);
		shot("picker-before");
		// wheel: 110 px at (0, 0), centre (55, 55), radius 53; 20 px left of the centre is hue 0.5 (cyan)
		click(10 + 55 - 20, 10 + 55);
		// The lowest channel is 204 × (1 − 20/53) ≈ 127, which is 0x7F.
		assertEquals(0xFF7FCCCC, picker.getColor(), "hue 0.5, saturation 20/53, brightness kept (0.8)");
		// slider: 8 px wide at (119, 3), 104 high; its top is full brightness
		click(10 + 121, 10 + 3 + 2);
		// At full brightness the lowest channel is 255 × (1 − 20/53) ≈ 159, which is 0x9F.
		assertEquals(0xFF9FFFFF, picker.getColor());
		assertEquals(List.of("changed", "changed"), log);
		BufferedImage image = shot("picker");
		int red = image.getRGB(10 + 55 + 40, 10 + 55);
		assertTrue(ColorMath.red(red) == 255 && ColorMath.green(red) < 100, "red at the right of the wheel");
		assertNotEquals(image.getRGB(10 + 55, 10 + 15), image.getRGB(10 + 55, 10 + 95), "hues differ around the wheel");
	}

	// Hovering a dropdown in a context menu opens its submenu beside it; hovering another entry closes it
	@Test
	void dropdownOpensSubmenuOnHover() throws Exception {
		Widget root = screen();
		ContextMenu submenu = new ContextMenu();
		submenu.addItem(new ContextMenuItem(new class_2585("Red"), () -> log.add("red")));
		ContextMenu menu = new ContextMenu();
		menu.addItem(new ContextMenuItem(new class_2585("Copy"), () -> log.add("copy")));
		DropdownWidget dropdown = new DropdownWidget(new class_2585("Colours"), submenu);
		menu.addItem(dropdown);
		Popup popup = new Popup(menu);
		popup.show(root, 20, 20, false);
		// The first render lays out the menu, so the dropdown has a position to hover.
		ClientHelper.render();
		// Dropdown coordinates are relative to the popup, which is shown at (20, 20).
		int x = 20 + dropdown.getX() + 5, y = 20 + dropdown.getY() + 5;
		ClientHelper.mouseMove(x, y);
		assertNotNull(dropdown.popup);
		assertEquals(20 + dropdown.getX() + dropdown.getWidth(), submenu.getX(), "beside the dropdown");
		shot("dropdown");
		// y 23 is inside the first entry, Copy.
		ClientHelper.mouseMove(x, 20 + 3);
		assertNull(dropdown.popup, "moving onto another entry closes it");
		assertFalse(submenu.hasParent());
		// Going back over the dropdown reopens the submenu before the pointer moves into it.
		ClientHelper.mouseMove(x, y);
		ClientHelper.mouseMove(submenu.getX() + 5, submenu.getY() + 5);
		assertNotNull(dropdown.popup, "moving into the submenu keeps it");
		click(submenu.getX() + 5, submenu.getY() + 5);
		assertEquals(List.of("red"), log);
		assertFalse(popup.isOpen(), "choosing in the submenu closes the menu");
	}

	/** Content of 300 x 200 with a coloured square every 50 px. */
	private static Widget bigContent() {
		Widget content = new Widget() {
			@Override protected Size computeSize() {
				return new Size(300, 200);
			}
		};
		for (int i = 0; i < 24; i++) {
			// Each square gets its own colour, made opaque by the high byte.
			ColoredPanel square = new ColoredPanel(0xFF000000 | (i * 0x0A0B10 + 0x305070));
			// Six columns by four rows at a 50 px pitch span exactly 300 × 200, with 40 px squares
			// and 10 px gaps.
			square.setBounds(i % 6 * 50, i / 6 * 50, 40, 40);
			content.addChild(square);
		}
		return content;
	}

	// Bars by policy; wheel, Shift+wheel, bar press and drag scroll the content, never past the ends
	@Test
	void scrollPaneScrollsContent() throws Exception {
		Widget content = bigContent();
		ScrollPane pane = new ScrollPane(content);
		// The header is as wide as the content, so it scrolls sideways with it.
		Panel header = new ColoredPanel(0xFF808000) {
			@Override protected Size computePreferredSize() {
				return new Size(300, 10);
			}
		};
		pane.setHorizontalContent(header);
		pane.setBounds(20, 20, 100, 80);
		screen(pane);
		shot("scroll-top");
		ScrollBar vertical = pane.getVerticalScrollBar(), horizontal = pane.getHorizontalScrollBar();
		assertTrue(vertical.hasParent() && horizontal.hasParent());
		// 100 minus the 6 px vertical bar is 94.
		assertEquals(94, pane.getViewportWidth());
		// 80 minus the 6 px horizontal bar and the 10 px header is 64.
		assertEquals(64, pane.getViewportHeight(), "less the bar and the column header");
		// Two notches move 18 px, so each notch moves 9 px, as the Shift scroll below does too.
		ClientHelper.mouseScroll(50, 50, 0, -2);
		assertEquals(18, vertical.getValue());
		assertEquals(-18, content.getY());
		for (int i = 0; i < 20; i++) ClientHelper.mouseScroll(50, 50, 0, -1);
		// The end is the content height 200 minus the viewport height 64, which is 136.
		assertEquals(200 - 64, vertical.getValue(), "not past the end");
		// The key is held only around the wheel event, so only that event scrolls sideways.
		ClientHelper.keyPress(340, 0, 0);
		ClientHelper.mouseScroll(50, 50, 0, -1);
		ClientHelper.keyRelease(340, 0, 0);
		assertEquals(9, horizontal.getValue(), "Shift scrolls sideways");
		assertEquals(-9, content.getX());
		assertEquals(-9, header.getX(), "the column header scrolls along");
		BufferedImage image = shot("scrolled");
		// y 19 is just above the pane, so content must not reach it.
		assertEquals(BACKGROUND, image.getRGB(20 + 50, 19), "content cut to the viewport");
		// press on the vertical track above the thumb: the thumb centres there; dragging it moves the content along
		int barX = 20 + 94 + 3;
		ClientHelper.mousePress(0, barX, 20 + 40, 0);
		float pressed = vertical.getValue();
		assertTrue(pressed < 136 && pressed > 0, "" + pressed);
		// The drag goes far below the bar, so the value has to stop at the end.
		ClientHelper.mouseMove(barX, 20 + 10 + 200);
		ClientHelper.mouseRelease(0, barX, 20 + 210, 0);
		assertEquals(136, vertical.getValue(), "dragged to the end, not past it");
		assertEquals(-136, content.getY());
		// policies: never shows no bar, and the whole height is the viewport
		pane.setHorizontalPolicy(ScrollbarPolicy.SCROLLBAR_NEVER);
		ClientHelper.render();
		assertFalse(horizontal.hasParent());
		// With no horizontal bar only the 10 px header is taken from 80.
		assertEquals(70, pane.getViewportHeight());
		assertEquals(0, horizontal.getValue());
	}

	// Rule: a content that shrinks (invalidated) makes the pane lay out again: the bars go, the value is clamped
	@Test
	void scrollPaneFollowsContentSize() {
		Size[] size = { new Size(300, 200) };
		Panel content = new ColoredPanel() {
			@Override protected Size computePreferredSize() {
				return size[0];
			}
		};
		ScrollPane pane = new ScrollPane(content);
		pane.setBounds(0, 0, 100, 80);
		screen(pane);
		ClientHelper.render();
		pane.getVerticalScrollBar().setValue(500);
		// The viewport is 80 − 6 = 74 high, so the end is 200 − 74 = 126.
		assertEquals(126, pane.getVerticalScrollBar().getValue());
		size[0] = new Size(50, 40);
		// Without invalidate the next render would keep the old layout.
		content.invalidate();
		ClientHelper.render();
		assertFalse(pane.getVerticalScrollBar().hasParent());
		assertEquals(0, pane.getVerticalScrollBar().getValue());
		// Content smaller than the viewport is stretched to fill it.
		assertEquals(new Size(100, 80), content.getSize(), "the content fills the viewport");
		pane.setVerticalPolicy(ScrollbarPolicy.SCROLLBAR_ALWAYS);
		ClientHelper.render();
		assertTrue(pane.getVerticalScrollBar().hasParent());
		assertTrue(pane.getRightPanel().getParent() == null, "the corner only shows between two bars");
	}

	// DefaultRangeModel keeps the value within min/max and tells its listeners
	@Test
	void rangeModelClampsAndNotifies() {
		DefaultRangeModel model = new DefaultRangeModel(50, 0, 100);
		model.addScrollListener(value -> log.add("scrolled " + value));
		model.addValueChangeListener(() -> log.add("changed"));
		// Each clamped set tells the scroll listener first, then the change listener.
		model.setValue(150);
		assertEquals(100, model.getValue());
		model.setRangeProperties(0, 40);
		assertEquals(40, model.getValue());
		// NaN gives 0, which here is also the minimum.
		model.setValue(Float.NaN);
		assertEquals(0, model.getValue());
		model.setMinimum(10);
		assertEquals(10, model.getValue());
		assertEquals(List.of("scrolled 100.0", "changed", "scrolled 40.0", "changed", "scrolled 0.0", "changed",
				"scrolled 10.0", "changed"), log);
		// With two arguments, the first is the minimum.
		assertEquals(7, new DefaultRangeModel(7, 20).getMinimum());
	}

	// Labels, buttons and radio buttons draw icon and text as aligned, measure their size; ColoredPanel fills
	@Test
	void labelsDrawAlignedAndMeasure() throws Exception {
		int dot = 0xFFFF0000;
		IconLabel left = new IconLabel(new DotIcon(dot, 6), "Abc");
		left.setTextAlignment(Alignment.LEFT);
		left.setBounds(10, 10, 100, 20);
		IconLabel right = new IconLabel(new DotIcon(dot, 6), "Abc");
		right.setTextAlignment(Alignment.RIGHT);
		right.setIconAlignment(Side.RIGHT);
		right.setBounds(10, 40, 100, 20);
		IconLabel centre = new IconLabel(new DotIcon(dot, 6));
		centre.setBounds(10, 70, 100, 20);
		IconButton button = new IconButton(new DotIcon(dot, 6), "Abc");
		button.setBounds(10, 100, 100, 20);
		RadioButton radio = new RadioButton(new class_2585("Abc"));
		radio.setBounds(10, 130, 100, 20);
		ColoredPanel fill = new ColoredPanel(0xFF00FF00);
		fill.setBounds(150, 10, 30, 30);
		screen(left, right, centre, button, radio, fill);
		BufferedImage image = shot("labels");
		// The icon spans x 10..16 with its centre at 13, and the text starts at 10 + 6 + 2 = 18.
		assertEquals(dot, image.getRGB(10 + 3, 10 + 10), "icon first, at the left");
		assertNotEquals(BACKGROUND, image.getRGB(10 + 8 + 1, 10 + 10), "text after the icon and the gap");
		// Right-aligned, the icon spans 104..110 with its centre at 107.
		assertEquals(dot, image.getRGB(10 + 97, 40 + 10), "icon last, at the right");
		assertEquals(BACKGROUND, image.getRGB(10 + 3, 40 + 10));
		assertEquals(dot, image.getRGB(10 + 50, 70 + 10), "an icon alone is centred");
		// 26 px of icon, gap and text centred in 100 start at 47, which puts the icon centre at
		// 50.
		assertEquals(dot, image.getRGB(10 + 34 + 3 + 3, 100 + 10), "button: icon and text centred as one");
		assertEquals(0xFF00FF00, image.getRGB(165, 25));
		button.addListener(() -> log.add("button"));
		click(60, 110);
		// The click above focused the button, so Enter reaches it.
		ClientHelper.keyPress(KeyEvent.KEY_ENTER, 0, 0);
		assertEquals(List.of("button", "button"), log, "IconButton fires on a click and on Enter");
		// 3 × 6 + 2 + 6 = 26 wide and 9 high.
		assertEquals(new Size(26, 9), left.computePreferredSize(), "3 characters of 6 px, gap 2, icon 6");
		// The button measures 6 wider and 10 higher than the same content in a label.
		assertEquals(new Size(32, 19), button.computePreferredSize());
		assertEquals(new Size(30, 13), radio.computePreferredSize());
	}
}
