/*
 * Declares Retrofit endpoints for version checks, login validation, code download, data upload,
 * sync and push-token update. Each method returns a Call that sends nothing until it is executed
 * or enqueued, and each relative path resolves against the base URL of the Retrofit instance that
 * creates it. Most calls send login, nppas and cpmver as query parameters.
 */
package com.alsadex.mist;

import androidx.annotation.Keep;

import com.alsadex.mist.responses.GetCodesResponse;
import com.alsadex.mist.responses.InsertResponseItem;

import retrofit2.Call;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import java.util.List;

@Keep
public interface AlsaDexMistAPI {
    /**
     * The String results here and below depend on a converter that turns the raw body into a
     * String.
     */
    @GET("getpocketandroid_minor/")
    Call<String> minimumVersion();

    @GET("getpocketandroid_minor/contiprint")
    Call<String> minimumVersionContiprint();

    @GET("valid")
    Call<String> valid(@Query("login") String idx, @Query("nppas") String nppas, @Query("cpmver") String cpmver);

    @GET("getcodes")
    Call<List<GetCodesResponse>> getCodes(@Query("login") String idx, @Query("nppas") String nppas, @Query("devid") String devid, @Query("devvariant") String devvariant, @Query("cpmver") String cpmver, @Query("mistversion") int version);

    @FormUrlEncoded
    @POST("insert")
    Call<List<InsertResponseItem>> insert(@Query("login") String idx, @Query("nppas") String nppas, @Query("cpmver") String cpmver, @Field("data") String quantities);

    @POST("checksync")
    Call<String> checksync(@Query("login") String idx, @Query("nppas") String nppas, @Query("cpmver") String cpmver, @Query("license") String license, @Query("sync") String sync);

    @FormUrlEncoded
    @POST("txsync")
    Call<String> txsync(@Query("login") String idx, @Query("nppas") String nppas, @Query("cpmver") String cpmver, @Query("license") String license, @Query("type") String type, @Field("content") String quantities, @Query("filename") String filename);

    @POST("firebasetokenupdate")
    Call<String> firebaseTokenUpdate(@Query("license") String license, @Query("token") String token, @Query("flavour") String flavour, @Query("os") String system);

}
