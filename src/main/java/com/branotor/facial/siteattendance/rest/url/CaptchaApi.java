/*
 * Fetches the captcha as a raw body, with no converter involved.
 */
package com.branotor.facial.siteattendance.rest.url;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;

public interface CaptchaApi {


    /**
     * The returned ResponseBody must be closed after it is read.
     */
    @GET("api/auth/captcha")
    Call<ResponseBody> getCaptcha();
}
