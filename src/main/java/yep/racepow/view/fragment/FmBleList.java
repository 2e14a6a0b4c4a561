/*
 * Lists scanned BLE devices and drives connecting. initView sets up the list and its taps, then
 * starts a scan if the needed permissions are held, or asks for them first. A 0x201 event replaces
 * the list and connects to the first device in AutoConnectList while no device is connected. 0x204
 * and 0x205 redraw the list and scan again. items is shared with the adapter and refilled in
 * place.
 */
package yep.racepow.view.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ble.lib_base.bean.BleBean;
import com.ble.lib_base.view.widget.TitleView;

import java.util.ArrayList;
import java.util.List;

import app.bean.MessageEvent;
import app.language.LanguageDialog;
import app.language.LanguageList;
import app.language.LocaleMapper;
import app.util.AutoConnectList;
import app.util.LayoutManagerUtil;
import app.util.LocalStore;
import app.util.ble.BleUtil;
import yep.racepow.R;
import yep.racepow.view.BaseFm;
import yep.racepow.view.adapter.AdapterBleList;

/**
 * The scan list: a tap connects, the auto-connect label toggles the device in AutoConnectList, and
 * the title's image picks the language.
 */
public class FmBleList extends BaseFm {
    @BindView(R.id.id_ble_list_title)
    public TitleView mTitle;
    @BindView(R.id.id_ble_list_recycler)
    public RecyclerView mRecycler;

    public AdapterBleList adapter;
    public List<BleBean> items;

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fm_ble_list;
    }

    @Override
    public void initView() {
        items = new ArrayList<>();
        adapter = new AdapterBleList(items);
        mRecycler.setLayoutManager(LayoutManagerUtil.linear(context));
        mRecycler.setAdapter(adapter);
        // A tap on a row connects to that row's device.
        adapter.setOnItemClickListener((adapter, view, position) -> BleUtil.connect(items.get(position)));
        // The lambda's own adapter parameter hides the field, which is why the redraw goes through
        // this.adapter.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            AutoConnectList.toggleDevice(items.get(position).getMac());
            this.adapter.notifyDataSetChanged();
        });
        mTitle.setTitleRightImg(R.mipmap.img_language, v -> LanguageDialog.create(context,
                LanguageList.of(LanguageList.chinese(), LanguageList.english(), LanguageList.russian(), LanguageList.french(),
                        LanguageList.german(), LanguageList.italian(), LanguageList.spanish()),
                language -> {
                    // Stores the chosen language under LocaleMapper.tag, then recreates the
                    // activity so its screens are built again.
                    LocalStore.putString(LocaleMapper.tag, language);
                    getActivity().recreate();
                }));
        // API 31 (S) and above ask for BLUETOOTH_SCAN and BLUETOOTH_CONNECT; older versions ask
        // for ACCESS_FINE_LOCATION instead.
        String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ? new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT}
                : new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
        for (String permission : permissions) {
            // One missing permission is enough to request the whole set and skip the scan here.
            // onRequestPermissionsResult scans once all of them are granted.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(permissions, 1);
                return;
            }
        }
        BleUtil.scan();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Empty results: the request was cancelled (e.g. the screen was recreated while it was open).
        if (grantResults.length == 0) {
            return;
        }
        // A single refusal among the results means no scan is started.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        BleUtil.scan();
    }

    @Override
    public void onMessage(MessageEvent event) {
        super.onMessage(event);
        switch (event.getCode()) {
            case 0x201:
                items.clear();
                // The data of a 0x201 event is a List<BleBean>, taken with an unchecked cast.
                items.addAll((List<BleBean>) event.getData());
                adapter.notifyDataSetChanged();
                // A listed device is connected to by itself while nothing is connected.
                for (BleBean bean : items) {
                    // The break stops after the first match, so at most one connect starts per
                    // list.
                    if (AutoConnectList.containsDevice(bean.getMac()) && !BleUtil.isConnected(BleUtil.getMac())) {
                        BleUtil.connect(bean);
                        break;
                    }
                }
                break;
            case 0x203:
                adapter.notifyDataSetChanged();
                break;
            // BleUtil also posts 0x205 once its connect tries run out (see
            // FrameRulesTest.retries), so a failed connect leads back to scanning.
            case 0x204:
            case 0x205:
                adapter.notifyDataSetChanged();
                BleUtil.scan();
                break;
        }
    }
}
