/*
 * Binds an OBD device to a vehicle, sets a vehicle's brand, and fetches the list of available
 * brands, reporting each result to a bound view. Each call builds a complete request URL by hand,
 * with URL-encoded query values, and passes it to a MyApis request. That request runs on the
 * RxJava io scheduler and its callbacks run on the Android main thread. No constructor binds the
 * view, so takeView must be called first; without it, mView stays null and no call shows loading
 * or gets a result. dropView later makes any pending callbacks return early.
 */
package com.zensabex.station.my.presenter;

import com.zensabex.huanping.common.network.ResponseWrapper;
import com.zensabex.huanping.common.network.RetrofitManager;
import com.zensabex.station.my.MyApis;
import com.zensabex.station.my.contract.BindOBDContract;
import com.zensabex.station.my.data.entity.BrandList;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ObdBindPresenter implements BindOBDContract.IObdPresenter {

    /**
     * Null until takeView runs and again after dropView; each method and callback checks it before
     * use.
     */
    private BindOBDContract.View mView;

    @Override
    public void takeView(BindOBDContract.View view) {
        // The only place the view is attached; it also registers this presenter with the view, so
        // the two reference each other from here on.
        this.mView = view;
        view.setPresenter(this);
    }

    @Override
    public void dropView() {
        // Only clears the reference; requests already sent are not cancelled, and their callbacks
        // see null and stop.
        mView = null;
    }

    // 对查询参数进行URL编码，null 原样保留
    private static String encode(String value) {
        // A null value is returned as null, and string concatenation then writes it into the URL
        // as the four letters null.
        if (value == null) {
            return null;
        }
        try {
            // Uses form encoding, so spaces become plus signs and reserved characters become
            // percent escapes; for example, "A 1&B" becomes "A+1%26B".
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a standard charset on every Java platform, so this fallback of returning
            // the raw value is not expected to run.
            return value;
        }
    }

    @Override
    public void obdBind(String vehicleNumber, String serialNumber, String brandNumber) {
        if (null != mView) {
            mView.showLoading();
        }
        // Each of the three values is encoded on its own, so an ampersand inside a serial number
        // cannot start a new query parameter.
        String url = "http://obd-data.example/obd-OMS/app/api/obdBindVeh?vehicleNumber=" + encode(vehicleNumber)
                + "&serialNumber=" + encode(serialNumber) + "&brand=" + encode(brandNumber);

        RetrofitManager.getInstance().createReq(MyApis.BindObd.class)
                .req(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != mView) {
                            mView.showFail("绑定OBD数据失败!");
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void onNext(ResponseWrapper<String> wrapperRspEntity) {
                        if (mView == null) {
                            return;
                        }

                        // On a 200 code the server's own message is shown as the success text; on
                        // any other code the server's message is passed to showFail, while network
                        // errors use the fixed text from onError.
                        if (wrapperRspEntity.getCode() == 200 && null != mView) {
                            mView.showObdSuccess(wrapperRspEntity.getMsg());
                        } else {
                            mView.showFail(wrapperRspEntity.getMsg());
                        }
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void bindBrand(String vehicleNumber, String brandNumber) {
        if (null != mView) {
            mView.showLoading();
        }
        // The brand number is sent as the carType parameter, not as brand the way obdBind sends
        // it.
        String url = "http://obd-data.example/obd-OMS/app/api/control/setCarType?vehicleNumber="
                + encode(vehicleNumber) + "&carType=" + encode(brandNumber);
        RetrofitManager.getInstance()
                .createReq(MyApis.BindBrand.class)
                .req(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Errors show a failure message and hide loading.
                    @Override
                    public void onError(Throwable e) {
                        if (null != mView) {
                            mView.showFail("绑定品牌失败!");
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void onNext(ResponseWrapper<String> wrapperRspEntity) {
                        if (mView == null) {
                            return;
                        }

                        // bindBrandSuccess takes no argument, so nothing from a successful reply
                        // is passed on; a non-200 reply passes the server message to showFail.
                        if (wrapperRspEntity.getCode() == 200 && null != mView) {
                            mView.bindBrandSuccess();
                        } else {
                            mView.showFail(wrapperRspEntity.getMsg());
                        }
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void getBrand() {
        if (null != mView) {
            mView.showLoading();
        }
        // Takes no parameters, so no encoding is needed for this URL.
        String url = "http://obd-data.example/obd-OMS/app/api/getBrandList";
        RetrofitManager.getInstance()
                .createReq(MyApis.GetBrand.class)
                .req(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseWrapper<List<BrandList>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // A network error shows a failure message and hides loading.
                    @Override
                    public void onError(Throwable e) {
                        if (null != mView) {
                            mView.showFail("获取品牌列表失败!");
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void onNext(ResponseWrapper<List<BrandList>> wrapperRspEntity) {
                        if (mView == null) {
                            return;
                        }

                        // The list from getData is handed over as is; a non-200 code shows the
                        // server message rather than a fixed text.
                        if (wrapperRspEntity.getCode() == 200 && null != mView) {
                            mView.showBrand(wrapperRspEntity.getData());
                        } else {
                            mView.showFail(wrapperRspEntity.getMsg());
                        }
                        mView.hideLoading();
                    }
                });
    }
}
