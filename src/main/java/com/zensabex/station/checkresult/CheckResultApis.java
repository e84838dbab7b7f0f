/*
 * Declares Retrofit endpoint interfaces, one per call, each with a single req method that posts
 * form-encoded fields and returns an RxJava Observable of ResponseWrapper around a typed body.
 * Eight interfaces share the test-info path and differ only in body type, so the caller picks the
 * one matching the record it opens. The others cover the test record list, station search, station
 * detail, placing an order and three order detail queries.
 */
package com.zensabex.station.checkresult;

import com.zensabex.huanping.common.network.ResponseWrapper;
import com.zensabex.station.checkresult.data.entity.CheckResultModelList;
import com.zensabex.station.checkresult.data.entity.IStationJygkfModel;
import com.zensabex.station.checkresult.data.entity.IStationJzjsModel;
import com.zensabex.station.checkresult.data.entity.IStationNzydModel;
import com.zensabex.station.checkresult.data.entity.IStationOBDModel;
import com.zensabex.station.checkresult.data.entity.IStationSdsfModel;
import com.zensabex.station.checkresult.data.entity.IStationWtgkModel;
import com.zensabex.station.checkresult.data.entity.IStationYcModel;
import com.zensabex.station.checkresult.data.entity.IStationZyjsModel;
import com.zensabex.station.checkresult.data.entity.MStationCheckModel;
import com.zensabex.station.checkresult.data.entity.MStationModelList;
import com.zensabex.station.checkresult.data.entity.MStationModifyByModel;
import com.zensabex.station.checkresult.data.entity.MStationModifyModel;
import com.zensabex.station.checkresult.data.entity.StationDetailList;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class CheckResultApis {
    public interface GetTestRecordList{
        @FormUrlEncoded
        @POST("vehiclem/api/app/testRecord")
        Observable<ResponseWrapper<CheckResultModelList>> req(
                @Field("token") String token,
                @Field("userId") String userId,
                @Field("vehicleNum") String vehicleNum,
                @Field("engineType") String engineType,
                @Field("pageNo") String pageNo,
                @Field("pageSize") String pageSize
        );
    }

    /**
     * Same path and fields as the seven interfaces below; only the response type decides how the
     * body is parsed, so choosing the wrong interface for a record parses it into the wrong model.
     */
    public interface GetTestRecordDetailJy{
        @FormUrlEncoded
        @POST("vehiclem/api/app/test/getTestInfo")
        Observable<ResponseWrapper<IStationJygkfModel>> req(
                @Field("token") String token,
                @Field("id") String id
        );
    }

    public interface GetTestRecordDetailSds{
        @FormUrlEncoded
        @POST("vehiclem/api/app/test/getTestInfo")
        Observable<ResponseWrapper<IStationSdsfModel>> req(
                @Field("token") String token,
                @Field("id") String id
        );
    }

    public interface GetTestRecordDetailJsjs{
        @FormUrlEncoded
        @POST("vehiclem/api/app/test/getTestInfo")
        Observable<ResponseWrapper<IStationJzjsModel>> req(
                @Field("token") String token,
                @Field("id") String id
        );
    }

    public interface GetTestRecordDetailZyjs{
        @FormUrlEncoded
        @POST("vehiclem/api/app/test/getTestInfo")
        Observable<ResponseWrapper<IStationZyjsModel>> req(
                @Field("token") String token,
                @Field("id") String id
        );
    }

    public interface GetTestRecordDetailWtf{
        @FormUrlEncoded
        @POST("vehiclem/api/app/test/getTestInfo")
        Observable<ResponseWrapper<IStationWtgkModel>> req(
                @Field("token") String token,
                @Field("id") String id
        );
    }

    public interface GetTestRecordDetailNzydf{
        @FormUrlEncoded
        @POST("vehiclem/api/app/test/getTestInfo")
        Observable<ResponseWrapper<IStationNzydModel>> req(
                @Field("token") String token,
                @Field("id") String id
        );
    }

    public interface GetTestRecordDetailYc{
        @FormUrlEncoded
        @POST("vehiclem/api/app/test/getTestInfo")
        Observable<ResponseWrapper<IStationYcModel>> req(
                @Field("token") String token,
                @Field("id") String id
        );
    }

    /**
     * This is the last of the eight test-info variants; the id field names the record to fetch.
     */
    public interface GetTestRecordDetailOBD{
        @FormUrlEncoded
        @POST("vehiclem/api/app/test/getTestInfo")
        Observable<ResponseWrapper<IStationOBDModel>> req(
                @Field("token") String token,
                @Field("id") String id
        );
    }

    /**
     * Station search sends the user's address, lng and lat as strings, together with a filter
     * type, a name query, paging, codes and vehNum.
     */
    public interface GetMStationList{
        @FormUrlEncoded
        @POST("vehiclem/api/app/getTMstationAuditList")
        Observable<ResponseWrapper<MStationModelList>> req(
                @Field("token") String token,
                @Field("address") String address,
                @Field("lng") String lng,
                @Field("lat") String lat,
                @Field("filterType") String filterType,
                @Field("mStationName") String mStationName,
                @Field("pageNo") String pageNo,
                @Field("pageSize") String pageSize,
                @Field("codes") String codes,
                @Field("vehNum") String vehNum
        );
    }

    /**
     * Creates an order; the body type is a plain String, not a model, and callers must pass the
     * arguments in the field order declared here.
     */
    public interface AddVehicleOrder{
        @FormUrlEncoded
        @POST("vehiclem/api/app/vehicleOrder")
        Observable<ResponseWrapper<String>> req(
                @Field("token") String token,
                @Field("orderType") String orderType,
                @Field("mid") String mid,
                @Field("carNo") String carNo,
                @Field("engineNo") String engineNo,
                @Field("contact") String contact,
                @Field("mobile") String mobile,
                @Field("appointmentTime") String appointmentTime,
                @Field("codes") String codes
        );
    }

    /**
     * Unlike the calls above, this one and the three below send no token field.
     */
    public interface GetMStationDetail{
        @FormUrlEncoded
        @POST("vehiclem/api/app/getMDetail")
        Observable<ResponseWrapper<StationDetailList>> req(
                @Field("mid") String mid,
                @Field("type") String type,
                @Field("pageNo") String pageNo,
                @Field("pageSize") String pageSize
        );
    }

    /**
     * Looks up one order's details by fuel type, order number and vehicle number; GetMupkeepDetail
     * and GetMfreetestDetail take the same three fields but post to different paths and parse into
     * different models.
     */
    public interface GetModifyDetail{
        @FormUrlEncoded
        @POST("vehiclem/api/app/getMgasDetail")
        Observable<ResponseWrapper<MStationModifyModel>> req(
                @Field("fuelType") String fuelType,
                @Field("orderNo") String orderNo,
                @Field("vehicleNumber") String vehicleNumber
        );
    }

    public interface GetMupkeepDetail{
        @FormUrlEncoded
        @POST("vehiclem/api/app/getMupkeepDetail")
        Observable<ResponseWrapper<MStationModifyByModel>> req(
                @Field("fuelType") String fuelType,
                @Field("orderNo") String orderNo,
                @Field("vehicleNumber") String vehicleNumber
        );
    }

    public interface GetMfreetestDetail{
        @FormUrlEncoded
        @POST("vehiclem/api/app/getMfreetestDetail")
        Observable<ResponseWrapper<MStationCheckModel>> req(
                @Field("fuelType") String fuelType,
                @Field("orderNo") String orderNo,
                @Field("vehicleNumber") String vehicleNumber
        );
    }
}
