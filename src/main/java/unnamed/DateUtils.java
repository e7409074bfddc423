/*
 * Converts between epoch milliseconds and text. formatTimestamp renders a time for display, and
 * parseDate accepts text in many shapes. relativeTimeArabic, with pluralize, builds an Arabic
 * phrase for elapsed time. parseDate always runs the same steps: trim, map Arabic digits, swap the
 * Arabic AM/PM letters, collapse whitespace, then either read a raw epoch number or try each entry
 * of dateFormats in order. Only parseDate fixes the Damascus zone; formatting follows the device
 * default zone.
 */
package unnamed;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Pattern;

public abstract class DateUtils {

    /**
     * Zone applied to parsed text that carries no offset; the XXX patterns take the offset from
     * the text itself.
     */
    public static final TimeZone damascusZone = TimeZone.getTimeZone("Asia/Damascus");

    public static String formatTimestamp(long timestampMillis) {
        // Zero and negative values mean no time and render as a dash. No zone is set, so the
        // output follows the device default zone.
        if (timestampMillis <= 0L) return "—";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd  hh:mm a", Locale.US);
        return format.format(new Date(timestampMillis));
    }

    /**
     * Patterns are tried top to bottom and the first full match wins, so offset-bearing ISO forms
     * are tried before the offset-free one, and 12-hour forms before 24-hour forms with the same
     * date shape.
     */
    public static final List<String> dateFormats = ListUtils.asList(new String[]{
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
            "yyyy-MM-dd'T'HH:mm:ssXXX",
            "yyyy-MM-dd'T'HH:mm:ss",
            "yyyy-MM-dd hh:mm:ss a",
            "yyyy-MM-dd hh:mm a",
            "yyyy-MM-dd HH:mm:ss",
            "yyyy-MM-dd HH:mm",
            "yyyy/MM/dd HH:mm:ss",
            "yyyy/MM/dd HH:mm",
            "dd/MM/yyyy hh:mm a",
            "dd/MM/yyyy HH:mm",
            "dd-MM-yyyy hh:mm a",
            "dd-MM-yyyy HH:mm"
    });

    public static Long parseDate(String input) {
        if (TextChecks.isBlank(input))
            return null;
        String trimmed = TextChecks.trim(input).toString();

        // Map Arabic-Indic and Extended Arabic-Indic digits to ASCII digits
        StringBuilder normalizedBuilder = new StringBuilder();
        for (int i = 0; i < trimmed.length(); i++) {
            char c = trimmed.charAt(i);
            char converted = c;
            // Both digit blocks are contiguous, so subtracting the block's zero gives the digit
            // value; for example U+0663 becomes '3'.
            if (c >= '\u0660' && c <= '\u0669') {
                converted = (char) (c - '\u0660' + '0');
            } else if (c >= '\u06F0' && c <= '\u06F9') {
                converted = (char) (c - '\u06F0' + '0');
            }
            normalizedBuilder.append(converted);
        }

        // Arabic AM/PM markers
        String normalized = StringTools.replace(normalizedBuilder.toString(), "ص", "AM");
        normalized = StringTools.replace(normalized, "م", "PM");

        // Collapsing runs of whitespace to one space lets text with tabs or double spaces match
        // patterns written with single spaces.
        normalized = Pattern.compile("\\s+").matcher(normalized).replaceAll(" ");

        boolean isTimestamp = true;
        int i = 0;
        String str = normalized;
        // An all-digit string is read as an epoch number; any other character sends the text to
        // the pattern loop instead.
        while (i < str.length()) {
            char it = str.charAt(i);
            if (!Character.isDigit(it)) {
                isTimestamp = false;
                break;
            }
            i++;
        }

        if (isTimestamp) {
            Long asNumber = StringTools.toLongOrNull(normalized);
            // A digit string that toLongOrNull rejects gives no result.
            if (asNumber == null) return null;
            long v = asNumber;
            int length = normalized.length();
            // 10 digits are epoch seconds, 13 digits are epoch milliseconds
            if (length == 10) {
                return v * 1000L;
            } else if (length == 13) {
                return v;
            } else {
                return null;
            }
        } else {
            for (String formatStr : dateFormats) {
                SimpleDateFormat fmt = new SimpleDateFormat(formatStr, Locale.US);
                fmt.setTimeZone(damascusZone);
                // Non-lenient parsing rejects out-of-range fields such as month 13 instead of
                // rolling them into the next year.
                fmt.setLenient(false);
                ParsePosition pos = new ParsePosition(0);
                Date parsed = fmt.parse(normalized, pos);
                // The parse position must reach the end of the text, so a pattern that consumes
                // only a prefix is rejected and the next pattern is tried.
                if (parsed != null && pos.getIndex() == normalized.length()) {
                    return parsed.getTime();
                }
            }
            return null;
        }
    }

    public static String relativeTimeArabic(long pastMillis, long nowMillis) {
        // A pastMillis in the future is clamped to a zero difference, which reads as now. Units
        // truncate: 90 minutes gives hours of 1, so the hour branch uses its singular form.
        long diff = nowMillis - pastMillis;
        if (diff < 0) diff = 0;
        long minutes = diff / (60 * 1000);
        long hours = minutes / 60;
        long days = hours / 24;

        if (minutes < 1) {
            return "الآن";
        } else if (minutes < 60) {
            return "قبل " + pluralize(minutes, "دقيقة", "دقيقتين", "دقائق", "دقيقة");
        } else if (hours < 24) {
            return "قبل " + pluralize(hours, "ساعة", "ساعتين", "ساعات", "ساعة");
        } else if (days < 30) {
            return "قبل " + pluralize(days, "يوم", "يومين", "أيام", "يوماً");
        } else {
            return "قبل أكثر من شهر";
        }
    }

    /**
     * Picks the Arabic number form. 1 returns sg and 2 returns dl, both without a number. Values 3
     * to 10 put the number before pl. Everything else, including 0 and 11 and above, puts it
     * before ot. For example, 5 gives "5 " + pl and 45 gives "45 " + ot.
     */
    public static String pluralize(long value, String sg, String dl, String pl, String ot) {
        if (value == 1L) return sg;
        if (value == 2L) return dl;
        if (3L <= value && value < 11L) return value + " " + pl;
        return value + " " + ot;
    }
}
