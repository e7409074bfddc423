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
        JsonItem parse = JsonTextParser.parse(jsonStr);
        // If Errors.fail returns normally, the caller gets null, so a root that is an array or
        // scalar produces a null AppConfig rather than defaults.
        if (!(parse instanceof JsonMap)) {
            Errors.fail("Unexpected app.json root");
            return null;
        }
        JsonMap asJsonObject = parse.asObject();
        Long l = ComposerUtilsKt.getLong(asJsonObject, "updated_ts");
        // A missing updated_ts becomes 0.
        long longValue = l != null ? l.longValue() : 0L;

        JsonMap object = ComposerUtilsKt.getObject(asJsonObject, "market");
        MarketConfig marketConfig;
        if (object == null) {
            marketConfig = new MarketConfig();
        } else {
            JsonMap weekly = ComposerUtilsKt.getObject(object, "weekly");
            Map map = new LinkedHashMap();
            // Days absent from "weekly" are left out of the map rather than given defaults; the
            // 09:00/15:00 fallbacks apply only inside a present day object, e.g.
            // {"mon":{"on":true}} gives mon open 540, close 900, on true.
            for (String str : (List<String>) weekdays) {
                if (weekly != null) {
                    JsonMap day = ComposerUtilsKt.getObject(weekly, str);
                    if (day != null) {
                        boolean on = ComposerUtilsKt.getBoolean(day, "on", false);
                        String str2 = ComposerUtilsKt.getString(day, "open");
                        if (str2 == null) {
                            str2 = "09:00";
                        }
                        // A time parseMinutes cannot match becomes 0, e.g. "9am" gives 0 rather
                        // than the 09:00 fallback.
                        int open = parseMinutes(str2);
                        String str3 = ComposerUtilsKt.getString(day, "close");
                        if (str3 == null) {
                            str3 = "15:00";
                        }
                        int close = parseMinutes(str3);
                        map.put(str, new DaySchedule(open, close, on));
                    }
                }
            }
            // Exception dates are kept as raw strings without validation; the LinkedHashSet drops
            // repeats but keeps first-seen order, and entries that are not objects or lack "date"
            // are skipped.
            LinkedHashSet linkedHashSet = new LinkedHashSet();
            JsonList exceptions = ComposerUtilsKt.getArray(object, "exceptions");
            if (exceptions != null) {
                Iterator it = exceptions.items.iterator();
                while (it.hasNext()) {
                    JsonItem jsonElement = (JsonItem) it.next();
                    if (jsonElement instanceof JsonMap) {
                        String string2 = ComposerUtilsKt.getString(jsonElement.asObject(), "date");
                        if (string2 != null) {
                            linkedHashSet.add(string2);
                        }
                    }
                }
            }
            String mode = ComposerUtilsKt.getString(object, "mode");
            // Missing or unrecognised modes end up as "auto", e.g. "OPEN" becomes "open" but
            // "manual" becomes "auto".
            String lowerCase = mode != null ? mode.toLowerCase(Locale.ROOT) : "auto";
            boolean enabled = ComposerUtilsKt.getBoolean(object, "enabled", false);
            marketConfig = new MarketConfig(enabled, lowerCase.equals("open") || lowerCase.equals("closed") ? lowerCase : "auto", map, linkedHashSet);
        }

        JsonMap notice = ComposerUtilsKt.getObject(asJsonObject, "notice");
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

        JsonMap object2 = ComposerUtilsKt.getObject(asJsonObject, "banners");
        BannersConfig bannersConfig;
        if (object2 == null) {
            bannersConfig = new BannersConfig();
        } else {
            String frame = ComposerUtilsKt.getString(object2, "frame");
            // Only "medium" and "large" survive the check on frameStyle; anything else, including
            // a missing frame, becomes "slim".
            String lowerCase = frame != null ? frame.toLowerCase(Locale.ROOT) : "slim";
            Map pagesEnabled = new LinkedHashMap();
            JsonMap pages = ComposerUtilsKt.getObject(object2, "pages_enabled");
            if (pages != null) {
                // Only scalar values count: booleans are used as they are, other scalars are
                // lower-cased and compared with "true" and "1", so "TRUE" and 1 give true while
                // "yes" gives false; objects and arrays leave the page out of the map.
                for (Object o : pages.fields.entrySet()) {
                    Map.Entry entry = (Map.Entry) o;
                    String str6 = (String) entry.getKey();
                    JsonItem jsonElement2 = (JsonItem) entry.getValue();
                    if (jsonElement2 instanceof JsonScalar) {
                        JsonScalar primitive = (JsonScalar) jsonElement2;
                        boolean pageEnabled;
                        if (primitive.value instanceof Boolean) {
                            pageEnabled = primitive.asBoolean();
                        } else {
                            Set truthy = SetFactory.setOf(new String[]{"true", "1"});
                            pageEnabled = truthy.contains(primitive.asString().toLowerCase(Locale.ROOT));
                        }
                        pagesEnabled.put(str6, pageEnabled);
                    }
                }
            }
            ArrayList items = new ArrayList();
            JsonList itemArray = ComposerUtilsKt.getArray(object2, "items");
            if (itemArray != null) {
                Iterator r11 = itemArray.items.iterator();
                while (r11.hasNext()) {
                    JsonItem jsonElement3 = (JsonItem) r11.next();
                    // Items that are not objects or have no "id" are dropped.
                    if (jsonElement3 instanceof JsonMap) {
                        JsonMap asJsonObject2 = jsonElement3.asObject();
                        String string3 = ComposerUtilsKt.getString(asJsonObject2, "id");
                        if (string3 != null) {
                            // The type check is case-sensitive and not lower-cased, so only
                            // exactly "text" stays text; "Text" or a missing type becomes "image".
                            String str7 = Equality.areEqual(ComposerUtilsKt.getString(asJsonObject2, "type"), "text") ? "text" : "image";
                            String string4 = ComposerUtilsKt.getString(asJsonObject2, "image");
                            if (string4 == null) {
                                string4 = "";
                            }
                            String string5 = ComposerUtilsKt.getString(asJsonObject2, "title");
                            if (string5 == null) {
                                string5 = "";
                            }
                            String string6 = ComposerUtilsKt.getString(asJsonObject2, "text");
                            if (string6 == null) {
                                string6 = "";
                            }
                            // Skip image banners without an image and text banners without any text.
                            if ((!str7.equals("image") || string4.length() != 0) && (!str7.equals("text") || (string5.length() != 0 || string6.length() != 0))) {
                                ArrayList arrayList = new ArrayList();
                                // Only scalar entries of "pages" are kept, each taken as its
                                // string form.
                                JsonList array = ComposerUtilsKt.getArray(asJsonObject2, "pages");
                                if (array != null) {
                                    Iterator it = array.items.iterator();
                                    while (it.hasNext()) {
                                        JsonItem jsonElement4 = (JsonItem) it.next();
                                        if (jsonElement4 instanceof JsonScalar) {
                                            arrayList.add(jsonElement4.asString());
                                        }
                                    }
                                }
                                // Unlike most flags here, "active" defaults to true.
                                boolean z = ComposerUtilsKt.getBoolean(asJsonObject2, "active", true);
                                String string7 = ComposerUtilsKt.getString(asJsonObject2, "bg");
                                if (string7 == null) {
                                    string7 = "";
                                }
                                String string8 = ComposerUtilsKt.getString(asJsonObject2, "fg");
                                if (string8 == null) {
                                    string8 = "";
                                }
                                String string9 = ComposerUtilsKt.getString(asJsonObject2, "link");
                                if (string9 == null) {
                                    string9 = "";
                                }
                                // start_ts and end_ts stay null when absent instead of taking a
                                // fallback.
                                Long startTs = ComposerUtilsKt.getLong(asJsonObject2, "start_ts");
                                Long endTs = ComposerUtilsKt.getLong(asJsonObject2, "end_ts");
                                // Reusing l here does not disturb updated_ts, which was already
                                // copied into longValue; order is cast to int and defaults to 0.
                                l = ComposerUtilsKt.getLong(asJsonObject2, "order");
                                items.add(new BannerItem(string3, str7, z, string4, string5, string6, string7, string8, string9, arrayList, startTs, endTs, l != null ? (int) l.longValue() : 0));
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

        JsonMap object3 = ComposerUtilsKt.getObject(asJsonObject, "stats");
        // Stats stay enabled both when the section is missing and when its "enabled" flag is
        // missing.
        boolean z2 = true;
        if (object3 != null) {
            z2 = ComposerUtilsKt.getBoolean(object3, "enabled", true);
        }

        JsonMap object4 = ComposerUtilsKt.getObject(asJsonObject, "app_update");
        AppUpdateConfig appUpdateConfig;
        if (object4 != null) {
            String minVersion = ComposerUtilsKt.getString(object4, "min_version");
            String latestVersion = ComposerUtilsKt.getString(object4, "latest_version");
            boolean force = ComposerUtilsKt.getBoolean(object4, "force", false);
            String title = ComposerUtilsKt.getString(object4, "title");
            String message = ComposerUtilsKt.getString(object4, "message");
            String url = ComposerUtilsKt.getString(object4, "url");
            String urlLabel = ComposerUtilsKt.getString(object4, "url_label");
            // Version strings are stored raw; nothing here compares them.
            appUpdateConfig = new AppUpdateConfig(minVersion == null ? "" : minVersion, latestVersion == null ? "" : latestVersion, force, title == null ? "" : title, message == null ? "" : message, url == null ? "" : url, urlLabel == null ? "" : urlLabel);
        } else {
            appUpdateConfig = new AppUpdateConfig();
        }

        JsonMap object5 = ComposerUtilsKt.getObject(asJsonObject, "emergency");
        EmergencyConfig emergencyConfig;
        if (object5 != null) {
            boolean enabled = ComposerUtilsKt.getBoolean(object5, "enabled", false);
            String text = ComposerUtilsKt.getString(object5, "text");
            String style = ComposerUtilsKt.getString(object5, "style");
            Long rev = ComposerUtilsKt.getLong(object5, "rev");
            long revision = rev != null ? rev.longValue() : 0L;
            Long duration = ComposerUtilsKt.getLong(object5, "duration_sec");
            // Clamping to 0..3600 before the int cast keeps the cast from overflowing, e.g. 7200
            // gives 3600, -5 gives 0, and a missing value gives 0.
            int durationSec = (int) Clamping.clampLong(duration != null ? duration.longValue() : 0L, 0L, 3600L);
            String link = ComposerUtilsKt.getString(object5, "link");
            String image = ComposerUtilsKt.getString(object5, "image");
            boolean closable = ComposerUtilsKt.getBoolean(object5, "closable", true);
            // Emergency style is not normalised like the notice style; only a missing style gets
            // "warning", and closable defaults to true.
            emergencyConfig = new EmergencyConfig(enabled, text == null ? "" : text, style == null ? "warning" : style, revision, durationSec, link == null ? "" : link, image == null ? "" : image, closable);
        } else {
            emergencyConfig = new EmergencyConfig();
        }
        return new AppConfig(longValue, marketConfig, noticeConfig, bannersConfig, z2, appUpdateConfig, emergencyConfig);
    }

    // Converts "H:MM" or "HH:MM" to minutes since midnight, clamped to a day; 0 if it doesn't match.
    public static int parseMinutes(String str) {
        // The pattern is compiled on every call.
        Pattern compile = Pattern.compile("^(\\d{1,2}):(\\d{2})$");
        String obj2 = Texts.trim(str).toString();
        if (obj2 == null) {
            obj2 = "";
        }
        Matcher matcher = compile.matcher(obj2);
        // matches() needs the whole trimmed string to fit, so " 9:30 " passes after trimming but
        // "9:5" or "09:00:00" returns 0.
        MatchResultImpl matchResultImpl = !matcher.matches() ? null : new MatchResultImpl(matcher, obj2);
        if (matchResultImpl == null) {
            return 0;
        }
        // The group list is built lazily and stored on the match result, so the second lookup
        // below reuses it.
        GroupList groupList = (GroupList) matchResultImpl.groupsCache;
        if (groupList == null) {
            groupList = new GroupList(matchResultImpl);
            matchResultImpl.groupsCache = groupList;
        }
        int parseInt = Integer.parseInt((String) groupList.get(1));
        GroupList groupList2 = (GroupList) matchResultImpl.groupsCache;
        if (groupList2 == null) {
            groupList2 = new GroupList(matchResultImpl);
            matchResultImpl.groupsCache = groupList2;
        }
        // Hours times 60 plus minutes, e.g. "9:05" gives 545 and "23:59" gives 1439.
        return Clamping.clamp(parseInt * 60 + Integer.parseInt((String) groupList2.get(2)), 0, 1440);
    }
}
