/*
 * Maps language codes written in Android resource-qualifier form, such as "fr-rFR" for French in
 * France, to java.util.Locale values. Codes without a region, such as "en" and "nl", map to
 * locales that carry only a language. The exceptions are "zh" and "it", which map to Locale.CHINA
 * and Locale.ITALY together with their countries.
 */
package app.language;

import android.os.Build;

import androidx.annotation.RequiresApi;

import java.util.Locale;

public class LocaleMapper {

    public static String tag = "Language";

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static Locale toLocale(String language) {
        // Matching is exact and case-sensitive, so "EN" or "en-rUS" fall through to the default. A
        // null code throws NullPointerException from the string switch.
        switch (language) {
            case "zh":
                return Locale.CHINA;
            case "zh-rTW":
                return new Locale("zh", "TW");
            case "en":
                return Locale.ENGLISH;
            case "fr-rFR":
                return Locale.FRANCE;
            case "de-rDE":
                return new Locale("de", "DE");
            case "es-rES":
                return new Locale("es", "ES");
            case "it":
                return Locale.ITALY;
            case "ja-rJP":
                return new Locale("ja", "JP");
            case "ko-rKR":
                return new Locale("ko", "KR");
            case "ru-rRU":
                return new Locale("ru", "RU");
            case "nl":
                return Locale.forLanguageTag("nl");
            case "pt-rPT":
                return new Locale("pt", "PT");
            case "tr-rTR":
                return new Locale("tr", "TR");
            case "pl-rPL":
                return new Locale("pl", "PL");
            case "nb-rNO":
                return new Locale("nb", "NO");
            case "uk-rUA":
                return new Locale("uk", "UA");
            case "ar-rIL":
                return new Locale("ar", "IL");
            case "ro-rRO":
                return new Locale("ro", "RO");
            case "hu-rHU":
                return new Locale("hu", "HU");
            case "sv-rSE":
                return new Locale("sv", "SE");
            // Any unknown code yields Chinese for China, the same result as "zh".
            default:
                return Locale.CHINA;
        }
    }
}
