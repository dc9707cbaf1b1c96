package core;

/**
 * A listener that invalidates the scroll pane on an event, if the scroll pane
 * is valid and not currently validating.
 */
class ChangeHandler implements EventListener {

	/**
	 * The owner of the change handler
	 */
	final ScrollPane owner;
	
	/**
	 * Creates a new change handler
	 * 
	 * @param scrollPane the scroll pane
	 */
	ChangeHandler(final ScrollPane scrollPane) {
		
		this.owner = scrollPane;
	}
	
	@Override
	public void onEvent(final EventType event) {
	
		// Skipping while validating keeps validation from invalidating the pane it is validating;
		// an already invalid pane needs no second call.
		if(owner.isValid() && !owner.isValidating())
			owner.invalidate();
	}
}
