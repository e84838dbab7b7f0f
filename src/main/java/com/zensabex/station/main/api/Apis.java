/*
 * Declares Retrofit service interfaces for the vehicle backend, one nested interface per endpoint,
 * each with a single req method. Every method returns an RxJava 1 Observable of a ResponseWrapper
 * around that endpoint's model. Because of that return type, the Retrofit instance that creates
 * them needs an RxJava call adapter. Every GET except CarType takes a full @Url, so callers build
 * the path and query themselves. Form POSTs either take an @Url too or carry a fixed relative path
 * under vehiclem/api/app/. No state is shared between the interfaces, and each call is an
 * independent request.
 */
package com.zensabex.station.main.api;

import com.zensabex.huanping.common.network.ResponseWrapper;
import com.zensabex.station.main.model.AdvanceInfoModelList;
import com.zensabex.station.main.model.AdvertModelList;
import com.zensabex.station.main.model.BaseInfoModel;
import com.zensabex.station.main.model.BindOBDModel;
import com.zensabex.station.main.model.CarInfoReportModel;
import com.zensabex.station.main.model.CarOperateTraceModel;
import com.zensabex.station.main.model.CarOwnerCommentModel;
import com.zensabex.station.main.model.CarOwnerCommentModelList;
import com.zensabex.station.main.model.CarStatusListModel;
import com.zensabex.station.main.model.CarStatusModel;
import com.zensabex.station.main.model.CarTypeModel;
import com.zensabex.station.main.model.CheckResultModelList;
import com.zensabex.station.main.model.CheckUserModel;
import com.zensabex.station.main.model.DeviceInfoModel;
import com.zensabex.station.main.model.DiagnoseReportModel;
import com.zensabex.station.main.model.DriveLatLngModel;
import com.zensabex.station.main.model.FaultCodeModel;
import com.zensabex.station.main.model.FootPrintModel;
import com.zensabex.station.main.model.HistoryChartModel;
import com.zensabex.station.main.model.HomeNewsModel;
import com.zensabex.station.main.model.ImpMsgModel;
import com.zensabex.station.main.model.MessageCenterModel;
import com.zensabex.station.main.model.ModifyHistoryModelList;
import com.zensabex.station.main.model.MoreTripCarStatusModel;
import com.zensabex.station.main.model.MoreTripDateModel;
import com.zensabex.station.main.model.MyCarModelList;
import com.zensabex.station.main.model.NewCarStatusModel;
import com.zensabex.station.main.model.NewOBDCarStatusModel;
import com.zensabex.station.main.model.NewOBDDiagnoseModel;
import com.zensabex.station.main.model.NewOBDFenceModel;
import com.zensabex.station.main.model.NewOBDRecentTripModel;
import com.zensabex.station.main.model.NewOBDWarnModel;
import com.zensabex.station.main.model.OBDCarStatusModel;
import com.zensabex.station.main.model.OBDResultModel;
import com.zensabex.station.main.model.OBDWarnSettingModel;
import com.zensabex.station.main.model.OilRecordModel;
import com.zensabex.station.main.model.RecentDriveModel;
import com.zensabex.station.main.model.StationListModel;
import com.zensabex.station.main.model.TodayDriveModel;
import com.zensabex.station.main.model.TodayWeatherModel;
import com.zensabex.station.main.model.TraceDetailModel;
import com.zensabex.station.main.model.TripTraceModel;
import com.zensabex.station.main.model.UploadImageModel;

import java.util.Date;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

import rx.Observable;

/**
 * APIs
 */
public interface Apis {

    /**
     * 添加围栏
     */
    interface AddFence {
        /**
         * The interface adds no path or query of its own, so the caller's string must carry every
         * fence parameter. A relative string resolves against the base URL, and an absolute one
         * replaces it.
         */
        @GET
        Observable<ResponseWrapper<Object>> req(@Url String url);
    }

    /**
     * 删除围栏
     */
    interface DeleteFence {
        /**
         * Same shape as AddFence; only the URL tells the two apart. The Object result means no
         * model class constrains what the wrapper holds.
         */
        @GET
        Observable<ResponseWrapper<Object>> req(@Url String url);
    }

    /**
     * The generic return type List<NewOBDFenceModel> stays visible through reflection, which is
     * how Retrofit tells its converter which element type to build.
     */
    interface FenceList {
        @GET
        Observable<ResponseWrapper<List<NewOBDFenceModel>>> req(@Url String url);
    }

    /**
     * TraceDetailModel nests the HasValueBean type that TraceDetailAdapter renders as name and
     * value rows.
     */
    interface TraceDetail {
        @GET
        Observable<ResponseWrapper<TraceDetailModel>> req(@Url String url);
    }

    /**
     * 行程轨迹
     */
    interface TripTrace {
        @GET
        Observable<ResponseWrapper<TripTraceModel>> req(@Url String url);
    }

    /**
     * 多段行程日期和次数接口
     */
    interface TripDayAndCount {
        /**
         * This call pairs with TripCarStartus, which fetches the status of a single trip. Both
         * take only a URL, so any date or trip selection travels in the string the caller builds.
         */
        @GET
        Observable<ResponseWrapper<List<MoreTripDateModel>>> req(@Url String url);
    }

    /**
     * 多段行程某段行程的车辆状态接口
     */
    interface TripCarStartus {
        @GET
        Observable<ResponseWrapper<MoreTripCarStatusModel>> req(@Url String url);
    }

    /**
     * OBD诊断
     */
    interface DiagnoseList {
        /**
         * Despite the list in its name, this call decodes one NewOBDDiagnoseModel object, not a
         * List.
         */
        @GET
        Observable<ResponseWrapper<NewOBDDiagnoseModel>> req(@Url String url);
    }

    /**
     * 车辆状态
     */
    interface NewCarStatus {
        @GET
        Observable<ResponseWrapper<NewCarStatusModel>> req(@Url String url);
    }


    /**
     * 推送设置
     */
    interface PushSetting {
        /**
         * Settings are changed through a GET, so any setting values must be encoded into the URL
         * the caller passes.
         */
        @GET
        Observable<ResponseWrapper<Object>> req(@Url String url);
    }

    /**
     * 解除绑定OBD盒子
     */
    interface UnBindOBD {
        /**
         * Like PushSetting, AddFence and DeleteFence, this call is typed Object, so only the
         * wrapper itself is typed.
         */
        @GET
        Observable<ResponseWrapper<Object>> req(@Url String url);
    }

    /**
     * 最近出行记录
     */
    interface RecentTrip {
        @GET
        Observable<ResponseWrapper<NewOBDRecentTripModel>> req(@Url String url);
    }

    /**
     * OBD车辆状态
     */
    interface CarStatus {
        /**
         * This call is separate from NewCarStatus, OBDCarStatus and getCoordinate. Each of them
         * decodes into a different model class, so a response must be read through the interface
         * that matches its endpoint.
         */
        @GET
        Observable<ResponseWrapper<NewOBDCarStatusModel>> req(@Url String url);
    }

    /**
     * 获取未读告警数量
     */
    interface UnreadWarn {
        /**
         * The count is a boxed Integer, so if it ever arrives as null, unboxing it to int without
         * a check throws NullPointerException.
         */
        @GET
        Observable<ResponseWrapper<Integer>> req(@Url String url);
    }

    /**
     * 查询是否绑定OBD盒子
     */
    interface JudgeBindOBD {
        /**
         * The answer comes back as a BindOBDModel rather than a Boolean, so the bind state is read
         * from that model's fields.
         */
        @GET
        Observable<ResponseWrapper<BindOBDModel>> req(@Url String url);
    }

    /**
     * 是否开启告警提醒
     */
    interface WarnSetting {
        /**
         * This call and NewList are both typed String, so any structure inside the value has to be
         * parsed by the caller.
         */
        @GET
        Observable<ResponseWrapper<String>> req(@Url String url);
    }

    /**
     * 最新告警信息
     */
    interface NewList {
        @GET
        Observable<ResponseWrapper<String>> req(@Url String url);
    }

    /**
     * 告警设置列表
     */
    interface WarnSettingList {
        @GET
        Observable<ResponseWrapper<List<OBDWarnSettingModel>>> req(@Url String url);
    }

    /**
     * 告警列表
     */
    interface WarnList {
        /**
         * Unlike WarnSettingList and CarStatusList, this call returns one NewOBDWarnModel object
         * rather than a List.
         */
        @GET
        Observable<ResponseWrapper<NewOBDWarnModel>> req(@Url String url);
    }

    /**
     * 车辆状态列表
     */
    interface CarStatusList {
        @GET
        Observable<ResponseWrapper<List<CarStatusListModel>>> req(@Url String url);
    }

    /**
     * OBD车辆状态
     */
    interface OBDCarStatus {
        @GET
        Observable<ResponseWrapper<OBDCarStatusModel>> req(@Url String url);
    }


    /**
     * 保存其他项目
     */
    interface SaveOther {
        @FormUrlEncoded
        @POST
        Observable<ResponseWrapper<String>> req(@Url String url,
                                                @Field("telphone") Long userid,
                                                @Field("vehicleNumber") String vehicleNumber,
                                                @Field("projectType") String projectType,
                                                @Field("dealDate") String date,
                                                @Field("projectCost") String projectCost,
                                                @Field("remark") String remark,
                                                @Field("pic") String pic);
    }


    /**
     * 保存维修记录
     */
    interface SaveRepair {
        /**
         * Form names go out exactly as spelled here, allCaost included, so changing a spelling
         * changes the request the server receives.
         */
        @FormUrlEncoded
        @POST
        Observable<ResponseWrapper<String>> req(@Url String url,
                                                @Field("telphone") Long userid,
                                                @Field("vehicleNumber") String vehicleNumber,
                                                @Field("mName") String mName,
                                                @Field("mDate") String mDate,
                                                @Field("allMileage") String allMileage,
                                                @Field("mProject") String mProject,
                                                @Field("allCaost") String allCaost,
                                                @Field("remark") String remark,
                                                @Field("pic") String pic);
    }

    /**
     * 保存检测记录
     */
    interface SaveInspect {
        /**
         * Unlike the other save calls, this one sends no pic or remark. startTime is sent as
         * whatever text the caller formatted.
         */
        @FormUrlEncoded
        @POST
        Observable<ResponseWrapper<String>> req(@Url String url,
                                                @Field("telphone") Long userid,
                                                @Field("vehicleNumber") String vehicleNumber,
                                                @Field("iReslut") String iReslut,
                                                @Field("iName") String iName,
                                                @Field("iLine") String iLine,
                                                @Field("iMethod") String iMethod,
                                                @Field("startTime") String startTime
        );
    }


    /**
     * 保存保险记录
     */
    interface SaveInsurance {
        /**
         * All cost figures and both dates are plain Strings, so formatting is the caller's job;
         * this layer neither parses nor validates them.
         */
        @FormUrlEncoded
        @POST
        Observable<ResponseWrapper<String>> req(@Url String url,
                                                @Field("telphone") Long userid,
                                                @Field("vehicleNumber") String vehicleNumber,
                                                @Field("inUnit") String inUnit,
                                                @Field("commercialCost") String commercialCost,
                                                @Field("trafficCost") String trafficCost,
                                                @Field("otherCost") String otherCost,
                                                @Field("allCost") String allCost,
                                                @Field("activDate") String activDate,
                                                @Field("endDate") String endDate,
                                                @Field("remark") String remark,
                                                @Field("pic") String pic);
    }

    /**
     * 保存car的其他里的保养历史
     */
    interface SaveMain {
        /**
         * This call shares mName, mDate, allMileage and mProject with SaveRepair, but sends cost
         * instead of allCaost and adds nextDate, nextMileage and remind. The two calls therefore
         * cannot stand in for each other.
         */
        @FormUrlEncoded
        @POST
        Observable<ResponseWrapper<String>> req(@Url String url,
                                                @Field("telphone") Long userid,
                                                @Field("vehicleNumber") String vehicleNumber,
                                                @Field("mName") String mName,
                                                @Field("mDate") String mDate,
                                                @Field("allMileage") String allMileage,
                                                @Field("mProject") String mProject,
                                                @Field("cost") String cost,
                                                @Field("nextDate") String nextDate,
                                                @Field("nextMileage") String nextMileage,
                                                @Field("remind") String remind,
                                                @Field("pic") String pic
        );
    }


    /**
     * 查询车辆轨迹
     */
    interface GetFootPrint {
        /**
         * startTime and endTime are sent as the caller's strings, so the time format is decided
         * wherever they are built.
         */
        @FormUrlEncoded
        @POST
        Observable<ResponseWrapper<List<FootPrintModel>>> req(@Url String url,
                                                              @Field("vehicleNumber") String vehicleNumber,
                                                              @Field("startTime") String startTime,
                                                              @Field("endTime") String endTime);
    }

    /**
     * 车辆基本信息
     */
    interface GetVehicleByVehNum {
        /**
         * The path has no leading slash, so Retrofit resolves it under the base URL's path. The
         * form key is vehNum, while the report calls below use vehicleNumber.
         */
        @FormUrlEncoded
        @POST("vehiclem/api/app/getVehicleByVehNum")
        Observable<ResponseWrapper<BaseInfoModel>> req(@Field("vehNum") String vehNum);
    }

    /**
     * 故障码
     */
    interface GetFaultCode {
        /**
         * Only vehicleNumber goes into the form body; the endpoint itself comes from the caller's
         * URL.
         */
        @FormUrlEncoded
        @POST
        Observable<ResponseWrapper<FaultCodeModel>> req(@Url String url,
                                                        @Field("vehicleNumber") String vehicleNumber);
    }


    /**
     * 查询用油记录
     */
    interface GetOilRecord {
        /**
         * This call returns a List of OilRecordModel, one element per entry in the server's array.
         */
        @FormUrlEncoded
        @POST
        Observable<ResponseWrapper<List<OilRecordModel>>> req(@Url String url,
                                                              @Field("vehicleNumber") String vehicleNumber);
    }


    /**
     * 追溯报告 设备信息
     */
    interface GetDeviceInfoReport {
        /**
         * This call and the next three share one shape, a caller-supplied URL plus vehicleNumber,
         * and each decodes its own report section. A section is fetched by picking the matching
         * interface.
         */
        @FormUrlEncoded
        @POST
        Observable<ResponseWrapper<DeviceInfoModel>> req(@Url String url,
                                                         @Field("vehicleNumber") String vehicleNumber);
    }

    /**
     * 追溯报告 车辆信息
     */
    interface GetCarInfoReport {
        @FormUrlEncoded
        @POST
        Observable<ResponseWrapper<CarInfoReportModel>> req(@Url String url,
                                                            @Field("vehicleNumber") String vehicleNumber);
    }

    /**
     * 追溯报告 历史趋势
     */
    interface GetHistoryChart {
        @FormUrlEncoded
        @POST
        Observable<ResponseWrapper<HistoryChartModel>> req(@Url String url,
                                                           @Field("vehicleNumber") String vehicleNumber);
    }


    /**
     * 追溯报告 诊断报告
     */
    interface GetDiagnoseReport {
        @FormUrlEncoded
        @POST
        Observable<ResponseWrapper<DiagnoseReportModel>> req(@Url String url,
                                                             @Field("vehicleNumber") String vehicleNumber);
    }


    /**
     * 维修记录列表
     */
    interface GetMCheckModifyList {
        /**
         * The paging values are Strings, so page 2 with 10 per page is sent as pageNo "2" and
         * pageSize "10", converted by the caller.
         */
        @FormUrlEncoded
        @POST("vehiclem/api/app/getMrecordList")
        Observable<ResponseWrapper<ModifyHistoryModelList>> req(
                @Field("id") String id,
                @Field("type") String type,
                @Field("pageNo") String pageNo,
                @Field("pageSize") String pageSize);
    }

    /**
     * 获取OBD的历史纪录
     */
    interface GetOBDList {
        /**
         * This call pages like GetMCheckModifyList, but takes the endpoint as a URL and identifies
         * the car by vehicleNumber instead of id.
         */
        @FormUrlEncoded
        @POST
        Observable<ResponseWrapper<OBDResultModel>> req(@Url String url,
                                                        @Field("vehicleNumber") String vehicleNumber,
                                                        @Field("pageNo") String pageNo,
                                                        @Field("pageSize") String pageSize
        );
    }

    /**
     * 获取商家列表
     */
    interface GetMStationList {
        /**
         * lng and lat travel as Strings, so their precision is whatever text the caller produces,
         * for example String.valueOf on a double. A null filterType or mStationName is dropped
         * from the body.
         */
        @FormUrlEncoded
        @POST("vehiclem/api/app/getTMstationAuditList")
        Observable<ResponseWrapper<StationListModel>> req(@Field("token") String token,
                                                          @Field("address") String address,
                                                          @Field("lng") String lng,
                                                          @Field("lat") String lat,
                                                          @Field("filterType") String filterType,
                                                          @Field("mStationName") String mStationName,
                                                          @Field("pageNo") String pageNo,
                                                          @Field("pageSize") String pageSize,
                                                          @Field("codes") String codes

        );
    }


    /**
     * 尾气检测 获取检测记录列表
     */
    interface GetTestRecordList {
        /**
         * Records are selected by token, userId, vehicleNum and engineType together, with the same
         * String paging as the other list calls.
         */
        @FormUrlEncoded
        @POST("vehiclem/api/app/testRecord")
        Observable<ResponseWrapper<CheckResultModelList>> req(@Field("token") String token,
                                                          @Field("userId") String userId,
                                                          @Field("vehicleNum") String vehicleNum,
                                                          @Field("engineType") String engineType,
                                                          @Field("pageNo") String pageNo,
                                                          @Field("pageSize") String pageSize);
    }

    /**
     * 保存 加油记录
     */
    interface SaveData {
        /**
         * addDate is the only java.util.Date among all these form fields. Retrofit turns it into
         * text through its string converter and falls back to toString() when none matches, so its
         * wire format depends on how Retrofit is set up. Attachments go by attachmentId rather
         * than the pic field used by other save calls.
         */
        @FormUrlEncoded
        @POST
        Observable<ResponseWrapper<String>> req(@Url String url,
                                                @Field("telphone") Long userid,
                                                @Field("vehicleNumber") String vehicleNumber,
                                                @Field("addDate") Date date,
                                                @Field("cost") String cost,
                                                @Field("oilNo") String oilNo,
                                                @Field("unitCost") String unitCost,
                                                @Field("addCapacity") String addCapacity,
                                                @Field("allMileage") String allMileage,
                                                @Field("remainMileage") String remainMileage,
                                                @Field("gasStation") String gasStation,
                                                @Field("remark") String remark,
                                                @Field("attachmentId") String attachmentId);
    }


    /**
     * 上传图片
     */
    interface UploadingImges {
        @Multipart
        @POST
        Observable<ResponseWrapper<UploadImageModel>> req(@Url String url, @Part MultipartBody.Part file);

    }

    /**
     * 获取车辆使用轨迹
     */
    interface getTrace {
        @GET
        Observable<ResponseWrapper<CarOperateTraceModel>> req(@Url String url);
    }

    /**
     * 获取车辆坐标
     */
    interface getLatLng {
        /**
         * This call returns a List of DriveLatLngModel, so a whole series of points comes back in
         * one response.
         */
        @GET
        Observable<ResponseWrapper<List<DriveLatLngModel>>> req(@Url String url);
    }

    /**
     * 获取消息提示
     */
    interface getMessage {
        @GET
        Observable<ResponseWrapper<List<MessageCenterModel>>> req(@Url String url);
    }

    /**
     * 近期出行
     */
    interface getTripRecent {
        @GET
        Observable<ResponseWrapper<RecentDriveModel>> req(@Url String url);
    }

    /**
     * 今日出行
     */
    interface getTripToday {
        @GET
        Observable<ResponseWrapper<TodayDriveModel>> req(@Url String url);
    }

    /**
     * 获取车辆状态
     */
    interface getCoordinate {
        /**
         * Despite its name, this call decodes into CarStatusModel, a different class from the ones
         * the other car-status calls use.
         */
        @GET
        Observable<ResponseWrapper<CarStatusModel>> req(@Url String url);
    }

    /**
     * 获取首页新闻
     */
    interface getHomeNews {
        /**
         * This call returns a List of HomeNewsModel; getImpMsg and getTodayWeather each return a
         * single model.
         */
        @GET
        Observable<ResponseWrapper<List<HomeNewsModel>>> req(@Url String url);
    }

    /**
     * 获取首页消息提醒
     */
    interface getImpMsg {
        @GET
        Observable<ResponseWrapper<ImpMsgModel>> req(@Url String url);
    }

    /**
     * 获取首页天气
     */
    interface getTodayWeather {
        @GET
        Observable<ResponseWrapper<TodayWeatherModel>> req(@Url String url);
    }


    /**
     * The credentials go as form fields in the POST body, so they stay out of the URL.
     */
    interface CheckLoginUser {
        @FormUrlEncoded
        @POST("vehiclem/api/app/userLogin")
        Observable<ResponseWrapper<CheckUserModel>> req(@Field("loginname") String loginname,
                                                          @Field("password") String password);
    }

    /**
     * This is the only GET with a fixed path and no parameters, so it needs no input from the
     * caller.
     */
    interface CarType {
        @GET("vehiclem/api/app/getVehType")
        Observable<ResponseWrapper<List<CarTypeModel>>> req();
    }


    /**
     * Every value is a String, so mileage and displacement are formatted by the caller. Unlike
     * AddMyCar, this call sends no token.
     */
    interface AddMyCarRecord {
        @FormUrlEncoded
        @POST("vehiclem/api/app/vehicleFileAdd")
        Observable<ResponseWrapper<String>> req(@Field("ownerId") String ownerId,//手机号
                                                @Field("vin") String vin,//车架号
                                                @Field("engineType") String engineType,//发动机型号
                                                @Field("vehNum") String vehNum,//车牌号
                                                @Field("vehicleType") String vehicleType,//车型
                                                @Field("firstYear") String firstYear,//上牌年份
                                                @Field("vehicleDisplacement") String vehicleDisplacement,//排量
                                                @Field("mileage") String mileage,//公里数
                                                @Field("RM") String RM,//转向机
                                                @Field("airInlet") String airInlet,//进气
                                                @Field("fuelType") String fuelType,
                                                @Field("vehicleHosterName") String vehicleHosterName,//车主姓名
                                                @Field("vehicleHosterPhone") String vehicleHosterPhone,//车主电话
                                                @Field("codes") String codes);

    }

    /**
     * The car list is looked up by the token together with ownerId.
     */
    interface loadMyCarList {
        @FormUrlEncoded
        @POST("vehiclem/api/app/myVehicleList")
        Observable<ResponseWrapper<MyCarModelList>> req(@Field("token") String token,
                                                        @Field("ownerId")String ownerId);
    }

    interface AddMyCar {
        @FormUrlEncoded
        @POST("vehiclem/api/app/vehicleAdd")
        Observable<ResponseWrapper<String>> req(@Field("token") String token,
                                                @Field("ownerId") String mobileNumber,//手机号
                                                @Field("vin") String vin,//车架号
                                                @Field("engineType") String engineType,//发动机型号
                                                @Field("vehNum") String vehNum,//车牌号
                                                @Field("codes") String code);
    }

    /**
     * Deletion sends both uid and ownerId, while ChangeDefaultCar identifies the car by uid alone.
     */
    interface DeleteMyCar {
        @FormUrlEncoded
        @POST("vehiclem/api/app/dmyVehicleList")
        Observable<ResponseWrapper<String>> req(@Field("token") String token,
                                                @Field("uid") String uid,
                                                @Field("ownerId") String ownerId);
    }

    interface ChangeDefaultCar {
        @FormUrlEncoded
        @POST("vehiclem/api/app/setVehicleList")
        Observable<ResponseWrapper<String>> req(@Field("token") String token,
                                                @Field("uid") String uid);
    }

    /**
     * This call and loadAdvanceInfoList differ only in path, getAdvanceInfo versus
     * getmAdvanceInfo, and in result model. Picking the wrong one decodes the response into the
     * wrong class.
     */
    interface loadAdvertList {
        @FormUrlEncoded
        @POST("vehiclem/api/app/getAdvanceInfo")
        Observable<ResponseWrapper<AdvertModelList>> req(@Field("token") String token,
                                                         @Field("codes") String codes);
    }


    interface loadAdvanceInfoList {
        @FormUrlEncoded
        @POST("vehiclem/api/app/getmAdvanceInfo")
        Observable<ResponseWrapper<AdvanceInfoModelList>> req(@Field("token")String token,
                                                              @Field("codes")String codes);
    }

    /**
     * The Java parameter code is sent as codes, and the paging values are caller-formatted
     * Strings, as in the other list calls.
     */
    interface GetCarOwnerCommentList {
        @FormUrlEncoded
        @POST("vehiclem/api/app/getCustomerComment")
        Observable<ResponseWrapper<CarOwnerCommentModelList>> req(
                @Field("id") String id,
                @Field("pageNo") String pageNo,
                @Field("pageSize") String pageSize,
                @Field("codes") String code);
    }

    /**
     * This write returns a CarOwnerCommentModel, whereas the other write calls here return String
     * or Object.
     */
    interface AddCommentLike {
        @FormUrlEncoded
        @POST("vehiclem/api/app/addCommentLike")
        Observable<ResponseWrapper<CarOwnerCommentModel>> req(
                @Field("id") String id,
                @Field("commentId") String commentId);
    }


}
