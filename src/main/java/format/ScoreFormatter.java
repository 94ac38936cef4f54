/*
 * Formats a score, optionally grouped with US separators: 1234567 becomes "1,234,567".
 */
package format;

import java.util.Locale;

public class ScoreFormatter {
    public static String format(int score, boolean grouped) {
        return grouped ? String.format(Locale.US, "%,d", score) : Integer.toString(score);
    }
}
