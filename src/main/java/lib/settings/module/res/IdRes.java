/*
 * Re-exports view ids from the app's R class. Each constant is named exactly like its R.id field
 * and holds that field's value, so looking a view up by either gives the same view.
 */
package lib.settings.module.res;

/** View ids of the settings screens (com.aldevik.set, com.aldevik.adv.set.setting). */
public final class IdRes {
    /**
     * The constants are kept in alphabetical order across both the id_parameter and the id_set
     * groups, so a new id belongs at its sorted place.
     */
    public static final int id_adapter_parameter_item = yep.racepow.R.id.id_adapter_parameter_item;
    public static final int id_parameter_left_recycler = yep.racepow.R.id.id_parameter_left_recycler;
    public static final int id_parameter_left_title = yep.racepow.R.id.id_parameter_left_title;
    public static final int id_parameter_line = yep.racepow.R.id.id_parameter_line;
    public static final int id_parameter_switch = yep.racepow.R.id.id_parameter_switch;
    public static final int id_parameter_title = yep.racepow.R.id.id_parameter_title;
    public static final int id_parameter_value = yep.racepow.R.id.id_parameter_value;
    public static final int id_set_back = yep.racepow.R.id.id_set_back;
    public static final int id_set_base = yep.racepow.R.id.id_set_base;
    public static final int id_set_batch = yep.racepow.R.id.id_set_batch;
    public static final int id_set_group = yep.racepow.R.id.id_set_group;
    /**
     * id_set_indicator, its numbered ids 1 to 3, id_set_indicator_group and id_set_indicator_view
     * are six separate ids. Each name must exist as an R.id field for its line to resolve.
     */
    public static final int id_set_indicator = yep.racepow.R.id.id_set_indicator;
    public static final int id_set_indicator_1 = yep.racepow.R.id.id_set_indicator_1;
    public static final int id_set_indicator_2 = yep.racepow.R.id.id_set_indicator_2;
    public static final int id_set_indicator_3 = yep.racepow.R.id.id_set_indicator_3;
    public static final int id_set_indicator_group = yep.racepow.R.id.id_set_indicator_group;
    public static final int id_set_indicator_view = yep.racepow.R.id.id_set_indicator_view;
    public static final int id_set_pager = yep.racepow.R.id.id_set_pager;
    public static final int id_set_send = yep.racepow.R.id.id_set_send;
    public static final int id_set_single = yep.racepow.R.id.id_set_single;
    public static final int id_set_software = yep.racepow.R.id.id_set_software;
    public static final int id_set_top_item = yep.racepow.R.id.id_set_top_item;
    public static final int id_set_top_recycler = yep.racepow.R.id.id_set_top_recycler;
}
