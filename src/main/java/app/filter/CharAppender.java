/*
 * Appends the configured decimal place count and then one character to a caller's builder and
 * returns the whole text; the other three methods delegate to it unchanged.
 */
package app.filter;

import app.ui.SettingsRepository;

public final class CharAppender {

    public static String appendValueAndChar(SettingsRepository repo, StringBuilder sb, char ch) {
        // The builder is changed in place: with sb holding "%,.", getDecimalPlaces giving 2 and ch
        // 'f', sb and the result both become "%,.2f".
        sb.append(repo.getDecimalPlaces());
        sb.append(ch);
        return sb.toString();
    }

    // The names other callers use for appendValueAndChar.
    public static String appendTo(SettingsRepository repo, StringBuilder sb, char ch) {
        return appendValueAndChar(repo, sb, ch);
    }

    public static String build(SettingsRepository repo, StringBuilder sb, char ch) {
        return appendValueAndChar(repo, sb, ch);
    }

    public static String finishPattern(SettingsRepository repo, StringBuilder sb, char ch) {
        return appendValueAndChar(repo, sb, ch);
    }
}
