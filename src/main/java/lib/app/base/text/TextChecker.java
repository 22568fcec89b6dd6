/*
 * True only for non-null text that holds something besides spaces or control characters; " "
 * fails.
 */
package lib.app.base.text;

public class TextChecker {

    public static boolean isValid(String text) {
        return text != null && !text.trim().isEmpty();
    }
}
