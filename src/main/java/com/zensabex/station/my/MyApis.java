/*
 * Declares one Retrofit service interface per server call, each with a single req method that
 * returns an RxJava 1 Observable of a ResponseWrapper. Most are form-encoded POSTs under
 * vehiclem/api/app/. Their @Field names are the wire names, and these sometimes differ from the
 * Java parameter names. The picture upload is multipart, and the OBD and brand calls are GETs
 * whose whole address the caller supplies. Every value, including page numbers, scores and types,
 * is sent as a string.
 */
package com.zensabex.station.my;

import com.zensabex.huanping.common.network.ResponseWrapper;
import com.zensabex.huanping.component.extrat.bean.User;
import com.zensabex.station.my.data.entity.BrandList;
import com.zensabex.station.my.data.entity.CommentModel;
import com.zensabex.station.my.data.entity.FeedbackModelList;
import com.zensabex.station.my.data.entity.GetUploadImgResponseModel;
import com.zensabex.station.my.data.entity.ModifyHistoryModelList;
import com.zensabex.station.my.data.entity.MyOrderModelList;
import com.zensabex.station.my.data.entity.QuestionModelList;
import com.zensabex.station.my.data.entity.ServiceSupportModel;
import com.zensabex.station.my.data.entity.SupportDetailModel;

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
 * The calls of the "mine" pages: profile, bookings, records, questions, feedback, after-sales and
 * OBD binding.
 */
public interface MyApis {

    /**
     * 客服电话, "first/second"
     */
    interface CustomerServiceTel {
        /**
         * Only the token is sent, and the reply is one String that the caller splits itself.
         */
        @FormUrlEncoded
        @POST("vehiclem/api/app/getCustomerServiceTel")
        Observable<ResponseWrapper<String>> req(@Field("token") String token);
    }

    /**
     * 上传图片 (multipart part "files")
     */
    interface UploadingImges {
        @Multipart
        @POST("vehiclem/api/app/uploadfile")
        Observable<ResponseWrapper<GetUploadImgResponseModel>> req(@Part MultipartBody.Part file);
    }

    /**
     * 修改头像
     */
    interface AddUserPhoto {
        /**
         * The photo goes as a String field, not a file part.
         */
        @FormUrlEncoded
        @POST("vehiclem/api/app/addUserPhoto")
        Observable<ResponseWrapper<String>> req(@Field("token") String token,
                                                @Field("userId") String userId,
                                                @Field("photo") String path);
    }

    /**
     * 修改昵称、性别、生日
     */
    interface ModifyNameSexBirthday {
        /**
         * The server answers with the updated User.
         */
        @FormUrlEncoded
        @POST("vehiclem/api/app/modifyUserInfo")
        Observable<ResponseWrapper<User>> req(@Field("token") String token,
                                              @Field("userId") String userId,
                                              @Field("nickName") String username,
                                              @Field("sex") String sex,
                                              @Field("birthday") String birthday);
    }

    /**
     * 预约订单列表, type 0 booked, 1 in service, 2 finished
     */
    interface GetOrderList {
        /**
         * pageNo and pageSize are sent as text, like every other number in these calls.
         */
        @FormUrlEncoded
        @POST("vehiclem/api/app/getOrderList")
        Observable<ResponseWrapper<MyOrderModelList>> req(@Field("token") String token,
                                                          @Field("userId") String userId,
                                                          @Field("type") String type,
                                                          @Field("pageNo") String pageNo,
                                                          @Field("pageSize") String pageSize);
    }

    /**
     * 取消预约
     */
    interface CancelOrder {
        /**
         * Unlike the profile calls, no token is sent; the cancel text goes out under the name
         * "reason".
         */
        @FormUrlEncoded
        @POST("vehiclem/api/app/cancelOrder")
        Observable<ResponseWrapper<String>> req(@Field("userId") String userId,
                                                @Field("orderNo") String orderNo,
                                                @Field("reason") String content);
    }

    /**
     * 线下支付
     */
    interface CommitPaytype {
        @FormUrlEncoded
        @POST("vehiclem/api/app/commitPaytype")
        Observable<ResponseWrapper<String>> req(@Field("orderNo") String orderId);
    }

    /**
     * 评价预约
     */
    interface AddOrderEvaluate {
        /**
         * The wire name is "commennt" exactly as written, and renaming the Java parameter does not
         * change it. AddOrderEvaluateActivity passes pic as comma-joined picture addresses and
         * score and mscore as whole star counts in text.
         */
        @FormUrlEncoded
        @POST("vehiclem/api/app/addOrderEvaluate")
        Observable<ResponseWrapper<String>> req(@Field("userId") String userId,
                                                @Field("commennt") String comment,
                                                @Field("mid") String mid,
                                                @Field("pic") String pic,
                                                @Field("score") String score,
                                                @Field("mscore") String mscore,
                                                @Field("orderNo") String orderId,
                                                @Field("vehicleNumber") String vehicleNumber);
    }

    /**
     * 评价详情与回复
     */
    interface GetPjInfo {
        /**
         * Loads one evaluation by id, with its replies paged.
         */
        @FormUrlEncoded
        @POST("vehiclem/api/app/getPjInfo")
        Observable<ResponseWrapper<CommentModel>> req(@Field("id") String id,
                                                      @Field("pageNo") String pageNo,
                                                      @Field("pageSize") String pageSize);
    }

    /**
     * 回复评价
     */
    interface AddCommentedList {
        /**
         * Attaches a reply by this user to the evaluation with the given commentId.
         */
        @FormUrlEncoded
        @POST("vehiclem/api/app/addPjComment")
        Observable<ResponseWrapper<String>> req(@Field("userId") String userId,
                                                @Field("commentId") String commentId,
                                                @Field("content") String content);
    }

    /**
     * 检测、维修、保养记录
     */
    interface GetMCheckModifyList {
        /**
         * id and type choose whose records and which kind are listed, with paging.
         */
        @FormUrlEncoded
        @POST("vehiclem/api/app/getMrecordList")
        Observable<ResponseWrapper<ModifyHistoryModelList>> req(@Field("id") String id,
                                                                @Field("type") String type,
                                                                @Field("pageNo") String pageNo,
                                                                @Field("pageSize") String pageSize);
    }

    /**
     * 我的提问
     */
    interface AddQuestion {
        /**
         * AddQuestionActivity passes the question text, comma-joined picture addresses and
         * UserSP.getCodes().
         */
        @FormUrlEncoded
        @POST("vehiclem/api/app/addQuestion")
        Observable<ResponseWrapper<String>> req(@Field("userId") String userId,
                                                @Field("question") String comment,
                                                @Field("pic") String pic,
                                                @Field("codes") String codes);
    }

    /**
     * 收到的解答
     */
    interface GetAnswerList {
        /**
         * Lists the questions of one user, paged.
         */
        @FormUrlEncoded
        @POST("vehiclem/api/app/getQuestionList")
        Observable<ResponseWrapper<QuestionModelList>> req(@Field("userId") String userId,
                                                           @Field("pageNo") String pageNo,
                                                           @Field("pageSize") String pageSize);
    }

    /**
     * 客服解答
     */
    interface GetExpertList {
        /**
         * Lists answers matching the search text, paged, filtered by codes.
         */
        @FormUrlEncoded
        @POST("vehiclem/api/app/getExpertList")
        Observable<ResponseWrapper<QuestionModelList>> req(@Field("search") String search,
                                                           @Field("pageNo") String pageNo,
                                                           @Field("pageSize") String pageSize,
                                                           @Field("codes") String codes);
    }

    /**
     * 意见反馈
     */
    interface AddFeedback {
        /**
         * The feedback text is sent under the name "question". AddFeedbackActivity passes the
         * label of the chosen project button as project.
         */
        @FormUrlEncoded
        @POST("vehiclem/api/app/addFeedback")
        Observable<ResponseWrapper<String>> req(@Field("userId") String userId,
                                                @Field("question") String feedback,
                                                @Field("pic") String pic,
                                                @Field("project") String project,
                                                @Field("codes") String codes);
    }

    /**
     * Lists one user's feedback entries, paged.
     */
    interface GetFeedBackList {
        @FormUrlEncoded
        @POST("vehiclem/api/app/getFeedbackList")
        Observable<ResponseWrapper<FeedbackModelList>> req(@Field("userId") String userId,
                                                           @Field("pageNo") String pageNo,
                                                           @Field("pageSize") String pageSize);
    }

    /**
     * 售后支持分类
     */
    interface SupportCategoryList {
        /**
         * Only the token is sent; the reply is the whole list of categories, not paged.
         */
        @FormUrlEncoded
        @POST("vehiclem/api/app/getSupportCategoryList")
        Observable<ResponseWrapper<List<ServiceSupportModel>>> req(@Field("token") String token);
    }

    /**
     * 售后支持分类下的问题
     */
    interface SaleSupportList {
        /**
         * Lists the entries of one category, filtered by codes.
         */
        @FormUrlEncoded
        @POST("vehiclem/api/app/getSaleSupportList")
        Observable<ResponseWrapper<List<SupportDetailModel>>> req(@Field("categoryId") String categoryId,
                                                                  @Field("codes") String codes);
    }

    /**
     * OBD calls: the full URL with its query is built by the caller.
     */
    interface BindObd {
        @GET
        Observable<ResponseWrapper<String>> req(@Url String url);
    }

    /**
     * Same full-address form as BindObd.
     */
    interface BindBrand {
        @GET
        Observable<ResponseWrapper<String>> req(@Url String url);
    }

    /**
     * Same full-address form; the reply is a list of brands.
     */
    interface GetBrand {
        @GET
        Observable<ResponseWrapper<List<BrandList>>> req(@Url String url);
    }
}
