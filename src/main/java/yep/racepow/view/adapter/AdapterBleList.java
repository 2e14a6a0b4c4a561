/*
 * Shows each scanned BleBean as a row with a signal icon, name, MAC, estimated distance,
 * connection state and an auto-connect toggle. Connection state and auto-connect membership are
 * looked up from BleUtil and AutoConnectList on each bind, so a row reflects a change only once it
 * is rebound. Taps on the toggle reach the adapter's child-click listener.
 */
package yep.racepow.view.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ble.lib_base.bean.BleBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.util.ble.BleUtil;
import app.util.AutoConnectList;
import app.util.NumberFormatter;

import java.util.List;

import yep.racepow.R;

public class AdapterBleList extends BaseQuickAdapter<BleBean, BaseViewHolder> {

    /**
     * There are five icons, so getRssiImgIndex must return 0 to 4 or the lookup throws
     * ArrayIndexOutOfBoundsException.
     */
    public int[] rssiImages = {R.mipmap.img_rssi_0, R.mipmap.img_rssi_1, R.mipmap.img_rssi_2, R.mipmap.img_rssi_3, R.mipmap.img_rssi_4};

    public AdapterBleList(@Nullable List<BleBean> data) {
        super(R.layout.adapter_ble_item, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder viewHolder, BleBean bleItem) {

        viewHolder.setImageResource(R.id.id_adapter_ble_rssi, rssiImages[bleItem.getRssiImgIndex()]);
        viewHolder.setText(R.id.id_adapter_ble_name, bleItem.getName());
        viewHolder.setText(R.id.id_adapter_ble_mac, "MAC:" + bleItem.getMac());
        viewHolder.setText(R.id.id_adapter_ble_jl, mContext.getString(R.string.str_distance) + ":" + formatDistance(bleItem.getRssi()));
        viewHolder.setImageResource(R.id.id_adapter_ble_state, BleUtil.isConnected(bleItem.getMac()) ? R.mipmap.img_on : R.mipmap.img_off);
        // A device already in the auto-connect list is offered the close text in one color; any
        // other device gets the enable text in another.
        if (AutoConnectList.containsDevice(bleItem.getMac())) {
            viewHolder.setText(R.id.id_ble_item_auto_connect, R.string.str_close_auto);
            viewHolder.setTextColor(R.id.id_ble_item_auto_connect, ContextCompat.getColor(mContext, R.color.color_close_auto));
        } else {
            viewHolder.setText(R.id.id_ble_item_auto_connect, R.string.str_auto_connect);
            viewHolder.setTextColor(R.id.id_ble_item_auto_connect, ContextCompat.getColor(mContext, R.color.color_navigation_on));
        }
        viewHolder.addOnClickListener(R.id.id_ble_item_auto_connect);
    }

    /**
     * Distance grows tenfold for every 20 dB of signal loss beyond 75. The int difference is
     * divided by the float 20, so it does not truncate: rssi -85 gives 10^0.5, about 3.16; -75
     * gives 1; -55 gives 0.1.
     */
    public String formatDistance(int rssi) {
        return NumberFormatter.formatDecimal(Math.pow(10d, ((Math.abs(rssi) - 75)) / (10f * 2)), 1) + "m";
    }
}
