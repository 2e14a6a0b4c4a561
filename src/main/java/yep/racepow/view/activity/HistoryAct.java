/*
 * Shows the stored battery history for the current device in two scrollable charts. initView loads
 * up to 1000 BatteryDetailBean records whose mac equals BleUtil.getMac(), ordered by id.
 * populateData turns them into parallel value arrays and time labels, and the two draw methods
 * hand those arrays to the chart views: voltage with capacity, and temperature with SOC. After
 * confirmation, the title's delete button empties the whole box and the list and redraws both
 * charts empty.
 */
package yep.racepow.view.activity;

import android.view.View;

import butterknife.BindView;

import com.ble.lib_base.bean.BatteryDetailBean;
import com.ble.lib_base.bean.BatteryDetailBean_;
import com.ble.lib_base.view.widget.TitleView;
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartModel;
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartSymbolStyleType;
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartType;
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartView;
import com.github.aachartmodel.aainfographics.aachartcreator.AASeriesElement;
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAScrollablePlotArea;
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AATooltip;

import app.util.DialogUtils;
import app.util.NumberParser;
import app.util.ble.BleUtil;

import io.objectbox.Box;
import io.objectbox.query.QueryBuilder;
import io.objectbox.query.QueryBuilder.StringOrder;

import java.util.ArrayList;
import java.util.List;

import yep.racepow.MyApp;
import yep.racepow.R;
import yep.racepow.view.BaseAct;

public class HistoryAct extends BaseAct {

    @BindView(R.id.id_history_title)
    public TitleView mTitle;
    @BindView(R.id.id_history_chart_1)
    public AAChartView mChart1;
    @BindView(R.id.id_history_chart_2)
    public AAChartView mChart2;

    /**
     * Store of BatteryDetailBean entities; set in initView before any query or delete.
     */
    public Box<BatteryDetailBean> box;
    public List<BatteryDetailBean> records;

    /**
     * The four value arrays and dates are parallel: index i holds record i's values, so each
     * series point lines up with its category label.
     */
    public Object[] voltages;
    public Object[] capacities;
    public Object[] temperatures;
    public Object[] socs;
    public String[] dates;
    /**
     * Width allotted per data point when computing the scrollable chart width.
     */
    public int pointWidth = 25;

    @Override
    public void initView() {
        statusBar.statusBarDarkFont(true);
        statusBar.init();
        box = MyApp.getInstance().getBox(BatteryDetailBean.class);
        // Created before loadRecords, which appends into this list.
        records = new ArrayList<>();
        loadRecords();
        mTitle.setTitleRightImg(R.mipmap.img_history_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.showConfirm(activity, getString(R.string.str_t_delete), new DialogUtils.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // removeAll deletes every stored BatteryDetailBean, not only those for the
                        // current mac.
                        box.removeAll();
                        records.clear();
                        // Redraws with zero-length arrays, which clears both charts; the scroll
                        // width then falls back to 800.
                        populateData();
                    }
                });
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_history;
    }

    public final void loadRecords() {
        final QueryBuilder<BatteryDetailBean> builder = box.query();
        // Exact, case-sensitive match on mac, so the same address in other letter case is not
        // returned.
        builder.equal(BatteryDetailBean_.mac, BleUtil.getMac(), StringOrder.CASE_SENSITIVE);
        builder.order(BatteryDetailBean_.id);
        // find(offset 0, limit 1000) returns at most the first 1000 matching records in ascending
        // id order.
        records.addAll(builder.build().find(0L, 1000L));
        populateData();
    }

    // 初始化数据
    public final void populateData() {
        // The arrays are rebuilt at the list's current size on each call, so after a delete they
        // are empty.
        dates = new String[records.size()];
        voltages = new Object[records.size()];
        capacities = new Object[records.size()];
        temperatures = new Object[records.size()];
        socs = new Object[records.size()];
        for (int i = 0; i < records.size(); i++) {
            // If a step throws for one record, it is logged and the loop goes on. Entries for that
            // index not yet assigned stay null, so a throw on the temperature leaves that record's
            // temperature, SOC and date null while its voltage and capacity are kept.
            try {
                BatteryDetailBean bean = records.get(i);
                voltages[i] = NumberParser.parseFloat(bean.getTotalVoltage());
                capacities[i] = NumberParser.parseFloat(bean.getResidualCapacity());
                temperatures[i] = NumberParser.parseFloat(bean.getTemperature());
                socs[i] = NumberParser.parseFloat(bean.getResidualCapacityPercentage());
                // Takes characters 8 through 15; for a value laid out as yyyy-MM-dd HH:mm:ss that
                // is dd HH:mm. Strings shorter than 16 characters throw and are caught above.
                dates[i] = bean.getInstDate().substring(8, 16);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Both charts redraw from the freshly rebuilt arrays.
        drawVoltageChart();
        drawTemperatureChart();
    }

    public final void drawVoltageChart() {
        // The scroll width is the larger of 25 per point and 800: 40 records give 1000, while 20
        // records give 500, so 800 is used.
        int size = pointWidth * dates.length;
        int minWidth = (size > 800) ? size : 800;
        // The voltage series overrides the chart's Areaspline type with Column; the capacity
        // series sets no type and so is drawn as Areaspline.
        AASeriesElement[] elements = new AASeriesElement[]{
                new AASeriesElement()
                        .type(AAChartType.Column)
                        .name(getString(R.string.str_voltage))
                        .allowPointSelect(false)
                        .data(voltages)
                        .fillOpacity(0.2f).lineWidth(16f)
                        .color("#0076FF")
                        .tooltip(new AATooltip().valueSuffix("V"))
                        .showInLegend(true),
                new AASeriesElement()
                        .name(getString(R.string.str_residual_capacity))
                        .allowPointSelect(false)
                        .data(capacities)
                        .fillOpacity(0.2f).lineWidth(2f).color("#FFBF34")
                        .tooltip(new AATooltip().valueSuffix("AH"))
                        .showInLegend(true)
        };

        AAChartModel chartModel = new AAChartModel()
                .chartType(AAChartType.Areaspline)
                .title("")
                .subtitle("")
                .categories(dates)
                .markerSymbolStyle(AAChartSymbolStyleType.Normal)
                .dataLabelsEnabled(false)
                .xAxisLabelsEnabled(true)
                .yAxisVisible(true)
                .yAxisLabelsEnabled(true)
                .yAxisTitle("")
                .markerRadius(1f)
                .backgroundColor("#ffffff")
                .scrollablePlotArea(new AAScrollablePlotArea().minWidth(minWidth).scrollPositionX(10f))
                .series(elements);
        mChart1.aa_drawChartWithChartModel(chartModel);
    }

    public final void drawTemperatureChart() {
        // Here temperature uses the default Areaspline type and SOC is drawn as columns.
        AASeriesElement[] elements = new AASeriesElement[]{
                new AASeriesElement()
                        .name(getString(R.string.str_temperature))
                        .allowPointSelect(false)
                        .data(temperatures)
                        .fillOpacity(0.2f).lineWidth(2f).color("#0076FF")
                        .showInLegend(true)
                        .tooltip(new AATooltip().valueSuffix("℃")),
                new AASeriesElement()
                        .type(AAChartType.Column)
                        .name("SOC")
                        .allowPointSelect(false)
                        .data(socs)
                        .fillOpacity(0.2f).lineWidth(2f).color("#FFBF34")
                        .showInLegend(true)
                        .tooltip(new AATooltip().valueSuffix("%"))
        };

        // Same width rule as the voltage chart, so both charts scroll over the same width.
        int size = pointWidth * dates.length;
        int minWidth = (size > 800) ? size : 800;
        AAChartModel chartModel = new AAChartModel()
                .chartType(AAChartType.Areaspline)
                .title("")
                .subtitle("")
                .categories(dates)
                .markerSymbolStyle(AAChartSymbolStyleType.Normal)
                .dataLabelsEnabled(false)
                .xAxisLabelsEnabled(true)
                .yAxisVisible(true)
                .yAxisLabelsEnabled(true)
                .yAxisTitle("")
                .markerRadius(1f)
                .backgroundColor("#ffffff")
                .scrollablePlotArea(new AAScrollablePlotArea().minWidth(minWidth).scrollPositionX(10f))
                .series(elements);
        mChart2.aa_drawChartWithChartModel(chartModel);
    }

}
