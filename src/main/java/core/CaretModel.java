package core;

/**
 * Told of the changes of a {@link Document}.
 */
public interface CaretModel {
	void onInserted(Document document, int offset, int length);

	void onRemoved(Document document, int offset, int length);
}
