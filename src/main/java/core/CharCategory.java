package core;

/**
 * Category of a character, used to find word boundaries in a text field.
 */
public enum CharCategory {
	OTHER,
	LETTER_OR_DIGIT,
	SYMBOL
}
