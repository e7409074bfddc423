/*
 * Turns the app.json text into one AppConfig by parsing it with JsonTextParser and then reading
 * each top-level section (market, notice, banners, stats, app_update, emergency) on its own. A
 * missing section yields that config's no-argument default. In a present section, absent fields
 * get fixed fallbacks, mostly empty strings. Enumerated strings such as mode, style and frame are
 * lower-cased and limited to a small allowed set. parseMinutes serves only the market schedule,
 * converting its open and close times.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class AppConfigParser {
    // Order in which the weekly market schedule is read, starting on Saturday.
    public static final List weekdays = ListFactory.listOf(new String[]{"sat", "sun", "mon", "tue", "wed", "thu", "fri"});

    public static AppConfig parseConfig(String jsonStr) {
        JsonItem rootElement = JsonTextParser.parse(jsonStr);
        // If Errors.fail returns normally, the caller gets null, so a root that is an array or
        // scalar produces a null AppConfig rather than defaults.
        if (!(rootElement instanceof JsonMap)) {
            Errors.fail("Unexpected app.json root");
            return null;
        }
        JsonMap root = rootElement.asObject();
        Long l = ComposerUtilsKt.getLong(root, "updated_ts");
        // A missing updated_ts becomes 0.
        long updatedTs = l != null ? l.longValue() : 0L;

        JsonMap market = ComposerUtilsKt.getObject(root, "market");
        MarketConfig marketConfig;
        if (market == null) {
            marketConfig = new MarketConfig();
        } else {
            JsonMap weekly = ComposerUtilsKt.getObject(market, "weekly");
            Map map = new LinkedHashMap();
            // Days absent from "weekly" are left out of the map rather than given defaults; the
            // 09:00/15:00 fallbacks apply only inside a present day object, e.g.
            // {"mon":{"on":true}} gives mon open 540, close 900, on true.
            for (String dayName : (List<String>) weekdays) {
                if (weekly != null) {
                    JsonMap day = ComposerUtilsKt.getObject(weekly, dayName);
                    if (day != null) {
                        boolean on = ComposerUtilsKt.getBoolean(day, "on", false);
                        String openTime = ComposerUtilsKt.getString(day, "open");
                        if (openTime == null) {
                            openTime = "09:00";
                        }
                        // A time parseMinutes cannot match becomes 0, e.g. "9am" gives 0 rather
                        // than the 09:00 fallback.
                        int open = parseMinutes(openTime);
                        String closeTime = ComposerUtilsKt.getString(day, "close");
                        if (closeTime == null) {
                            closeTime = "15:00";
                        }
                        int close = parseMinutes(closeTime);
                        map.put(dayName, new DaySchedule(open, close, on));
                    }
                }
            }
            // Exception dates are kept as raw strings without validation; the LinkedHashSet drops
            // repeats but keeps first-seen order, and entries that are not objects or lack "date"
            // are skipped.
            LinkedHashSet exceptionDates = new LinkedHashSet();
            JsonList exceptions = ComposerUtilsKt.getArray(market, "exceptions");
            if (exceptions != null) {
                Iterator it = exceptions.items.iterator();
                while (it.hasNext()) {
                    JsonItem exceptionItem = (JsonItem) it.next();
                    if (exceptionItem instanceof JsonMap) {
                        String date = ComposerUtilsKt.getString(exceptionItem.asObject(), "date");
                        if (date != null) {
                            exceptionDates.add(date);
                        }
                    }
                }
            }
            String mode = ComposerUtilsKt.getString(market, "mode");
            // Missing or unrecognised modes end up as "auto", e.g. "OPEN" becomes "open" but
            // "manual" becomes "auto".
            String lowerCase = mode != null ? mode.toLowerCase(Locale.ROOT) : "auto";
            boolean enabled = ComposerUtilsKt.getBoolean(market, "enabled", false);
            marketConfig = new MarketConfig(enabled, lowerCase.equals("open") || lowerCase.equals("closed") ? lowerCase : "auto", map, exceptionDates);
        }

        JsonMap notice = ComposerUtilsKt.getObject(root, "notice");
        NoticeConfig noticeConfig;
        if (notice == null) {
            noticeConfig = new NoticeConfig();
        } else {
            String style = ComposerUtilsKt.getString(notice, "style");
            // Style becomes "warning" or "success" only on a case-insensitive match and is "info"
            // otherwise; missing text and link become empty strings.
            String lowerCase = style != null ? style.toLowerCase(Locale.ROOT) : "info";
            boolean enabled = ComposerUtilsKt.getBoolean(notice, "enabled", false);
            String text = ComposerUtilsKt.getString(notice, "text");
            String link = ComposerUtilsKt.getString(notice, "link");
            noticeConfig = new NoticeConfig(enabled, text == null ? "" : text, link == null ? "" : link, lowerCase.equals("warning") || lowerCase.equals("success") ? lowerCase : "info");
        }

        JsonMap banners = ComposerUtilsKt.getObject(root, "banners");
        BannersConfig bannersConfig;
        if (banners == null) {
            bannersConfig = new BannersConfig();
        } else {
            String frame = ComposerUtilsKt.getString(banners, "frame");
            // Only "medium" and "large" survive the check on frameStyle; anything else, including
            // a missing frame, becomes "slim".
            String lowerCase = frame != null ? frame.toLowerCase(Locale.ROOT) : "slim";
            Map pagesEnabled = new LinkedHashMap();
            JsonMap pages = ComposerUtilsKt.getObject(banners, "pages_enabled");
            if (pages != null) {
                // Only scalar values count: booleans are used as they are, other scalars are
                // lower-cased and compared with "true" and "1", so "TRUE" and 1 give true while
                // "yes" gives false; objects and arrays leave the page out of the map.
                for (Object o : pages.fields.entrySet()) {
                    Map.Entry entry = (Map.Entry) o;
                    String page = (String) entry.getKey();
                    JsonItem pageValue = (JsonItem) entry.getValue();
                    if (pageValue instanceof JsonScalar) {
                        JsonScalar primitive = (JsonScalar) pageValue;
                        boolean pageEnabled;
                        if (primitive.value instanceof Boolean) {
                            pageEnabled = primitive.asBoolean();
                        } else {
                            Set truthy = SetFactory.setOf(new String[]{"true", "1"});
                            pageEnabled = truthy.contains(primitive.asString().toLowerCase(Locale.ROOT));
                        }
                        pagesEnabled.put(page, pageEnabled);
                    }
                }
            }
            ArrayList items = new ArrayList();
            JsonList itemArray = ComposerUtilsKt.getArray(banners, "items");
            if (itemArray != null) {
                Iterator itemIterator = itemArray.items.iterator();
                while (itemIterator.hasNext()) {
                    JsonItem itemElement = (JsonItem) itemIterator.next();
                    // Items that are not objects or have no "id" are dropped.
                    if (itemElement instanceof JsonMap) {
                        JsonMap item = itemElement.asObject();
                        String id = ComposerUtilsKt.getString(item, "id");
                        if (id != null) {
                            // The type check is case-sensitive and not lower-cased, so only
                            // exactly "text" stays text; "Text" or a missing type becomes "image".
                            String type = Equality.areEqual(ComposerUtilsKt.getString(item, "type"), "text") ? "text" : "image";
                            String image = ComposerUtilsKt.getString(item, "image");
                            if (image == null) {
                                image = "";
                            }
                            String title = ComposerUtilsKt.getString(item, "title");
                            if (title == null) {
                                title = "";
                            }
                            String text = ComposerUtilsKt.getString(item, "text");
                            if (text == null) {
                                text = "";
                            }
                            // Skip image banners without an image and text banners without any text.
                            if ((!type.equals("image") || image.length() != 0) && (!type.equals("text") || (title.length() != 0 || text.length() != 0))) {
                                ArrayList itemPages = new ArrayList();
                                // Only scalar entries of "pages" are kept, each taken as its
                                // string form.
                                JsonList pageArray = ComposerUtilsKt.getArray(item, "pages");
                                if (pageArray != null) {
                                    Iterator it = pageArray.items.iterator();
                                    while (it.hasNext()) {
                                        JsonItem pageElement = (JsonItem) it.next();
                                        if (pageElement instanceof JsonScalar) {
                                            itemPages.add(pageElement.asString());
                                        }
                                    }
                                }
                                // Unlike most flags here, "active" defaults to true.
                                boolean active = ComposerUtilsKt.getBoolean(item, "active", true);
                                String bg = ComposerUtilsKt.getString(item, "bg");
                                if (bg == null) {
                                    bg = "";
                                }
                                String fg = ComposerUtilsKt.getString(item, "fg");
                                if (fg == null) {
                                    fg = "";
                                }
                                String link = ComposerUtilsKt.getString(item, "link");
                                if (link == null) {
                                    link = "";
                                }
                                // start_ts and end_ts stay null when absent instead of taking a
                                // fallback.
                                Long startTs = ComposerUtilsKt.getLong(item, "start_ts");
                                Long endTs = ComposerUtilsKt.getLong(item, "end_ts");
                                // Reusing l here does not disturb updated_ts, which was already
                                // copied into updatedTs; order is cast to int and defaults to 0.
                                l = ComposerUtilsKt.getLong(item, "order");
                                items.add(new BannerItem(id, type, active, image, title, text, bg, fg, link, itemPages, startTs, endTs, l != null ? (int) l.longValue() : 0));
                            }
                        }
                    }
                }
            }
            String frameStyle = lowerCase.equals("medium") || lowerCase.equals("large") ? lowerCase : "slim";
            // Sorting happens after filtering, so dropped items never reach the comparator;
            // BannersConfig receives the sorted list, not the original.
            List sortedItems = ListOps.sortedWith(items, new SortComparator((byte) 7));
            bannersConfig = new BannersConfig(frameStyle, pagesEnabled, sortedItems);
        }

        JsonMap stats = ComposerUtilsKt.getObject(root, "stats");
        // Stats stay enabled both when the section is missing and when its "enabled" flag is
        // missing.
        boolean statsEnabled = true;
        if (stats != null) {
            statsEnabled = ComposerUtilsKt.getBoolean(stats, "enabled", true);
        }

        JsonMap appUpdate = ComposerUtilsKt.getObject(root, "app_update");
        AppUpdateConfig appUpdateConfig;
        if (appUpdate != null) {
            String minVersion = ComposerUtilsKt.getString(appUpdate, "min_version");
            String latestVersion = ComposerUtilsKt.getString(appUpdate, "latest_version");
            boolean force = ComposerUtilsKt.getBoolean(appUpdate, "force", false);
            String title = ComposerUtilsKt.getString(appUpdate, "title");
            String message = ComposerUtilsKt.getString(appUpdate, "message");
            String url = ComposerUtilsKt.getString(appUpdate, "url");
            String urlLabel = ComposerUtilsKt.getString(appUpdate, "url_label");
            // Version strings are stored raw; nothing here compares them.
            appUpdateConfig = new AppUpdateConfig(minVersion == null ? "" : minVersion, latestVersion == null ? "" : latestVersion, force, title == null ? "" : title, message == null ? "" : message, url == null ? "" : url, urlLabel == null ? "" : urlLabel);
        } else {
            appUpdateConfig = new AppUpdateConfig();
        }

        JsonMap emergency = ComposerUtilsKt.getObject(root, "emergency");
        EmergencyConfig emergencyConfig;
        if (emergency != null) {
            boolean enabled = ComposerUtilsKt.getBoolean(emergency, "enabled", false);
            String text = ComposerUtilsKt.getString(emergency, "text");
            String style = ComposerUtilsKt.getString(emergency, "style");
            Long rev = ComposerUtilsKt.getLong(emergency, "rev");
            long revision = rev != null ? rev.longValue() : 0L;
            Long duration = ComposerUtilsKt.getLong(emergency, "duration_sec");
            // Clamping to 0..3600 before the int cast keeps the cast from overflowing, e.g. 7200
            // gives 3600, -5 gives 0, and a missing value gives 0.
            int durationSec = (int) Clamping.clampLong(duration != null ? duration.longValue() : 0L, 0L, 3600L);
            String link = ComposerUtilsKt.getString(emergency, "link");
            String image = ComposerUtilsKt.getString(emergency, "image");
            boolean closable = ComposerUtilsKt.getBoolean(emergency, "closable", true);
            // Emergency style is not normalised like the notice style; only a missing style gets
            // "warning", and closable defaults to true.
            emergencyConfig = new EmergencyConfig(enabled, text == null ? "" : text, style == null ? "warning" : style, revision, durationSec, link == null ? "" : link, image == null ? "" : image, closable);
        } else {
            emergencyConfig = new EmergencyConfig();
        }
        return new AppConfig(updatedTs, marketConfig, noticeConfig, bannersConfig, statsEnabled, appUpdateConfig, emergencyConfig);
    }

    // Converts "H:MM" or "HH:MM" to minutes since midnight, clamped to a day; 0 if it doesn't match.
    public static int parseMinutes(String time) {
        // The pattern is compiled on every call.
        Pattern pattern = Pattern.compile("^(\\d{1,2}):(\\d{2})$");
        String trimmed = Texts.trim(time).toString();
        if (trimmed == null) {
            trimmed = "";
        }
        Matcher matcher = pattern.matcher(trimmed);
        // matches() needs the whole trimmed string to fit, so " 9:30 " passes after trimming but
        // "9:5" or "09:00:00" returns 0.
        MatchResultImpl match = !matcher.matches() ? null : new MatchResultImpl(matcher, trimmed);
        if (match == null) {
            return 0;
        }
        // The group list is built lazily and stored on the match result, so the second lookup
        // below reuses it.
        GroupList groupList = (GroupList) match.groupsCache;
        if (groupList == null) {
            groupList = new GroupList(match);
            match.groupsCache = groupList;
        }
        int hours = Integer.parseInt((String) groupList.get(1));
        GroupList groupList2 = (GroupList) match.groupsCache;
        if (groupList2 == null) {
            groupList2 = new GroupList(match);
            match.groupsCache = groupList2;
        }
        // Hours times 60 plus minutes, e.g. "9:05" gives 545 and "23:59" gives 1439.
        return Clamping.clamp(hours * 60 + Integer.parseInt((String) groupList2.get(2)), 0, 1440);
    }
}
