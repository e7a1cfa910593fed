/*
 * Declares Retrofit endpoints for cloud search, notifications, license details and page URLs.
 * getPocketUrls is parsed into PocketURLSResponse, while the other calls return the raw body as a
 * String.
 */
package com.alsadex.mist;

import androidx.annotation.Keep;

import com.alsadex.mist.responses.PocketURLSResponse;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

@Keep
public interface AlsaDexPanelAPI {
    /**
     * POST variant that adds license to the same search and format parameters that panelJson sends
     * by GET.
     */
    @POST("cloud/xnbp")
    Call<String> cloud(@Query("search") String search, @Query("format") String format, @Query("license") String license);

    @GET("panel/cloud/xnbp")
    Call<String> panelJson(@Query("search") String search, @Query("format") String format);

    @POST("apiv2/onlypushnotifications")
    Call<String> getNotifications(@Query("license") String license, @Query("code") String code);

    @POST("apiv2/getlicensedetails")
    Call<String> getLicenseDetails(@Query("license") String license, @Query("code") String code);

    @POST("apiv2/getpocket_urls")
    Call<PocketURLSResponse> getPocketUrls(@Query("flavour") String flavour);

}
