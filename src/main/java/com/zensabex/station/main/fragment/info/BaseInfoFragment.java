/*
 * Shows one vehicle's details as pairs of labels. onCreateView inflates the layout and binds
 * fifteen SuperTextView rows. It then calls initData, which builds a BaseInfoPresenter with this
 * fragment as its view and asks for the vehicle whose number is stored in UserSP. The answer comes
 * back through showBaseInfo, which writes two model values into each row, one as before text and
 * one as after text. Binding happens before the request, so the row fields are set whenever that
 * callback runs. The loading, failure and presenter-setter callbacks are empty, so a failed
 * request leaves the rows as the layout defines them.
 */
package com.zensabex.station.main.fragment.info;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.zensabex.huanping.common.base.BaseFragment;
import com.zensabex.huanping.common.sharepreferemces.UserSP;
import com.zensabex.station.main.BaseInfoPresenter;
import com.zensabex.station.main.R;
import com.zensabex.station.main.contract.BaseInfoContract;
import com.zensabex.station.main.model.BaseInfoModel;
import com.zensabex.station.main.view.SuperTextView;

public class BaseInfoFragment extends BaseFragment implements BaseInfoContract.View {

    /**
     * Created in initData and kept for the fragment's lifetime.
     */
    private BaseInfoPresenter presenter;

    /**
     * Three summary rows; each one shows two model values side by side.
     */
    private SuperTextView stvCarInfo_1;
    private SuperTextView stvCarInfo_2;
    private SuperTextView stvCarInfo_3;

    /**
     * Eleven rows of technical details, filled in pairs in showBaseInfo.
     */
    private SuperTextView stv_car_model_1;
    private SuperTextView stv_car_model_2;
    private SuperTextView stv_car_model_3;
    private SuperTextView stv_car_model_4;
    private SuperTextView stv_car_model_5;
    private SuperTextView stv_car_model_6;
    private SuperTextView stv_car_model_7;
    private SuperTextView stv_car_model_8;
    private SuperTextView stv_car_model_9;
    private SuperTextView stv_car_model_10;
    private SuperTextView stv_car_model_11;

    /**
     * The single row holding the holder's phone number and name.
     */
    private SuperTextView stv_car_owner_1;



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_base_info,container,false);
        stvCarInfo_1 = view.findViewById(R.id.stv_car_info_1);
        stvCarInfo_2 = view.findViewById(R.id.stv_car_info_2);
        stvCarInfo_3 = view.findViewById(R.id.stv_car_info_3);

        stv_car_model_1 = view.findViewById(R.id.stv_car_model_1);
        stv_car_model_2 = view.findViewById(R.id.stv_car_model_2);
        stv_car_model_3 = view.findViewById(R.id.stv_car_model_3);
        stv_car_model_4 = view.findViewById(R.id.stv_car_model_4);
        stv_car_model_5 = view.findViewById(R.id.stv_car_model_5);
        stv_car_model_6 = view.findViewById(R.id.stv_car_model_6);
        stv_car_model_7 = view.findViewById(R.id.stv_car_model_7);
        stv_car_model_8 = view.findViewById(R.id.stv_car_model_8);
        stv_car_model_9 = view.findViewById(R.id.stv_car_model_9);
        stv_car_model_10 = view.findViewById(R.id.stv_car_model_10);
        stv_car_model_11 = view.findViewById(R.id.stv_car_model_11);

        stv_car_owner_1 = view.findViewById(R.id.stv_car_owner_1);

        // Runs only after every row is bound, because showBaseInfo writes to these fields as soon
        // as the presenter answers.
        initData();
        return view;
    }

    /**
     * The car number is read from UserSP as stored earlier. The presenter is given this fragment,
     * so its result returns through showBaseInfo.
     */
    private void initData(){
        presenter = new BaseInfoPresenter(this);
        String carNo = UserSP.getUserCar();
        presenter.getVehicleByVehNum(carNo);
    }

    @Override
    public void showBaseInfo(BaseInfoModel model) {
        // A null model is ignored, and any values already shown stay in place.
        if (model==null)return;
        stvCarInfo_1.setBeforeText(model.getVehicleNumber());
        stvCarInfo_1.setAfterText(model.getVehicleType());
        stvCarInfo_2.setBeforeText(model.getBrand());
        // The colour code is matched as text: '0' to '3' each pick one of four fixed labels. Any
        // other code, or null, leaves the after-text as it was. TextUtils.equals treats null and
        // '0' as different, so no null check is needed.
        if(TextUtils.equals(model.getVehicleColor(),"0")){
            stvCarInfo_2.setAfterText("蓝牌");
        }else if(TextUtils.equals(model.getVehicleColor(),"1")){
            stvCarInfo_2.setAfterText("黄牌");
        }else if(TextUtils.equals(model.getVehicleColor(),"2")){
            stvCarInfo_2.setAfterText("白牌");
        }else if(TextUtils.equals(model.getVehicleColor(),"3")){
            stvCarInfo_2.setAfterText("黑牌");
        }
        stvCarInfo_3.setBeforeText(model.getProductYear());
        // The same four-way mapping, applied to the second colour code and written to the third
        // summary row.
        if(TextUtils.equals(model.getVehicleBrandColor(),"0")){
            stvCarInfo_3.setAfterText("蓝牌");
        }else if(TextUtils.equals(model.getVehicleBrandColor(),"1")){
            stvCarInfo_3.setAfterText("黄牌");
        }else if(TextUtils.equals(model.getVehicleBrandColor(),"2")){
            stvCarInfo_3.setAfterText("白牌");
        }else if(TextUtils.equals(model.getVehicleBrandColor(),"3")){
            stvCarInfo_3.setAfterText("黑牌");
        }

        // In each model row the first getter feeds the before text and the second feeds the after
        // text; here the displacement goes on the left and the VIN on the right.
        stv_car_model_1.setBeforeText(model.getVehicleDisplacement());
        stv_car_model_1.setAfterText(model.getVin());
        stv_car_model_2.setBeforeText(model.getEngineType());
        stv_car_model_2.setAfterText(model.getEmissionStandard());
        stv_car_model_3.setBeforeText(model.getClscc());
        stv_car_model_3.setAfterText(model.getFuelType());
        stv_car_model_4.setBeforeText(model.getVehicleModel());
        stv_car_model_4.setAfterText(model.getSyxz());
        stv_car_model_5.setBeforeText(model.getQdfs());
        stv_car_model_5.setAfterText(model.getAirInlet());
        stv_car_model_6.setBeforeText(model.getRm());
        stv_car_model_6.setAfterText(model.getMileage());
        stv_car_model_7.setBeforeText(model.getFuelSupply());
        stv_car_model_7.setAfterText(model.getEngine());
        stv_car_model_8.setBeforeText(model.getLicenseCode());
        stv_car_model_8.setAfterText(model.getRegisterTime());
        stv_car_model_9.setBeforeText(model.getGvm());
        stv_car_model_9.setAfterText(model.getGear());
        stv_car_model_10.setBeforeText(model.getEngineSpeed());
        stv_car_model_10.setAfterText(model.getEnginePower());
        stv_car_model_11.setBeforeText(model.getPasscap());
        stv_car_model_11.setAfterText(model.getCylinders());

        // The phone number goes before and the name after.
        stv_car_owner_1.setBeforeText(model.getVehicleHosterPhone());
        stv_car_owner_1.setAfterText(model.getVehicleHosterName());
    }

    /**
     * The presenter is created directly in initData, so this setter has nothing to keep.
     */
    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Failures are not shown to the user, and the rows keep their layout defaults.
     */
    @Override
    public void showFail(String errorInfo) {

    }
}
