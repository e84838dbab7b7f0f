/*
 * Static helpers that build Android popups and pickers from PopupMenu, PopupWindow and the
 * pickerview library: a menu of Item objects, a date/time picker writing into a TextView, an
 * image-source popup, a province-city-county picker fed from an asset file, and a single-list
 * picker. Each method only builds and returns the widget, leaving it to the caller to show it.
 * Choices come back through the small callback interfaces declared here or as text written into a
 * TextView passed in, and formatAddress turns the city picker's three chosen levels into one
 * address string.
 */
package com.zensabex.huanping.common.utils.popupUtils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zensabex.huanping.common.R;
import com.zensabex.huanping.common.model.CityDetailModel;
import com.zensabex.huanping.common.model.CityInfoAllModel;
import com.zensabex.huanping.common.utils.CommonUtils;
import com.zensabex.huanping.common.utils.DateUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 弹窗相关辅助 静态方法
 */

public class PopupUtils {
    /**
     * Entries must be Serializable because createPopupMenu carries each one inside an Intent extra
     * and reads it back on click; getText() supplies the visible menu title.
     */
    public static abstract class Item implements Serializable {
        public abstract String getText();
    }

    public interface OnItemClick<T> {
        void onItemClick(T item);
    }

    /**
     * Builds a PopupMenu anchored to the view with right gravity, one entry per item in list
     * order; an empty list gives an empty menu.
     */
    public static <T extends Item> PopupMenu createPopupMenu(View anchor, final List<T> items, final OnItemClick<T> onItemClick) {
        PopupMenu popupMenu = new PopupMenu(anchor.getContext(), anchor, Gravity.RIGHT);
        final ViewGroup.LayoutParams matchWC = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        for (T text : items) {
            // Each entry carries its own item under the extra key "item", so the click listener
            // recovers the object without an index into the list, and items with equal text still
            // map to their own objects.
            popupMenu.getMenu().add(text.getText()).setIntent(new Intent().putExtra("item", text));
        }
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                Intent intent = menuItem.getIntent();
                // The cast back to T is unchecked; it holds because only T values are stored under
                // this key in the loop above. Returning true marks the click as handled.
                T selected = (T) intent.getSerializableExtra("item");
                onItemClick.onItemClick(selected);
                return true;
            }
        });
        return popupMenu;
    }

    /**
     * Same picker with an empty title.
     */
    public static TimePickerView initTimePicker(Context context, boolean[] type, final TextView textView, final String format, final TimePickerView.OnTimeSelectListener onTimeSelectListener) {
        return initTimePicker(context, "", type, textView, format, onTimeSelectListener);
    }

    //时间选择器
    public static TimePickerView initTimePicker(Context context, String title, boolean[] type, final TextView textView, final String format, final TimePickerView.OnTimeSelectListener onTimeSelectListener) {

        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();

        int year = Integer.parseInt(DateUtils.dateToString(new Date(), "yyyy"));

        // The earliest selectable date is in 1900 on today's month and day, not the first of
        // January.
        startDate.set(1900, startDate.get(Calendar.MONTH), startDate.get(Calendar.DAY_OF_MONTH));
        // Calendar months are zero-based, so 11 is December: the range ends on the last day of
        // December, 100 years after the current year.
        endDate.set(year + 100, 11, 31);

        // When DateUtils.isFormatDate accepts the current text, it is parsed with the fixed
        // pattern yyyy-MM-dd, independent of format, and preselected; otherwise the picker opens
        // on the current time.
        if (DateUtils.isFormatDate(textView.getText().toString())) {
            selectedDate.setTime(DateUtils.stringToDate(textView.getText().toString(), "yyyy-MM-dd"));
        }

        // type chooses which of the six wheels, year down to second in the order of the labels set
        // below, are shown; the wheels wrap around and a touch outside cancels.
        TimePickerView pvTime = new TimePickerView.Builder(context, new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {
                // The TextView gets the chosen date in the given format before the optional
                // listener runs, so a listener reading the field already sees the new text.
                textView.setText(DateUtils.dateTimeToString(date, format));
                if (onTimeSelectListener != null) {
                    onTimeSelectListener.onTimeSelect(date, v);
                }

            }
        })
                .setType(type)
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentSize(18)
                .setTitleSize(18)
                .setOutSideCancelable(true)
                .isCyclic(true)
                .setSubmitColor(context.getResources().getColor(R.color.textColor_4d7bfe))//确定按钮文字颜色
                .setCancelColor(context.getResources().getColor(R.color.textColor_4d7bfe))
                .setTitleColor(context.getResources().getColor(R.color.textColor_4d7bfe))
                .setTitleText(title)
                .setTitleBgColor(Color.WHITE)//标题背景颜色 Night mode
                .setBgColor(Color.WHITE)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(false)
                .build();
        return pvTime;
    }

    /**
     * One listener is attached to the album, photograph and cancel buttons, so it has to tell them
     * apart by view id. The window spans the full width, has no background drawable and is marked
     * outside-touchable.
     */
    public static PopupWindow initImageWindows(Context context, View.OnClickListener clickListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_image_select, null);
        view.findViewById(R.id.btn_album).setOnClickListener(clickListener);
        view.findViewById(R.id.btn_photograph).setOnClickListener(clickListener);
        view.findViewById(R.id.btn_cancel).setOnClickListener(clickListener);
        PopupWindow window = new PopupWindow(context);
        window.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawable(null);

        window.setContentView(view);
        window.setOutsideTouchable(true);
        return window;
    }

    //省市县三级联动 选择器
    public static OptionsPickerView initCityPicker(final Context context, final OnAddressSelectedListener listener){

        // The asset named "address" is read as text and parsed into a list of provinces, each
        // holding cities that in turn hold counties.
        String city = CommonUtils.readAssetsTxt(context, "address");
        Gson gson = new Gson();
        List<CityInfoAllModel> cityInfoAllModels = gson.fromJson(city,
                new TypeToken<ArrayList<CityInfoAllModel>>(){}.getType());

        // The three lists are kept parallel: mProvinces[i] is a province, mCities[i][j] its j-th
        // city and mCountries[i][j][k] that city's k-th county, the shape that the picker columns
        // and the selection callback index into.
        final List<CityDetailModel> mProvinces = new ArrayList<>();
        final List<List<CityDetailModel>> mCities = new ArrayList<>();
        final List<List<List<CityDetailModel>>> mCountries = new ArrayList<>();

        //获取 省
        for (int i = 0; i < cityInfoAllModels.size(); i++) {
            CityInfoAllModel detailModel = cityInfoAllModels.get(i);
            mProvinces.add(new CityDetailModel(detailModel.provinceId, detailModel.provinceName));

            //获取 市
            List<CityInfoAllModel.City> citys = detailModel.citys;
            // A province with no citys gets empty city and county lists, so later provinces stay
            // aligned.
            if (citys == null){
                citys = new ArrayList<>();
            }
            List<CityDetailModel> cities = new ArrayList<>();
            List<List<CityDetailModel>> counties = new ArrayList<>();
            for (int j = 0; j < citys.size(); j++) {
                CityInfoAllModel.City city1 = citys.get(j);
                cities.add(new CityDetailModel(city1.cityId, city1.cityName));

                //获取县
                List<CityInfoAllModel.County> countys = city1.countys;
                // A city with no countys gets an empty county list, so later cities stay aligned
                // within that province.
                if (countys == null){
                    countys = new ArrayList<>();
                }

                List<CityDetailModel> countries = new ArrayList<>();
                for (int k = 0; k < countys.size(); k++) {
                    CityInfoAllModel.County county = countys.get(k);
                    countries.add(new CityDetailModel(county.countyId, county.countyName));
                }

                counties.add(countries);
            }

            mCities.add(cities);
            mCountries.add(counties);
        }

        OptionsPickerView cityPicker = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

                if (listener != null){
                    // The three wheel indexes are used directly as positions in the parallel
                    // lists; for example indexes 2, 0, 1 pick the third province, its first city
                    // and that city's second county.
                    CityDetailModel detailModel = mProvinces.get(options1);
                    CityDetailModel cityDetailModel = mCities.get(options1).get(option2);
                    CityDetailModel countyDetailModel = mCountries.get(options1).get(option2).get(options3);

                    String addrssStr = formatAddress(context, detailModel, cityDetailModel, countyDetailModel);
                    listener.onAddressSelected(detailModel, cityDetailModel, countyDetailModel, addrssStr);

                }

            }
        })
                .setSubmitText(context.getResources().getString(R.string.confirm))//确定按钮文字
                .setCancelText(context.getResources().getString(R.string.cancel))//取消按钮文字
                .setSubCalSize(18)//确定和取消文字大小
                .setSubmitColor(context.getResources().getColor(R.color.textColor_4d7bfe))//确定按钮文字颜色
                .setCancelColor(context.getResources().getColor(R.color.textColor_4d7bfe))//取消按钮文字颜色
                .setTitleBgColor(Color.WHITE)//标题背景颜色 Night mode
                .setBgColor(Color.WHITE)
                .setContentTextSize(18)//滚轮文字大小
                .setLabels("", "", "")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setCyclic(false, false, false)
                .setSelectOptions(0,0,0)  //设置默认选中项
                .setOutSideCancelable(false)//点击外部dismiss default true
                .isDialog(false)
                .build();

        // Passing the nested lists makes the columns depend on each other: the city column shows
        // mCities for the current province and the county column mCountries for the current city.
        cityPicker.setPicker(mProvinces, mCities, mCountries);

        return cityPicker;
    }

    /**
     * Joins the three names with suffixes from string resources. Equal province and city names
     * write only the city name and city suffix; otherwise province name, province suffix, city
     * name and city suffix. The county name and county suffix follow unless the county name equals
     * the city name. For names P, P, C the result is P, city suffix, C, county suffix; for P, C, C
     * it is P, province suffix, C, city suffix.
     */
    private static String formatAddress(Context context, CityDetailModel detailModel, CityDetailModel cityDetailModel, CityDetailModel countyDetailModel){
        StringBuffer addressBuffer = new StringBuffer();
        //选择的 省
        String provinceName = detailModel.getName();
        String cityName = cityDetailModel.getName();
        String countyName = countyDetailModel.getName();
        //格式化 地址信息
        if (provinceName.equals(cityName)){//直辖市
            addressBuffer.append(cityName + context.getResources().getString(R.string.city));
        }else {//非直辖市
            addressBuffer.append(provinceName + context.getResources().getString(R.string.province) + cityName + context.getResources().getString(R.string.city));
        }

        if (!cityName.equals(countyName)){
            addressBuffer.append(countyName + context.getResources().getString(R.string.country));
        }
        return addressBuffer.toString();
    }

    /**
     * Receives the three chosen levels plus the address string built by formatAddress.
     */
    public interface OnAddressSelectedListener{
        void onAddressSelected(CityDetailModel detailModel, CityDetailModel cityDetailModel, CityDetailModel countyDetailModel, String address);
    }

    /**
     * Single-column picker over the given strings that writes the chosen one into textView; the
     * first item is preselected and the picker is returned without being shown.
     */
    public static OptionsPickerView initItemPicker(Context context, final List<String> options1Items, final TextView textView){
        OptionsPickerView cityPicker = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is the row index in options1Items, the same list handed to setPicker
                // below.
                textView.setText(options1Items.get(options1));
            }
        })
                .setSubmitText(context.getResources().getString(R.string.confirm))//确定按钮文字
                .setCancelText(context.getResources().getString(R.string.cancel))//取消按钮文字
                .setSubCalSize(18)//确定和取消文字大小
                .setSubmitColor(context.getResources().getColor(R.color.textColor_4d7bfe))//确定按钮文字颜色
                .setCancelColor(context.getResources().getColor(R.color.textColor_4d7bfe))//取消按钮文字颜色
                .setTitleBgColor(Color.WHITE)//标题背景颜色 Night mode
                .setBgColor(Color.WHITE)
                .setContentTextSize(18)//滚轮文字大小
                .setLinkage(false)//设置是否联动，默认true
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setCyclic(false, false, false)
                .setSelectOptions(0,0,0)  //设置默认选中项
                .setOutSideCancelable(false)//点击外部dismiss default true
                .isDialog(false)
                .build();
        cityPicker.setPicker(options1Items);//添加数据
        return cityPicker;
    }
}
