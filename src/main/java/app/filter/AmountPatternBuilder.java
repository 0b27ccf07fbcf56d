package app.filter;

import app.ui.SettingsRepository;

/**
 * The expense side's name for CharAppender.appendValueAndChar: "%,." plus the decimal places plus
 * 'f' gives "%,.2f".
 */
public final class AmountPatternBuilder {

    public static String finish(SettingsRepository repo, StringBuilder sb, char ch) {
        return CharAppender.appendValueAndChar(repo, sb, ch);
    }
}
