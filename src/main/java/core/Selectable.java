package core;

/**
 * Told by a {@link SettingsSource} of the settings added to it, changed in it and removed from it.
 */
public interface Selectable {
    void updateOption(OptionGroup group, Property setting);

    void onOptionAdded(OptionGroup group, Property setting);

    void removeOption(OptionGroup group, Property setting);
}
