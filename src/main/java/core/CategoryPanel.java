package core;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_2588;

/**
 * <p>
 * A CategoryPanel displays all settings that belong to a specific OptionGroup.
 * </p>
 */
class CategoryPanel {
    /** The category this tab displays. */
    private final OptionGroup category;

    /** The category title. */
    private final class_2561 title;

    /** The list of setting entries displayed in this tab. */
    private final List<SettingEntry> options;

    /** The parent container widget. */
    final SettingListWidget owner;

    /** The left position of this tab. */
    private int left;

    /** The top position of this tab. */
    private int top;

    /** The width of this tab. */
    private int width;

    /** The height of this tab. */
    private int height;

    /**
     * Creates a new CategoryPanel for the specified category.
     * 
     * @param owner The parent container widget
     * @param category The category of settings to display
     */
    public CategoryPanel(SettingListWidget owner, OptionGroup category) {
        this.owner = owner;
        this.category = category;
        this.title = new class_2588("setting." + category.getName());
        this.options = new LinkedList<>();
    }

    /**
     * Widest entry in this panel, or 0 when the panel has none. The list widget takes the maximum
     * of this across all panels to size the category column.
     */
    public int getMaxEntryWidth() {
        int width = 0;
        for (SettingEntry option : options) {
            if (option.getWidth() > width) {
                width = option.getWidth();
            }
        }
        return width;
    }

    /**
     * Title line, plus a 2-pixel gap, plus every entry's height. This must advance by the same
     * amounts as layoutOptions. For example, a 9-pixel line and two default 24-pixel entries give
     * 9 + 2 + 48 = 59.
     */
    public int getTotalHeight() {
        int height = 0;
        Graphics graphics = ClientHelper.getGraphics();
        height += graphics.getLineHeight();
        height += 2;
        for (SettingEntry setting : options) {
            height += setting.getHeight();
        }
        return height;
    }

    /**
     * Adds a setting option to this tab.
     * 
     * @param option The option value to add
     */
    public void addOption(Property option) {
        SettingEntry setting = null;
        if (option instanceof BooleanProperty) {
            setting = new BooleanOptionEntry(owner, (BooleanProperty) option, category);
        } else if (option instanceof FloatRangeProperty) {
            setting = new FloatSliderEntry(owner, (FloatRangeProperty) option, category);
        } else if (option instanceof IntRangeProperty) {
            setting = new IntSliderEntry(owner, (IntRangeProperty) option, category);
        }
        options.add(setting);
        owner.addWidget(setting);
    }

    /**
     * Matches by identity and removes every entry bound to that property. Each one is detached
     * from the owner widget as well as from this list.
     */
    public void removeOption(Property option) {
        for (Iterator<SettingEntry> itor = options.iterator(); itor.hasNext();) {
            SettingEntry entry = itor.next();
            if (entry.setting == option) {
                owner.removeWidget(entry);
                // Removing through the iterator keeps the loop free of
                // ConcurrentModificationException.
                itor.remove();
            }
        }
    }

    /**
     * Unlike removeOption, this matches by name and stops at the first match, so only one entry is
     * refreshed.
     */
    public void updateOption(Property option) {
        for (SettingEntry entry : options) {
            if (entry.setting.getName().equals(option.getName())) {
                entry.update();
                break;
            }
        }
    }

    /**
     * Layouts all setting options in this tab. Positions each entry vertically within the tab's
     * bounds.
     * 
     * @param left The left position of this tab
     * @param top The top position of this tab
     * @param width The width of this tab
     * @return The y position below the last entry
     */
    public int layoutOptions(int left, int top, int width) {
        this.left = left;
        this.top = top;
        this.width = width;

        Graphics graphics = ClientHelper.getGraphics();
        // Skips the title row by the same offsets that getTotalHeight counts.
        top += graphics.getLineHeight();
        top += 2;

        for (SettingEntry setting : options) {
            setting.layout(left, top, width);
            // Advances by the height the entry was actually laid out with. For editable entries
            // this can be smaller than getHeight when they fit on one row.
            top += setting.height;
        }

        // Height spans from the title to the last entry. Until the first layout the panel has zero
        // size, so contains and getOptionAt hit nothing.
        this.height = top - this.top;

        return top;
    }

    /**
     * Gets the setting at the specified coordinates.
     * 
     * @param x The x coordinate
     * @param y The y coordinate
     * @return The setting at the position, or null if none
     */
    public SettingEntry getOptionAt(int x, int y) {
        // The bounds check comes first, so entries are only scanned when the point lies inside
        // this panel.
        if (!this.contains(x, y)) {
            return null;
        }
        for (SettingEntry option : options) {
            if (option.contains(x, y)) {
                return option;
            }
        }
        return null;
    }

    public boolean contains(int x, int y) {
        // Left and top edges are inclusive; right and bottom edges are exclusive.
        return x >= left && x < left + width && y >= top && y < top + height;
    }

    /**
     * Renders the category title centered at the top of this tab.
     * 
     * @param graphics The graphics context
     */
    public void render(Graphics graphics) {
        graphics.drawCenteredText(title, left + width / 2, top, -1);
    }

    public boolean isEmpty() {
        return options.isEmpty();
    }
}
