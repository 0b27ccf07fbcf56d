/*
 * Reads and writes the app's settings in the private SharedPreferences file APP_SETTING and turns
 * them into formats: language, night mode, decimal and compact-number options, and date-time
 * styles. The file is opened through settingsLazy when getSettings is called rather than in the
 * constructor. Every getter supplies its own default when a key is absent. The date methods build
 * a java.text.DateFormat from the stored DATE_FORMAT and TIME_FORMAT styles and the default
 * Locale.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import app.filter.DateFormatsKt;
import app.styleables.LazyInit;

import com.elmera.simplekakeibo.model.LocaleFormats;

import kotlin.jvm.internal.Intrinsics;

import time.Timestamp;

import app.core.Lazy;

import app.functions.FunctionBase;

import app.callbacks.ActionCallback;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Locale;

public final class SettingsRepository {
  public final Context context;
  /**
   * Holds the SettingsProvider that opens the file; read only through getSettings.
   */
  public final Lazy settingsLazy;
  // The stored form of dates, as parseDateTime writes them.
  public final String DATETIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
  public final String UPDATE_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

  public SettingsRepository(final Context context) {
    Intrinsics.checkNotNullParameter(context, "base");
    this.settingsLazy = LazyInit.lazy(new SettingsProvider());
    this.context = context;
  }

  public final SharedPreferences getSettings() {
    final Object value = this.settingsLazy.getValue();
    Intrinsics.checkNotNullExpressionValue(value, "<get-settings>(...)");
    return (SharedPreferences) value;
  }

  public final int getDecimalFractionDigits() {
    return getSettings().getInt("DECIMAL_FRACTION", 0);
  }

  public final boolean isMetricFormat() {
    // Compact number labels are on unless METRIC_FORMAT has been stored as false.
    return getSettings().getBoolean("METRIC_FORMAT", true);
  }

  public final int getNightMode() {
    return getSettings().getInt("NIGHT_MODE", -1);
  }

  public final boolean isReminderEnabled() {
    return getSettings().getBoolean("REMINDE_ME", true);
  }

  /**
   * The name of the language in use. Languages other than en, id and in map to 0 (English). LANG
   * is left as it is, so a language left to the system stays so.
   */
  public final String getLanguageName() {
    final var language = this.getLanguageLocale().getLanguage();
    Intrinsics.checkNotNullExpressionValue(language, "getlanguageLocale().language");
    final String it = language;
    final var slanguage = it.toLowerCase(Locale.ROOT);
    Intrinsics.checkNotNullExpressionValue(slanguage, "(this as java.lang.Strin\u2026.toLowerCase(Locale.ROOT)");
    int langId = 0;
    // Each case checks equals because different strings can share a hashCode.
    switch (slanguage.hashCode()) {
      default:
        break;
      case 3241:
        if (slanguage.equals("en")) {
          langId = 0;
        }
        break;
      case 3355:
        if (slanguage.equals("id")) {
            langId = 1;
        }
        break;
      case 3365:
        // "in" is the older code Java uses for Indonesian, so it maps like "id".
        if (slanguage.equals("in")) {
            langId = 1;
        }
        break;
    }
    return LocaleFormats.LANGUAGES.get(langId).name;
  }

  public final String getCurrentDateTimeString() {
    // Style 3 is DateFormat.SHORT, the default for both the date and the time part.
    final var simple =
            DateFormat.getDateTimeInstance(
                    this.getSettings().getInt("DATE_FORMAT", 3),
                    this.getSettings().getInt("TIME_FORMAT", 3),
                    Locale.getDefault());

    return DateFormatsKt.formatDate(new Timestamp().millis, simple, "dateTime");
  }

  public final int getSuggestedSaving() {
    return getSettings().getInt("SUGGESTED_SAVING", 20);
  }

  /**
   * Converts text in the user's chosen style into the stored yyyy-MM-dd HH:mm:ss form; text not
   * matching that style makes parse throw ParseException.
   */
  public final String parseDateTime(String dateTimeString) throws ParseException {

    final var simple =
        DateFormat.getDateTimeInstance(
            this.getSettings().getInt("DATE_FORMAT", 3),
            this.getSettings().getInt("TIME_FORMAT", 3),
            Locale.getDefault());
    final var parse = simple.parse(dateTimeString);

    final var localDateTime = new Timestamp(parse == null ? null : parse.getTime());
    final var formatted = localDateTime.format("yyyy-MM-dd HH:mm:ss");
    Intrinsics.checkNotNullExpressionValue(
        formatted, "DateTime(parse?.time).toString(getDateTimeFormatDb())");
    return formatted;
  }

  public final String formatDateTime(long timestamp) {
    final var simple =
        DateFormat.getDateTimeInstance(
            this.getSettings().getInt("DATE_FORMAT", 3),
            this.getSettings().getInt("TIME_FORMAT", 3),
            Locale.getDefault());

    // Shows an epoch-millisecond timestamp in the same user style getCurrentDateTimeString uses.
    return DateFormatsKt.formatDate(timestamp, simple, "format.format(long)");
  }

  public final Locale getLanguageLocale() {
    final int languageId = this.getSettings().getInt("LANG", -1);
    // -1 means no language chosen, so the device's configuration locale is used.
    if (languageId == -1) {
      final Locale locale;
      // API 24 added a locale list whose first entry is the primary locale; older versions only
      // have the single locale field.
      if (Build.VERSION.SDK_INT >= 24) {
        locale = this.context.getResources().getConfiguration().getLocales().get(0);
      } else {
        locale = this.context.getResources().getConfiguration().locale;
      }

      Log.d("getlanguageLocale", locale.getLanguage());
      return locale;
    }
    // Otherwise the stored id indexes LocaleFormats.LANGUAGES, the same list getLanguageName
    // reads.
    return LocaleFormats.LANGUAGES.get(languageId).locale;
  }

  public final void setNightMode(int mode) {
    // apply updates the in-memory value at once and writes to disk in the background, so no result
    // or error is returned.
    getSettings().edit().putInt("NIGHT_MODE", mode).apply();
  }

  public final void setLanguage(int langId) {
    getSettings().edit().putInt("LANG", langId).apply();
  }

  // The names other callers use for the members above.
  public final SharedPreferences getPrefs() {
    return getSettings();
  }

  public final SharedPreferences getPreferences() {
    return getSettings();
  }

  public final int getDecimalPlaces() {
    return getDecimalFractionDigits();
  }

  public final int getCurrencyDecimal() {
    return getDecimalFractionDigits();
  }

  public final boolean isCompactFormat() {
    return isMetricFormat();
  }

  public final boolean useCompactFormat() {
    return isMetricFormat();
  }

  public final boolean isIntegerMode() {
    return isMetricFormat();
  }

  public final String formatDate(long timestamp) {
    return formatDateTime(timestamp);
  }

  private final class SettingsProvider extends FunctionBase
      implements ActionCallback {

    SettingsProvider() {
      super(0);
    }

    @Override
    public Object invoke() {
        // MODE_PRIVATE keeps the file readable only by this app; PrefKeys passes the same name, so
        // both refer to one file.
        return SettingsRepository.this.context.getSharedPreferences("APP_SETTING", Context.MODE_PRIVATE);
    }
  }
}
