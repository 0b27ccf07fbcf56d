/*
 * Holds the fixed choices for the app's language and its date and time styles. The static block
 * builds two language options. For both the date and the time formatters it also builds one sample
 * per DateFormat style, in the order SHORT, MEDIUM, LONG, FULL, each the current moment formatted
 * with the default locale. The samples are made once, when the class is loaded, so a later change
 * of locale or clock does not refresh them. LanguageOption and FormatSample are value types whose
 * equals, hashCode and toString let them be compared and shown directly.
 */
package com.elmera.simplekakeibo.model;

import android.annotation.SuppressLint;

import formatting.DateFormatting;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;

import java.text.DateFormat;
import java.util.List;
import java.util.Locale;

public final class LocaleFormats {
    /**
     * Static Companion built with a null marker; it has no members of its own.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Two entries, English then Indonesian, each pairing a Language constant with its display name
     * and Locale.
     */
    public static final List<LanguageOption> LANGUAGES;
    // Samples of the current date and time in each DateFormat style
    @SuppressLint("ConstantLocale")
    public static final List<FormatSample> DATE_STYLES;
    @SuppressLint("ConstantLocale")
    public static final List<FormatSample> TIME_STYLES;

    static {
        LanguageOption[] languages = new LanguageOption[2];
        Language en = Language.en;
        Locale english = new Locale("en");
        languages[0] = new LanguageOption(en, "English", english);
        Language id = Language.id;
        // The Locale is built from "in" while the enum constant is id, and equals compares the
        // Locale, so a matching option needs a Locale equal to this one.
        Locale indonesian = new Locale("in");
        languages[1] = new LanguageOption(id, "Bahasa Indonesia", indonesian);
        LANGUAGES = CollectionsKt.listOf(languages);
        FormatSample[] dateStyles = new FormatSample[4];
        // Locale.getDefault() is read here, at class load, which is why the fields carry the
        // ConstantLocale suppression.
        DateFormat shortDate = DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault());
        // Each sample reads its own DateTime, so the four samples can differ by the few
        // milliseconds between calls.
        String shortDateSample = DateFormatting.format(new DateTime().getMillis(), shortDate,
                "getDateInstance(DateFormat.SHORT, Locale.getDefault()).format(DateTime().millis)");
        // The style key is the DateFormat constant itself: SHORT is 3, MEDIUM 2, LONG 1 and FULL
        // 0, so array indices and style values run in opposite directions.
        dateStyles[0] = new FormatSample(DateFormat.SHORT, shortDateSample);
        DateFormat mediumDate = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault());
        String mediumDateSample = DateFormatting.format(new DateTime().getMillis(), mediumDate,
                "getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(DateTime().millis)");
        dateStyles[1] = new FormatSample(DateFormat.MEDIUM, mediumDateSample);
        DateFormat longDate = DateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault());
        String longDateSample = DateFormatting.format(new DateTime().getMillis(), longDate,
                "getDateInstance(DateFormat.LONG, Locale.getDefault()).format(DateTime().millis)");
        dateStyles[2] = new FormatSample(DateFormat.LONG, longDateSample);
        DateFormat fullDate = DateFormat.getDateInstance(DateFormat.FULL, Locale.getDefault());
        String fullDateSample = DateFormatting.format(new DateTime().getMillis(), fullDate,
                "getDateInstance(DateFormat.FULL, Locale.getDefault()).format(DateTime().millis)");
        dateStyles[3] = new FormatSample(DateFormat.FULL, fullDateSample);
        DATE_STYLES = CollectionsKt.listOf(dateStyles);
        // The time samples mirror the date ones but use getTimeInstance, so only the clock part is
        // shown.
        FormatSample[] timeStyles = new FormatSample[4];
        DateFormat shortTime = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault());
        String shortTimeSample = DateFormatting.format(new DateTime().getMillis(), shortTime,
                "getTimeInstance(DateFormat.SHORT, Locale.getDefault()).format(DateTime().millis)");
        timeStyles[0] = new FormatSample(DateFormat.SHORT, shortTimeSample);
        DateFormat mediumTime = DateFormat.getTimeInstance(DateFormat.MEDIUM, Locale.getDefault());
        String mediumTimeSample = DateFormatting.format(new DateTime().getMillis(), mediumTime,
                "getTimeInstance(DateFormat.MEDIUM, Locale.getDefault()).format(DateTime().millis)");
        timeStyles[1] = new FormatSample(DateFormat.MEDIUM, mediumTimeSample);
        DateFormat longTime = DateFormat.getTimeInstance(DateFormat.LONG, Locale.getDefault());
        String longTimeSample = DateFormatting.format(new DateTime().getMillis(), longTime,
                "getTimeInstance(DateFormat.LONG, Locale.getDefault()).format(DateTime().millis)");
        timeStyles[2] = new FormatSample(DateFormat.LONG, longTimeSample);
        DateFormat fullTime = DateFormat.getTimeInstance(DateFormat.FULL, Locale.getDefault());
        String fullTimeSample = DateFormatting.format(new DateTime().getMillis(), fullTime,
                "getTimeInstance(DateFormat.FULL, Locale.getDefault()).format(DateTime().millis)");
        timeStyles[3] = new FormatSample(DateFormat.FULL, fullTimeSample);
        TIME_STYLES = CollectionsKt.listOf(timeStyles);
    }

    public enum Language {
        en, id
    }

    /**
     * A selectable app language: the enum value, the text shown to the user and the Locale to
     * apply.
     */
    public static final class LanguageOption {
        public final Language language;
        public final String name;
        public final Locale locale;

        public LanguageOption(Language language, String name, Locale locale) {
            this.language = language;
            this.name = name;
            this.locale = locale;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof LanguageOption)) {
                return false;
            }
            LanguageOption option = (LanguageOption) other;
            if (language != option.language) {
                return false;
            }
            if (!Intrinsics.areEqual(name, option.name)) {
                return false;
            }
            if (!Intrinsics.areEqual(locale, option.locale)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Combines the three fields as (language*31 + name)*31 + locale; with hashes 1, 2 and
            // 3 this gives (31+2)*31+3 = 1026.
            int result = language.hashCode() * 31;
            int result1 = (name.hashCode() + result) * 31;
            return locale.hashCode() + result1;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    /**
     * One DateFormat style paired with its formatted sample; label holds the same string as
     * sample.
     */
    public static final class FormatSample {
        public final int style;
        public final String sample;
        // The name the settings screen reads the sample under.
        public final String label;

        public FormatSample(int style, String sample) {
            this.style = style;
            this.sample = sample;
            this.label = sample;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof FormatSample)) {
                return false;
            }
            FormatSample formatSample = (FormatSample) other;
            if (style != formatSample.style) {
                return false;
            }
            if (!Intrinsics.areEqual(sample, formatSample.sample)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Computed as style*31 plus the sample's hash, so a SHORT sample (style 3) starts at
            // 93 before the sample's hash is added.
            int result = style * 31;
            return sample.hashCode() + result;
        }

        @Override
        public String toString() {
            return sample;
        }
    }

    public static final class Companion {
        /**
         * The marker parameter is unused, and the only instance is the static Companion field.
         */
        public Companion(markers.ConstructorMarker marker) {}
    }
}
