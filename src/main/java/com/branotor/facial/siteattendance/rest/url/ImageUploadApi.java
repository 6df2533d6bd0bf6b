/*
 * Uploads two photos and a JSON text part in one multipart request to the Aadhaar photo endpoint.
 */
package com.branotor.facial.siteattendance.rest.url;

import com.branotor.facial.siteattendance.rest.model.ImageUploadModel;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface ImageUploadApi {


    /**
     * Each MultipartBody.Part carries its own name and file name; the json part is named here, and
     * its content type comes from the RequestBody.
     */
    @Multipart
    @POST("api/Attendance/PostEmployeeAadhaarPhotos")
    Call<ImageUploadModel> uploadImage(@Part MultipartBody.Part photo_1,
                                       @Part MultipartBody.Part photo_2,
                                       @Part("json") RequestBody json);
}
