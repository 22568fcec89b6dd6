/*
 * True for http or https in any letter case; null gives false.
 */
package lib.tools.util;

public class SchemeUtil {

    public static boolean isWebScheme(String scheme) {
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }
}
