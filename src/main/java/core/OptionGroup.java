package core;

/**
 * A settings category: the settings screen shows its settings under the title {@code setting.<name>}.
 */
public class OptionGroup {
    private final String name;

    public OptionGroup(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
