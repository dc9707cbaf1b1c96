/*
 * The length limit StringPropertySerializer passes when reading strings; it equals
 * Short.MAX_VALUE.
 */
package core;

public class Constants
{
    public static final int MAX_STRING_LENGTH = 32767;
}
