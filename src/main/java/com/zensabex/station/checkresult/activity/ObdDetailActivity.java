/*
 * Shows one OBD test record on the layout and car info block inherited from
 * IStationDetailActivity. onCreate asks StationOBDDetailPresenter for the record of mResultId.
 * showObd is called back with that record, turns it into a two-row SmartTable and fills in the car
 * details.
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
import com.zensabex.station.checkresult.contract.IStationOBDDetailContract;
import com.zensabex.station.checkresult.data.entity.IStationCheckDetailInfo;
import com.zensabex.station.checkresult.data.entity.IStationOBDModel;
import com.zensabex.station.checkresult.presenter.StationOBDDetailPresenter;

import java.util.LinkedList;
import java.util.List;

/**
 * OBD检测记录详情: the test record screen of IStationDetailActivity for an OBD test, whose table
 * holds the CO, HC and NOX results and limits.
 */
public class ObdDetailActivity extends IStationDetailActivity implements IStationOBDDetailContract.View {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_title)).setText("OBD检测记录详情");
        // The presenter is created only here and gets this screen as its view; its answer arrives
        // through showObd.
        new StationOBDDetailPresenter(this).loadObd("", mResultId);
    }

    @Override
    public void showObd(IStationOBDModel data) {
        // Each Column's second argument names the field of IStationCheckDetailInfo that fills it,
        // so pqName, co, hc and nox must match that class's fields.
        Column<String> pqName = new Column<>("排气污染物", "pqName");
        Column<String> co = new Column<>("CO", "co");
        Column<String> hc = new Column<>("HC", "hc");
        Column<String> nox = new Column<>("NOX", "nox");
        // The label column stays in place while the table scrolls sideways.
        pqName.setFixed(true);
        List<IStationCheckDetailInfo> list = new LinkedList<>();
        // Row one holds the measured values and row two the limits; the NO reading fills the nox
        // column.
        IStationCheckDetailInfo result = new IStationCheckDetailInfo();
        result.setPqName("测试结果");
        result.setCo(data.getCOJCJG());
        result.setHc(data.getHCJCJG());
        result.setNox(data.getNOJCJG());
        list.add(result);
        IStationCheckDetailInfo limit = new IStationCheckDetailInfo();
        limit.setPqName("限值");
        limit.setCo(data.getCOXZ());
        limit.setHc(data.getHCXZ());
        limit.setNox(data.getNOXZ());
        list.add(limit);

        SmartTable<IStationCheckDetailInfo> smartTable = findViewById(R.id.table);
        // Hides SmartTable's row and column index headers, and zoom is turned off, leaving just
        // the two rows under the test method title from getJCFF.
        smartTable.getConfig().setShowXSequence(false);
        smartTable.getConfig().setShowYSequence(false);
        smartTable.getConfig().setContentStyle(new FontStyle(CommonUtils.dp2px(this, 12), ContextCompat.getColor(this, R.color.textSecondTitle)));
        smartTable.setZoom(false);
        smartTable.setTableData(new TableData<>(data.getJCFF(), list, pqName, co, hc, nox));
        // Address and station name go in as empty strings, whereas the remote-sensing screen
        // passes the record's own values.
        setCarInfo(data.getVehicleNumber(), data.getVehicleType(), data.getProductYear(),
                data.getEngineType(), data.getVehicleDisplacement(), data.getMileage(),
                data.getAirInlet(), data.getFuelType(), data.getVehicleHosterName(),
                data.getVehicleHosterPhone(), "", data.getTestTime(), data.getTestResult(), "");
    }
}
