/*
 * Binds each BaoHuBean to a list row with a title, a count and a status icon. Under the SOC
 * protocol the title comes from the bean; under the NTC protocol it is a numbered temperature
 * label. A row gets the warning icon and color when its short name occurs in highlightName.
 * setHighlightName only stores the value, so the caller must refresh the list before a new value
 * shows.
 */
package yep.racepow.view.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ble.lib_base.bean.BaoHuBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.util.ble.NtcProtocol;
import app.util.ble.SocProtocol;
import app.util.ble.BleUtil;

import java.util.List;

import yep.racepow.R;

public class AdapterBh extends BaseQuickAdapter<BaoHuBean, BaseViewHolder> {

    public AdapterBh(@Nullable List<BaoHuBean> data) {
        super(R.layout.adapter_bh, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder viewHolder, BaoHuBean bean) {

        int color;
        String name;
        // The protocol is read from BleUtil on every bind; under any other protocol the title text
        // is not set here and keeps what the recycled view last showed.
        if (BleUtil.getProtocol() instanceof SocProtocol) {
            name = bean.getName(mContext);
            viewHolder.setText(R.id.id_adapter_bh_title, name);
        }
        else if (BleUtil.getProtocol() instanceof NtcProtocol) {
            // NTC titles are numbered from 1 by row position, e.g. the third row reads the
            // str_temp text followed by " 3".
            name = mContext.getString(R.string.str_temp) + " " + (viewHolder.getLayoutPosition() + 1);
            viewHolder.setText(R.id.id_adapter_bh_title, name);
        }

        viewHolder.setText(R.id.id_adapter_bh_times, bean.getTimes());

        // This is a substring match: a row is highlighted whenever its short name appears anywhere
        // inside highlightName. A null or empty highlightName highlights nothing, nor is a row
        // without a short name (an NTC row) highlighted.
        String nameShort = bean.getNameShort(mContext);
        if (!TextUtils.isEmpty(highlightName) && !TextUtils.isEmpty(nameShort) && highlightName.contains(nameShort)) {
            viewHolder.setImageResource(R.id.id_adapter_bh_img, R.mipmap.img_voltage_bh_warn);
            color = ContextCompat.getColor(mContext, R.color.color_close_auto);
        } else {
            viewHolder.setImageResource(R.id.id_adapter_bh_img, R.mipmap.img_voltage_bh_normal);
            color = ContextCompat.getColor(mContext, R.color.color_open_auto);
        }
        // The color picked above goes to the title, so a warned row differs in both icon and title
        // color.
        viewHolder.setTextColor(R.id.id_adapter_bh_title, color);
    }

    /**
     * Kept across binds; null or empty means no row is highlighted.
     */
    public String highlightName;

    public void setHighlightName(String highlightName) {
        this.highlightName = highlightName;
    }
}
