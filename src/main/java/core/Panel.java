package core;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A component that occupies a rectangular area in the UI hierarchy.
 */
public class Panel {

  /**
   * These are aliases of the PropertyKeys constants.
   */
  public static final PropertyKey keyMinimumWidth = PropertyKeys.MINIMUM_WIDTH;
  public static final PropertyKey keyMinimumHeight = PropertyKeys.MINIMUM_HEIGHT;
  public static final PropertyKey keyMinimumSize = PropertyKeys.MINIMUM_SIZE;
  public static final PropertyKey keyPreferredWidth = PropertyKeys.PREFERRED_WIDTH;
  public static final PropertyKey keyPreferredHeight = PropertyKeys.PREFERRED_HEIGHT;
  public static final PropertyKey keyPreferredSize = PropertyKeys.PREFERRED_SIZE;

  /**
   * Passed as the index argument by the one-argument listener add methods.
   */
  public static final int DEFAULT_FLAG = 0;
  /**
   * These are the bounds setAlpha clamps to.
   */
  public static final float FULL_SCALE = 1f;
  public static final float NO_SCALE = 0f;

  /**
   * Null until setParent; a panel holds at most one parent at a time.
   */
  private Panel parent = null;
  /**
   * Starts false, so the first setVisible(true) runs onShow and fires the shown event.
   */
  private boolean visible;

  public int x;
  public int y;
  public int width;
  public int height;

  /**
   * These lists are created on the first add and set back to null once they are empty; the getters
   * return an empty list for null.
   */
  private ListenerList mouseListeners = null;
  private ListenerList keyListeners = null;
  private ListenerList stateListeners = null;
  private ListenerList componentListeners = null;

  private boolean ignoresInput;
  private boolean focused = false;
  private boolean enabled = true;
  private boolean focusable = true;
  /**
   * Kept at zero or above: popPopup throws instead of going below zero.
   */
  private int popupCount;

  /**
   * Created by the first addHotkey; a LinkedHashMap, so hotkeys are checked in the order they were
   * added.
   */
  private Map eventHandlers;
  /**
   * Each handler is created and registered at most once per panel, however many hotkeys are added.
   */
  private MouseListener mouseHandler;
  private KeyListener keyHandler;
  protected CursorType cursor = CursorType.DEFAULT;

  protected final ComponentProperties properties;
  /**
   * These are cached sizes; null means they are computed on next use, and invalidateLayout resets
   * both.
   */
  protected Size minSize = null;
  protected Size preferredSize = null;
  private boolean valid;
  /**
   * While true, invalidate() only sets revalidatePending so layout() can move children without
   * invalidating itself.
   */
  private boolean validating;
  private boolean revalidatePending;
  private float alpha;

  {
    properties = new ComponentProperties(this);
    // Starts invalid, so the first validate() always lays out.
    valid = false;
    validating = false;
    revalidatePending = false;
    alpha = FULL_SCALE;
  }

  public Panel() {}

  /**
   * Appends the specified child to the end of this panel's children container.
   *
   * <p>Only applicable if {@link Panel#isContainer()} returns true. Override to add functionality.
   *
   * @param panel The panel to be added
   */
  public void addChild(Panel panel) {
    throw new UnsupportedOperationException("Not a parent panel");
  }

  /**
   * Removes the first occurrence of the specified child from this panel's children container.
   *
   * <p>Only applicable if {@link Panel#isContainer()} returns true. Override to add functionality.
   *
   * @param panel The panel to be removed
   */
  public void removeChild(Panel panel) {
    throw new UnsupportedOperationException("Not a parent panel");
  }

  /**
   * Removes the element at the specified position from this panel's children container.
   *
   * <p>Only applicable if {@link Panel#isContainer()} returns true. Override to add functionality.
   *
   * @param index The index of the panel to be removed
   */
  public void removeChildAt(int index) {
    throw new UnsupportedOperationException("Not a parent panel");
  }

  /**
   * Removes all children from this panel's children container.
   *
   * <p>Only applicable if {@link Panel#isContainer()} returns true. Override to add functionality.
   */
  public void removeAllChildren() {
    throw new UnsupportedOperationException("Not a parent panel");
  }

  /**
   * Returns the element at the specified position in this panel's children container.
   *
   * <p>Only applicable if {@link Panel#isContainer()} returns true. Override to add functionality.
   *
   * @param index The index of the panel to be returned
   * @return The panel at the specified position
   */
  public Panel getChild(int index) {
    throw new UnsupportedOperationException("Not a parent panel");
  }

  /**
   * Returns the panel at the specified coordinates. Returns null by default.
   *
   * @param x The x coordinate
   * @param y The y coordinate
   */
  public Panel findPanelAt(int x, int y) {
    return null;
  }

  /**
   * Returns a boolean value, whether this component can be laid out or not.
   *
   * @return true if this component can be laid out, false otherwise
   */
  public boolean canLayout() {
    return true;
  }

  /**
   * Returns a list of this panels children. Empty by default.
   *
   * @return List containing all children
   */
  public List getChildren() {
    return Collections.emptyList();
  }

  // === Geometry ===

  /**
   * Returns the x coordinate of this panels top left corner.
   *
   * @return X coordinate
   */
  public int getX() {
    return x;
  }

  /**
   * Returns the y coordinate of this panels top left corner.
   *
   * @return Y coordinate
   */
  public int getY() {
    return y;
  }

  /**
   * Returns the location of this panel.
   *
   * @return Location as Point
   */
  public Point getLocation() {
    return new Point(x, y);
  }

  /**
   * Returns the width of this panel.
   *
   * @return Width as integer
   */
  public int getWidth() {
    return width;
  }

  /**
   * Returns the height of this panel.
   *
   * @return Height as integer
   */
  public int getHeight() {
    return height;
  }

  /**
   * Returns the size of this panel.
   *
   * @return Size
   */
  public Size getSize() {
    return new Size(width, height);
  }

  /**
   * Returns the rectangular bounds of this panel.
   *
   * @return Bounds rect
   */
  public CharRect getBounds() {
    return new CharRect(x, y, width, height);
  }

  /**
   * Moves and resizes this panel to fit the specified CharRect.
   *
   * <p>This is the same as calling {@code setBounds(rect.x, rect.y, rect.width, rect.height)}.
   *
   * @param rect The new bounds of this panel
   */
  public void setBounds(CharRect rect) {
    setBounds(rect.x, rect.y, rect.width, rect.height);
  }

  /**
   * Moves and resizes this panel to fit the specified location and size.
   *
   * @param position The new location
   * @param size The new size
   */
  public void setBounds(Point position, Size size) {
    setBounds(position.getX(), position.getY(), size.getWidth(), size.getHeight());
  }

  /**
   * Moves and resizes this panel.
   *
   * @param x The x coordinate
   * @param y The y coordinate
   * @param width The width of this panel
   * @param height The height of this panel
   */
  public void setBounds(int x, int y, int width, int height) {
    // Checked before any field changes, so a rejected call leaves the bounds as they were.
    if ((width < 0) || (height < 0)) {
      throw new IllegalArgumentException("width and height must be non-negative!");
    }

    int oldX = this.x;
    int oldY = this.y;
    int oldWidth = this.width;
    int oldHeight = this.height;

    // All four fields are set before any hook or event, so callbacks see the complete new bounds.
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;

    if ((width != oldWidth) || (height != oldHeight)) {
      // Invalidation comes before onSizeChanged and the resized event. When both size and position
      // change, the resize is reported before the move.
      invalidate();
      onSizeChanged(oldWidth, oldHeight);

      dispatchEvent(EventType.resized(), this);
    }

    // A move alone does not invalidate the layout.
    if ((x != oldX) || (y != oldY)) {
      onLocationChanged(oldX, oldY);
      dispatchEvent(EventType.moved(), this);
    }
  }

  /**
   * Called after this panels size has changed.
   *
   * @param oldWidth Old width
   * @param oldHeight Old height
   */
  protected void onSizeChanged(int oldWidth, int oldHeight) {}

  /**
   * Called after this panels location has been changed.
   *
   * @param oldX Old x coordinate
   * @param oldY Old y coordinate
   */
  protected void onLocationChanged(int oldX, int oldY) {}

  protected void layoutContent() {}

  /**
   * Returns the layout of this panels children.
   *
   * <p>Only applicable if {@link Panel#isContainer()} returns true. Override to add functionality.
   *
   * @return The layout of this panel
   */
  public Layout getLayout() {
    throw new UnsupportedOperationException("Not a parent panel");
  }

  /**
   * Sets the layout for this parent panel.
   *
   * <p>Only applicable if {@link Panel#isContainer()} returns true. Override to add functionality.
   *
   * @param layout Layout to be set
   */
  public void setLayout(Layout layout) {
    throw new UnsupportedOperationException("Not a parent panel");
  }

  /**
   * Returns a boolean value, whether this panel has a parent or not.
   *
   * @return true if this panel has a parent, false otherwise
   */
  public boolean hasParent() {
    if (parent != null) {
      return true;
    }
    return false;
  }

  /**
   * Returns the parent of this panel or null if this panel has no parent.
   *
   * @return Parent panel or null
   */
  public Panel getParent() {
    return parent;
  }

  /**
   * Sets the parent of this panel and dispatches an event targeting the new parent.
   *
   * @param parent Parent panel
   */
  public void setParent(Panel parent) {
    // To reparent a panel, call removeFromParent first. This check runs before the null check, so
    // a panel that already has a parent throws IllegalStateException even for a null argument.
    if (this.parent != null) {
      throw new IllegalStateException("Panel already has a parent!");
    }

    if (parent == null) {
      throw new IllegalArgumentException("parent is null!");
    }

    if (parent == this) {
      throw new IllegalArgumentException("Can not set parent to self!");
    }

    this.parent = parent;
    // The added event targets the new parent, with this panel as its source.
    dispatchEvent(EventType.added(), parent);
  }

  /**
   * Clears the parent of this panel, releases its focus and dispatches an event targeting the
   * former parent.
   *
   * @param panel The panel that holds this panel as their child.
   */
  public void removeFromParent(Panel panel) {
    // The caller must pass the current parent. Null is always rejected, even when there is no
    // parent.
    if ((panel == null) || (panel != parent)) {
      throw new IllegalArgumentException("Panel does not have the specified parent!");
    }

    // The parent is cleared before focus is released and before the removed event goes to the
    // former parent.
    parent = null;
    releaseFocus();

    dispatchEvent(EventType.removed(), panel);
  }

  /**
   * Returns a boolean value, whether this panel is visible or not.
   *
   * @return true if this panel is visible, false otherwise
   */
  public boolean isVisible() {
    return visible;
  }

  /**
   * Updates the visibility of this panel. On a change, {@link #onShow()} or {@link #onHide()} is
   * called and an event is dispatched.
   *
   * @param visible Whether this panel is visible
   */
  public void setVisible(boolean visible) {
    // Setting the same value does nothing: no hook runs and no event is fired.
    if (visible != this.visible) {
      this.visible = visible;

      if (visible) {
        onShow();

        dispatchEvent(EventType.shown(), this);
      } else {
        onHide();

        dispatchEvent(EventType.hidden(), this);
      }
    }
  }

  /** Called when this panel becomes visible. */
  protected void onShow() {}

  /** Called when this panel becomes invisible. */
  protected void onHide() {}

  /**
   * Prepares the graphics object for rendering this panel: saves its state, translates it to
   * this panels location and applies this panels alpha value.
   *
   * @param graphics Graphics object target
   */
  public void paint(Graphics graphics) {
    // Every paint must be followed by postPaint, which undoes this save and the translation.
    graphics.save();
    // After this call, drawing is in this panel's own coordinates. For example, a panel at (10,
    // 20) draws its point (0, 0) at (10, 20) of the parent.
    graphics.translate(getX(), getY());
    graphics.setAlpha(alpha);
  }

  /**
   * Renders this panels overlay. Does nothing by default.
   *
   * @param graphics Graphics object target
   */
  public void paintOverlay(Graphics graphics) {}

  /**
   * Restores the state of the specified graphics object.
   *
   * @param graphics Graphics object to post fix
   */
  public void postPaint(Graphics graphics) {
    // The restore pairs with the save in paint; the transform is then reset.
    graphics.restore();
    graphics.resetTransform();
  }

  /**
   * Checks whether this panel contains the specified point.
   *
   * <p>Returns true if the point is contained within the rectangular bounds of this panel.
   *
   * @param x X coordinate
   * @param y Y coordinate
   * @return true if this panel contains the specified point, false otherwise
   */
  public boolean contains(int x, int y) {
    // The bounds are half-open and in the same space as x and y. With x = 10 and width = 5, points
    // 10 to 14 are inside and 15 is not. A zero width or height contains nothing.
    if ((x < this.x) || (x >= this.x + width)) {
      return false;
    }

    if ((y < this.y) || (y >= this.y + height)) {
      return false;
    }

    return true;
  }

  /**
   * Adds the given MouseListener onto this panel. If you want to remove it later, use {@link
   * #removeMouseListener(MouseListener)}.
   *
   * @param listener Listener to be added
   */
  public void addMouseListener(MouseListener listener) {
    addMouseListener(listener, DEFAULT_FLAG);
  }

  /**
   * Adds the given MouseListener at the specified index onto this panel. If you want to remove it
   * later, use {@link #removeMouseListener(MouseListener)}.
   *
   * @param listener Listener to be added
   * @param index Index where the listener should be added onto
   */
  public void addMouseListener(MouseListener listener, int index) {
    if (mouseListeners == null) {
      mouseListeners = new ListenerList();
    }
    mouseListeners.add(listener, index);
  }

  /**
   * Removes the given MouseListener from this panel.
   *
   * @param listener Listener to be removed
   */
  public void removeMouseListener(MouseListener listener) {
    if (mouseListeners != null) {
      mouseListeners.remove(listener);

      // An empty list is dropped so the getter falls back to the shared empty list.
      if (mouseListeners.isEmpty()) {
        mouseListeners = null;
      }
    }
  }

  /**
   * Returns all added MouseListener of this panel, or an empty collection if there are none.
   *
   * @return All MouseListener added to this panel
   */
  public Collection getMouseListeners() {
    if (mouseListeners == null) {
      return Collections.emptyList();
    }
    return mouseListeners.getListeners();
  }

  /**
   * Adds the given KeyListener onto this panel. If you want to remove it later, use {@link
   * #removeKeyListener(KeyListener)}.
   *
   * @param listener Listener to be added
   */
  public void addKeyListener(KeyListener listener) {
    addKeyListener(listener, DEFAULT_FLAG);
  }

  /**
   * Adds the given KeyListener at the specified index onto this panel. If you want to remove it
   * later, use {@link #removeKeyListener(KeyListener)}.
   *
   * @param listener Listener to be added
   * @param index Index where the listener should be added onto
   */
  public void addKeyListener(KeyListener listener, int index) {
    if (keyListeners == null) {
      keyListeners = new ListenerList();
    }
    keyListeners.add(listener, index);
  }

  /**
   * Removes the given KeyListener from this panel.
   *
   * @param listener Listener to be removed
   */
  public void removeKeyListener(KeyListener listener) {
    if (keyListeners != null) {
      keyListeners.remove(listener);

      if (keyListeners.isEmpty()) {
        keyListeners = null;
      }
    }
  }

  /**
   * Returns all added KeyListener of this panel, or an empty collection if there are none.
   *
   * @return All KeyListener added to this panel
   */
  public Collection getKeyListeners() {
    if (keyListeners == null) {
      return Collections.emptyList();
    }
    return keyListeners.getListeners();
  }

  /**
   * Adds the given StateListener onto this panel. If you want to remove it later, use {@link
   * #removeStateListener(HoverListener)}.
   *
   * @param listener Listener to be added
   */
  public void addStateListener(HoverListener listener) {
    addStateListener(listener, DEFAULT_FLAG);
  }

  /**
   * Adds the given StateListener at the specified index onto this panel. If you want to remove it
   * later, use {@link #removeStateListener(HoverListener)}.
   *
   * @param listener Listener to be added
   * @param index Index where the listener should be added onto
   */
  public void addStateListener(HoverListener listener, int index) {
    if (stateListeners == null) {
      stateListeners = new ListenerList();
    }
    stateListeners.add(listener, index);
  }

  /**
   * Removes the given StateListener from this panel.
   *
   * @param listener Listener to be removed
   */
  public void removeStateListener(HoverListener listener) {
    if (stateListeners != null) {
      stateListeners.remove(listener);

      if (stateListeners.isEmpty()) {
        stateListeners = null;
      }
    }
  }

  /**
   * Returns all added {@link HoverListener} of this panel, or an empty collection if there are
   * none.
   *
   * @return All StateListener added to this panel
   */
  public Collection getStateListeners() {
    if (stateListeners == null) {
      return Collections.emptyList();
    }
    return stateListeners.getListeners();
  }

  /**
   * Adds the given ComponentListener onto this panel. If you want to remove it later, use {@link
   * #removeComponentListener(EventListener)}.
   *
   * @param listener Listener to be added
   */
  public void addComponentListener(EventListener listener) {
    addComponentListener(listener, DEFAULT_FLAG);
  }

  /**
   * Adds the given ComponentListener at the specified index onto this panel. If you want to remove
   * it later, use {@link #removeComponentListener(EventListener)}.
   *
   * @param listener Listener to be added
   * @param index Index where the listener should be added onto
   */
  public void addComponentListener(EventListener listener, int index) {
    if (componentListeners == null) {
      componentListeners = new ListenerList();
    }
    componentListeners.add(listener, index);
  }

  /**
   * Removes the given ComponentListener from this panel.
   *
   * @param listener Listener to be removed
   */
  public void removeComponentListener(EventListener listener) {
    if (componentListeners != null) {
      componentListeners.remove(listener);

      if (componentListeners.isEmpty()) {
        componentListeners = null;
      }
    }
  }

  /**
   * Returns all added ComponentListener of this panel, or an empty collection if there are none.
   *
   * @return All ComponentListener added to this panel
   */
  public Collection getComponentListeners() {
    if (componentListeners == null) {
      return Collections.emptyList();
    }
    return componentListeners.getListeners();
  }

  /**
   * Returns a boolean value, whether this panel ignores input: its listeners are skipped and the events go
   * on to its parents. Internal use only.
   *
   * @return true if this panel ignores input, false otherwise
   */
  public boolean ignoresInput() {
    return ignoresInput;
  }

  /**
   * Sets whether this panel ignores input. Internal use only.
   *
   * @param ignoresInput Whether this panel ignores input
   */
  public void setIgnoresInput(boolean ignoresInput) {
    this.ignoresInput = ignoresInput;
  }

  /**
   * Dispatches a mouse event to the given target panel.
   *
   * @param event The trigger event
   * @param panel Target panel
   */
  public void dispatchMouseEvent(MouseEvent event, Panel panel) {
    ClientHelper.dispatchMouseEvent(event, panel, this);
  }

  /**
   * Dispatches a key event to the given target panel.
   *
   * @param event The trigger event
   * @param panel Target panel
   */
  public void dispatchKeyEvent(KeyEvent event, Panel panel) {
    ClientHelper.dispatchKeyEvent(event, panel, this);
  }

  /**
   * Dispatches the given event to the given panel.
   *
   * @param eventType Type of the event
   * @param panel Target panel
   */
  public void dispatchEvent(EventType eventType, Panel panel) {
    ClientHelper.dispatchEvent(eventType, panel, this);
  }

  /**
   * Returns a boolean value, whether this panel has the focus and is enabled. Shortcut
   * for `panel.focused && panel.isEnabled()`.
   *
   * @return true if this panel has the focus
   */
  public boolean hasFocus() {
    // A disabled panel reports no focus even when its focused flag is set.
    if ((!focused) || (!enabled)) {
      return false;
    }
    return true;
  }

  /**
   * Sets whether this panel has the focus or not. Internal use only.
   *
   * @param focused Whether this panel has the focus
   */
  public void setHasFocus(boolean focused) {
    this.focused = focused;
  }

  /**
   * Returns a boolean value, whether this panel is enabled or not.
   *
   * @return true if this panel is enabled, false otherwise
   */
  public boolean isEnabled() {
    return enabled;
  }

  /**
   * Updates the enabled-state of this panel.
   *
   * @param enabled Whether this panel is enabled
   */
  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  /** Requests the focus for this panel. */
  public void requestFocus() {
    ClientHelper.requestFocus(this);
  }

  /** Releases the focus of this panel, if this panel has it. */
  public void releaseFocus() {
    // Because hasFocus() also checks enabled, a focused but disabled panel returns here without
    // calling ClientHelper.
    if (!hasFocus()) {
      return;
    }

    ClientHelper.releaseFocus(this);
  }

  /**
   * Returns a boolean value, whether this panel can be focused or not.
   *
   * @return true if this panel is focusable, false otherwise
   */
  public boolean isFocusable() {
    return focusable;
  }

  /**
   * Updates the focus-ability of this panel.
   *
   * @param focusable Whether this panel can be focused
   */
  public void setFocusable(boolean focusable) {
    this.focusable = focusable;
  }

  /**
   * Returns true if this panel currently has at least one open popup.
   *
   * @return true if the popup count is not zero
   */
  public boolean isPopupOpen() {
    if (popupCount != 0) {
      return true;
    }
    return false;
  }

  /** Increases the popup count of this panel. */
  void pushPopup() {
    ++popupCount;
  }

  /** Decreases the popup count of this panel. The count must be positive. */
  void popPopup() {
    // A pop without a matching push throws instead of taking the count below zero.
    if (popupCount <= 0) {
      throw new IllegalStateException("Popup count must be non-negative");
    }
    --popupCount;
  }

  /**
   * Returns a boolean value, whether this panel is a container or not. False by default.
   *
   * @return true if this panel is a parent, false otherwise
   */
  public boolean isContainer() {
    return false;
  }

  /**
   * Returns the cursor type of this panel. {@link CursorType#DEFAULT} unless changed.
   *
   * @return The cursor type of this panel
   */
  public CursorType getCursor() {
    return cursor;
  }

  /**
   * Updates the cursor type of this panel.
   *
   * @param cursor The new cursor
   */
  public void setCursor(CursorType cursor) {
    if (cursor == null) {
      throw new IllegalArgumentException("cursor is null!");
    }

    this.cursor = cursor;
  }

  /**
   * Returns the minimum width of this panel, computing the minimum size on first use.
   *
   * @return The minimum width of this panel
   */
  int getMinimumWidth() {
    // Cached until invalidateLayout clears it, so computeMinimumSize runs once per layout pass.
    if (minSize == null) {
      minSize = computeMinimumSize();
    }
    return minSize.getWidth();
  }

  /**
   * Returns the minimum height of this panel, computing the minimum size on first use.
   *
   * @return The minimum height of this panel
   */
  int getMinimumHeight() {
    if (minSize == null) {
      minSize = computeMinimumSize();
    }
    return minSize.getHeight();
  }

  /**
   * Returns the preferred width of this panel, computing the preferred size on first use.
   *
   * @return The preferred width of this panel
   */
  int getPreferredWidth() {
    if (preferredSize == null) {
      preferredSize = computePreferredSize();
    }
    return preferredSize.getWidth();
  }

  /**
   * Returns the preferred height of this panel, computing the preferred size on first use.
   *
   * @return The preferred height of this panel
   */
  int getPreferredHeight() {
    if (preferredSize == null) {
      preferredSize = computePreferredSize();
    }
    return preferredSize.getHeight();
  }

  /**
   * Computes the minimum size of this panel.
   *
   * <p>The default implementation returns the preferred size of this panel.
   */
  protected Size computeMinimumSize() {
    // Minimum and preferred size are the same here, so overriding computePreferredSize alone
    // changes both.
    return computePreferredSize();
  }

  /**
   * Computes the preferred size of this panel.
   *
   * <p>The default implementation returns {@link Size#EMPTY}.
   */
  protected Size computePreferredSize() {
    return Size.EMPTY;
  }

  /**
   * Returns the attached {@link ComponentProperties}.
   *
   * @see ComponentProperties
   * @return The attached {@link ComponentProperties}
   */
  public ComponentProperties getProperties() {
    return properties;
  }

  /**
   * Shortcut method for {@link ComponentProperties#get(PropertyKey)}.
   *
   * @see ComponentProperties
   * @param key The key
   * @return The attached value
   */
  public Object getProperty(PropertyKey key) {
    return properties.get(key);
  }

  /**
   * Shortcut method for {@link ComponentProperties#set(PropertyKey, Object)}.
   *
   * @see ComponentProperties
   * @param key The key
   * @param value The new value to add
   */
  public void setProperty(PropertyKey key, Object value) {
    properties.set(key, value);
  }

  /**
   * Marks this panel as invalid. If called while this panel is validating, the invalidation is
   * deferred until the validation has finished.
   */
  protected final void invalidate() {
    // During layout() the invalidation is only recorded; validate() replays it once validating is
    // false again.
    if (validating) {
      revalidatePending = true;
      return;
    }

    // Only a valid panel is invalidated and fires the event, so repeated calls on an invalid panel
    // do nothing. A panel that was never validated gets no invalidated event from setBounds.
    if (valid) {
      invalidateLayout();
      dispatchEvent(EventType.invalidated(), this);
    }
  }

  /** Internal use only. */
  void invalidateLayout() {
    // Clearing the cached sizes makes the next size query recompute them.
    valid = false;
    minSize = null;
    preferredSize = null;

    ClientHelper.clearLayout(this);
  }

  /**
   * Lays out this panel if it is invalid. Internal use only.
   */
  void validate() {
    if (!valid) {
      // The finally block resets the flag even if layout() throws. In that case valid stays false,
      // no validated event fires, and the pending check below is skipped.
      validating = true;
      try {
        layout();
        valid = true;
      } finally {
        validating = false;
      }

      dispatchEvent(EventType.validated(), this);
    }

    // This runs after valid is true and validating is false, so invalidate() now takes effect and
    // fires the invalidated event.
    if (revalidatePending) {
      invalidate();
      revalidatePending = false;
    }
  }

  /**
   * Runs the layout calculation of this panel. The default implementation calls {@link
   * #layoutContent()}.
   */
  protected void layout() {
    layoutContent();
  }

  /**
   * Returns a boolean value whether this panel is valid or not.
   *
   * @see #invalidate() for further information
   * @return true if this panel is valid, false otherwise
   */
  public final boolean isValid() {
    return valid;
  }

  /**
   * Returns a boolean value whether this panel is currently being validated or not.
   *
   * @return true if this panel is validating, false otherwise
   */
  public final boolean isValidating() {
    return validating;
  }

  /**
   * Returns the current alpha value of this panel.
   *
   * @return Current alpha value
   */
  public float getAlpha() {
    return alpha;
  }

  /**
   * Sets the current alpha value of this panel. As a default the value is set to 1.
   *
   * @param alpha Value between 0.0 and 1.0 (included)
   */
  public void setAlpha(float alpha) {
    // Out-of-range values are clamped, not rejected. For example, 1.5 becomes 1.0 and -0.2 becomes
    // 0.0.
    this.alpha = MathUtil.clamp(alpha, NO_SCALE, FULL_SCALE);
  }

  /**
   * Associates the specified action with the specified hotkey.
   *
   * @param binding Hotkey
   * @param action Associated action
   */
  protected void addHotkey(Binding binding, Runnable action) {
    if (eventHandlers == null) {
      eventHandlers = new LinkedHashMap();
    }

    if (mouseHandler == null) {
      mouseHandler = new ForwardingListener(this);
      addMouseListener(mouseHandler);
    }

    if (keyHandler == null) {
      keyHandler = new FilteredEventListener(this);
      addKeyListener(keyHandler);
    }

    // Adding an equal binding again replaces its action. The filters shown keep Object equality,
    // so only the same instance replaces.
    eventHandlers.put(binding, action);
  }

  /**
   * Removes the specified hotkey and its associated action.
   *
   * @param binding Hotkey
   */
  protected void removeHotkey(Binding binding) {
    if (eventHandlers != null) {
      eventHandlers.remove(binding);
    }
  }

  /**
   * Runs the action of every hotkey matching the specified event and consumes the event for each.
   *
   * @param event Specified event
   */
  void dispatchHotkeys(InputEvent event) {
    // Every matching binding runs, not only the first, in insertion order, and the event is
    // consumed once per match.
    for (Map.Entry entry : (Set<Map.Entry>) eventHandlers.entrySet()) {
      Binding key = (Binding) entry.getKey();
      Runnable value = (Runnable) entry.getValue();

      if (key.matches(event)) {
        value.run();
        event.consume();
      }
    }
  }

  /**
   * Returns true, if the given key can be translated.
   *
   * @param key The key to translate
   * @return true, if the given key can be translated.
   */
  public boolean hasTranslation(String key) {
    return ClientHelper.hasTranslation(key);
  }

  /**
   * Returns a translation string by the given key.
   *
   * @param key The key to translate
   * @return The translation string
   */
  public String translate(String key) {
    return ClientHelper.translate(key);
  }

  /**
   * Returns a translation string by the given key. Additional arguments can be applied. Any number
   * of arguments can be specified.
   *
   * @param key The key to translate
   * @param args Additional arguments. Any number of arguments
   * @return The translation string
   */
  public String translate(String key, Object... args) {
    return ClientHelper.translate(key, args);
  }

  /**
   * Hook invoked with a context menu and coordinates. Does nothing by default.
   *
   * @param menu The context menu
   * @param x X coordinate
   * @param y Y coordinate
   */
  public void onContextMenu(ContextMenu menu, int x, int y) {}

  /** Identity-based; final so that subclasses can not change it. */
  @Override
  public final int hashCode() {
    // Identity hashing and equality keep a panel usable as a hash key while its bounds or state
    // change.
    return super.hashCode();
  }

  /** Identity-based; final so that subclasses can not change it. */
  @Override
  public final boolean equals(Object other) {
    return super.equals(other);
  }

  /**
   * Renders this panel in its own coordinates. The default implementation calls {@link
   * #paintOverlay(Graphics)}.
   *
   * @param graphics Graphics object target
   */
  public void render(Graphics graphics) {
    // This does not call paint, so no translation or alpha is applied here.
    paintOverlay(graphics);
  }

  /**
   * Moves and resizes this panel; the same as {@link #setBounds(int, int, int, int)}.
   *
   * @param x The x coordinate
   * @param y The y coordinate
   * @param width The width of this panel
   * @param height The height of this panel
   */
  public void layout(int x, int y, int width, int height) {
    // Goes through setBounds, so the same validation, hooks and events apply.
    setBounds(x, y, width, height);
  }
}
