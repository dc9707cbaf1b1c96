package core;

import java.util.ArrayList;
import java.util.List;

/**
 * The settings of one {@link OptionGroup} in a {@link SettingsSource}, in the order they were added.
 */
public class SettingsCategoryData {
    private final OptionGroup group;
    private final List<Property> properties = new ArrayList<>();

    public SettingsCategoryData(OptionGroup group) {
        this.group = group;
    }

    public OptionGroup getGroup() {
        return group;
    }

    public List<Property> getProperties() {
        return properties;
    }
}
