/*
 * Binds ProtectionItemBean rows as a name and a state icon, with the name colored by state. States
 * 0, 1 and 2 each pick an icon and a text color. When the bean's name is empty, its short-name id
 * is shown instead.
 */
package yep.racepow.view.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ble.lib_base.bean.ProtectionItemBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import yep.racepow.R;

public class AdapterProtection extends BaseQuickAdapter<ProtectionItemBean, BaseViewHolder> {

    public AdapterProtection(@Nullable List<ProtectionItemBean> data) {
        super(R.layout.adapter_protection, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder viewHolder, ProtectionItemBean bean) {

        int color;
        // TextUtils.isEmpty treats null and "" alike, so either case shows the short-name id.
        if (TextUtils.isEmpty(bean.getName())) {
            viewHolder.setText(R.id.id_adapter_protection_name, bean.getNameShortId());
        } else {
            viewHolder.setText(R.id.id_adapter_protection_name, bean.getName());
        }
        //        正常
        if (bean.getState() == 0) {
            color = ContextCompat.getColor(mContext, R.color.color_green);
            viewHolder.setImageResource(R.id.id_adapter_protection_img, R.mipmap.img_detail_state_nomal);
        }
        //        故障
        else if (bean.getState() == 1) {
            color = ContextCompat.getColor(mContext, R.color.color_err);
            viewHolder.setImageResource(R.id.id_adapter_protection_img, R.mipmap.img_detail_state_err);
        }
        //        预警
        else if (bean.getState() == 2) {
            color = ContextCompat.getColor(mContext, R.color.color_warn);
            viewHolder.setImageResource(R.id.id_adapter_protection_img, R.mipmap.img_detail_state_warn);
        } else {
            // For any state other than 0 to 2 the method leaves the icon and the name color as the
            // recycled view last had them; only the name text has been updated.
            return;
        }
        // Reached only for states 0, 1 and 2, where color has been assigned.
        viewHolder.setTextColor(R.id.id_adapter_protection_name, color);
    }
}
