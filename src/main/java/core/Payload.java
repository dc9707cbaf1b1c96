package core;

import net.minecraft.class_2540;

/** Named payload with a style and a range that can be read from and written to a buffer. */
public class Payload {

  private final String name;
  private final Style style;
  private final Range range;

  /**
   * Constructs a new payload for the given identifier and data.
   *
   * @param name Identifier
   * @param style Style
   * @param range Range
   */
  public Payload(String name, Style style, Range range) {
    this.name = name;
    this.style = style;
    this.range = range;
  }

  /**
   * Returns the identifier of this payload.
   *
   * @return Identifier
   */
  public String getName() {
    return name;
  }

  /**
   * Returns the attached style of this payload.
   *
   * @return Style
   */
  public Style getStyle() {
    return style;
  }

  /**
   * Returns the attached range of this payload.
   *
   * @return Range
   */
  public Range getRange() {
    return range;
  }

  /**
   * Reads a payload object from the given buffer and returns it.
   *
   * @param buffer Buffer
   * @return New payload object
   */
  public static Payload fromBuffer(class_2540 buffer) {
    // Fields are read in the order toBuffer writes them: name, style, range. Both methods must
    // change together, or every later field is misread.
    String name = buffer.method_10800(Short.MAX_VALUE);

    Style style = Style.fromBuffer(buffer);
    Range range = Range.fromBuffer(buffer);

    return new Payload(name, style, range);
  }

  /**
   * Writes the given payload object into the given buffer.
   *
   * @param buffer Buffer
   * @param payload Payload
   */
  public static void toBuffer(class_2540 buffer, Payload payload) {
    // This write order must match the read order in fromBuffer.
    buffer.method_10814(payload.name);

    Style.toBuffer(buffer, payload.style);
    Range.toBuffer(buffer, payload.range);
  }
}
