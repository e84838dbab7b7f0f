package com.zensabex.station.login;

import com.zensabex.huanping.common.network.ResponseWrapper;
import com.zensabex.station.login.model.LoginUserModel;
import com.zensabex.station.login.model.SmsRequestModel;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 登录模块的接口: 短信验证码, 登录, 找回密码, 完善资料
 */
public interface LoginApis {

    /**
     * 获取短信验证码; the model goes as JSON through IRequestBodyConverter, code 0 = sent, the
     * code in data
     */
    interface GetSMSCode {
        /**
         * Unlike the form posts below, this one sends a JSON body, and success is code 0, not 200.
         */
        @POST("vehiclem/api/app/getSmsCode")
        Observable<ResponseWrapper> req(@Body SmsRequestModel body);
    }

    /**
     * 登录: with the password, or with an SMS code and an empty password
     */
    interface Login {
        /**
         * Both password and smsCode always go; the unused one is an empty string.
         */
        @FormUrlEncoded
        @POST("vehiclem/api/app/userLogin")
        Observable<ResponseWrapper<LoginUserModel>> req(@Field("loginname") String loginname,
                                                        @Field("password") String password,
                                                        @Field("smsCode") String smsCode);
    }

    /**
     * 找回密码: a new password with the SMS code sent to the phone
     */
    interface FindBackPwd {
        /**
         * The phone goes as "phone" here, not as "loginname" as in Login.
         */
        @FormUrlEncoded
        @POST("vehiclem/api/app/findBackPwd")
        Observable<ResponseWrapper> req(@Field("phone") String phone,
                                        @Field("password") String password,
                                        @Field("smsCode") String smsCode);
    }

    /**
     * 完善资料; answers the user
     */
    interface CompleteMaterial {
        /**
         * Every field is a string, the city and province ids included; the answer carries the
         * updated user.
         */
        @FormUrlEncoded
        @POST("vehiclem/api/app/completeMaterial")
        Observable<ResponseWrapper<LoginUserModel>> req(@Field("id") String id,
                                                        @Field("nickName") String name,
                                                        @Field("birthday") String birthday,
                                                        @Field("cityId") String cityId,
                                                        @Field("provinceId") String provinceId,
                                                        @Field("phone") String phone,
                                                        @Field("photo") String photo,
                                                        @Field("sex") String sex);
    }
}
