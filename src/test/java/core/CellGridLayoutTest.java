package core;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class CellGridLayoutTest {
	/** A child asking for the given preferred (and so minimum) size, with its grid constraints. */
	private static Panel cell(Widget parent, int w, int h, Object... constraints) {
		Panel panel = new Panel() {
			@Override protected Size computePreferredSize() { return new Size(w, h); }
		};
		// Constraints come as key, value pairs, so an odd count fails with an index error.
		for (int i = 0; i < constraints.length; i += 2) panel.getProperties().set((PropertyKey) constraints[i], constraints[i + 1]);
		parent.addChild(panel);
		return panel;
	}

	private static Widget grid() {
		Widget grid = new Widget();
		grid.setLayout(new CellGridLayout());
		return grid;
	}

	private static void assertBounds(String expected, Panel panel) {
		assertEquals(expected, panel.x + "," + panel.y + " " + panel.width + "x" + panel.height);
	}

	// Position, span, weights, anchor and fill under the maximum, padding; layout sizes add up the cells
	@Test
	void placesChildren() {
		Widget grid = grid();
		Panel a = cell(grid, 20, 10, LayoutKeys.weightXKey, 1f, LayoutKeys.maxHeightKey, 4, LayoutKeys.anchorKey, Anchor.SOUTHWEST);
		Panel b = cell(grid, 30, 10, LayoutKeys.gridXKey, 1, LayoutKeys.weightXKey, 3f, LayoutKeys.fillKey, ScrollDirection.BOTH,
				LayoutKeys.maxWidthKey, 5);
		Panel c = cell(grid, 40, 12, LayoutKeys.gridYKey, 1, LayoutKeys.gridWidthKey, 2, LayoutKeys.minimumSizeKey, new Size(10, 10),
				LayoutKeys.maxWidthKey, 10, LayoutKeys.anchorKey, Anchor.EAST, LayoutKeys.paddingKey, new Padding(1, 2, 3, 4));
		// The minimum is 50x20: columns 20 + 30, and rows 10 plus c's minimum 10. c's span fits
		// within 50. The preferred height uses c's 12 instead.
		assertEquals(new Size(50, 20), grid.getLayout().minimumLayoutSize(grid));
		assertEquals(new Size(50, 22), grid.getLayout().preferredLayoutSize(grid));
		grid.setBounds(0, 0, 100, 40);
		grid.validate();
		// preferred sizes fit: extra width 50 shared 1:3 (12 + 38), no row weight: rows centred (y 9)
		assertBounds("0,15 32x4", a);
		// a sits at 9 + 10 - 4 = 15 because it is capped at height 4 and anchored south. b starts
		// at x 32 with width 30 + 38 = 68, in row 0 at y 9.
		assertBounds("32,9 68x10", b);
		// Row 1 starts at 19. Padding of 1 on top and 3 below leaves 8 of 12. c is capped at width
		// 10 and anchored east: 100 - 4 - 10 = 86.
		assertBounds("86,20 10x8", c);
	}

	// Rule: with zero total weight the cells keep their sizes (a span splits its size evenly) and the grid is centred;
	// in too small a parent the cells share the room there is
	@Test
	void zeroWeightsCentreTheGrid() {
		Widget grid = grid();
		Panel a = cell(grid, 20, 10);
		Panel b = cell(grid, 20, 10, LayoutKeys.gridXKey, 1);
		Panel c = cell(grid, 50, 10, LayoutKeys.gridYKey, 1, LayoutKeys.gridWidthKey, 2);
		grid.setBounds(0, 0, 100, 30);
		grid.validate();
		// Columns are 25 each because c's 50 is split evenly, which is wider than a's 20. 50 of
		// 100 centred gives x 25, and rows of 20 in 30 give y 5.
		assertBounds("25,5 25x10", a);
		assertBounds("50,5 25x10", b);
		assertBounds("25,15 50x10", c);

		Widget small = grid();
		Panel wide = cell(small, 40, 10);
		Panel narrow = cell(small, 30, 10, LayoutKeys.gridXKey, 1);
		small.setBounds(0, 0, 50, 20);
		small.validate();
		// 70 is wanted but only 50 is there, so each cell gives up 10.
		assertBounds("0,5 30x10", wide);
		assertBounds("30,5 20x10", narrow);
	}
}
