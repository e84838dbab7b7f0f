/*
 * Declares the Retrofit endpoints for station data: a station list query and a single-station
 * summary, both sent as form-encoded POST bodies. The presenter turns each interface into a
 * client, and its req call returns an RxJava Observable of the wrapped response.
 */
package com.zensabex.station.mmodify;

import com.zensabex.huanping.common.network.ResponseWrapper;
import com.zensabex.station.mmodify.data.entity.StationModel;
import com.zensabex.station.mmodify.data.entity.StationModelList;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class ModifyApis {

    /**
     * The form keys differ from the Java parameter names: the search key carries the name text,
     * and the codes key carries the codes string.
     */
    public interface GetMapMStationList {
        @FormUrlEncoded
        @POST("vehiclem/api/app/getStationList")
        Observable<ResponseWrapper<StationModelList>> req(
                @Field("token") String token,
                @Field("siteType") String siteType,
                @Field("search") String pName,
                @Field("codes") String addCodes
        );
    }

    public interface GetMStationAbstract {
        @FormUrlEncoded
        @POST("vehiclem/api/app/getStationSummary")
        Observable<ResponseWrapper<StationModel>> req(
                @Field("token") String token,
                @Field("siteNo") String pSiteNo,
                @Field("siteType") String siteType,
                @Field("lat") String pLat,
                @Field("lng") String pLng
        );
    }

}
