package core;

/**
 * A character sequence that represents a consecutive subsequence of an array of
 * characters.
 */
public class CharSlice implements CharSequence {

	/**
	 * The characters array
	 */
	private final char[] chars;
	
	/**
	 * The offset of the subsequence
	 */
	private final int offset;
	
	/**
	 * The length of the sequence
	 */
	private final int length;
	
	/**
	 * Creates a new character sequence over the full array
	 * 
	 * @param chars the array to sequence
	 * @throws NullPointerException if {@code chars} is null
	 */
	public CharSlice(final char[] chars) {
		
		// Covers the whole array: offset 0 and length chars.length.
		this(chars, 0, chars.length);
	}
	
	/**
	 * Creates a new slice of the specified array
	 * 
	 * @param chars the array the sequence is a subsequence of
	 * @param offset the offset of the subsequence
	 * @param length the length of the subsequence
	 * @throws NullPointerException if {@code chars} is null
	 * @throws ArrayIndexOutOfBoundsException if {@code offset} is negative
	 * @throws ArrayIndexOutOfBoundsException if {@code length} is negative
	 * @throws ArrayIndexOutOfBoundsException if {@code offset + length > chars.length}
	 */
	public CharSlice(final char[] chars, final int offset, final int length) {
		
		if(offset < 0)
			throw new ArrayIndexOutOfBoundsException(offset);
		if(length < 0)
			throw new ArrayIndexOutOfBoundsException(length);
		// Example: a 10-char array with offset 4 accepts a length up to 6; length 7 throws,
		// reporting the array length.
		if(offset + length > chars.length)
			throw new ArrayIndexOutOfBoundsException(chars.length);
		this.chars = chars;
		this.offset = offset;
		this.length = length;
	}
	
	@Override
	public int length() {
		
		return length;
	}
	
	@Override
	public char charAt(final int index) {
		
		if(index < 0 || index >= length)
			throw new StringIndexOutOfBoundsException(index);
		// The index is relative to the slice, so index 2 of a slice at offset 4 reads chars[6].
		return chars[offset + index];
	}

	@Override
	public CharSequence subSequence(final int start, final int end) {
		
		if(start < 0)
			throw new StringIndexOutOfBoundsException(start);
		if(end > length)
			throw new StringIndexOutOfBoundsException(length);
		// The new slice shares this array. A start past end gives a negative length, which the
		// constructor rejects. Example: subSequence(1, 3) of a slice at offset 4 covers chars[5]
		// and chars[6].
		return new CharSlice(chars, offset + start, end - start);
	}

	@Override
	public String toString() {
		
		return new String(chars, offset, length);
	}
}
