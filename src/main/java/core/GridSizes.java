/*
 * Scratch grid that CellGridLayout.computeGrid fills with column and row weights and sizes, which
 * layoutContainer then stretches or shrinks to place children.
 */
package core;

// Holds the column and row weights and sizes of the grid.
class GridSizes {
  int columns;
  int rows;
  float[] columnWeights;
  float[] rowWeights;
  float totalColumnWeight;
  float totalRowWeight;
  int[] columnWidths;
  int[] rowHeights;
  final CellGridLayout layout;

  /**
   * Arrays start at zero, since assignCellSizes and distributeExtraSpace only ever raise each
   * entry to the largest value seen.
   */
  public GridSizes(CellGridLayout layout, int columns, int rows) {
      this.layout = layout;
      this.columns = columns;
      this.rows = rows;
      columnWeights = new float[columns];
      rowWeights = new float[rows];
      totalColumnWeight = 0f;
      totalRowWeight = 0f;
      columnWidths = new int[columns];
      rowHeights = new int[rows];
  }
}
