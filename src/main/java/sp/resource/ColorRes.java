/*
 * Re-exports four colour ids from the app's R class under the same names, for code in the
 * sp.resource package.
 */
package sp.resource;

/** Colour ids of the com.aldevik.sp parameter screens. */
public final class ColorRes {
    public static final int colorAccent = yep.racepow.R.color.colorAccent;
    public static final int color_bg = yep.racepow.R.color.color_bg;
    public static final int color_parameter_0 = yep.racepow.R.color.color_parameter_0;
    public static final int color_text_333 = yep.racepow.R.color.color_text_333;
}
