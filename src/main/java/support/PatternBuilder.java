package support;

import app.filter.CharAppender;
import app.ui.SettingsRepository;

/**
 * The settings screen's name for CharAppender.appendValueAndChar: "%,." plus the decimal places
 * plus 'f' gives "%,.2f".
 */
public final class PatternBuilder {

    public static String appendValueAndChar(SettingsRepository repo, StringBuilder sb, char ch) {
        return CharAppender.appendValueAndChar(repo, sb, ch);
    }
}
