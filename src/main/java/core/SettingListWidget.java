/*
 * Builds one CategoryPanel per OptionGroup from a SettingsSource, keeping the source's order
 * through a LinkedHashMap. It registers itself as a listener so that added, updated and removed
 * properties keep the panels in sync. A panel is created on a group's first shown property and
 * dropped once its last entry is removed. positionWidgets stacks the panels in a left column at
 * least half the widget wide. render draws panel titles, then child entries, then an animated
 * description tooltip to the right of that column for the entry under the mouse.
 */
package core;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_156;
import net.minecraft.class_2588;
import net.minecraft.class_5250;
import net.minecraft.class_5481;

/**
 * A scrollable container widget that displays settings organized by categories. Each
 * CategoryPanel displays the settings belonging to one category.
 */
@Environment(EnvType.CLIENT)
public class SettingListWidget extends Widget implements InteractionState, Selectable {
    /**
     * Gap placed above and below every panel; computeContentSize counts both.
     */
    private static final int ENTRY_GAP = 5;
    private static final int BORDER = 2;

    private static final int UNSET = -1;
    /**
     * Semi-transparent tooltip background fill.
     */
    private static final int SHADOW = 0x80000000;

    /**
     * Vertical gap between wrapped tooltip lines.
     */
    private static final int ROW_PADDING = 5;
    /**
     * Inner tooltip margin, also subtracted twice from the wrap width.
     */
    private static final int TOOLTIP_OFFSET = 10;
    private static final int UNUSED_COLOR = 0xFFFFFFFF;
    /**
     * Duration of the tooltip grow-and-fade animation.
     */
    private static final float FADE_DURATION_MS = 500;

    private final Map<OptionGroup, CategoryPanel> categories = new LinkedHashMap<>();

    /**
     * Column width from the last positionWidgets; the tooltip starts at this x.
     */
    private int maxCategoryWidth;

    /**
     * Hover state below is rebuilt only when the hovered entry changes.
     */
    private SettingEntry hoveredOption;
    private List<class_5481> descriptionLines;
    private int tooltipTargetY;
    private int tooltipHeight;
    private long hoverStartTime;

    /**
     * Every category is read before the listener is registered.
     */
    public SettingListWidget(SettingsSource source) {
        Iterator iterator = source.getCategories().iterator();
        while (iterator.hasNext()) {
            SettingsCategoryData categoryData = (SettingsCategoryData) iterator.next();
            for (Property setting : categoryData.getProperties()) {
                addOption(categoryData.getGroup(), setting);
            }
        }

        source.addListener(this);
    }

    /**
     * Properties that are not both visible and shown are skipped, so a group with none of them
     * gets no panel.
     */
    private void addOption(OptionGroup group, Property setting) {
        if (setting.isVisible() && setting.isShown()) {
            CategoryPanel categoryPanel;
            if ((categoryPanel = categories.get(group)) == null) {
                categories.put(group, categoryPanel = new CategoryPanel(this, group));
            }

            categoryPanel.addOption(setting);
            invalidateLayout();
        }
    }

    /**
     * Ignored for groups without a panel; the panel matches entries by property name.
     */
    @Override
    public void updateOption(OptionGroup group, Property setting) {
        CategoryPanel options;
        if ((options = categories.get(group)) != null) {
            options.updateOption(setting);
        }
    }

    @Override
    public void onOptionAdded(OptionGroup group, Property setting) {
        this.addOption(group, setting);
    }

    /**
     * An emptied panel is dropped so it is no longer laid out or rendered; layout is invalidated
     * even for unknown groups.
     */
    @Override
    public void removeOption(OptionGroup group, Property setting) {
        CategoryPanel options;
        if ((options = categories.get(group)) != null) {
            options.removeOption(setting);
            if (options.isEmpty()) {
                categories.remove(group);
            }
        }
        invalidateLayout();
    }

    /**
     * At width 300 with a widest entry of 152, the column is max(150, 152) = 152. Panels start at
     * y = 5, and each next one starts 10 below the previous panel's bottom.
     */
    @Override
    public void positionWidgets() {
        int categoryWidth;

        categoryWidth = width / 2;
        for (CategoryPanel option : categories.values()) {
            int entryWidth;
            if ((entryWidth = option.getMaxEntryWidth()) > categoryWidth) {
                categoryWidth = entryWidth;
            }
        }

        maxCategoryWidth = categoryWidth;

        int y = 0;
        for (CategoryPanel settingTab : categories.values()) {
            y += ENTRY_GAP;
            y = settingTab.layoutOptions(0, y, categoryWidth);
            y += ENTRY_GAP;
        }
    }

    /**
     * Only the first panel containing the mouse supplies the hovered entry. Titles are drawn
     * before super.render draws the entries, and the tooltip is drawn last.
     */
    @Override
    public void render(Graphics graphics) {
        int mouseX, mouseY;
        mouseX = graphics.getMouseX();
        mouseY = graphics.getMouseY();

        SettingEntry hovered = null;

        for (CategoryPanel tab : categories.values()) {
            if (hovered == null) {
                hovered = tab.getOptionAt(mouseX, mouseY);
            }

            tab.render(graphics);
        }

        super.render(graphics);

        if (hovered != hoveredOption) {
            hoveredOption = hovered;

            // The text is method_11022 of the label with ".desc" appended, then a space, then
            // "setting.default" filled with getDescription. With 3 lines of height 9: 27 + 2*5 +
            // 20 = 57, unless the entry is taller.
            if (hovered != null) {
                int maxWidth = width - this.maxCategoryWidth - TOOLTIP_OFFSET * 2;
                class_5250 descText =
                        new class_2588(
                        hoveredOption.getLabel().method_11022() + ".desc");
                class_2588 defaultText = new class_2588(
                        "setting.default", hoveredOption.getDescription());

                class_5250 text =
                        descText.method_27693(" ").method_10852(defaultText);

                descriptionLines = graphics.wrapLines(text, maxWidth);
                tooltipHeight = Math.max(
                        descriptionLines.size() * graphics.getLineHeight()
                                + (descriptionLines.size() - 1) * ROW_PADDING + TOOLTIP_OFFSET * 2,
                        hovered.height);
                // Starting height of the animation, so the tooltip grows from the entry's height.
                tooltipTargetY = hovered.height;
                hoverStartTime = class_156.method_658();
            } else {
                descriptionLines = null;
            }
        }

        if (hoveredOption != null) {
            renderDescription(graphics, hoveredOption);
        }
    }

    /**
     * The animation eases out cubically: halfway through, p = 1 - 0.5^3 = 0.875, so a grow from 24
     * to 57 shows 24 + round(33 * 0.875) = 53. The y is clamped to keep the tooltip inside the
     * viewport, alpha rises from 127 to 255, and lines that would overflow the current height are
     * held back until it grows.
     */
    private void renderDescription(Graphics graphics, SettingEntry hoveredOption) {
        // Animate tooltip height transition
        float progress =
                Math.min(1.0f, (class_156.method_658() - hoverStartTime) / FADE_DURATION_MS);
        progress = 1.0f - (float) Math.pow(1.0 - progress, 3.0);
        int currentHeight = tooltipTargetY + Math.round((tooltipHeight - tooltipTargetY) * progress);

        int tooltipX = maxCategoryWidth;
        int tooltipWidth = width - tooltipX;
        int paddingTop = AlignedTextLayout.getTrailingGap(this);
        int contentHeight = AlignedTextLayout.viewportSize(this).getHeight();
        int tooltipY = MathUtil.clamp(hoveredOption.y, paddingTop,
                paddingTop + contentHeight - currentHeight);
        if (tooltipWidth <= 0 || currentHeight <= 0 || tooltipHeight == 0)
            return;

        graphics.fill(tooltipX, tooltipY, tooltipWidth, currentHeight, SHADOW);

        int alpha = MathUtil.clamp((int) (progress * 128.0f + 127.0f), 0, 255);
        int color = 0x00FFFFFF | (alpha << 24);

        int textY = tooltipY + TOOLTIP_OFFSET;
        for (class_5481 line : descriptionLines) {
            if (textY + graphics.getLineHeight() > tooltipY + currentHeight)
                break;
            graphics.drawText(line,
                    tooltipX + TOOLTIP_OFFSET, textY, color | 0xFFFFFF);
            textY += graphics.getLineHeight() + ROW_PADDING;
        }
    }

    /**
     * Sums each panel's height plus 10 per panel for the gaps, matching positionWidgets.
     */
    @Override
    protected Size computeContentSize() {
        int contentWidth, contentHeight;
        contentWidth = 0;
        contentHeight = 0;

        for (CategoryPanel tab : categories.values()) {
            contentWidth = Math.max(contentWidth, tab.getMaxEntryWidth());
            contentHeight += tab.getTotalHeight() + ENTRY_GAP * 2;
        }

        return new Size(contentWidth, contentHeight);
    }

    @Override
    public boolean isHovered() {
        return true;
    }
}
