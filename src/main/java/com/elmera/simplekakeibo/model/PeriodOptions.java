/*
 * Builds the list of period filters offered to the user, each a Period paired with a label read
 * from string resources. The constructor makes nine options in a fixed order: the current day,
 * week, month and year, then the previous ones, then a custom range. It copies them into the
 * public items list. Period also has report and detail constants that this list never includes.
 */
package com.elmera.simplekakeibo.model;

import android.content.Context;

import com.elmera.simplekakeibo.R;

import collections.ArrayAsCollection;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class PeriodOptions {
    /**
     * A mutable ArrayList, so callers can change it; its order matches the array built in the
     * constructor, indices 0 to 8.
     */
    public final ArrayList<PeriodOption> items;

    public PeriodOptions(Context base) {
        // A null context fails here, before any resource is read.
        Intrinsics.checkNotNullParameter(base, "base");
        PeriodOption[] options = new PeriodOption[9];
        Period today = Period.TODAY;
        // Labels are resolved once, in the context's language at construction time, so a later
        // language change needs a new PeriodOptions.
        String todayLabel = base.getString(R.string.today);
        // Each label is checked for null right after it is read, so a missing value fails with the
        // reading expression named in the message.
        Intrinsics.checkNotNullExpressionValue(todayLabel, "context.getString(R.string.today)");
        options[0] = new PeriodOption(today, todayLabel);
        Period week = Period.WEEK;
        String weekLabel = base.getString(R.string.this_week);
        Intrinsics.checkNotNullExpressionValue(weekLabel, "context.getString(R.string.this_week)");
        options[1] = new PeriodOption(week, weekLabel);
        Period month = Period.MONTH;
        String monthLabel = base.getString(R.string.this_month);
        Intrinsics.checkNotNullExpressionValue(monthLabel, "context.getString(R.string.this_month)");
        options[2] = new PeriodOption(month, monthLabel);
        Period year = Period.YEAR;
        String yearLabel = base.getString(R.string.this_year);
        Intrinsics.checkNotNullExpressionValue(yearLabel, "context.getString(R.string.this_year)");
        options[3] = new PeriodOption(year, yearLabel);
        Period yesterday = Period.YESTERDAY;
        String yesterdayLabel = base.getString(R.string.yesterday);
        Intrinsics.checkNotNullExpressionValue(yesterdayLabel, "context.getString(R.string.yesterday)");
        options[4] = new PeriodOption(yesterday, yesterdayLabel);
        Period lastWeek = Period.LAST_WEEK;
        String lastWeekLabel = base.getString(R.string.last_week);
        Intrinsics.checkNotNullExpressionValue(lastWeekLabel, "context.getString(R.string.last_week)");
        options[5] = new PeriodOption(lastWeek, lastWeekLabel);
        Period lastMonth = Period.LAST_MONTH;
        String lastMonthLabel = base.getString(R.string.last_month);
        Intrinsics.checkNotNullExpressionValue(lastMonthLabel, "context.getString(R.string.last_month)");
        options[6] = new PeriodOption(lastMonth, lastMonthLabel);
        Period lastYear = Period.LAST_YEAR;
        String lastYearLabel = base.getString(R.string.last_year);
        Intrinsics.checkNotNullExpressionValue(lastYearLabel, "context.getString(R.string.last_year)");
        options[7] = new PeriodOption(lastYear, lastYearLabel);
        Period custom = Period.CUSTOM;
        String customLabel = base.getString(R.string.custom_date);
        Intrinsics.checkNotNullExpressionValue(customLabel, "context.getString(R.string.custom_date)");
        options[8] = new PeriodOption(custom, customLabel);
        // The array is wrapped as a Collection so ArrayList's copy constructor can take it; items
        // then holds its own copy of the nine options.
        ArrayAsCollection<PeriodOption> collection = new ArrayAsCollection<>(options, true);
        items = new ArrayList<>(collection);
    }

    /**
     * Nineteen constants; only TODAY through LAST_YEAR and CUSTOM appear in items, while REPORT,
     * REPORT_ITEM and every _DETAIL constant are never added there.
     */
    public enum Period {
        TODAY, WEEK, MONTH, YEAR, YESTERDAY, LAST_WEEK, LAST_MONTH, LAST_YEAR, REPORT, REPORT_ITEM, CUSTOM,
        TODAY_DETAIL, WEEK_DETAIL, MONTH_DETAIL, YEAR_DETAIL, YESTERDAY_DETAIL, LAST_WEEK_DETAIL, LAST_MONTH_DETAIL, LAST_YEAR_DETAIL;
    }

    public static final class PeriodOption {
        public final Period period;
        public final String label;

        public PeriodOption(Period period, String label) {
            this.period = period;
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }

        @Override
        public int hashCode() {
            // Enum hashCode is identity based, so this value can differ between runs and must not
            // be stored; equals compares the same two fields.
            return (period.hashCode() * 31) + label.hashCode();
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof PeriodOption)) {
                return false;
            }
            PeriodOption option = (PeriodOption) other;
            if (period != option.period) {
                return false;
            }
            if (!Intrinsics.areEqual(label, option.label)) {
                return false;
            }
            return true;
        }
    }
}
