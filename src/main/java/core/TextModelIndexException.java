/*
 * An IndexOutOfBoundsException for text model positions. The int constructor puts the bad index in
 * the message.
 */
package core;

public class TextModelIndexException extends IndexOutOfBoundsException {
	private static final long serialVersionUID = -8048127724794232190L;

	public TextModelIndexException() {
	}
	
	public TextModelIndexException(String message) {
		super(message);
	}

	public TextModelIndexException(int index) {
		super("TextModel index out of bounds: " + index);
	}

}
