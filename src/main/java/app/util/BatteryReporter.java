/*
 * Turns a battery's detail and cell-voltage readings into one JSON payload and posts it to a cloud
 * endpoint. upload assembles the body from the section builders, each of which returns its own
 * JSONObject. It then posts the body with HttpClient, whose callbacks only log the result.
 * uploadThrottled wraps upload with a shared static timestamp, so repeated calls send at most once
 * in any ten-second window.
 */
package app.util;

import com.ble.lib_base.bean.BatteryDetailBean;
import com.ble.lib_base.bean.BatteryVoltageBean;
import com.ble.lib_base.http.HttpBean;

import app.http.HttpCallback;
import app.http.HttpClient;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BatteryReporter {

    /**
     * The rated charging and discharging fields are always sent as 0.
     */
    public static JSONObject basicInfoJson(BatteryDetailBean bean) {
        JSONObject object = new JSONObject();
        JsonUtils.put(object, "bluetoothName", bean.getName());
        JsonUtils.put(object, "ratedChargingCurrent", 0);
        JsonUtils.put(object, "ratedChargingVolgate", 0);
        JsonUtils.put(object, "ratedDischargeCurrent", 0);
        JsonUtils.put(object, "softwareVersion", bean.getSoftwareVersion());
        JsonUtils.put(object, "hardwareVersion", bean.getHardwareVersion());
        return object;
    }

    /**
     * Most fields copy the beans' getters directly; only the NTC temperatures and the switch
     * states are converted to text.
     */
    public static JSONObject realtimeJson(BatteryDetailBean bean, BatteryVoltageBean voltageBean) {
        JSONObject object = new JSONObject();
        JsonUtils.put(object, "soc", bean.getResidualCapacityPercentage());
        JsonUtils.put(object, "surplusCapacity", bean.getResidualCapacity());
        JsonUtils.put(object, "totalVoltage", bean.getTotalVoltage());
        JsonUtils.put(object, "electricity", bean.getCurrent());
        JsonUtils.put(object, "power", bean.getPower());
        JsonUtils.put(object, "ceilingVoltage", bean.getMaxVoltage());
        JsonUtils.put(object, "minimumVoltage", bean.getMinVoltage());
        JsonUtils.put(object, "avgVoltage", voltageBean.getAverageVoltage(false));
        JsonUtils.put(object, "dropoutVoltage", voltageBean.getVoltageDifference(false));
        JsonUtils.put(object, "cycleIndex", bean.getCycles());

        JSONArray temperatures = new JSONArray();
        List listNTC = bean.getListNTC();
        for (int i = 0; i < listNTC.size(); i++) {
            JSONObject t = new JSONObject();
            // Sensors are named by position starting at 1, so two readings get the names "1" and
            // "2". Each value is sent as its string form.
            JsonUtils.put(t, "name", (i + 1) + "");
            JsonUtils.put(t, "value", listNTC.get(i) + "");
            JsonUtils.add(temperatures, t);
        }
        JsonUtils.put(object, "temperatures", temperatures);

        JSONArray vs = new JSONArray();
        // Cell voltages go in list order under the same 1-based naming, and their strings are sent
        // as they are.
        List<String> list = voltageBean.getList();
        for (int i = 0; i < list.size(); i++) {
            JSONObject t = new JSONObject();
            JsonUtils.put(t, "name", (i + 1) + "");
            JsonUtils.put(t, "value", list.get(i));
            JsonUtils.add(vs, t);
        }
        JsonUtils.put(object, "voltageSeries", vs);
        JsonUtils.put(object, "humidity", "");
        JsonUtils.put(object, "equilibriumStatus", bean.getEquilibrium());
        JsonUtils.put(object, "protectStatus", 0);
        // The on/off flags are sent as the text 开 for true and 关 for false, not as booleans.
        JsonUtils.put(object, "chargeSwitch", bean.isCharge() ? "开" : "关");
        JsonUtils.put(object, "dischargeSwitch", bean.isDisCharge() ? "开" : "关");
        JsonUtils.put(object, "bluetoothName", bean.getName());

        return object;
    }

    /**
     * Returns every voltage-parameter key with an empty string; neither argument is read.
     */
    public static JSONObject voltageParamJson(BatteryDetailBean bean, BatteryVoltageBean voltageBean) {
        JSONObject object = new JSONObject();
        JsonUtils.put(object, "singleOvervoltageProtect", "");
        JsonUtils.put(object, "singleOverpressureRecovery", "");
        JsonUtils.put(object, "singleOverpressureDelay", "");
        JsonUtils.put(object, "singleLowvoltageProtect", "");
        JsonUtils.put(object, "singleLowvoltageRecover", "");
        JsonUtils.put(object, "singleLowvoltageDelayed", "");
        JsonUtils.put(object, "allOvervoltageProtect", "");
        JsonUtils.put(object, "allOverpressureRecovery", "");
        JsonUtils.put(object, "allOverpressureDelay", "");
        JsonUtils.put(object, "allLowvoltageProtect", "");
        JsonUtils.put(object, "allLowvoltageRecover", "");
        JsonUtils.put(object, "allLowvoltageDelay", "");
        return object;
    }

    /**
     * Returns an empty object; neither argument is read.
     */
    public static JSONObject electricityParamJson(BatteryDetailBean bean, BatteryVoltageBean voltageBean) {
        JSONObject object = new JSONObject();
        return object;
    }

    /**
     * nominalCapacity and fullChargeCapacity both take the standard-capacity getter, and
     * cyclicCapacity takes the residual capacity.
     */
    public static JSONObject initDataJson(BatteryDetailBean bean) {
        JSONObject object = new JSONObject();
        JsonUtils.put(object, "nominalCapacity", bean.getStandarCapacity());
        JsonUtils.put(object, "fullChargeCapacity", bean.getStandarCapacity());
        JsonUtils.put(object, "cyclicCapacity", bean.getResidualCapacity());
        return object;
    }

    public static void upload(BatteryDetailBean detailBean, BatteryVoltageBean bean) {
        // If either bean is missing, the upload is skipped without any log or callback.
        if (detailBean == null || bean == null) {
            return;
        }

        HttpBean httpBean = new HttpBean("http://cloud.example/api/device/update");
        httpBean.put("macAddr", detailBean.getMac());
        // A fixed company_id is sent beside the device MAC; data carries the nested JSON sections.
        httpBean.put("company_id", 7);

        JSONObject data = new JSONObject();
        JsonUtils.put(data, "latlng", "");
        JsonUtils.put(data, "basicInfo", basicInfoJson(detailBean));
        JsonUtils.put(data, "initData", initDataJson(detailBean));
        JsonUtils.put(data, "deivceRealtimeInfo", realtimeJson(detailBean, bean));
        JsonUtils.put(data, "deivceVoltageParam", voltageParamJson(detailBean, bean));
        JsonUtils.put(data, "electricityParam", electricityParamJson(detailBean, bean));
        httpBean.put("data", data);

        Logger.log("===>保存数据==>" + httpBean.toString());
        // Failures are only logged and there is no retry, so a failed upload's data is not resent
        // until a later call.
        HttpClient.post(httpBean, new HttpCallback() {
            @Override
            public void onFailure(String result) {
                Logger.log("===>保存数据==>error==> " + result);
            }

            @Override
            public void onSuccess(String result) {
                Logger.log("===>保存数据==>onSuccess==> " + result);
            }
        });
    }

    /**
     * Wall-clock time in milliseconds of the last upload attempt; 0 means no attempt yet. It is
     * shared by every caller.
     */
    public static long lastUploadTime;

    public static void uploadThrottled(BatteryDetailBean detailBean, BatteryVoltageBean bean) {
        // Example: after an upload at 1000 ms, a call at 9000 ms is skipped (8000 < 10000), and
        // one at 11000 ms goes through. The time is stored before upload runs, so a call that
        // upload drops for a null bean still starts a new window.
        boolean canUpload = lastUploadTime == 0 || System.currentTimeMillis() - lastUploadTime >= 10000L;
        if (canUpload) {
            lastUploadTime = System.currentTimeMillis();
            upload(detailBean, bean);
        }
    }
}
