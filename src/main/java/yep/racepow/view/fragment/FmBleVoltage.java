/*
 * Shows cell voltages in a four-column grid next to a second list. Under SocProtocol that list
 * shows eight protection entries; under NtcProtocol it shows temperature readings. Event codes
 * 0x107, 0x108 and 0x113 store the newest detail, voltage and protection bean from EventUtil, and
 * each of them rebuilds both lists from all stored beans. Codes 0x204 and 0x205 only empty the
 * lists. initView creates the lists and adapters that every later refresh writes into, and
 * onResume resizes the second list for the current protocol.
 */
package yep.racepow.view.fragment;

import android.graphics.Color;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ble.lib_base.bean.BaoHuBean;
import com.ble.lib_base.bean.BatteryBaoHuBean;
import com.ble.lib_base.bean.BatteryDetailBean;
import com.ble.lib_base.bean.BatteryVoltageBean;

import app.bean.MessageEvent;
import app.util.ble.EventUtil;
import app.util.ble.SocProtocol;
import app.util.ble.NtcProtocol;
import app.util.ble.BleUtil;
import app.util.DensityUtils;
import app.util.LayoutManagerUtil;

import java.util.ArrayList;
import java.util.List;

import yep.racepow.R;
import yep.racepow.view.BaseFm;
import yep.racepow.view.adapter.AdapterBh;
import yep.racepow.view.adapter.AdapterVoltage;

public class FmBleVoltage extends BaseFm {
    @BindView(R.id.id_voltage_recycler_bh)
    public RecyclerView mRecyclerBh;
    @BindView(R.id.id_voltage_recycler)
    public RecyclerView mRecycler;

    public AdapterVoltage adapterVoltage;
    public List<String> voltageItems;

    public AdapterBh adapterBh;
    public List<BaoHuBean> bhItems;


    /**
     * These are the latest beans from events. Each is null until its first event arrives, and
     * refreshData uses only those that are present.
     */
    public BatteryDetailBean detailBean;
    public BatteryVoltageBean voltageBean;
    public BatteryBaoHuBean bhBean;

    /**
     * Pixel heights derived from 724 dp (SocProtocol) and 544 dp (NtcProtocol) in initView;
     * adjustBhHeight compares the list height against them.
     */
    public int socHeight, ntcHeight;


    public static Fragment newInstance() {
        return new FmBleVoltage();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public boolean isSwipeEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fm_ble_voltage;
    }

    @Override
    public void initView() {
        voltageItems = new ArrayList<>();
        adapterVoltage = new AdapterVoltage(voltageItems);
        mRecycler.setLayoutManager(LayoutManagerUtil.grid(context, 4));
        mRecycler.setAdapter(adapterVoltage);

        bhItems = new ArrayList<>();
        adapterBh = new AdapterBh(bhItems);
        mRecyclerBh.setLayoutManager(LayoutManagerUtil.linear(context));
        mRecyclerBh.setAdapter(adapterBh);

        socHeight = (int) DensityUtils.dpToPx(context, 724);
        ntcHeight = (int) DensityUtils.dpToPx(context, 544);
    }

    /**
     * Only the displayed lists are emptied; the stored beans are kept. The next 0x107, 0x108 or
     * 0x113 event therefore refills both lists, using the old beans for whichever data did not
     * change.
     */
    public final void clearLists() {
        bhItems.clear();
        adapterBh.notifyDataSetChanged();

        voltageItems.clear();
        adapterVoltage.notifyDataSetChanged();
    }

    public final void refreshData() {
        // Warning flags and highlighted names are only updated when a detail bean exists under
        // SocProtocol. In every other case the adapters keep the values they were last given.
        if (detailBean != null && BleUtil.getProtocol() instanceof SocProtocol) {
            adapterVoltage.setWarnFlags(detailBean.getBalanceStates());
            adapterBh.setHighlightName(detailBean.getActiveProtectionShortNames(context));
        }

        voltageItems.clear();
        if (voltageBean != null)
            voltageItems.addAll(voltageBean.getList());
        adapterVoltage.notifyDataSetChanged();


        bhItems.clear();
        if (BleUtil.getProtocol() instanceof SocProtocol) {
            if (bhBean != null) {
                // Eight entries are copied in the fixed order 9, 10, 1, 2, 6, 5, 8, 7. The bean's
                // list must therefore hold at least 11 entries, or get throws
                // IndexOutOfBoundsException.
                bhItems.add(bhBean.getList().get(9));
                bhItems.add(bhBean.getList().get(10));
                bhItems.add(bhBean.getList().get(1));
                bhItems.add(bhBean.getList().get(2));
                bhItems.add(bhBean.getList().get(6));
                bhItems.add(bhBean.getList().get(5));
                bhItems.add(bhBean.getList().get(8));
                bhItems.add(bhBean.getList().get(7));
            }
        } else {
            if (BleUtil.getProtocol() instanceof NtcProtocol && detailBean != null) {
                // One row per NTC reading. A reading of exactly 1000 shows as "N/A"; others use
                // Float formatting, e.g. 25.0 becomes "25.0℃". Before the first detail bean, or
                // under any other protocol, the list stays empty.
                for (Float t : detailBean.getListNTC()) {
                    if (t == 1000) {
                        bhItems.add(new BaoHuBean(Color.TRANSPARENT, Color.TRANSPARENT, "N/A"));
                    } else {
                        bhItems.add(new BaoHuBean(Color.TRANSPARENT, Color.TRANSPARENT, t + "℃"));
                    }
                }
            }
        }
        adapterBh.notifyDataSetChanged();
    }

    /**
     * Under SocProtocol or NtcProtocol, the layout params are replaced only when the height
     * differs, which avoids an extra layout request. Under any other protocol the height is left
     * unchanged. The cast requires the list's parent to be a LinearLayout.
     */
    public final void adjustBhHeight() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mRecyclerBh.getLayoutParams();
        if (BleUtil.getProtocol() instanceof SocProtocol) {
            if (params.height == socHeight) return;
            params.height = socHeight;
            mRecyclerBh.setLayoutParams(params);
        } else {
            if (BleUtil.getProtocol() instanceof NtcProtocol) {
                if (params.height == ntcHeight) return;
                params.height = ntcHeight;
                mRecyclerBh.setLayoutParams(params);
            }
        }
    }

    /**
     * super runs first. Each data code replaces only its own bean before refreshing, so the other
     * two lists are rebuilt from their previous beans.
     */
    @Override
    public void onMessage(MessageEvent event) {
        super.onMessage(event);
        switch (event.getCode()) {
            case 0x107:
                detailBean = EventUtil.getDetailBean();
                refreshData();
                break;
            case 0x108:
                voltageBean = EventUtil.getVoltageBean();
                refreshData();
                break;
            case 0x113:
                bhBean = EventUtil.getBaoHuBean();
                refreshData();
                break;
            case 0x204:
            case 0x205:
                clearLists();
                break;
        }
    }

    /**
     * The protocol is read again from BleUtil on every resume, so the height follows whichever
     * protocol is current at that moment.
     */
    @Override
    public void onResume() {
        super.onResume();
        adjustBhHeight();
    }
}
