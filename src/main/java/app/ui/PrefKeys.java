/*
 * Holds three preference key strings and an IncomeReportData built with the name "APP_SETTING" and
 * mode 0, the same file name SettingsRepository opens.
 */
package app.ui;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class PrefKeys {

  public final String lastCheckUpdateKey;
  public final String billingPurchasedKey;
  public final String billingTokenKey;
  public IncomeReportData prefs;

  public PrefKeys(final Context context) {
    Intrinsics.checkNotNullParameter(context, "base");
    this.lastCheckUpdateKey = "LAST_CHECK_UPDATE";
    this.billingPurchasedKey = "BILLING_PURCHASED";
    this.billingTokenKey = "BILLING_TOKEN";
    this.prefs = new IncomeReportData(context, "APP_SETTING", 0);
  }
}
