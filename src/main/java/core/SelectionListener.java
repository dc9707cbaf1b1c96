package core;

/**
 * The action listener a {@link RadioGroup} adds to each of its radio buttons:
 * when the button fires (it became selected), the others are deselected.
 */
class SelectionListener implements ActionListener {

	private final RadioGroup group;
	private final RadioButton button;

	SelectionListener(final RadioGroup group, final RadioButton button) {
		
		this.group = group;
		this.button = button;
	}

	@Override
	public void actionPerformed() {
		
		group.deselectOthers(button);
	}
}
