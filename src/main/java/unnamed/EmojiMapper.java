/*
 * Sorts free-form names into currency, fuel and metal categories and turns each category into a
 * fixed symbol string. Every parser lowercases its input with Locale.ROOT, so results do not shift
 * with the device locale. It then tests keyword lists with q32.o0 in a fixed order, and the first
 * matching branch wins. getCurrencyEmoji builds on parseCurrency, getMetalEmoji on isGlobal and
 * parseMetal, and getFuelEmoji maps the RateKind values that parseFuelType returns. A null name
 * throws NullPointerException at toLowerCase.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public abstract class EmojiMapper {
   /**
    * parseCurrency walks this list after a dollar keyword matches; the Latin entries "canad" and
    * "austral" are stems, not whole words.
    */
   public static final List currencyKeywords = ha1.H(new String[]{"\u0643\u0646\u062f\u064a", "\u0623\u0633\u062a\u0631\u0627\u0644\u064a", "\u0627\u0633\u062a\u0631\u0627\u0644\u064a", "\u0647\u0648\u0646\u063a", "\u0633\u0646\u063a\u0627\u0641", "canad", "austral"});

   /**
    * Checks run in this order: DOLLAR from parseCurrency, EURO, the sterling group, the yen group,
    * the Turkish group, then single country keywords, and finally a default string. So a name
    * hitting both a euro keyword and "gbp" gets the EURO string, and a name matching nothing
    * reaches the last else branch.
    */
   public static String getCurrencyEmoji(String name) {
      String lower = name.toLowerCase(Locale.ROOT);
      CurrencyKind kind = parseCurrency(name);
      String emoji;
      if (kind == CurrencyKind.DOLLAR) {
         // Inside DOLLAR, one further keyword picks a different string from the general dollar
         // one.
         if (q32.o0(lower, "\u0645\u0631\u0643\u0632\u064a")) {
            emoji = "\ud83c\udfe6";
         } else {
            emoji = "\ud83d\udcb5";
         }
      } else if (kind == CurrencyKind.EURO) {
         emoji = "\ud83d\udcb6";
      } else if (!q32.o0(lower, "\u0625\u0633\u062a\u0631\u0644\u064a\u0646\u064a") && !q32.o0(lower, "\u0627\u0633\u062a\u0631\u0644\u064a\u0646\u064a") && !q32.o0(lower, "sterling") && !q32.o0(lower, "gbp") && !q32.o0(lower, "pound")) {
         if (!q32.o0(lower, "yen") && !q32.o0(lower, "jpy") && !q32.o0(lower, "\u064a\u0627\u0628\u0627\u0646\u064a")) {
            // The code "try" only counts as a whole word
            if (!q32.o0(lower, "\u062a\u0631\u0643\u064a") && !q32.o0(lower, "turkish") && !Pattern.compile("\\btry\\b").matcher(lower).find()) {
               if (q32.o0(lower, "\u0633\u0639\u0648\u062f\u064a")) {
                  emoji = "\ud83c\uddf8\ud83c\udde6";
               } else if (!q32.o0(lower, "\u0625\u0645\u0627\u0631\u0627\u062a\u064a") && !q32.o0(lower, "\u0627\u0645\u0627\u0631\u0627\u062a\u064a") && !q32.o0(lower, "\u062f\u0631\u0647\u0645")) {
                  if (q32.o0(lower, "\u0643\u0648\u064a\u062a\u064a")) {
                     emoji = "\ud83c\uddf0\ud83c\uddfc";
                  } else if (!q32.o0(lower, "\u0623\u0631\u062f\u0646\u064a") && !q32.o0(lower, "\u0627\u0631\u062f\u0646\u064a")) {
                     if (q32.o0(lower, "\u0644\u0628\u0646\u0627\u0646\u064a")) {
                        emoji = "\ud83c\uddf1\ud83c\udde7";
                     } else if (q32.o0(lower, "\u0645\u0635\u0631\u064a")) {
                        emoji = "\ud83c\uddea\ud83c\uddec";
                     } else if (q32.o0(lower, "\u0639\u0631\u0627\u0642\u064a")) {
                        emoji = "\ud83c\uddee\ud83c\uddf6";
                     } else {
                        emoji = "\ud83d\udcb1";
                     }
                  } else {
                     emoji = "\ud83c\uddef\ud83c\uddf4";
                  }
               } else {
                  emoji = "\ud83c\udde6\ud83c\uddea";
               }
            } else {
               emoji = "\ud83c\uddf9\ud83c\uddf7";
            }
         } else {
            emoji = "\ud83d\udcb4";
         }
      } else {
         emoji = "\ud83d\udcb7";
      }

      return emoji;
   }

   /**
    * Returns DOLLAR, EURO or OTHER. A dollar match blocked by currencyKeywords still falls through
    * to the euro test, so a name matching "dollar" and "canad" but no euro keyword becomes OTHER.
    */
   public static CurrencyKind parseCurrency(String name) {
      String lower = name.toLowerCase(Locale.ROOT);
      if (q32.o0(lower, "\u062f\u0648\u0644\u0627\u0631") || q32.o0(lower, "dollar") || q32.o0(lower, "usd") || q32.o0(lower, "$")) {
         // Only a dollar that matches none of the other countries' keywords counts as DOLLAR
         boolean otherDollar = false;
         Iterator iterator = currencyKeywords.iterator();
         while(iterator.hasNext()) {
            if (q32.o0(lower, (String)iterator.next())) {
               otherDollar = true;
               break;
            }
         }

         if (!otherDollar) {
            return CurrencyKind.DOLLAR;
         }
      }

      CurrencyKind kind;
      if (!q32.o0(lower, "\u064a\u0648\u0631\u0648") && !q32.o0(lower, "euro") && !q32.o0(lower, "eur") && !q32.o0(lower, "\u20ac")) {
         kind = CurrencyKind.OTHER;
      } else {
         kind = CurrencyKind.EURO;
      }

      return kind;
   }

   /**
    * Switches on the ordinal, so the cases follow RateKind's declaration order. Ordinals 0 and 4
    * share one string, and any other ordinal calls c.d() and leaves emoji null.
    */
   public static String getFuelEmoji(RateKind kind) {
      String emoji;
      switch(kind.ordinal()) {
      case 0:
      case 4:
         emoji = "\u26fd";
         break;
      case 1:
         emoji = "\ud83d\ude9b";
         break;
      case 2:
         emoji = "\ud83d\udd25";
         break;
      case 3:
         emoji = "\ud83d\udee2\ufe0f";
         break;
      default:
         c.d();
         emoji = null;
      }

      return emoji;
   }

   /**
    * Name and details are joined with a space before lowercasing, so a keyword in either part
    * counts. Null details becomes empty, e.g. ("Diesel", null) is tested as "diesel ".
    */
   public static RateKind parseFuelType(String name, String details) {
      String suffix = details;
      if (details == null) {
         suffix = "";
      }

      StringBuilder builder = new StringBuilder(name);
      builder.append(' ');
      builder.append(suffix);
      String lower = builder.toString().toLowerCase(Locale.ROOT);
      RateKind kind;
      // Groups are tried as PETROL, DIESEL, KEROSENE, GAS, then OTHER. Because "gasoline" sits in
      // the PETROL group and is tested before "gas", text matching both lands on PETROL.
      if (!q32.o0(lower, "\u0628\u0646\u0632\u064a\u0646") && !q32.o0(lower, "gasoline") && !q32.o0(lower, "petrol") && !q32.o0(lower, "\u0627\u0648\u0643\u062a\u0627\u0646") && !q32.o0(lower, "\u0623\u0648\u0643\u062a\u0627\u0646")) {
         if (q32.o0(lower, "\u0645\u0627\u0632\u0648\u062a") || q32.o0(lower, "\u062f\u064a\u0632\u0644") || q32.o0(lower, "diesel")) {
            kind = RateKind.DIESEL;
         } else if (!q32.o0(lower, "\u0643\u0627\u0632") && !q32.o0(lower, "\u0643\u064a\u0631\u0648\u0633\u064a\u0646") && !q32.o0(lower, "kerosene")) {
            if (!q32.o0(lower, "\u063a\u0627\u0632") && !q32.o0(lower, "gas")) {
               kind = RateKind.OTHER;
            } else {
               kind = RateKind.GAS;
            }
         } else {
            kind = RateKind.KEROSENE;
         }
      } else {
         kind = RateKind.PETROL;
      }

      return kind;
   }

   /**
    * True when any of four keywords matches. The "$" test reads the original name, which gives the
    * same answer as the lowercased copy since "$" has no case.
    */
   public static boolean isGlobal(String name) {
      String lower = name.toLowerCase(Locale.ROOT);
      boolean global;
      if (!q32.o0(lower, "\u0639\u0627\u0644\u0645\u064a") && !q32.o0(lower, "global") && !q32.o0(lower, "world") && !q32.o0(name, "$")) {
         global = false;
      } else {
         global = true;
      }

      return global;
   }

   /**
    * isGlobal is tested first, so a name that is both global and gold gets the global string and
    * parseMetal is never called.
    */
   public static String getMetalEmoji(String name) {
      boolean global = isGlobal(name);
      String emoji;
      if (global) {
         emoji = "\ud83c\udf0d";
      } else {
         // Cases follow MetalKind ordinals 0 to 3; any other ordinal calls c.d() and returns null.
         switch(parseMetal(name).ordinal()) {
         case 0:
            emoji = "\ud83d\udfe1";
            break;
         case 1:
            emoji = "\u26aa";
            break;
         case 2:
            emoji = "\ud83d\udca0";
            break;
         case 3:
            emoji = "\ud83d\udc8e";
            break;
         default:
            c.d();
            emoji = null;
         }
      }

      return emoji;
   }

   /**
    * Tries SILVER, then PLATINUM, then GOLD, else OTHER, so a name matching silver and gold
    * keywords is SILVER. The GOLD group also accepts "ounce" and several escaped keywords.
    */
   public static MetalKind parseMetal(String name) {
      String lower = name.toLowerCase(Locale.ROOT);
      MetalKind kind;
      if (!q32.o0(lower, "\u0641\u0636") && !q32.o0(lower, "silver")) {
         if (!q32.o0(lower, "\u0628\u0644\u0627\u062a") && !q32.o0(lower, "platin")) {
            if (!q32.o0(lower, "\u0630\u0647\u0628") && !q32.o0(lower, "gold") && !q32.o0(lower, "\u0639\u064a\u0627\u0631") && !q32.o0(lower, "\u0644\u064a\u0631\u0629") && !q32.o0(lower, "\u0623\u0648\u0646\u0635\u0629") && !q32.o0(lower, "\u0627\u0648\u0646\u0635\u0629") && !q32.o0(lower, "ounce")) {
               kind = MetalKind.OTHER;
            } else {
               kind = MetalKind.GOLD;
            }
         } else {
            kind = MetalKind.PLATINUM;
         }
      } else {
         kind = MetalKind.SILVER;
      }

      return kind;
   }
}
