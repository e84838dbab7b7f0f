/*
 * Shows a year of a vehicle's running costs, taken from the intent extra "car_operate_trace": a
 * bar chart of the monthly cost list, six category amounts, a total and a monthly average.
 * onCreate reads the model, binds the title and views, styles the chart and then fills the chart
 * and the text fields from the model. The order matters, because bar_chart and the text views are
 * only assigned in initView, and initBarChart and initData both use bar_chart. When the extra is
 * missing, a short toast is shown and the views keep their layout text.
 */
package com.zensabex.station.main.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.zensabex.huanping.common.base.BaseActivity;
import com.zensabex.huanping.common.utils.ToastUtils;
import com.zensabex.station.main.R;
import com.zensabex.station.main.model.CarOperateTraceModel;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/*
 * 车辆运营轨迹
 * */
public class CarOperateTraceActivity extends BaseActivity {
    /**
     * Deserialized from the intent in onCreate; it is null when the extra is absent or not of this
     * type.
     */
    private CarOperateTraceModel carOperateTraceModel;
    private BarChart bar_chart;
    /**
     * The six category views get the raw double text, while the total and the average use
     * two-decimal formatting.
     */
    private TextView tv_car_operate_trace_money, tv_car_operate_trace_cost_avg, tv_add_oil, tv_maintenance, tv_repair, tv_insurance, tv_inspection, tv_other;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_operate_trace);
        //获取最近一年的数据
        carOperateTraceModel = (CarOperateTraceModel) getIntent().getSerializableExtra("car_operate_trace");

        // initView must run before initBarChart and initData, since both use the bar_chart field
        // that initView assigns.
        initTitle();
        initView();
        initBarChart();
        if (carOperateTraceModel != null) {
            // The "0.00" pattern always prints two decimals, for example 1234.5 becomes "1234.50".
            DecimalFormat df = new DecimalFormat("0.00");
            if (carOperateTraceModel != null) {
                List<Double> moonCost = carOperateTraceModel.getMoonCost();
                // The chart only receives data when the monthly list has entries; otherwise it
                // keeps whatever it shows with no data set.
                if (moonCost != null && moonCost.size() > 0) {
                    initData(moonCost);
                }
                // Concatenating a double uses Java's default text, so 100.0 shows as "100.0" and
                // not "100.00".
                tv_add_oil.setText(carOperateTraceModel.getAddFuelMoney() + "");
                tv_maintenance.setText(carOperateTraceModel.getMaintenanceMoney() + "");
                tv_repair.setText(carOperateTraceModel.getRepairMoney() + "");
                tv_insurance.setText(carOperateTraceModel.getInsuranceMoney() + "");
                tv_inspection.setText(carOperateTraceModel.getYearlyInsMoney() + "");
                tv_other.setText(carOperateTraceModel.getOtherProjectMoney() + "");

                double addFuelMoney = carOperateTraceModel.getAddFuelMoney();
                double maintenanceMoney = carOperateTraceModel.getMaintenanceMoney();
                double repairMoney = carOperateTraceModel.getRepairMoney();
                double insuranceMoney = carOperateTraceModel.getInsuranceMoney();
                double yearlyInsMoney = carOperateTraceModel.getYearlyInsMoney();
                double otherProjectMoney = carOperateTraceModel.getOtherProjectMoney();
                // The total is the plain sum of the six categories, for example 300 + 50 + 0 + 600
                // + 200 + 50 = 1200.0, shown as "1200.00元".
                double allMoney = addFuelMoney + maintenanceMoney + repairMoney + insuranceMoney + yearlyInsMoney + otherProjectMoney;
                tv_car_operate_trace_money.setText(df.format(allMoney) + "元");
                // The total is always divided by a fixed 12, whatever the length of the monthly
                // list. Example: a total of 1200.00 gives "月平均值:100.00元".
                tv_car_operate_trace_cost_avg.setText("月平均值:" + df.format(allMoney / 12.0) + "元");
            }
        } else {
            // Reached only when the intent carried no usable model.
            ToastUtils.shortToast("最近一年数据获取失败");
        }
    }

    /*
     * 初始化视图
     * */
    private void initView() {
        bar_chart = findViewById(R.id.bar_chart);
        tv_car_operate_trace_money = findViewById(R.id.tv_car_operate_trace_money);
        tv_car_operate_trace_cost_avg = findViewById(R.id.tv_car_operate_trace_cost_avg);
        tv_add_oil = findViewById(R.id.tv_add_oil);
        tv_maintenance = findViewById(R.id.tv_maintenance);
        tv_repair = findViewById(R.id.tv_repair);
        tv_insurance = findViewById(R.id.tv_insurance);
        tv_inspection = findViewById(R.id.tv_inspection);
        tv_other = findViewById(R.id.tv_other);
    }

    /*
     * 初始化标题
     * */
    private void initTitle() {
        ImageView ivBack = findViewById(R.id.image_title_back);
        ivBack.setOnClickListener(view -> onBackPressed());
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("最近一年");
    }

    /**
     * Builds one bar per list element and replaces the chart's data with a single data set.
     */
    private void initData(List<Double> moneyList) {
        List<BarEntry> barEntryList = new ArrayList<>();
        if (moneyList != null && moneyList.size() > 0) {
            for (int i = 0; i < moneyList.size(); i++) {
                // Each element is unboxed here, so the list must not hold null entries.
                double v = moneyList.get(i);
                //经字符串转换为float
                BigDecimal bg = new BigDecimal(String.valueOf(v));
                float price = bg.floatValue();

                // The x position is the index plus one, so a twelve-element list gives bars at x =
                // 1 to 12.
                BarEntry barEntry = new BarEntry(i + 1, price);
                barEntryList.add(barEntry);
            }
        }

        //创建BarDataSet对象
        BarDataSet barDataSet = new BarDataSet(barEntryList, "月费用");
        BarData barData = new BarData(barDataSet);
        // setData swaps in the new data set; any earlier data on the chart is replaced.
        bar_chart.setData(barData);
    }

    private void initBarChart() {
        //直方图描述
        Description description = new Description();
        description.setXOffset(50);
        description.setYOffset(10);
        // With empty text the description draws nothing, so the offsets above only take effect if
        // text is set later.
        description.setText("");
        bar_chart.setDescription(description);
        //设置是否可以缩放
        bar_chart.setScaleEnabled(false);
        //获取x坐标轴
        XAxis xAxis = bar_chart.getXAxis();
        //将x坐标轴放置在底部
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //不绘制x坐标轴的网格线
        xAxis.setDrawGridLines(false);
        //设置X轴标签旋转角度数
        xAxis.setLabelRotationAngle(10);
        //设置X轴上的文字大小
        xAxis.setTextSize(10f);
        // The axis line colour comes from a colour resource resolved against this activity.
        xAxis.setAxisLineColor(ContextCompat.getColor(this, R.color.color_018EFB));
        //设置x坐标轴的粗细
        xAxis.setAxisLineWidth(2);
        // Asks the x axis for ten labels.
        xAxis.setLabelCount(10);

        //关闭右侧y坐标轴
        bar_chart.getAxisRight().setEnabled(false);
        //获取左侧y坐标轴
        YAxis yAxisLeft = bar_chart.getAxisLeft();
        // The left axis is switched off as a whole, so the line, grid and label settings below
        // have no visible effect while it stays disabled.
        yAxisLeft.setEnabled(false);
        //不绘制y坐标轴线
        yAxisLeft.setDrawAxisLine(false);
        //不绘制y坐标轴的网格线
        yAxisLeft.setDrawGridLines(false);
        yAxisLeft.setLabelCount(10);
    }
}
