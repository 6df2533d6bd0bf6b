/*
 * Runs the login screen. It checks the employee number and password, can remember them in the
 * loginPrefs store, and sends a login request through ApiController. The outcome is handled in the
 * onEvent methods, which EventBus calls while the activity is between onResume and onPause. A
 * successful login stores the employee details and tokens and then opens LandingActivity. A login
 * error can instead reveal a captcha, which is fetched directly over OkHttp and shown as an image.
 * The forgot-password flow chains two dialogs: the mobile-number dialog requests an OTP, and the
 * OTP success event opens the change-password dialog, whose fields are scored by calculateStrength
 * before the reset request is sent.
 */
package com.branotor.facial.siteattendance.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.branotor.facial.siteattendance.R;
import com.branotor.facial.siteattendance.constant.SystemConstants;
import com.branotor.facial.siteattendance.rest.api.ApiController;
import com.branotor.facial.siteattendance.rest.event.EmployeePasswordResetEvent;
import com.branotor.facial.siteattendance.rest.event.EmployeeRegistrationOTPEvent;
import com.branotor.facial.siteattendance.rest.event.LoginErrorEvent;
import com.branotor.facial.siteattendance.rest.event.LoginEvent;
import com.branotor.facial.siteattendance.rest.event.NetworkErrorEvent;
import com.branotor.facial.siteattendance.rest.model.LoginErrorModel;
import com.branotor.facial.siteattendance.rest.model.LoginModel;
import com.branotor.facial.siteattendance.rest.model.PasswordResetModel;
import com.branotor.facial.siteattendance.utils.AlertDialogManager;
import com.branotor.facial.siteattendance.utils.CommonUtils;
import com.branotor.facial.siteattendance.utils.ConnectionDetector;
import com.branotor.facial.siteattendance.utils.TokenManager;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Activity which displays a login screen to the user.
 */
public class LoginActivity extends AppCompatActivity {

    private ConnectionDetector mConnectionDetector;
    private ApiController apiController;
    private TokenManager tokenManager;
    /**
     * Holds the remember-me state and saved credentials under the keys "saveLogin", "username" and
     * "password". The editor on the next line is created once in onCreate and reused for every
     * write.
     */
    private SharedPreferences loginPreferences;
    private SharedPreferences.Editor loginPrefsEditor;
    /**
     * Boxed copy of the stored remember-me flag, read once in onCreate to decide whether to
     * prefill the fields.
     */
    private Boolean saveLogin;
    AlertDialogManager alert = new AlertDialogManager();

    private TextInputEditText edtEmpNo;
    private TextInputEditText edtPassword;
    private TextInputEditText edtCaptcha;
    private Button btnLogin;
    private Button btnSignUp;
    private Button btnNewUser;
    private CheckBox saveLoginCheckBox;
    private ImageView imgCaptcha;
    private ImageView imgRefresh;
    private LinearLayout layoutCaptcha;
    private ProgressDialog progressDialog;
    private AlertDialogManager alertDialogManager;
    private String empNo;
    private String password;
    private String captcha;
    /**
     * Separate "myPrefs" store that receives copies of the access and refresh tokens after a
     * successful login.
     */
    private SharedPreferences preferences;
    /**
     * Shared by both forgot-password dialogs. popUpDialog assigns the mobile-number dialog and
     * setPassword replaces it with the change-password dialog, so the event handlers dismiss
     * whichever one is currently open.
     */
    private Dialog dialog;
    private Dialog dialogOtp;
    /**
     * Mobile number as typed in the first dialog, kept so the later reset request can send it as
     * the phone number.
     */
    private String mobileNo;
    /**
     * Strength flags written by calculateStrength, chosen by each field's tag, and read by the
     * change-password submit button. Both start false, so submit is refused until each field has
     * passed the score check.
     */
    private boolean confirmPassword=false;
    private boolean newPassword=false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        CommonUtils.setStatusBarColor(this);
        edtEmpNo = findViewById(R.id.edt_user_name);
        edtPassword = findViewById(R.id.edt_password);
        btnLogin = findViewById(R.id.btn_login);
        saveLoginCheckBox = findViewById(R.id.saveLoginCheckBox);
        btnSignUp = findViewById(R.id.btn_sign_up);
        layoutCaptcha = findViewById(R.id.layout_captcha);
        imgCaptcha = findViewById(R.id.img_captcha);
        edtCaptcha = findViewById(R.id.edt_captcha);
        imgRefresh = findViewById(R.id.img_refresh);
        // Tokens go through TokenManager on the "prefs" store, login fields use "loginPrefs" and
        // token copies use "myPrefs", so three separate preference files are involved.
        tokenManager = TokenManager.getInstance(getSharedPreferences("prefs", MODE_PRIVATE));
        loginPreferences = getSharedPreferences("loginPrefs", MODE_PRIVATE);
        loginPrefsEditor = loginPreferences.edit();
        preferences = getSharedPreferences("myPrefs", MODE_PRIVATE);
        saveLogin = loginPreferences.getBoolean("saveLogin", false);
        // Prefills both fields from the saved values when remember-me was on; the empty-string
        // defaults apply if a key is missing.
        if (saveLogin == true) {
            edtEmpNo.setText(loginPreferences.getString("username", ""));
            edtPassword.setText(loginPreferences.getString("password", ""));
            saveLoginCheckBox.setChecked(true);
        }

        btnSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popUpDialog();
            }
        });

        /**
         * Login button click event
         * Authenticating the login details
         */
        btnLogin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The root content view is the anchor for the validation Snackbars.
                View view = findViewById(android.R.id.content);
                // Check if username, password is filled
                if (edtEmpNo.getText().toString().trim().equals("")) {
                    Snackbar.make(view, "Enter Employee No.", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                } else if (edtPassword.getText().toString().trim().equals("")) {
                    Snackbar.make(view, "Enter your Password", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                } else {
                    mConnectionDetector = new ConnectionDetector(LoginActivity.this);
                    // Returning here skips the progress dialog, so no dialog is left open when
                    // there is no connection.
                    if (!mConnectionDetector.isConnectingToInternet()) {
                        alert.showAlertDialog(LoginActivity.this, "Internet Connection Error",
                                "Please connect to working Internet connection", false);
                        // stop executing code by return
                        return;
                    }

                    // The progress dialog must be shown before the request, because every login
                    // result handler calls progressDialog.cancel().
                    showProgressDialog("Login in.. Please wait");

                    apiController = new ApiController();
                    empNo = edtEmpNo.getText().toString().trim();
                    password = edtPassword.getText().toString().trim();
                    // Check if remember me is checked
                    if (saveLoginCheckBox.isChecked()) {
                        // Save login credentials
                        loginPrefsEditor.putBoolean("saveLogin", true);
                        loginPrefsEditor.putString("username", empNo);
                        loginPrefsEditor.putString("password", password);
                        loginPrefsEditor.commit();
                    } else {
                        loginPrefsEditor.clear();
                        loginPrefsEditor.commit();
                    }

                    LoginModel loginModel = new LoginModel();
                    loginModel.setUserName(empNo);
                    loginModel.setPassword(password);
                    // The captcha text is sent on every attempt, holding whatever the field
                    // contains even while the captcha row is hidden.
                    loginModel.setCaptcha(edtCaptcha.getText().toString());
                    apiController.verifyLoginDetails(loginModel);


                }
            }
        });

        // Lets the user fetch a new captcha image; a progress dialog shows until the image
        // arrives.
        imgRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getCaptcha();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Because registration lasts only from onResume to onPause, the onEvent methods receive
        // events only while the activity is in the foreground. Events posted while it is paused do
        // not reach it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * On event network error
     *
     * @param event Network error event
     */
    public void onEvent(NetworkErrorEvent event) {
        progressDialog.cancel();
        // Only STATUS_FAILURE produces an alert; any other error code just closes the progress
        // dialog.
        if (event.getErrorCode().equals(SystemConstants.STATUS_FAILURE)) {
            alert.showAlertDialog(LoginActivity.this, "Login Failed",
                    "Invalid credentials", false);
        }

    }

    /**
     * On event employee registration OTP generated successfully
     *
     * @param event Employee registration OTP generated event
     */
    public void onEvent(EmployeeRegistrationOTPEvent event) {

        progressDialog.cancel();
        // Codes other than bad request and success leave the mobile-number dialog open with no
        // message.
        if (event.getErrorCode().equals(SystemConstants.STATUS_BAD_REQUEST)) {
            Toast.makeText(LoginActivity.this, "Failed", Toast.LENGTH_SHORT).show();
        } else if (event.getErrorCode().equals(SystemConstants.STATUS_SUCCESS)) {
            // The dismiss must come before setPassword, because setPassword overwrites the dialog
            // field with the change-password dialog.
            dialog.dismiss();
            setPassword();
        }

    }

    /**
     * On event password reset successfully
     *
     * @param event Employee password reset event
     */
    public void onEvent(EmployeePasswordResetEvent event) {
        progressDialog.cancel();
        if (event.getErrorCode().equals(SystemConstants.STATUS_BAD_REQUEST)) {
            Toast.makeText(LoginActivity.this, "Failed", Toast.LENGTH_SHORT).show();
        } else if (event.getErrorCode().equals(SystemConstants.STATUS_SUCCESS)) {
            // Here dialog refers to the change-password dialog opened by setPassword.
            dialog.dismiss();
            alertDialogManager = new AlertDialogManager();
            alertDialogManager.showAlertDialog(LoginActivity.this, "Success", "Password reset successfully.You can login using new password ", true);
        }
    }

    public void onEvent(LoginErrorEvent event) {
        progressDialog.cancel();
        ResponseBody errorBody = event.getErrorBody();
        try {
            // The error body is read once with string() and parsed as JSON. If the server asks for
            // a captcha, the captcha row is shown and loaded instead of a message; otherwise the
            // server's message is shown in a Snackbar.
            LoginErrorModel loginErrorModel = new Gson().fromJson(errorBody.string(), LoginErrorModel.class);
            if(loginErrorModel.isRequiresCaptcha()) {
                getCaptcha();
            }else {
                Snackbar.make(getWindow().getDecorView().getRootView(), loginErrorModel.getMessage(), Snackbar.LENGTH_LONG).show();
            }

        } catch (Exception e) {
            // Any failure while reading or parsing the body, such as an IOException or malformed
            // JSON, ends up as a toast with the exception message.
            Toast.makeText(this,e.getMessage(),Toast.LENGTH_LONG).show();
        }
    }

    /**
     * On event login success
     *
     * @param event Login success event
     */
    public void onEvent(LoginEvent event) {

        progressDialog.cancel();
        Gson gson = new Gson();
        // On success, the whole token model is serialized to JSON and stored as the employee
        // details. The access and refresh tokens are saved both through TokenManager, with an
        // empty third argument, and in myPrefs.
        if (event.getLoginTokenModel().isSuccess() == true) {
            CommonUtils.setPrefEmployee(LoginActivity.this, gson.toJson(event.getLoginTokenModel()), "key_EMP_DETAILS");
            tokenManager.saveToken(event.getLoginTokenModel().getLstToken().getToken(),event.getLoginTokenModel().getRefreshToken(),"");
            preferences.edit().putString("token", event.getLoginTokenModel().getLstToken().getToken()).apply();
            preferences.edit().putString("refresh_token", event.getLoginTokenModel().getRefreshToken()).apply();
            Intent next = new Intent(LoginActivity.this, LandingActivity.class);
            startActivity(next);
            // finish() removes the login screen from the back stack, so pressing back from the
            // landing screen does not return here.
            finish();
        } else {
            alert.showAlertDialog(LoginActivity.this, "Alert", "Invalid User", true);
        }

    }

    /**
     * This method is used to pop up a dialog to enter the registered mobile number
     */
    public void popUpDialog() {
        dialog = new Dialog(this);
        // Touching outside does not close the dialog; it stays open until the OTP success event
        // dismisses it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.forgot_password_confirmation_layout);
        final EditText edtMobileNo = dialog.findViewById(R.id.email_or_number);
        final Button submit = dialog.findViewById(R.id.submit);
        dialog.show();
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // matches("") is true only for an empty string, so a whitespace-only number passes
                // this check. The number is trimmed when sent, but stored in mobileNo as typed.
                if (edtMobileNo.getText().toString().matches("")) {
                    Toast.makeText(LoginActivity.this, "Please enter registered mobile no", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    showProgressDialog("Please wait...");
                    apiController = new ApiController();
                    mobileNo = edtMobileNo.getText().toString();
                    apiController.postOtpToEmployee(edtMobileNo.getText().toString().trim());
                }
            }
        });
    }

    /**
     * This method is used to set new password
     */
    private void setPassword() {
        dialog = new Dialog(this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_change_password);
        final Button submit = dialog.findViewById(R.id.submit);
        final EditText edtOtp = dialog.findViewById(R.id.edt_otp);
        final EditText edtConfirmPassword = dialog.findViewById(R.id.edt_confirm_otp);
        final EditText edtPassword = dialog.findViewById(R.id.edt_password);
        // Each password field is rescored after every edit, which updates its strength flag and
        // error message.
        edtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                calculateStrength(editable.toString(),edtPassword);
            }
        });
        edtConfirmPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                calculateStrength(editable.toString(),edtConfirmPassword);
            }
        });
        dialog.show();

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Checks run in order: OTP present, then the new-password flag, then the confirm
                // flag, and only then whether the two passwords are equal.
                if (edtOtp.getText().toString().matches("")) {
                    Toast.makeText(LoginActivity.this, "Please enter OTP", Toast.LENGTH_SHORT).show();
                    return;
                }else if(!newPassword) {
                    Toast.makeText(LoginActivity.this, "Confirm password", Toast.LENGTH_SHORT).show();
                    return;
                }else if(!confirmPassword) {
                    Toast.makeText(LoginActivity.this, "Enter password", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // Equality is checked on the raw text without trimming. The request carries
                    // the OTP, both passwords and the stored mobile number.
                    if (edtPassword.getText().toString().equals(edtConfirmPassword.getText().toString())) {
                        showProgressDialog("Please wait...");
                        apiController = new ApiController();
                        PasswordResetModel passwordResetModel = new PasswordResetModel();
                        passwordResetModel.setConfirmPassword(edtConfirmPassword.getText().toString());
                        passwordResetModel.setVerificationCode(edtOtp.getText().toString());
                        passwordResetModel.setPassword(edtPassword.getText().toString());
                        passwordResetModel.setPhoneNumber(mobileNo);
                        apiController.postEmployeepasswordReset(passwordResetModel);
                    } else {
                        Toast.makeText(LoginActivity.this, "Password mismatch", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });
    }

    /**
     * Scores a password and sets the flag chosen by the field's tag: "1" for new, "2" for confirm.
     * Length gives a base of 1 (up to 5 chars), 2 (6 to 8) or 3 (9 or more). Lowercase, uppercase,
     * digit and underscore-or-@ each add 1 the first time they appear, and any other character
     * adds 2 once. A score above 5 passes. Example: "Abcdef1@" has length 8 for 2, plus upper,
     * lower, digit and '@' for 6, so it passes; "abcdefghi1" scores 3+1+1 = 5 and fails.
     */
    private void calculateStrength(String password, EditText edt) {

        int length = password.length();
        int iPasswordScore = 0;

        // An empty field clears its flag and shows an error without being scored.
        if (length == 0) {
            if (edt.getTag().equals("1")) {
                newPassword = false;
            } else if (edt.getTag().equals("2")) {
                confirmPassword = false;
            }
            edt.setError("Please enter password");
            return;
        } else if (length <= 5)
            iPasswordScore = 1;
        else if (length <= 8)
            iPasswordScore = 2;
        else
            iPasswordScore = 3;

        int containSpChar = 0,
                containLower = 0,
                containNumber = 0,
                containOtherChar = 0,
                containUppercase = 0;

        // The contain variables make each character class count only once, however often it
        // occurs.
        for (int j = 0; j < length; j++) {
            char c = password.charAt(j);
            if (c >= 'a' && c <= 'z') {
                if (containLower == 0)
                    iPasswordScore++;
                containLower = 1;
            } else if (c >= 'A' && c <= 'Z') {
                if (containUppercase == 0)
                    iPasswordScore++;
                containUppercase =1;
            } else if (c >= '0' && c <= '9') {
                if (containNumber == 0)
                    iPasswordScore++;
                containNumber = 1;
            } else if (c == '_' || c == '@') {
                if (containSpChar == 0)
                    iPasswordScore++;
                containSpChar = 1;
            } else if (containOtherChar == 0) {
                iPasswordScore = iPasswordScore + 2;
                containOtherChar = 1;
            }
        }

        // A failing score clears the flag and sets an error. A passing score sets the flag but
        // does not remove earlier error text.
        if(iPasswordScore <= 5) {
            if (edt.getTag().equals("1")) {
                newPassword = false;
            } else if (edt.getTag().equals("2")) {
                confirmPassword = false;
            }
            edt.setError("Password must contain special character,number,upper or lower case letter");
        } else {
            if (edt.getTag().equals("1")) {
                newPassword = true;
            } else if (edt.getTag().equals("2")) {
                confirmPassword = true;
            }
        }
    }

    /**
     * Each call creates a new ProgressDialog and overwrites the field, so cancel() in the handlers
     * closes only the latest one.
     */
    private void showProgressDialog(String msg) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    /**
     * This method is used to get the captcha image from the server and set it in the captcha imageview
     */
    private void getCaptcha(){
        showProgressDialog("Please wait...");
        // The captcha row is made visible before the request, so it stays shown even if the
        // download fails.
        layoutCaptcha.setVisibility(View.VISIBLE);
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(SystemConstants.BASE_URL + "/api/auth/captcha")
                .build();

        // enqueue runs the request off the main thread, so both callbacks hand their result to
        // setCaptchaImage, which switches to the UI thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("Data", "Error");
                // On failure, a null bitmap clears the captcha image while still closing the
                // progress dialog.
                setCaptchaImage(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // decodeStream returns null for data it cannot decode, which then clears the image
                // the same way a failure does. The response is closed after its body stream is
                // read.
                Bitmap bitmap= BitmapFactory.decodeStream(response.body().byteStream());
                response.close();
                setCaptchaImage(bitmap);

            }
        });
    }

    private void setCaptchaImage( final Bitmap bitmap){
        // Views and dialogs may only be touched on the main thread, hence runOnUiThread; closing
        // the progress dialog here ends the wait started in getCaptcha.
        LoginActivity.this.runOnUiThread(new Runnable() {
            public void run() {
                imgCaptcha.setImageBitmap(bitmap);
                progressDialog.cancel();
            }
        });
    }


}
