/*
 * Keeps settings grouped by OptionGroup and tells every Selectable listener when a setting is
 * added, removed or reports a change. For each setting, add files it under its group, creating the
 * category the first time, and hooks a change consumer onto the setting. remove undoes both steps,
 * and only for a setting that is really in that group.
 */
package core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * The settings registry the settings screen reads: the settings by category, in the order they were
 * added. Its listeners ({@link Selectable}) are told of every setting added, changed or removed.
 */
public class SettingsSource {
    /**
     * Insertion-ordered, so categories come back in the order their first setting arrived;
     * getCategories returns the live values view.
     */
    private final Map<OptionGroup, SettingsCategoryData> categories = new LinkedHashMap<>();
    private final List<Selectable> listeners = new ArrayList<>();
    /**
     * Keeps the exact consumer given to each setting, because remove must pass that same instance
     * back to removeChangeListener.
     */
    private final Map<Property, Consumer<Property>> changeListeners = new HashMap<>();

    public Collection<SettingsCategoryData> getCategories() {
        return categories.values();
    }

    public void addListener(Selectable listener) {
        listeners.add(listener);
    }

    public void add(OptionGroup group, Property setting) {
        categories.computeIfAbsent(group, SettingsCategoryData::new).getProperties().add(setting);
        // Captures the group, so a change is reported with the group the setting was added under.
        Consumer<Property> changeListener = changed -> listeners.forEach(l -> l.updateOption(group, changed));
        changeListeners.put(setting, changeListener);
        setting.addChangeListener(changeListener);
        listeners.forEach(l -> l.onOptionAdded(group, setting));
    }

    public void remove(OptionGroup group, Property setting) {
        SettingsCategoryData data = categories.get(group);
        // An unknown group or a setting missing from it does nothing, and no listener is called.
        if (data != null && data.getProperties().remove(setting)) {
            // Drops the emptied category so getCategories never lists an empty group.
            if (data.getProperties().isEmpty()) {
                categories.remove(group);
            }
            setting.removeChangeListener(changeListeners.remove(setting));
            listeners.forEach(l -> l.removeOption(group, setting));
        }
    }
}
