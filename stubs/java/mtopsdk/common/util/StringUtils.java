// Stand-in for mtopsdk (mtopsdk.common.util.StringUtils): the one helper the app calls.
package mtopsdk.common.util;

/** String checks. */
public class StringUtils {

    /** True for null, "" or a string of whitespace only. */
    public static boolean isBlank(String str) {
        if (str == null) {
            return true;
        }
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
