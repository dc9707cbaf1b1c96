package core;

/**
 * An action run when a widget is activated.
 */
public interface ActionListener {
	void actionPerformed();
}
