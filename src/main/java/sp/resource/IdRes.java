/*
 * Re-exports view ids from the app's R class, each named like its R.id field and holding the same
 * value.
 */
package sp.resource;

/** View ids of the com.aldevik.sp parameter screens. */
public final class IdRes {
    /**
     * The four id_adapter_parameter ids and the three id_parameter ids form two separate sets,
     * each in alphabetical order.
     */
    public static final int id_adapter_parameter_group = yep.racepow.R.id.id_adapter_parameter_group;
    public static final int id_adapter_parameter_key = yep.racepow.R.id.id_adapter_parameter_key;
    public static final int id_adapter_parameter_switch = yep.racepow.R.id.id_adapter_parameter_switch;
    public static final int id_adapter_parameter_value = yep.racepow.R.id.id_adapter_parameter_value;
    public static final int id_parameter_indicator = yep.racepow.R.id.id_parameter_indicator;
    public static final int id_parameter_pager = yep.racepow.R.id.id_parameter_pager;
    public static final int id_parameter_recycler = yep.racepow.R.id.id_parameter_recycler;
}
