/*
 * Declares the shop's HTTP endpoints as Retrofit service interfaces, one request method per nested
 * interface, so each can be passed to Retrofit's create on its own. Every method returns an RxJava
 * 1 Observable of ResponseWrapper around the parsed body; with Retrofit's Rx adapter the request
 * is sent only when that Observable is subscribed, not when req is called. All paths are relative,
 * so they resolve against the base URL the Retrofit instance is built with. Every argument is a
 * String, so numeric values such as page numbers or quantities go out exactly as the caller
 * formats them, e.g. "1" and "20".
 */
package com.zensabex.shop.api;

import com.zensabex.huanping.common.network.ResponseWrapper;
import com.zensabex.shop.bean.AddCartBean;
import com.zensabex.shop.bean.MallAdBean;
import com.zensabex.shop.bean.MallAliPayBean;
import com.zensabex.shop.bean.MallCartGoodsListBean;
import com.zensabex.shop.bean.MallCategoryBean;
import com.zensabex.shop.bean.MallCheckoutBean;
import com.zensabex.shop.bean.MallCommentsBean;
import com.zensabex.shop.bean.MallCreateOrderBean;
import com.zensabex.shop.bean.MallGoodsDetailBean;
import com.zensabex.shop.bean.MallHotBrandBean;
import com.zensabex.shop.bean.MallOftenBuyBean;
import com.zensabex.shop.bean.MallOrderAddressBean;
import com.zensabex.shop.bean.MallOrderStatusBean;
import com.zensabex.shop.bean.MallRecommendBean;
import com.zensabex.shop.bean.MallSearchBean;
import com.zensabex.shop.bean.MallStationBean;
import com.zensabex.shop.bean.MallStationGoodsBean;
import com.zensabex.shop.bean.MallWeixinPaymentBean;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Declares no methods of its own and only groups the endpoint interfaces under one name, e.g.
 * MallApi.MallCart.
 */
public interface MallApi {

    /**
     * Sends the position as two query strings and expects a list of stations back; Retrofit leaves
     * out any query parameter whose value is null instead of sending it empty.
     */
    interface MallStations {
        @GET("shop/api/mstation.jhtml")
        Observable<ResponseWrapper<List<MallStationBean>>> req(@Query("latitude") String latitude,
                                                               @Query("longitude") String longitude);
    }

    interface MallGoodsCategory {
        @GET("shop/api/productCategory.jhtml")
        Observable<ResponseWrapper<List<MallCategoryBean>>> req();
    }

    /**
     * mid and id go out as separate query keys, and pageNumber with pageSize pick the page, but
     * the result is one MallStationGoodsBean rather than a list.
     */
    interface MallGoods {
        @GET("shop/api/productCategory/classification.jhtml")
        Observable<ResponseWrapper<MallStationGoodsBean>> req(@Query("mid") String mid,
                                                              @Query("id") String id,
                                                              @Query("pageNumber") String pageNumber,
                                                              @Query("pageSize") String pageSize);
    }

    /**
     * The cart is looked up by memberId alone; no cartKey is sent here, unlike the modify, delete,
     * add and checkout calls.
     */
    interface MallCart {
        @GET("shop/api/cart/cartList.jhtml")
        Observable<ResponseWrapper<MallCartGoodsListBean>> req(@Query("memberId") String memberId);
    }

    /**
     * All nine values travel in the query string because this is a GET, so free text such as memo
     * is URL-encoded by Retrofit; a null argument drops its key from the request.
     */
    interface MallCreateOrder {
        @GET("shop/api/order/create.jhtml")
        Observable<ResponseWrapper<MallCreateOrderBean>> req(@Query("token") String token,
                                                             @Query("cartToken") String cartToken,
                                                             @Query("receiverId") String receiverId,
                                                             @Query("userId") String userId,
                                                             @Query("paymentMethodId") String paymentMethodId,
                                                             @Query("shippingMethodId") String shippingMethodId,
                                                             @Query("code") String code,
                                                             @Query("memo") String memo,
                                                             @Query("source") String source);
    }

    /**
     * productIds is a single String, so several ids have to be joined into one string before the
     * call.
     */
    interface MallCheckout {
        @GET("shop/api/order/checkout.jhtml")
        Observable<ResponseWrapper<MallCheckoutBean>> req(@Query("token") String token,
                                                          @Query("cartKey") String cartKey,
                                                          @Query("productIds") String productIds,
                                                          @Query("userId") String userId);
    }

    /**
     * ids is one String as well; the reply body is read as a plain String, with no bean to parse.
     */
    interface MallDeleteGoods {
        @GET("shop/api/cart/delete.jhtml")
        Observable<ResponseWrapper<String>> req(@Query("ids") String ids,
                                                @Query("cartKey") String cartKey);
    }

    /**
     * Changes one product's quantity in the cart named by cartKey; as with delete, the reply is
     * only a String.
     */
    interface MallModifyNumber {
        @GET("shop/api/cart/modify.jhtml")
        Observable<ResponseWrapper<String>> req(@Query("productId") String productId,
                                                @Query("quantity") String quantity,
                                                @Query("cartKey") String cartKey);
    }

    /**
     * Same path and the same four parameters as MallAliPay; only the type the response body is
     * converted into differs, so the caller picks the interface by the bean it needs.
     */
    interface MallWeixinPay {
        @GET("shop/api/payment/submit.jhtml")
        Observable<ResponseWrapper<MallWeixinPaymentBean>> req(@Query("token") String token,
                                                               @Query("sn") String sn,
                                                               @Query("amount") String amount,
                                                               @Query("paymentPluginId") String paymentPluginId);
    }

    /**
     * Converts the same payment submit reply into MallAliPayBean instead of MallWeixinPaymentBean.
     */
    interface MallAliPay {
        @GET("shop/api/payment/submit.jhtml")
        Observable<ResponseWrapper<MallAliPayBean>> req(@Query("token") String token,
                                                        @Query("sn") String sn,
                                                        @Query("amount") String amount,
                                                        @Query("paymentPluginId") String paymentPluginId);
    }

    interface MallGoodsDetail {
        @GET("shop/api/goods/detail.jhtml")
        Observable<ResponseWrapper<MallGoodsDetailBean>> req(@Query("id") String id);
    }

    /**
     * Sends both cartKey and userId with the product and quantity, and parses the reply into
     * AddCartBean.
     */
    interface MallAddCart {
        @GET("shop/api/cart/add.jhtml")
        Observable<ResponseWrapper<AddCartBean>> req(@Query("productId") String productId,
                                                     @Query("quantity") String quantity,
                                                     @Query("cartKey") String cartKey,
                                                     @Query("userId") String userId);
    }

    /**
     * status is a filter sent next to the paging values; it is passed through as a string, so its
     * accepted values are set by the server.
     */
    interface MallOrderStatus {
        @GET("shop/api/member/order/list.jhtml")
        Observable<ResponseWrapper<MallOrderStatusBean>> req(@Query("memberId") String memberId,
                                                             @Query("pageNumber") String pageNumber,
                                                             @Query("pageSize") String pageSize,
                                                             @Query("status") String status);
    }

    /**
     * sn names the order here and is the same key that MallWeixinPay, MallAliPay and
     * MallRefundOrder take.
     */
    interface MallCancelOrder {
        @GET("shop/api/member/order/cancel.jhtml")
        Observable<ResponseWrapper<String>> req(@Query("token") String token,
                                                @Query("memberId") String memberId,
                                                @Query("sn") String sn);
    }

    /**
     * Unlike cancel, only sn and memo are sent: no token or memberId.
     */
    interface MallRefundOrder {
        @GET("shop/api/member/order/refunds.jhtml")
        Observable<ResponseWrapper<String>> req(@Query("sn") String sn,
                                                @Query("memo") String memo);
    }

    interface MallComments {
        @GET("shop/api/goods/getReview.jhtml")
        Observable<ResponseWrapper<MallCommentsBean>> req(@Query("id") String id);
    }

    /**
     * Lists saved receivers page by page; the token goes in the query string next to memberId.
     */
    interface MallOrderAddress {
        @GET("shop/api/member/receiver/list.jhtml")
        Observable<ResponseWrapper<MallOrderAddressBean>> req(@Query("token") String token,
                                                              @Query("memberId") String memberId,
                                                              @Query("pageNumber") String pageNumber,
                                                              @Query("pageSize") String pageSize);
    }

    /**
     * The only POST endpoint: FormUrlEncoded puts the Field values into a form body instead of the
     * URL, and the keys are sent as written, including area_id.
     */
    interface MallAddAddress {
        @FormUrlEncoded
        @POST("shop/api/member/receiver/save.jhtml")
        Observable<ResponseWrapper<String>> req(@Field("token") String token,
                                                @Field("memberId") String memberId,
                                                @Field("consignee") String consignee,
                                                @Field("phone") String phone,
                                                @Field("area_id") String area_id,
                                                @Field("address") String address);
    }

    /**
     * Home recommendations are paged by pageNumber and pageSize, like the hot list below.
     */
    interface MallHomeRecommend {
        @GET("shop/api/index/recommend.jhtml")
        Observable<ResponseWrapper<MallRecommendBean>> req(@Query("pageNumber") String pageNumber,
                                                           @Query("pageSize") String pageSize);
    }

    /**
     * Takes no parameters and returns the ad list directly.
     */
    interface MallHomeAd {
        @GET("shop/api/index/ad.jhtml")
        Observable<ResponseWrapper<List<MallAdBean>>> req();
    }

    interface MallHomeHot {
        @GET("shop/api/index/hot.jhtml")
        Observable<ResponseWrapper<MallHotBrandBean>> req(@Query("pageNumber") String pageNumber,
                                                          @Query("pageSize") String pageSize);
    }

    /**
     * The often-bought list depends only on userId and carries no paging.
     */
    interface MallHomeBuy {
        @GET("shop/api/index/buy.jhtml")
        Observable<ResponseWrapper<List<MallOftenBuyBean>>> req(@Query("userId") String userId);
    }

    /**
     * GET has no path here, so the Url argument is required; a relative url resolves against the
     * base URL, while an absolute one replaces it.
     */
    interface MallSearch {
        // The caller passes the complete request URL, query included
        @GET
        Observable<ResponseWrapper<MallSearchBean>> req(@Url String url);
    }
}
