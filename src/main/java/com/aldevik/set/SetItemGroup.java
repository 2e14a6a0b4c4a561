/*
 * A titled list of SetBean rows that reads each row's value from the device over BLE and writes
 * user edits back. setData loads the rows, sizes the list and sends one read frame per row.
 * Answers come back as EventBus messages matched to rows by register. Edits from the input dialog
 * go into pending, which is sent at once in single mode or on sendPending in batch mode, then
 * followed by a fresh read of all rows.
 */
package com.aldevik.set;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ble.lib_base.bean.WriteBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.bean.MessageEvent;
import app.util.DensityUtils;
import app.util.HexUtils;
import app.util.LayoutManagerUtil;
import app.util.NumberParser;
import app.util.PacketUtil;
import app.util.ble.BleUtil;
import base.view.dialog.InputDialog;
import lib.settings.module.res.IdRes;
import lib.settings.module.res.LayoutRes;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 参数设置列表
 */
public class SetItemGroup extends LinearLayout {

    public Context context;
    public TextView titleView;
    public RecyclerView recyclerView;

    public List<SetBean> beans;
    public AdapterSetGroup adapter;
    /**
     * Fixed row height of 88dp in pixels, used to size the list to fit all its rows.
     */
    public float itemHeight;
    /**
     * False when the owner was opened read-only: no row opens the input dialog.
     */
    public boolean canEdit = true;
    /**
     * Single mode writes an edit at once; batch mode keeps it in pending until sendPending.
     */
    public boolean single = true;
    /**
     * Edits keyed by cmd. A second edit to the same cmd replaces the first, and the LinkedHashMap
     * keeps first-entry order for sending.
     */
    public Map<Integer, Integer> pending = new LinkedHashMap<>();

    public SetItemGroup(Context context) {
        this(context, null);
    }

    public SetItemGroup(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public final void init(Context context) {
        this.context = context;
        this.itemHeight = DensityUtils.dpToPx(context, 88);

        LayoutInflater.from(this.context).inflate(LayoutRes.view_set_item_group, this);
        titleView = findViewById(IdRes.id_parameter_left_title);
        recyclerView = findViewById(IdRes.id_parameter_left_recycler);
        beans = new ArrayList<>();
        adapter = new AdapterSetGroup(beans);
        recyclerView.setLayoutManager(LayoutManagerUtil.linear(this.context));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> edit(beans.get(position)));
    }

    /**
     * Sets the list height to rows × itemHeight, e.g. 5 rows × 88dp gives 440dp. It writes the
     * layout params only when the value changes, to avoid an extra layout pass.
     */
    public final void updateHeight() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
        if (params.height != (int) (beans.size() * itemHeight)) {
            params.height = (int) (beans.size() * itemHeight);
            recyclerView.setLayoutParams(params);
        }
    }

    /**
     * Copies the list into beans, which is the same list the adapter holds, so clear plus addAll
     * keeps the adapter bound. It then triggers reads of every row.
     */
    public void setData(List<SetBean> data) {
        beans.clear();
        beans.addAll(data);
        adapter.notifyDataSetChanged();
        updateHeight();
        readAll();
    }

    /**
     * Sends each row's read frame once. An empty list sends nothing.
     */
    public final void readAll() {
        for (SetBean bean : beans) {
            BleUtil.write(new WriteBean(bean.write, 0));
        }
    }

    /**
     * The register that a row's read frame asks for (its third byte).
     */
    public static int register(SetBean bean) {
        // For example, with bytes [0xDD, 0xA5, 0x2F, ...], the register is 0x2F. The mask turns a
        // negative byte into a value from 0 to 255.
        return HexUtils.hexToBytes(bean.write)[2] & 0xff;
    }

    /**
     * Does nothing for rows built without cmd, or when canEdit is false. Otherwise it opens an
     * input dialog prefilled with the last answer, which is null until one arrives.
     */
    public final void edit(final SetBean bean) {
        if (!bean.canChange || !canEdit) {
            return;
        }
        InputDialog dialog = InputDialog.create(context, new InputDialog.OnInputListener() {
            @Override
            public void onInput(String value) {
                // The cast drops any fraction, so an entry parsed as 12.7 is stored as 12.
                pending.put((int) bean.cmd, (int) NumberParser.parseDouble(value));
                if (single) {
                    sendPending();
                }
            }
        });
        dialog.show();
        dialog.setTitle(bean.title);
        dialog.setContent(bean.data, bean.data);
    }

    /**
     * Writes every kept edit, then reads the rows back.
     */
    public void sendPending() {
        // Writes one frame per kept edit, in insertion order. With an empty map, it only re-reads.
        for (Map.Entry<Integer, Integer> entry : pending.entrySet()) {
            BleUtil.write(new WriteBean(PacketUtil.writeFrame(entry.getKey(), entry.getValue()), 0));
        }
        // Cleared before the read-back, so the same edits are not sent again on the next press.
        pending.clear();
        readAll();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A register answer (0x110, int[]{register, value}) fills the rows that read that register.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEvent event) {
        if (event.getCode() != 0x110) {
            return;
        }
        int[] answer = (int[]) event.getData();
        for (SetBean bean : beans) {
            // Each row whose frame asks for the answered register is updated, so rows that share a
            // frame get the same value.
            if (register(bean) == answer[0]) {
                bean.data = String.valueOf(answer[1]);
                bean.value = bean.data + bean.unit;
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title))
            titleView.setText(title);
    }
}
