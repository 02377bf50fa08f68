/*
 * Retrofit interface whose image-recognition calls return RxJava Observables typed with
 * BDOCREntity results. Each call takes its full endpoint through @Url, so the base URL is not used
 * for it. getOcrAuth fetches the access token with a GET carrying grant_type, client_id and
 * client_secret. getOcrAuthCache is an RxCache provider that wraps that token Observable so the
 * result is reused.
 */
package com.zenvevel.common.util.bdai

import io.reactivex.Observable
import io.rx_cache2.EvictProvider
import io.rx_cache2.LifeCache
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url
import java.util.concurrent.TimeUnit

/**
 * Every image method sends a form-encoded POST with the token as a query parameter and the image
 * in the "image" field; getIDCardInfo also sends id_card_side, which is "front" when a Kotlin
 * caller leaves it out.
 */
interface BDOCRApi {

    /**
     * 定额发票识别
     */
    @FormUrlEncoded
    @POST
    fun getQuotaInfo(
        @Url url: String,
        @Query("access_token") accessToken: String,
        @Field("image") image: String
    ): Observable<BDOCREntity.InvoiceQuota>

    /**
     * 增值税发票识别
     */
    @FormUrlEncoded
    @POST
    fun getVatInfo(
        @Url url: String,
        @Query("access_token") accessToken: String,
        @Field("image") image: String
    ): Observable<BDOCREntity.InvoiceVatE>

    /**
     * 机打发票识别（含电子)
     */
    @FormUrlEncoded
    @POST
    fun getMachineInfo(
        @Url url: String,
        @Query("access_token") accessToken: String,
        @Field("image") image: String
    ): Observable<BDOCREntity.InvoiceMachine>

    /**
     * 出租车发票识别
     */
    @FormUrlEncoded
    @POST
    fun getTaxiInfo(
        @Url url: String,
        @Query("access_token") accessToken: String,
        @Field("image") image: String
    ): Observable<BDOCREntity.InvoiceTaxi>

    /**
     * 火车票识别
     */
    @FormUrlEncoded
    @POST
    fun getTrainInfo(
        @Url url: String,
        @Query("access_token") accessToken: String,
        @Field("image") image: String
    ): Observable<BDOCREntity.InvoiceTrain>

    /**
     * 飞机行程单识别
     */
    @FormUrlEncoded
    @POST
    fun getAirInfo(
        @Url url: String,
        @Query("access_token") accessToken: String,
        @Field("image") image: String
    ): Observable<BDOCREntity.InvoiceAir>

    /**
     * 身份证识别
     */
    @FormUrlEncoded
    @POST
    fun getIDCardInfo(
        @Url url: String,
        @Query("access_token") accessToken: String,
        @Field("image") image: String,
        @Field("id_card_side") id_card_side: String = "front"
    ): Observable<BDOCREntity.IDCardInfo>

    /**
     * auth
     */
    @GET
    fun getOcrAuth(
        @Url url: String,
        @Query("grant_type") grant_type: String,
        @Query("client_id") ak: String,
        @Query("client_secret") sk: String
    ): Observable<BDOCREntity.AuthE>

    /**
     * The wrapped Observable runs only when no cached token exists or the stored one is older than
     * 29 days; EvictProvider(true) drops the cached entry first.
     */
    @LifeCache(duration = 29, timeUnit = TimeUnit.DAYS)
    fun getOcrAuthCache(
        data: Observable<BDOCREntity.AuthE>,
        evictProvider: EvictProvider
    ): Observable<BDOCREntity.AuthE>
}
