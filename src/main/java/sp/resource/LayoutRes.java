/*
 * Re-exports three layout ids from the app's R class under the same names.
 */
package sp.resource;

/** Layout ids of the com.aldevik.sp parameter screens. */
public final class LayoutRes {
    public static final int act_parameter = yep.racepow.R.layout.act_parameter;
    public static final int adapter_parameter = yep.racepow.R.layout.adapter_parameter;
    public static final int fm_parameter = yep.racepow.R.layout.fm_parameter;
}
