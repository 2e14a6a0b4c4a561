/*
 * Re-exports the layout ids of the settings screens from the app's R class under their R names.
 * They are listed alphabetically: act_ first, then adapter_, then view_.
 */
package lib.settings.module.res;

/** Layout ids of the settings screens (com.aldevik.set, com.aldevik.adv.set.setting). */
public final class LayoutRes {
    public static final int act_set = yep.racepow.R.layout.act_set;
    public static final int act_setting = yep.racepow.R.layout.act_setting;
    public static final int adapter_set_item = yep.racepow.R.layout.adapter_set_item;
    public static final int adapter_set_top = yep.racepow.R.layout.adapter_set_top;
    public static final int view_set_item = yep.racepow.R.layout.view_set_item;
    public static final int view_set_item_group = yep.racepow.R.layout.view_set_item_group;
    public static final int view_set_top = yep.racepow.R.layout.view_set_top;
}
