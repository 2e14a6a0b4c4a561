/*
 * Factory methods for LanguageBean entries whose display names are written in their own language,
 * plus of, which gathers entries into a list. Each factory returns a new bean, and its second
 * string matches a case in LocaleMapper.toLocale.
 */
package app.language;

import com.ble.lib_base.language.LanguageBean;

import java.util.ArrayList;
import java.util.List;

public class LanguageList {

    /**
     * Copies the arguments into a new, growable ArrayList in argument order; with no arguments it
     * returns an empty list.
     */
    public static List<LanguageBean> of(LanguageBean... languageBeans) {
        List<LanguageBean> list = new ArrayList<>();
        for (LanguageBean languageBean : languageBeans) {
            list.add(languageBean);
        }
        return list;
    }

    public static LanguageBean chinese() {
        return new LanguageBean("中文", "zh", "0");
    }

    public static LanguageBean russian() {
        return new LanguageBean("Русский", "ru-rRU", "11");
    }

    public static LanguageBean english() {
        return new LanguageBean("English", "en", "3");
    }

    public static LanguageBean french() {
        return new LanguageBean("Français", "fr-rFR", "2");
    }

    public static LanguageBean german() {
        return new LanguageBean("Deutsch", "de-rDE", "4");
    }

    public static LanguageBean italian() {
        return new LanguageBean("Italiano", "it", "5");
    }

    public static LanguageBean spanish() {
        return new LanguageBean("Español", "es-rES", "6");
    }
}
