/*
 * Re-exports one drawable id from the app's R class under the same name.
 */
package lib.settings.module.res;

/** Drawable ids of the settings screens (com.aldevik.set, com.aldevik.adv.set.setting). */
public final class DrawableRes {
    public static final int draw_radio_12_solid_fff = yep.racepow.R.drawable.draw_radio_12_solid_fff;
}
