package app.language;

import android.os.Build;

import androidx.annotation.RequiresApi;

import java.util.Locale;

/**
 * Maps the app's language codes, written like resource qualifiers such as "fr-rFR", to Locale
 * objects.
 */
public class LocaleMapper {

    public static String tag = "Language";

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static Locale toLocale(String language) {
        // A null code throws, because a String switch hashes its value.
        switch (language) {
            case "zh":
                return Locale.CHINA;
            case "zh-rTW":
                return new Locale("zh", "rTW");
            case "en":
                return Locale.ENGLISH;
            case "fr-rFR":
                return Locale.FRANCE;
            case "de-rDE":
                return new Locale("de", "rDE");
            case "es-rES":
                return new Locale("es", "rES");
            case "it":
                return Locale.ITALY;
            case "ja-rJP":
                return new Locale("ja", "rJP");
            case "ko-rKR":
                return new Locale("ko", "rKR");
            case "ru-rRU":
                return new Locale("ru", "rRU");
            case "nl":
                // This is the only code built with forLanguageTag. The others use constructors or
                // Locale constants.
                return Locale.forLanguageTag("nl");
            case "pt-rPT":
                return new Locale("pt", "rPT");
            case "tr-rTR":
                return new Locale("tr", "rTR");
            case "pl-rPL":
                return new Locale("pl", "rPL");
            case "nb-rNO":
                return new Locale("nb", "rNO");
            case "uk-rUA":
                return new Locale("uk", "rUA");
            case "ar-rIL":
                return new Locale("ar", "rIL");
            case "ro-rRO":
                return new Locale("ro", "rRO");
            case "hu-rHU":
                return new Locale("hu", "rHU");
            case "sv-rSE":
                return new Locale("sv", "rSE");
            // Any code not listed, including an empty one, maps to the same locale as "zh".
            default:
                return Locale.CHINA;
        }
    }
}
