/*
 * Joins the before text, the index and the after text into a StringBuilder, so index 3 between
 * "Item " and "." gives "Item 3.".
 */
package app.text;

public final class AppendListKt {
    public static StringBuilder buildIndexMessage(int index, String before, String after) {
        return new StringBuilder(before).append(index).append(after);
    }
}
