/*
 * Captures two camera photos for an employee, one of the person and one of an Aadhaar card, and
 * uploads both with a JSON description in a single multipart request. Each capture returns through
 * onActivityResult, which shows the thumbnail and stores it as JPEG bytes in bytes or
 * bytesAadhaar. Submit does nothing until both are set. uploadImage builds the request, and its
 * callback shows either a success dialog that closes the screen or a failure alert.
 */
package com.branotor.facial.siteattendance.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.branotor.facial.siteattendance.R;
import com.branotor.facial.siteattendance.constant.SystemConstants;
import com.branotor.facial.siteattendance.rest.model.ImageUploadModel;
import com.branotor.facial.siteattendance.rest.url.ImageUploadApi;
import com.branotor.facial.siteattendance.utils.AlertDialogManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ImageUploadActivity extends AppCompatActivity {

    /**
     * JPEG bytes of the latest employee photo; null until a capture succeeds and replaced by each
     * retake.
     */
    private byte[] bytes;
    /**
     * The same for the Aadhaar photo; submit needs both to be non-null.
     */
    private byte[] bytesAadhaar;
    /**
     * Holds whichever capture arrived last and serves only as the source for compression.
     */
    private Bitmap bitmap;
    private ImageView imgEmployee;
    private ImageView imgAadhaar;
    private Integer empId;
    /**
     * Request codes that tell the two captures apart in onActivityResult.
     */
    static final int REQUEST_IMAGE_CAPTURE = 1;
    static final int REQUEST_AADHAAR_CAPTURE = 4;

    private AlertDialogManager alert = new AlertDialogManager();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_upload);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        TextView txt_Label = findViewById(R.id.txt_label);
        LinearLayout container_capture = findViewById(R.id.container_capture_image);
        LinearLayout container_capture_aadhaar = findViewById(R.id.container_capture_aadhaar);
        imgEmployee = findViewById(R.id.img_employee_photo);
        imgAadhaar = findViewById(R.id.img_aadhaar_photo);
        Button btn_submit = findViewById(R.id.btn_submit);

        // The launching intent must carry extras. A missing emp_ID reads as 0, which then names
        // the uploaded files, for example employee_0.jpg.
        empId = getIntent().getExtras().getInt("emp_ID");
        String empNo = getIntent().getExtras().getString("emp_NO");
        String name = getIntent().getExtras().getString("emp_NAME");

        txt_Label.setText("Capture image and Aadhaar details for  " + name + "(" + empNo + ")");

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Tapping submit before both photos exist is silently ignored.
                if (bytes != null && bytesAadhaar != null) {
                    uploadImage(bytes, bytesAadhaar);
                }
            }
        });

        container_capture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No output location is given, so the camera app returns only a small thumbnail
                // bitmap in the result's "data" extra.
                Intent dispatchTakePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                dispatchTakePictureIntent.putExtra(MediaStore.ACTION_IMAGE_CAPTURE, 1);
                startActivityForResult(dispatchTakePictureIntent, REQUEST_IMAGE_CAPTURE);

            }
        });

        container_capture_aadhaar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent dispatchTakePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                dispatchTakePictureIntent.putExtra(MediaStore.ACTION_IMAGE_CAPTURE, 1);
                startActivityForResult(dispatchTakePictureIntent, REQUEST_AADHAAR_CAPTURE);

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture fails the RESULT_OK check, so the earlier bytes stay as they were.
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == RESULT_OK) {
            Bundle extras = data.getExtras();
            Bitmap imageBitmap = (Bitmap) extras.get("data");
            bitmap = imageBitmap;
            imgEmployee.setImageBitmap(imageBitmap);

            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // The thumbnail is compressed to JPEG at quality 70, and the compressed array is
            // copied through getBytes into the field.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, bos);
            InputStream in1 = new ByteArrayInputStream(bos.toByteArray());
            try {
                bytes = getBytes(in1);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (requestCode == REQUEST_AADHAAR_CAPTURE && resultCode == RESULT_OK) {
            Bundle extras = data.getExtras();
            Bitmap imageAadharBitmap = (Bitmap) extras.get("data");
            bitmap = imageAadharBitmap;
            imgAadhaar.setImageBitmap(imageAadharBitmap);

            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, bos);
            InputStream in1 = new ByteArrayInputStream(bos.toByteArray());
            try {
                bytesAadhaar = getBytes(in1);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * Copies a stream into a new array, 1024 bytes at a time, until read returns -1; an empty
     * stream gives an empty array.
     */
    public byte[] getBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
        int bufferSize = 1024;
        byte[] buffer = new byte[bufferSize];

        int len = 0;
        while ((len = inputStream.read(buffer)) != -1) {
            byteBuffer.write(buffer, 0, len);
        }
        return byteBuffer.toByteArray();
    }

    private void uploadImage(byte[] imageBytes, byte[] aadhaar) {

        // A new Retrofit client is built on every upload, with the Gson converter mapping the
        // response body to ImageUploadModel.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(SystemConstants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ImageUploadApi imageUploadApi = retrofit.create(ImageUploadApi.class);

        Gson gson = new Gson();

        ImageUploadModel modelObj = new ImageUploadModel();
        // File names come from the employee id: id 42 gives employee_42.jpg and aadhaar_42.jpg,
        // and the same names go into the JSON and onto the parts.
        String imgPath = "employee_" + empId + ".jpg";
        String imgPathAadhar = "aadhaar_" + empId + ".jpg";
        modelObj.setEmployeeId(empId);
        modelObj.setAadhaarImage(imgPathAadhar);
        modelObj.setEmployeeImage(imgPath);
        String jsonModel = gson.toJson(modelObj);
        Log.e("json", jsonModel);


        //Image Body
        RequestBody reqBody = RequestBody.create(MediaType.parse("image/jpeg"), imageBytes);
        RequestBody reqBodyAadhaar = RequestBody.create(MediaType.parse("image/jpeg"), aadhaar);

        // Both parts use the form field name image and differ only in file name.
        MultipartBody.Part image = MultipartBody.Part.createFormData("image", imgPath, reqBody);
        MultipartBody.Part imageAadhar = MultipartBody.Part.createFormData("image", imgPathAadhar, reqBodyAadhaar);

        RequestBody jsonData = RequestBody.create(MediaType.parse("application/json"), jsonModel);


        //Execute
        Call<ImageUploadModel> call = imageUploadApi.uploadImage(image, imageAadhar, jsonData);
        // On Android, Retrofit delivers these callbacks on the main thread, so they can show
        // dialogs directly.
        call.enqueue(new Callback<ImageUploadModel>() {
            @Override
            public void onResponse(Call<ImageUploadModel> call, Response<ImageUploadModel> response) {

                if (response.isSuccessful()) {
                    // A 2xx reply whose responseStatus is false shows nothing at all.
                    if (response.body().getResponseStatus()) {
                        showAlertDialog(ImageUploadActivity.this, "Success", "Employee details uploaded successfully", true);
                    }
                } else {
                    // Fail
                    alert.showAlertDialog(ImageUploadActivity.this, "Failed", "Please try again", true);

                    // Any failure to read or parse the error body is only printed, because the
                    // alert above is already showing.
                    ResponseBody errorBody = response.errorBody();
                    Gson gson1 = new Gson();
                    Response errorResponse;

                    try {
                        errorResponse = gson1.fromJson(errorBody.string(), Response.class);
                    } catch (IOException | JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailure(Call<ImageUploadModel> call, Throwable t) {
                // Network or conversion failures show the same retry alert as an error status.
                alert.showAlertDialog(ImageUploadActivity.this, "Failed", "Please try again", true);
            }
        });

    }

    /**
     * Shows a non-cancelable dialog whose OK button finishes the activity. With a null status no
     * button is added, and any exception while building or showing the dialog is printed and
     * swallowed.
     */
    public void showAlertDialog(final Context context, String title, String message, Boolean status) {
        try {
            AlertDialog alertDialog = new AlertDialog.Builder(context).create();

            // Setting Dialog Title
            alertDialog.setTitle(title);

            // Setting Dialog Message
            alertDialog.setMessage(message);
            alertDialog.setCancelable(false);

            // Setting OK Button
            if (status != null) {
                alertDialog.setButton("OK", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
            }
            // Showing Alert Message
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
