/*
 * Re-exports colour resource ids from the app's R class under the same names, so code in this
 * package can refer to them here.
 */
package lib.settings.module.res;

/** Colour ids of the settings screens (com.aldevik.set, com.aldevik.adv.set.setting). */
public final class ColorRes {
    public static final int color_green = yep.racepow.R.color.color_green;
    public static final int color_text_333 = yep.racepow.R.color.color_text_333;
    public static final int color_text_fff = yep.racepow.R.color.color_text_fff;
}
