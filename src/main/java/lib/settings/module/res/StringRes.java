/*
 * Re-exports string ids from the app's R class. Each constant equals the R.string field of the
 * same name, and the list is kept alphabetical.
 */
package lib.settings.module.res;

/** String ids of the settings screens (com.aldevik.set, com.aldevik.adv.set.setting). */
public final class StringRes {
    /**
     * cycle_count and fet_ctrl_time keep their R names without the str_ prefix, so alphabetical
     * order puts them first.
     */
    public static final int cycle_count = yep.racepow.R.string.cycle_count;
    public static final int fet_ctrl_time = yep.racepow.R.string.fet_ctrl_time;
    public static final int str_base_info = yep.racepow.R.string.str_base_info;
    public static final int str_base_settings = yep.racepow.R.string.str_base_settings;
    public static final int str_cell = yep.racepow.R.string.str_cell;
    /**
     * The charge entries come as a set of three (the OCP value, its release and its release delay)
     * and match the three discharge entries below them.
     */
    public static final int str_charge_ocp = yep.racepow.R.string.str_charge_ocp;
    public static final int str_charge_ocp_release = yep.racepow.R.string.str_charge_ocp_release;
    public static final int str_charge_ocp_release_delay = yep.racepow.R.string.str_charge_ocp_release_delay;
    public static final int str_cycle_capacity = yep.racepow.R.string.str_cycle_capacity;
    public static final int str_discharge_ocp = yep.racepow.R.string.str_discharge_ocp;
    public static final int str_discharge_ocp_release = yep.racepow.R.string.str_discharge_ocp_release;
    public static final int str_discharge_ocp_release_delay = yep.racepow.R.string.str_discharge_ocp_release_delay;
    public static final int str_function_settings = yep.racepow.R.string.str_function_settings;
    public static final int str_nominal_capacity = yep.racepow.R.string.str_nominal_capacity;
    public static final int str_number_of_cells = yep.racepow.R.string.str_number_of_cells;
    public static final int str_sense_resistance = yep.racepow.R.string.str_sense_resistance;
}
