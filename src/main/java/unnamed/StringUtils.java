/*
 * True only for a non-null string with at least one character; whitespace-only text still counts
 * as valid.
 */
package unnamed;

public class StringUtils {

    public static boolean isValid(String text) {
        return text != null && !text.isEmpty();
    }
}
