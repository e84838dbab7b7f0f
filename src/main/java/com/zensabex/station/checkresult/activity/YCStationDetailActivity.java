/*
 * Shows one remote-sensing record on the layout and car info block inherited from
 * IStationDetailActivity. onCreate asks StationYcDetailPresenter for the record of mResultId.
 * showYc builds a five-row table, one row per measured quantity, then fills in the car details.
 */
package com.zensabex.station.checkresult.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bin.david.form.core.SmartTable;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.style.FontStyle;
import com.bin.david.form.data.table.TableData;
import com.zensabex.huanping.common.utils.CommonUtils;
import com.zensabex.station.checkresult.R;
import com.zensabex.station.checkresult.contract.IStationYcDetailContract;
import com.zensabex.station.checkresult.data.entity.IStationYcModel;
import com.zensabex.station.checkresult.data.entity.YCStationCheckDetail;
import com.zensabex.station.checkresult.presenter.StationYcDetailPresenter;

import java.util.LinkedList;
import java.util.List;

/**
 * 遥测检测记录详情: the test record screen of IStationDetailActivity for a remote-sensing record,
 * whose table compares each reading with its limit.
 */
public class YCStationDetailActivity extends IStationDetailActivity implements IStationYcDetailContract.View {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_title)).setText("遥测检测记录详情");
        new StationYcDetailPresenter(this).loadYc("", mResultId);
    }

    @Override
    public void showYc(IStationYcModel data) {
        // The field names xzdb, csmc, xz and jg must match those of YCStationCheckDetail, since
        // each Column reads its values from the field it names.
        Column<String> xzdb = new Column<>("限值对比", "xzdb");
        Column<String> csmc = new Column<>("参数名称", "csmc");
        Column<String> xz = new Column<>("限值", "xz");
        Column<String> jg = new Column<>("结果", "jg");
        List<YCStationCheckDetail> list = new LinkedList<>();
        // The rows come in a fixed order: CO, HC, NO, 烟度, 林格曼黑度, each given its limit first and
        // its result second.
        list.add(row("CO", data.getCOXZ(), data.getCOJG()));
        list.add(row("HC", data.getHCXZ(), data.getHCJG()));
        list.add(row("NO", data.getNOXZ(), data.getNOJG()));
        list.add(row("烟度", data.getYDZXZ(), data.getYDZ()));
        list.add(row("林格曼黑度", data.getRgbXz(), data.getRgB()));

        SmartTable<YCStationCheckDetail> smartTable = findViewById(R.id.table);
        smartTable.getConfig().setShowXSequence(false);
        smartTable.getConfig().setShowYSequence(false);
        smartTable.getConfig().setContentStyle(new FontStyle(CommonUtils.dp2px(this, 12), ContextCompat.getColor(this, R.color.textSecondTitle)));
        smartTable.setZoom(false);
        smartTable.setTableData(new TableData<>("遥测法", list, xzdb, csmc, xz, jg));
        // Unlike on the OBD screen, the address and station name here come from the record itself.
        setCarInfo(data.getVehicleNumber(), data.getVehicleType(), data.getProductYear(),
                data.getEngineType(), data.getVehicleDisplacement(), data.getMileage(),
                data.getAirInlet(), data.getFuelType(), data.getVehicleHosterName(),
                data.getVehicleHosterPhone(), data.getADDRESS(), data.getTestTime(),
                data.getTestResult(), data.getNAME());
    }

    /**
     * A row of the table: "通过" when the result is within the limit, "-" when either is not a
     * number.
     */
    private static YCStationCheckDetail row(String name, String limit, String result) {
        YCStationCheckDetail row = new YCStationCheckDetail();
        row.setCsmc(name);
        row.setXz(limit);
        row.setJg(result);
        // Equal counts as a pass: with a limit of "1.5", a result of "0.8" or "1.5" gives 通过, and
        // "2.0" gives 不通过.
        try {
            row.setXzdb(Double.parseDouble(result) <= Double.parseDouble(limit) ? "通过" : "不通过");
        } catch (NullPointerException | NumberFormatException e) {
            row.setXzdb("-");
        }
        return row;
    }
}
