package core;

import java.util.Arrays;
import java.util.List;

/**
 * Lays out components in a two dimensional grid defined by column weights and row weights. Components can span multiple
 * columns or rows in the grid.
 */
public class CellGridLayout  implements Layout {
		public static final PropertyKey layoutSizeKey = LayoutKeys.layoutSizeKey;
		public static final PropertyKey layoutInfoKey = LayoutKeys.layoutInfoKey;
		public static final PropertyKey preferredSizeKey = LayoutKeys.preferredSizeKey;
		public static final PropertyKey maxWidthKey = LayoutKeys.maxWidthKey;
		public static final PropertyKey maxHeightKey = LayoutKeys.maxHeightKey;
		public static final PropertyKey minimumSizeKey = LayoutKeys.minimumSizeKey;
		public static final PropertyKey gridXKey = LayoutKeys.gridXKey;
		public static final PropertyKey gridYKey = LayoutKeys.gridYKey;
		public static final PropertyKey gridWidthKey = LayoutKeys.gridWidthKey;
		public static final PropertyKey gridHeightKey = LayoutKeys.gridHeightKey;
		public static final PropertyKey weightXKey = LayoutKeys.weightXKey;
		public static final PropertyKey weightYKey = LayoutKeys.weightYKey;
		public static final PropertyKey anchorKey = LayoutKeys.anchorKey;
		public static final PropertyKey fillKey = LayoutKeys.fillKey;
		public static final PropertyKey insetsTopKey = LayoutKeys.insetsTopKey;
		public static final PropertyKey insetsLeftKey = LayoutKeys.insetsLeftKey;
		public static final PropertyKey insetsBottomKey = LayoutKeys.insetsBottomKey;
		public static final PropertyKey insetsRightKey = LayoutKeys.insetsRightKey;
		public static final PropertyKey paddingKey = LayoutKeys.paddingKey;

		@Override
    public Size preferredLayoutSize(Widget parent) {
        GridSizes grid = computeGrid(parent, preferredSizeKey);
        return totalSize(grid);
    }

    @Override
    public Size minimumLayoutSize(Widget parent) {
        GridSizes grid = computeGrid(parent, minimumSizeKey);
        return totalSize(grid);
    }

    @Override
    public void layoutContainer(Widget parent) {
        List<Panel> children = parent.getChildren();
        if (children.isEmpty())
            return;

        GridSizes grid = computeGrid(parent, preferredSizeKey);

        Size gridSize = totalSize(grid);
        // Preferred sizes are kept only if they fit in both directions. If either axis overflows,
        // the whole grid is rebuilt from minimum sizes, so a width overflow alone also drops rows
        // to their minimum heights.
        if ((gridSize.getWidth() > parent.getWidth()) || (gridSize.getHeight() > parent.getHeight())) {
            grid = computeGrid(parent, minimumSizeKey);
            gridSize = totalSize(grid);
        }

        int extraWidth = parent.getWidth() - gridSize.getWidth();
        int extraHeight = parent.getHeight() - gridSize.getHeight();

        // Expand column widths based on grid component widths and column weights.
        int minWidth = 0;
        float totalWeight = grid.totalColumnWeight;
        for (int columnIndex = 0; (totalWeight >= MathUtil.FLOAT_EPSILON) && (columnIndex < grid.columns); columnIndex++) {
            float weight = grid.columnWeights[columnIndex];
            // Taking a share of what is left, then removing this column's weight and delta, gives
            // the last weighted column the rounding remainder. For example, 10 spread over weights
            // 1, 1, 1 gives 3, 3 and 4.
            int delta = (int) ((extraWidth * weight) / totalWeight);
            // A column never goes below zero. Any shrink that this clamp refuses stays in
            // extraWidth for the pass below.
            if (grid.columnWidths[columnIndex] + delta < 0)
                delta = -grid.columnWidths[columnIndex];
            grid.columnWidths[columnIndex] += delta;
            totalWeight -= weight;
            extraWidth -= delta;
        }
        // Any deficit still left is taken from every column, weighted or not.
        if (extraWidth < 0) {
            minWidth = Arrays.stream(grid.columnWidths, 0, grid.columns).sum();
            for (int i = 0; i < grid.columns; i++) {
                minWidth -= grid.columnWidths[i];
                // This is an even share of the deficit over the columns not yet shrunk, including
                // this one.
                int delta = extraWidth / (grid.columns - i);
                // At this point minWidth is the total width of the columns after this one.
                if (grid.columnWidths[i] + delta < 0)
                    delta = -grid.columnWidths[i];
                else if (minWidth + extraWidth < delta)
                    delta = minWidth + extraWidth;
                grid.columnWidths[i] += delta;
                extraWidth -= delta;
            }
        }
        // Leftover space, when no weights absorbed it, is split evenly on both sides, which
        // centers the grid. A deficit that could not be absorbed gives a negative offset.
        int x = extraWidth / 2;

        // Expand row heights based on grid components heights and row weights.
        int minHeight = 0;
        // Rows follow the same rules as the columns above.
        totalWeight = grid.totalRowWeight;
        for (int rowIndex = 0; (totalWeight >= MathUtil.FLOAT_EPSILON) && (rowIndex < grid.rows); rowIndex++) {
            float weight = grid.rowWeights[rowIndex];
            int delta = (int) ((extraHeight * weight) / totalWeight);
            if (grid.rowHeights[rowIndex] + delta < 0)
                delta = -grid.rowHeights[rowIndex];
            grid.rowHeights[rowIndex] += delta;
            totalWeight -= weight;
            extraHeight -= delta;
        }
        if (extraHeight < 0) {
            minHeight = Arrays.stream(grid.rowHeights, 0, grid.rows).sum();
            for (int i = 0; i < grid.rows; i++) {
                minHeight -= grid.rowHeights[i];
                int delta = extraHeight / (grid.rows - i);
                if (grid.rowHeights[i] + delta < 0)
                    delta = -grid.rowHeights[i];
                else if (minHeight + extraHeight < delta)
                    delta = minHeight + extraHeight;
                grid.rowHeights[i] += delta;
                extraHeight -= delta;
            }
        }
        int y = extraHeight / 2;

        // Arrays to map grid coordinate to actual x,y position for component.
        int[] xPoints = new int[grid.columns];
        int[] yPoints = new int[grid.rows];

        // Calculate the actual x position for each column in the grid.
        for (int i = 0; i < grid.columns; i++) {
            xPoints[i] = x;
            x += grid.columnWidths[i];
        }

        // Calculate the actual y position for each row in the grid.
        for (int i = 0; i < grid.rows; i++) {
            yPoints[i] = y;
            y += grid.rowHeights[i];
        }

        CharRect cell = new CharRect();
        // Each child's column and row spans fall inside the grid, because createGridInfo sized the
        // arrays from the same constraints.
        for (Panel component : children) {
            // Get constraints for this component.
            ComponentProperties constraints = component.getProperties();
            int gridX = (Integer) constraints.get(gridXKey);
            int gridY = (Integer) constraints.get(gridYKey);
            int gridWidth = (Integer) constraints.get(gridWidthKey);
            int gridHeight = (Integer) constraints.get(gridHeightKey);

            // Get the area the component will occupy.
            cell.x = xPoints[gridX];
            cell.y = yPoints[gridY];
            // Every field of the shared cell is reassigned here, because placeComponent changes
            // it.
            cell.width = 0;
            for (int columnIndex = gridX; columnIndex < (gridX + gridWidth); columnIndex++)
                cell.width += grid.columnWidths[columnIndex];
            cell.height = 0;
            for (int rowIndex = gridY; rowIndex < (gridY + gridHeight); rowIndex++)
                cell.height += grid.rowHeights[rowIndex];

            placeComponent(component, cell);
        }
    }

    private void placeComponent (Panel component, CharRect cell) {
        // Get constraints for this component.
        ComponentProperties constraints = component.getProperties();
        Padding padding = (Padding)constraints.get(paddingKey);

        // Adjust the size based on the component padding.
        cell.x += Math.min(padding.left, cell.width);
        cell.y += Math.min(padding.top, cell.height);
        cell.width -= (padding.left + padding.right);
        cell.height -= (padding.top + padding.bottom);
        // Padding larger than the cell leaves a zero-sized component at the cell's position.
        if ((cell.width > 0) && (cell.height > 0)) {
            // Perform clamping. If fill isn't horizontal the width is limited
            // to the component's maximum width, if fill isn't vertical the
            // height is limited to the component's maximum height, so the
            // component isn't stretched.
            int excessWidth = 0;
            int excessHeight = 0;
            ScrollDirection fill = (ScrollDirection)constraints.get(fillKey);

            // Determine that clamping needs to be done.
            if ((fill != ScrollDirection.BOTH) && (fill != ScrollDirection.HORIZONTAL)) {
                int maxWidth = (Integer)constraints.get(maxWidthKey);
                excessWidth = Math.max(cell.width - maxWidth, 0);
                cell.width -= excessWidth;
            }
            // Determine that clamping needs to be done.
            if ((fill != ScrollDirection.BOTH) && (fill != ScrollDirection.VERTICAL)) {
                int maxHeight = (Integer)constraints.get(maxHeightKey);
                excessHeight = Math.max(cell.height - maxHeight, 0);
                cell.height -= excessHeight;
            }

            // If we need to adjust x/y because of the clamping
            // adjust them according to the anchor location.
            if (excessWidth != 0) {
                Anchor anchor = (Anchor)constraints.get(anchorKey);
                switch (anchor) {
                    case SOUTHWEST:
                    case WEST:
                    case NORTHWEST:
                        break;

                    case NORTHEAST:
                    case EAST:
                    case SOUTHEAST:
                        cell.x += excessWidth;
                        break;

                    default:
                        cell.x += excessWidth / 2;
                }

            }
            // NORTH anchors keep the top edge, SOUTH anchors push the component to the bottom, and
            // any other anchor centers it.
            if (excessHeight != 0) {
                Anchor anchor = (Anchor)constraints.get(anchorKey);
                switch (anchor) {
                    case NORTH:
                    case NORTHEAST:
                    case NORTHWEST:
                        break;

                    case SOUTH:
                    case SOUTHEAST:
                    case SOUTHWEST:
                        cell.y += excessHeight;
                        break;

                    default:
                        cell.y += excessHeight / 2;
                }
            }
        } else {
            cell.width = 0;
            cell.height = 0;
        }

        component.setBounds(cell);
    }

    // Builds the grid sizes of the parent using the size property
    // (minimum or preferred size) passed in.
    private GridSizes computeGrid(Widget parent, PropertyKey property) {
        // Weights must be assigned before sizes, because distributeExtraSpace treats zero-weight
        // columns and rows differently from weighted ones.
        GridSizes grid = createGridInfo(parent);
        assignCellSizes(parent, grid);
        distributeExtraSpace(parent, property, grid);
        return grid;
    }

    // Create the grid using the parents children.
    private GridSizes createGridInfo(Widget parent) {
        int maxx = 0;
        int maxy = 0;

        // Find the maximum number of grid columns and rows.
        for (Panel component : (List<Panel>) parent.getChildren()) {
            ComponentProperties constraints;
            int x = ((Integer) (constraints = component.getProperties()).get(gridXKey)).intValue() + ((Integer) constraints.get(gridWidthKey)).intValue();
            if (x > maxx)
                maxx = x;
            int y = ((Integer) constraints.get(gridYKey)).intValue() + ((Integer) constraints.get(gridHeightKey)).intValue();
            if (y > maxy)
                maxy = y;
        }

        return new GridSizes(this, maxx, maxy);
    }

    // Assign the row and column weights of the grid.
    private void assignCellSizes(Widget parent, GridSizes grid) {
        // Assign all column weight information to the rows and columns of
        // the grid.  For each row and column, keep track of the
        // maximum weight for that row or column.
        for (Panel component : (List<Panel>) parent.getChildren()) {
            // Get the componentes contraints.
            ComponentProperties constraints;
            int x = ((Integer) (constraints = component.getProperties()).get(gridXKey)).intValue();
            int y = ((Integer) constraints.get(gridYKey)).intValue();
            int width = ((Integer) constraints.get(gridWidthKey)).intValue();
            int height = ((Integer) constraints.get(gridHeightKey)).intValue();

            // Determine the actual components weight
            // based on the size of the component.
            float weightx = (Float) constraints.get(weightXKey) / width;
            float weighty = (Float) constraints.get(weightYKey) / height;

            // Each cell that the component spans will have the same weight.
            // Keep track of the highest weight assigned to any component within
            // each column or row.
            for (int columnIndex = x; columnIndex < (x + width); columnIndex++)
                if (weightx > grid.columnWeights[columnIndex])
                    grid.columnWeights[columnIndex] = weightx;
            for (int rowIndex = y; rowIndex < (y + height); rowIndex++)
                if (weighty > grid.rowWeights[rowIndex])
                    grid.rowWeights[rowIndex] = weighty;
        }

        // Accumulate the total weight in each row and column.
        grid.totalColumnWeight = 0;
        for (int i = 0; i < grid.columns; i++)
            grid.totalColumnWeight += grid.columnWeights[i];
        grid.totalRowWeight = 0;
        for (int i = 0; i < grid.rows; i++)
            grid.totalRowWeight += grid.rowWeights[i];
    }

    // Distribute the extra size using the properties passed in and
    // the weights of each column and row.
    private void distributeExtraSpace(Widget parent, PropertyKey property, GridSizes grid) {
        // For each component with a zero weight determine if we have to
        // allocate anything.
        for (Panel component : (List<Panel>) parent.getChildren()) {
            // Get the components minimum/preferredSize.
            ComponentProperties constraints = component.getProperties();
            Size minSize = (Size) constraints.get(property);
            // The required size includes the component's insets.
            int minx = minSize.getWidth() + ((Integer) constraints.get(insetsLeftKey)).intValue() + ((Integer) constraints.get(insetsRightKey)).intValue();
            int miny = minSize.getHeight() + ((Integer) constraints.get(insetsTopKey)).intValue() + ((Integer) constraints.get(insetsBottomKey)).intValue();

            // Get the coords of the component in the grid.
            int gridX = (Integer) constraints.get(gridXKey);
            int gridWidth = (Integer) constraints.get(gridWidthKey);
            float totalWeight = 0;
            for (int columnIndex = gridX; columnIndex < (gridX + gridWidth); columnIndex++)
                totalWeight += grid.columnWeights[columnIndex];

            // If the total weight is 0 then allocate the minSize to each
            // row or column.
            if (totalWeight < MathUtil.FLOAT_EPSILON) {
                int remainingWidth = minx;
                for (int columnIndex = gridX; columnIndex < (gridX + gridWidth); columnIndex++) {
                    int w = remainingWidth / (gridX + gridWidth - columnIndex);
                    if (w > grid.columnWidths[columnIndex])
                        grid.columnWidths[columnIndex] = w;
                    remainingWidth -= w;
                }
            }
            int gridY = (Integer) constraints.get(gridYKey);
            int gridHeight = (Integer) constraints.get(gridHeightKey);
            totalWeight = 0;
            for (int rowIndex = gridY; rowIndex < (gridY + gridHeight); rowIndex++)
                totalWeight += grid.rowWeights[rowIndex];
            if (totalWeight < MathUtil.FLOAT_EPSILON) {
                int remainingHeight = miny;
                for (int rowIndex = gridY; rowIndex < (gridY + gridHeight); rowIndex++) {
                    int h = remainingHeight / (gridY + gridHeight - rowIndex);
                    if (h > grid.rowHeights[rowIndex])
                        grid.rowHeights[rowIndex] = h;
                    remainingHeight -= h;
                }
            }
        }

        // For each component with a non-zero weight determine if we have
        // to allocate anything.
        for (Panel component : (List<Panel>) parent.getChildren()) {
            // Get the components minimum/preferredSize.
            ComponentProperties constraints = component.getProperties();
            Size minSize = (Size) constraints.get(property);
            int minx = minSize.getWidth() + ((Integer) constraints.get(insetsLeftKey)).intValue() + ((Integer) constraints.get(insetsRightKey)).intValue();
            int miny = minSize.getHeight() + ((Integer) constraints.get(insetsTopKey)).intValue() + ((Integer) constraints.get(insetsBottomKey)).intValue();

            // Determine how much room is in the row/column that the component
            // occupies.
            int gridX = (Integer) constraints.get(gridXKey);
            int gridWidth = (Integer) constraints.get(gridWidthKey);
            // Only the part not covered by unweighted columns is spread over the weighted ones, in
            // proportion to their weight. The last weighted column gets the rounding remainder.
            int remainingWidth = minx;
            float totalWeight = 0;
            for (int columnIndex = gridX; columnIndex < (gridX + gridWidth); columnIndex++)
                if (grid.columnWeights[columnIndex] < MathUtil.FLOAT_EPSILON)
                    remainingWidth -= grid.columnWidths[columnIndex];
                else
                    totalWeight += grid.columnWeights[columnIndex];

            // We have remaining room so allocate based on the available weight.
            if (remainingWidth > 0) {
                // A span with no weighted column ends here, since its totalWeight is zero.
                for (int columnIndex = gridX; (totalWeight > 0) && (columnIndex < (gridX + gridWidth)); columnIndex++) {
                    float weight = grid.columnWeights[columnIndex];
                    int delta = (int) ((remainingWidth * weight) / totalWeight);
                    if (delta > grid.columnWidths[columnIndex])
                        grid.columnWidths[columnIndex] = delta;
                    totalWeight -= weight;
                    remainingWidth -= delta;
                }
            }
            int gridY = (Integer) constraints.get(gridYKey);
            int gridHeight = (Integer) constraints.get(gridHeightKey);
            int remainingHeight = miny;
            totalWeight = 0;
            for (int rowIndex = gridY; rowIndex < (gridY + gridHeight); rowIndex++)
                if (grid.rowWeights[rowIndex] < MathUtil.FLOAT_EPSILON)
                    remainingHeight -= grid.rowHeights[rowIndex];
                else
                    totalWeight += grid.rowWeights[rowIndex];
            if (remainingHeight > 0) {
                for (int rowIndex = gridY; (totalWeight > 0) && (rowIndex < (gridY + gridHeight)); rowIndex++) {
                    float weight = grid.rowWeights[rowIndex];
                    int delta = (int) ((remainingHeight * weight) / totalWeight);
                    if (delta > grid.rowHeights[rowIndex])
                        grid.rowHeights[rowIndex] = delta;
                    totalWeight -= weight;
                    remainingHeight -= delta;
                }
            }
        }
    }

    // Calculate the total size of all the rows and columns.
    private Size totalSize(GridSizes grid) {
        // The sums are taken as long and capped at Integer.MAX_VALUE, so large cell sizes cannot
        // wrap around to a negative total.
        long sx = 0;
        long sy = 0;
        for (int i = 0; i < grid.columns; i++)
            sx += grid.columnWidths[i];
        for (int i = 0; i < grid.rows; i++)
            sy += grid.rowHeights[i];
        sx = Math.min(sx, Integer.MAX_VALUE);
        sy = Math.min(sy, Integer.MAX_VALUE);
        return new Size((int) sx, (int) sy);
    }
}
