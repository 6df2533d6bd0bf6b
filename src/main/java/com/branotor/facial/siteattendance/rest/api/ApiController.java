/*
 * Wraps the server's REST endpoints in one-shot asynchronous calls and reports every outcome
 * through the default greenrobot EventBus rather than through return values. Each public method
 * builds a service interface, either from ApiClient.getClient() with no token or from
 * RetrofitBuilder.createServiceWithAuth with the caller's TokenManager. It then makes one Call,
 * logs its URL and enqueues it. When the reply arrives, a 2xx status posts a typed event carrying
 * the parsed body. Other statuses mostly post NetworkErrorEvent with STATUS_INVALID_DATA, and a
 * transport or parsing failure posts NetworkErrorEvent with STATUS_FAILURE. A screen therefore has
 * to be registered on the EventBus before it calls a method here, or it misses the result.
 */
package com.branotor.facial.siteattendance.rest.api;

import static com.branotor.facial.siteattendance.constant.SystemConstants.STATUS_BAD_REQUEST;
import static com.branotor.facial.siteattendance.constant.SystemConstants.STATUS_FAILURE;
import static com.branotor.facial.siteattendance.constant.SystemConstants.STATUS_INVALID_DATA;

import android.util.Log;

import androidx.annotation.NonNull;

import com.branotor.facial.siteattendance.rest.event.ApprovalsEvent;
import com.branotor.facial.siteattendance.rest.event.ChangeStatusEvent;
import com.branotor.facial.siteattendance.rest.event.CheckInOutEvent;
import com.branotor.facial.siteattendance.rest.event.CheckInOutPresentEvent;
import com.branotor.facial.siteattendance.rest.event.CompanyAttendanceEvent;
import com.branotor.facial.siteattendance.rest.event.ComplainceNotificationIdEvent;
import com.branotor.facial.siteattendance.rest.event.ComplianceEvent;
import com.branotor.facial.siteattendance.rest.event.DashboardDataEvent;
import com.branotor.facial.siteattendance.rest.event.DashboardcountEvent;
import com.branotor.facial.siteattendance.rest.event.DepartmentEvent;
import com.branotor.facial.siteattendance.rest.event.DesignationEvent;
import com.branotor.facial.siteattendance.rest.event.EmpCodeLocAvailabilityEvent;
import com.branotor.facial.siteattendance.rest.event.EmployeeAttendanceEvent;
import com.branotor.facial.siteattendance.rest.event.EmployeeCheckinOutEvent;
import com.branotor.facial.siteattendance.rest.event.EmployeeCodeCheckEvent;
import com.branotor.facial.siteattendance.rest.event.EmployeeDashboarEvent;
import com.branotor.facial.siteattendance.rest.event.EmployeeDataEvent;
import com.branotor.facial.siteattendance.rest.event.EmployeePasswordResetEvent;
import com.branotor.facial.siteattendance.rest.event.EmployeeRegistrationOTPEvent;
import com.branotor.facial.siteattendance.rest.event.LocationEvent;
import com.branotor.facial.siteattendance.rest.event.LoginErrorEvent;
import com.branotor.facial.siteattendance.rest.event.LoginEvent;
import com.branotor.facial.siteattendance.rest.event.ManagerDashboardEvent;
import com.branotor.facial.siteattendance.rest.event.NetworkErrorEvent;
import com.branotor.facial.siteattendance.rest.event.OnboardDataEvent;
import com.branotor.facial.siteattendance.rest.event.RefreshTokenEvent;
import com.branotor.facial.siteattendance.rest.event.RegularisationEvent;
import com.branotor.facial.siteattendance.rest.event.SiteEmployeeDataEvent;
import com.branotor.facial.siteattendance.rest.event.UpdateCheckInTimeEvent;
import com.branotor.facial.siteattendance.rest.event.UpdateCheckOutTimeEvent;
import com.branotor.facial.siteattendance.rest.event.UpdatePasswordEvent;
import com.branotor.facial.siteattendance.rest.model.ApprovalsModel;
import com.branotor.facial.siteattendance.rest.model.Attendance;
import com.branotor.facial.siteattendance.rest.model.ChangeStatusModel;
import com.branotor.facial.siteattendance.rest.model.CheckInModel;
import com.branotor.facial.siteattendance.rest.model.CheckOutModel;
import com.branotor.facial.siteattendance.rest.model.CompanyEmployeeAttendanceModel;
import com.branotor.facial.siteattendance.rest.model.ComplianceModel;
import com.branotor.facial.siteattendance.rest.model.ComplianceNotificationID;
import com.branotor.facial.siteattendance.rest.model.DailyCheckinoutModel;
import com.branotor.facial.siteattendance.rest.model.DashboardCountModel;
import com.branotor.facial.siteattendance.rest.model.DashboardDataModel;
import com.branotor.facial.siteattendance.rest.model.DesignationModel;
import com.branotor.facial.siteattendance.rest.model.EmployeeAttendanceModel;
import com.branotor.facial.siteattendance.rest.model.EmployeeDashboardModel;
import com.branotor.facial.siteattendance.rest.model.EmployeeModel;
import com.branotor.facial.siteattendance.rest.model.EmployeeOtherLocationAvailability;
import com.branotor.facial.siteattendance.rest.model.LocationModel;
import com.branotor.facial.siteattendance.rest.model.LoginModel;
import com.branotor.facial.siteattendance.rest.model.LoginTokenModel;
import com.branotor.facial.siteattendance.rest.model.LstAppLoginDetail;
import com.branotor.facial.siteattendance.rest.model.ManagerDashoardModel;
import com.branotor.facial.siteattendance.rest.model.OnboardModel;
import com.branotor.facial.siteattendance.rest.model.PasswordResetModel;
import com.branotor.facial.siteattendance.rest.model.PostEmpcodeCheckResponse;
import com.branotor.facial.siteattendance.rest.model.PostRefreshModel;
import com.branotor.facial.siteattendance.rest.model.RefreshTokenModel;
import com.branotor.facial.siteattendance.rest.model.RegularisationModel;
import com.branotor.facial.siteattendance.rest.model.SiteEmployeeDataModel;
import com.branotor.facial.siteattendance.rest.url.AlertApi;
import com.branotor.facial.siteattendance.rest.url.ApprovalsApi;
import com.branotor.facial.siteattendance.rest.url.AssignLocationApi;
import com.branotor.facial.siteattendance.rest.url.ChangeCheckInTimeApi;
import com.branotor.facial.siteattendance.rest.url.ChangeCheckOutTimeApi;
import com.branotor.facial.siteattendance.rest.url.CheckInOutAbsentApi;
import com.branotor.facial.siteattendance.rest.url.CheckInOutPresentApi;
import com.branotor.facial.siteattendance.rest.url.CompanyEmployeeAttendanceApi;
import com.branotor.facial.siteattendance.rest.url.ComplianceApi;
import com.branotor.facial.siteattendance.rest.url.ComplianceOnNotificationIdApi;
import com.branotor.facial.siteattendance.rest.url.DashboardDataApi;
import com.branotor.facial.siteattendance.rest.url.DashboardcountApi;
import com.branotor.facial.siteattendance.rest.url.EmpCheckInOutByIdApi;
import com.branotor.facial.siteattendance.rest.url.EmpOtherLocAvailabilityApi;
import com.branotor.facial.siteattendance.rest.url.EmployeeAttendanceApi;
import com.branotor.facial.siteattendance.rest.url.EmployeeDashboardApi;
import com.branotor.facial.siteattendance.rest.url.EmployeeDataApi;
import com.branotor.facial.siteattendance.rest.url.EmployeeDepartmentApi;
import com.branotor.facial.siteattendance.rest.url.EmployeeDesignationApi;
import com.branotor.facial.siteattendance.rest.url.EmployeeRegistrationOtpApi;
import com.branotor.facial.siteattendance.rest.url.EmployeeResetPasswordApi;
import com.branotor.facial.siteattendance.rest.url.LocationDetailsApi;
import com.branotor.facial.siteattendance.rest.url.LoginApi;
import com.branotor.facial.siteattendance.rest.url.MangerDashboardApi;
import com.branotor.facial.siteattendance.rest.url.PostDeleteEmployeeApi;
import com.branotor.facial.siteattendance.rest.url.PostEmpCodeCheckApi;
import com.branotor.facial.siteattendance.rest.url.PostOnBoardingApi;
import com.branotor.facial.siteattendance.rest.url.PostRefreshToken;
import com.branotor.facial.siteattendance.rest.url.PostUpdatePassword;
import com.branotor.facial.siteattendance.rest.url.PostUpdateStatusPassword;
import com.branotor.facial.siteattendance.rest.url.RegularisationApi;
import com.branotor.facial.siteattendance.rest.url.SiteEmployeeDataApi;
import com.branotor.facial.siteattendance.utils.TokenManager;

import de.greenrobot.event.EventBus;

import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Has no fields and keeps no state between calls, so any instance can serve any request. Nothing
 * ties a reply to the call that caused it. Two requests of the same kind in flight post the same
 * event type, and subscribers see them in whatever order the replies arrive. Events are sent with
 * post, not postSticky, so a subscriber that registers after a reply arrived never receives it.
 */
public class ApiController {

    /**
     * Sends loginModel through the client from ApiClient, with no TokenManager involved. A 2xx
     * reply posts LoginEvent with the parsed LoginTokenModel. Any other status posts
     * LoginErrorEvent carrying the raw error body instead of a status number, which makes this the
     * only method here that forwards the server's error body to subscribers.
     */
    public void verifyLoginDetails(LoginModel loginModel){
        Retrofit url_api = ApiClient.getClient();
        // Retrofit turns the annotated LoginApi interface into a generated implementation whose
        // methods only return Call objects; nothing goes over the network until enqueue runs.
        LoginApi api_response_call = url_api.create(LoginApi.class);
        Call<LoginTokenModel> call = api_response_call.loginDetail(loginModel);
        // Calling request() already builds the HTTP request, so an argument Retrofit cannot turn
        // into a request throws here, to the caller, instead of arriving later through onFailure.
        HttpUrl finalUrl = call.request().url();
        // Writes the full URL, query parameters included, at error level under the tag WC;
        // anything the API sends in the request body is not part of the URL and stays out of the
        // log.
        Log.e("WC", String.valueOf(finalUrl));

        // enqueue returns at once and the reply comes later on a callback. The Call is not stored
        // anywhere, so nothing in this class can cancel it once it is sent.
        call.enqueue(new Callback<LoginTokenModel>() {
            @Override
            public void onResponse(@NonNull Call<LoginTokenModel> call, Response<LoginTokenModel> response) {
                // isSuccessful is true for codes 200 through 299. A 204 therefore counts as
                // success, and response.body() is then null, so LoginEvent can carry a null model.
                if (response.isSuccessful()){
                    LoginTokenModel loginTokenModel = response.body();
                    EventBus.getDefault().post(new LoginEvent(loginTokenModel));
                } else {
                    // errorBody is an OkHttp ResponseBody, a one-shot stream. Whichever subscriber
                    // reads it first consumes it, and a second read finds nothing.
                    EventBus.getDefault().post(new LoginErrorEvent(response.errorBody()));
                }

            }

            @Override
            public void onFailure(Call<LoginTokenModel> call, Throwable t) {
                // Retrofit calls onFailure for lost connections and timeouts, and also when a 2xx
                // body cannot be converted. Malformed JSON on a 200 therefore reaches subscribers
                // as STATUS_FAILURE, not as a login error.
                EventBus.getDefault().post(new NetworkErrorEvent(STATUS_FAILURE));
            }
        });

    }


    /**
     * Fetches the attendance details of siteId on currentDate without a TokenManager, and posts
     * EmployeeDataEvent. A null employeeId is left out of the query.
     */
    public void getEmployyeData(Integer siteId, String currentDate, Integer employeeId) {
        Retrofit url_api = ApiClient.getClient();
        EmployeeDataApi api_response_call = url_api.create(EmployeeDataApi.class);
        // The three arguments are handed to getEmpData in this order; whether each becomes a path
        // segment or a query parameter is set by the annotations on EmployeeDataApi.
        Call<EmployeeModel> call = api_response_call.getEmpData(siteId, currentDate, employeeId);
        HttpUrl finalUrl = call.request().url();
        Log.e("WC", String.valueOf(finalUrl));

        // Same callback shape as verifyLoginDetails, except that the non-2xx branch sends a status
        // number instead of the error body.
        call.enqueue(new Callback<EmployeeModel>() {
            @Override
            public void onResponse(@NonNull Call<EmployeeModel> call, Response<EmployeeModel> response) {
                if (response.isSuccessful()){
                    EmployeeModel employeeModel = response.body();
                    EventBus.getDefault().post(new EmployeeDataEvent(employeeModel));
                } else {
                    // Every non-2xx code collapses to STATUS_INVALID_DATA here: a 401 and a 500
                    // post the same event with the same number, and the real code is dropped.
                    EventBus.getDefault().post(new NetworkErrorEvent(STATUS_INVALID_DATA));
                }

            }

            @Override
            public void onFailure(Call<EmployeeModel> call, Throwable t) {
                EventBus.getDefault().post(new NetworkErrorEvent(STATUS_FAILURE));
            }
        });
    }


    /**
     * Posts onboardModel through the client from ApiClient, with no TokenManager. The reply body
     * is parsed back as an OnboardModel and posted as OnboardDataEvent, so subscribers see the
     * server's version of the record rather than the object they sent.
     */
    public void updateOnboardingData(OnboardModel onboardModel) {
        Retrofit url_api = ApiClient.getClient();
        PostOnBoardingApi api_response_call = url_api.create(PostOnBoardingApi.class);
        Call<OnboardModel> call = api_response_call.postData(onboardModel);
        HttpUrl finalUrl = call.request().url();
        Log.e("WC", String.valueOf(finalUrl));

        call.enqueue(new Callback<OnboardModel>() {
            @Override
            public void onResponse(@NonNull Call<OnboardModel> call, Response<OnboardModel> response) {
                if (response.isSuccessful()){
                    // This local onboardModel shadows the method parameter; inside the callback
                    // the name refers to the reply, not to what was sent.
                    OnboardModel onboardModel = response.body();
                    EventBus.getDefault().post(new OnboardDataEvent(onboardModel));
                } else {
                    EventBus.getDefault().post(new NetworkErrorEvent(STATUS_INVALID_DATA));
                }

            }

            @Override
            public void onFailure(Call<OnboardModel> call, Throwable t) {
                EventBus.getDefault().post(new NetworkErrorEvent(STATUS_FAILURE));
            }
        });
    }


    /**
     * Built through createServiceWithAuth with the caller's TokenManager. Asks for one page of the
     * site's employees that match searchText and posts SiteEmployeeDataEvent.
     */
    public void getSiteEmployeeData(Integer page, String searchText, TokenManager tokenManager) {
        // The authorised service is built anew on every call, so the request uses the TokenManager
        // passed in this call; whatever the builder attaches from it is decided inside
        // RetrofitBuilder.
        SiteEmployeeDataApi api_response_call = RetrofitBuilder.createServiceWithAuth(SiteEmployeeDataApi.class, tokenManager);
        Call<SiteEmployeeDataModel> call = api_response_call.getEmpData(page, searchText);
        HttpUrl finalUrl = call.request().url();
        Log.e("WC", String.valueOf(finalUrl));

        call.enqueue(new Callback<SiteEmployeeDataModel>() {
            @Override
            public void onResponse(@NonNull Call<SiteEmployeeDataModel> call, Response<SiteEmployeeDataModel> response) {
                // A 2xx reply with an empty body posts SiteEmployeeDataEvent with a null model, so
                // a subscriber that pages through results has to treat null apart from an empty
                // page.
                if (response.isSuccessful()){
                    SiteEmployeeDataModel siteEmployeeDataModel = response.body();
                    EventBus.getDefault().post(new SiteEmployeeDataEvent(siteEmployeeDataModel));
                } else {
                    EventBus.getDefault().post(new NetworkErrorEvent(STATUS_INVALID_DATA));
                }

            }

            @Override
            public void onFailure(Call<SiteEmployeeDataModel> call, Throwable t) {
                EventBus.getDefault().post(new NetworkErrorEvent(STATUS_FAILURE));
            }
        });
    }

    /**
     * Dashboard data for one date, given as a String. Posts DashboardDataEvent, which is a
     * separate type from the DashboardcountEvent of getDashboardCount.
     */
    public void getDashboardData(String date, TokenManager tokenManager) {
        DashboardDataApi api_response_call = RetrofitBuilder.createServiceWithAuth(DashboardDataApi.class, tokenManager);
        Call<DashboardDataModel> call = api_response_call.getDashboardData(date);
        HttpUrl finalUrl = call.request().url();
        Log.e("WC", String.valueOf(finalUrl));

        call.enqueue(new Callback<DashboardDataModel>() {
            @Override
            public void onResponse(@NonNull Call<DashboardDataModel> call, Response<DashboardDataModel> response) {
                // A 2xx reply with no body posts DashboardDataEvent carrying null; only a non-2xx
                // status takes the NetworkErrorEvent branch.
                if (response.isSuccessful()) {
                    DashboardDataModel dashboardDataModel = response.body();
                    EventBus.getDefault().post(new DashboardDataEvent(dashboardDataModel));
                } else {
                    EventBus.getDefault().post(new NetworkErrorEvent(STATUS_INVALID_DATA));
                }

            }

            @Override
            public void onFailure(Call<DashboardDataModel> call, Throwable t) {
                EventBus.getDefault().post(new NetworkErrorEvent(STATUS_FAILURE));
            }
        });
    }

    /**
     * Sends refreshModel through the authorised service built from the same tokenManager and posts
     * the parsed RefreshTokenModel as RefreshTokenEvent. Nothing in this method writes the
     * returned token anywhere; storing it is left to whoever handles RefreshTokenEvent.
     */
    public void getRefreshToken(PostRefreshModel refreshModel, TokenManager tokenManager) {
        PostRefreshToken api_response_call = RetrofitBuilder.createServiceWithAuth(PostRefreshToken.class, tokenManager);
        Call<RefreshTokenModel> call = api_response_call.getRefreshToken(refreshModel);
        HttpUrl finalUrl = call.request().url();
        Log.e("WC", String.valueOf(finalUrl));
        call.enqueue(new Callback<RefreshTokenModel>() {
            @Override
            public void onResponse(@NonNull Call<RefreshTokenModel> call, Response<RefreshTokenModel> response) {
                if (response.isSuccessful()){
                    RefreshTokenModel refreshTokenModel = response.body();
                    EventBus.getDefault().post(new RefreshTokenEvent(refreshTokenModel));
                } else {
                    // A refused refresh is reported through the generic NetworkErrorEvent with the
                    // same number as any other non-2xx reply, so a subscriber cannot tell from the
                    // event alone that the refresh failed.
                    EventBus.getDefault().post(new NetworkErrorEvent(STATUS_INVALID_DATA));
                }

            }

            @Override
            public void onFailure(Call<RefreshTokenModel> call, Throwable t) {
                EventBus.getDefault().post(new NetworkErrorEvent(STATUS_FAILURE));
            }
        });
    }

    /**
     * Sends appLoginDetail through the client from ApiClient, without a TokenManager. The reply is
     * parsed as another LstAppLoginDetail and posted as UpdatePasswordEvent.
     */
    public void postUpdatePassword(LstAppLoginDetail appLoginDetail) {
        Retrofit url_api = ApiClient.getClient();
        PostUpdatePassword api_response_call = url_api.create(PostUpdatePassword.class);
        Call<LstAppLoginDetail> call = api_response_call.updatePassword(appLoginDetail);
        HttpUrl finalUrl = call.request().url();
        Log.e("WC", String.valueOf(finalUrl));
        call.enqueue(new Callback<LstAppLoginDetail>() {
            @Override
            public void onResponse(@NonNull Call<LstAppLoginDetail> call, Response<LstAppLoginDetail> response) {
                if (response.isSuccessful()){
                    // The posted object is the one the server returned, not the one passed in, so
                    // fields the server leaves out of its reply come through as their defaults.
                    LstAppLoginDetail updatePassword = response.body();
                    EventBus.getDefault().post(new UpdatePasswordEvent(updatePassword));
                } else {
                    EventBus.getDefault().post(new NetworkErrorEvent(STATUS_INVALID_DATA));
                }

            }

            @Override
            public void onFailure(Call<LstAppLoginDetail> call, Throwable t) {
                EventBus.getDefault().post(new NetworkErrorEvent(STATUS_FAILURE));
            }
        });
    }

    /**
     * Attendance of one employee for one month and year, without a TokenManager. monthId goes out
     * exactly as given and nothing converts it here, so its numbering must match what the server
     * expects. Posts EmployeeAttendanceEvent.
     */
    public void getEmployeeAttendance(Integer monthId, Integer yearId, Integer employeeId) {
        Retrofit url_api = ApiClient.getClient();
        EmployeeAttendanceApi api_response_call = url_api.create(EmployeeAttendanceApi.class);
        // monthId, yearId and employeeId are all Integer, so swapping two of them still compiles;
        // the order must match the parameters of getAttendance.
        Call<EmployeeAttendanceModel> call = api_response_call.getAttendance(monthId, yearId, employeeId);
        HttpUrl finalUrl = call.request().url();
        Log.e("WC", String.valueOf(finalUrl));
        call.enqueue(new Callback<EmployeeAttendanceModel>() {
            @Override
            public void onResponse(@NonNull Call<EmployeeAttendanceModel> call, Response<EmployeeAttendanceModel> response) {
                if (response.isSuccessful()){
                    EmployeeAttendanceModel employeeAttendanceModel = response.body();
                    EventBus.getDefault().post(new EmployeeAttendanceEvent(employeeAttendanceModel));
                } else {
                    // A non-2xx reply here posts the same NetworkErrorEvent as the other
                    // attendance and dashboard calls, so a subscriber watching several of them
                    // cannot tell which request it belongs to.
                    EventBus.getDefault().post(new NetworkErrorEvent(STATUS_INVALID_DATA));
                }

            }

            @Override
            public void onFailure(Call<EmployeeAttendanceModel> call, Throwable t) {
                EventBus.getDefault().post(new NetworkErrorEvent(STATUS_FAILURE));
            }
        });
    }

    /**
     * Company attendance of one month and year at siteId, without a TokenManager. Posts
     * CompanyAttendanceEvent.
     */
    public void getCompanyEmpDetail(Integer monthId, Integer yearId, Integer siteId) {
        Retrofit url_api = ApiClient.getClient();
        CompanyEmployeeAttendanceApi api_response_call = url_api.create(CompanyEmployeeAttendanceApi.class);
        // As with getEmployeeAttendance, three Integer arguments go out positionally; passing
        // siteId where monthId belongs would compile and send the wrong query.
        Call<CompanyEmployeeAttendanceModel> call = api_response_call.getAttendanceModel(monthId, yearId, siteId);
        HttpUrl finalUrl = call.request().url();
        Log.e("WC", String.valueOf(finalUrl));
        call.enqueue(new Callback<CompanyEmployeeAttendanceModel>() {
            @Override
            public void onResponse(@NonNull Call<CompanyEmployeeAttendanceModel> call, Response<CompanyEmployeeAttendanceModel> response) {
                if (response.isSuccessful()){
                    CompanyEmployeeAttendanceModel companyEmpModel = response.body();
                    EventBus.getDefault().post(new CompanyAttendanceEvent(companyEmpModel));
                } else {
                    EventBus.getDefault().post(new NetworkErrorEvent(STATUS_INVALID_DATA));
                }

            }

            @Override
            public void onFailure(Call<CompanyEmployeeAttendanceModel> call, Throwable t) {
                EventBus.getDefault().post(new NetworkErrorEvent(STATUS_FAILURE));
            }
        });
    }

    /**
     * Asks whether empCode is available through the authorised service and posts the parsed
     * PostEmpcodeCheckResponse as EmployeeCodeCheckEvent. The empCode string goes out as given;
     * nothing here trims or checks it.
     */
    public void checkEmpCodeAvailability(String empCode, TokenManager tokenManager) {
        PostEmpCodeCheckApi api_response_call = RetrofitBuilder.createServiceWithAuth(PostEmpCodeCheckApi.class, tokenManager);
        Call<PostEmpcodeCheckResponse> call = api_response_call.getResponse(empCode);
        HttpUrl finalUrl = call.request().url();
        Log.e("WC", String.valueOf(finalUrl));
        call.enqueue(new Callback<PostEmpcodeCheckResponse>() {
            @Override
            public void onResponse(@NonNull Call<PostEmpcodeCheckResponse> call, Response<PostEmpcodeCheckResponse> response) {
                // An empty 2xx body posts EmployeeCodeCheckEvent with null, which subscribers must
                // handle apart from a parsed "taken" or "free" answer.
                if (response.isSuccessful()){
                    PostEmpcodeCheckResponse empcodeCheckResponse = response.body();
                    EventBus.getDefault().post(new EmployeeCodeCheckEvent(empcodeCheckResponse));
                } else {
                    EventBus.getDefault().post(new NetworkErrorEvent(STATUS_INVALID_DATA));
                }

            }

            @Override
            public void onFailure(Call<PostEmpcodeCheckResponse> call, Throwable t) {
                EventBus.getDefault().post(new NetworkErrorEvent(STATUS_FAILURE));
            }
        });
    }

    /**
     * Calls the same PostEmpCodeCheckApi method and posts the same EmployeeCodeCheckEvent as
     * checkEmpCodeAvailability. The only difference is that the service comes from
     * ApiClient.getClient() with no TokenManager. A subscriber to EmployeeCodeCheckEvent cannot
     * tell which of the two methods produced a given reply.
     */
    public void checkCodeAvialbilityOtherLocation(String empCode) {
        Retrofit url_api = ApiClient.getClient();
        PostEmpCodeCheckApi api_response_call = url_api.create(PostEmpCodeCheckApi.class);
        Call<PostEmpcodeCheckResponse> call = api_response_call.getResponse(empCode);
        HttpUrl finalUrl = call.request().url();
        Log.e("WC", String.valueOf(finalUrl));
        call.enqueue(new Callback<PostEmpcodeCheckResponse>() {
            @Override
            public void onResponse(@NonNull Call<PostEmpcodeCheckResponse> call, Response<PostEmpcodeCheckResponse> response) {
                if (response.isSuccessful()){
                    PostEmpcodeCheckResponse empcodeCheckResponse = response.body();
                    EventBus.getDefault().post(new EmployeeCodeCheckEvent(empcodeCheckResponse));
                } else {
                    EventBus.getDefault().post(new NetworkErrorEvent(STATUS_INVALID_DATA));
                }

            }

            @Override
            public void onFailure(Call<PostEmpcodeCheckResponse> call, Throwable t) {
                EventBus.getDefault().post(new NetworkErrorEvent(STATUS_FAILURE));
            }
        });
    }

    /**
     * Designations, sorted by the field that sort names. descending goes to the API as a boolean,
     * unchanged. Posts DesignationEvent.
     */
    public void getDesignationDetails(String sort, boolean descending) {
        Retrofit url_api = ApiClient.getClient();
        EmployeeDesignationApi api_response_call = url_api.create(EmployeeDesignationApi.class);
        // The reply type DesignationModel is also what getDepartment parses; the two differ only
        // in the API interface and in the event they post.
        Call<DesignationModel> call = api_response_call.getDesignation(sort, descending);
        HttpUrl finalUrl = call.request().url();
        Log.e("WC", String.valueOf(finalUrl));
        call.enqueue(new Callback<DesignationModel>() {
            @Override
            public void onResponse(@NonNull Call<DesignationModel> call, Response<DesignationModel> response) {
                if (response.isSuccessful()){
                    DesignationModel designationModel = response.body();
                    EventBus.getDefault().post(new DesignationEvent(designationModel));
                } else {
                    EventBus.getDefault().post(new NetworkErrorEvent(STATUS_INVALID_DATA));
                }

            }

            @Override
            public void onFailure(Call<DesignationModel> call, Throwable t) {
                EventBus.getDefault().post(new NetworkErrorEvent(STATUS_FAILURE));
            }
        });
    }

    /**
     * Same arguments and reply model as getDesignationDetails, but it goes through
     * EmployeeDepartmentApi and posts DepartmentEvent. Department replies and designation replies
     * therefore reach different subscribers even though the payload class is the same.
     */
    public void getDepartment(String sort, boolean descending) {
        Retrofit url_api = ApiClient.getClient();
        EmployeeDepartmentApi api_response_call = url_api.create(EmployeeDepartmentApi.class);
        Call<DesignationModel> call = api_response_call.getDepartment(sort, descending);
        HttpUrl finalUrl = call.request().url();
        Log.e("WC", String.valueOf(finalUrl));
        call.enqueue(new Callback<DesignationModel>() {
            @Override
            public void onResponse(@NonNull Call<DesignationModel> call, Response<DesignationModel> response) {
                if (response.isSuccessful()){
                    DesignationModel designationModel = response.body();
                    EventBus.getDefault().post(new DepartmentEvent(designationModel));
                } else {
                    EventBus.getDefault().post(new NetworkErrorEvent(STATUS_INVALID_DATA));
                }

            }

            @Override
            public void onFailure(Call<DesignationModel> call, Throwable t) {
                EventBus.getDefault().post(new NetworkErrorEvent(STATUS_FAILURE));
            }
        });
    }

    /**
     * empId is a plain String handed to the API unchanged. The reply has no body (Call<Void>), so
     * only the status code is reported.
     */
    public void postDeleteEmployee(String empId) {
        Retrofit url_api = ApiClient.getClient();
        PostDeleteEmployeeApi api_response_call = url_api.create(PostDeleteEmployeeApi.class);
        // Because the reply type is Void, Retrofit reads no body at all, and there is nothing to
        // pass on except the status code.
        Call<Void> call = api_response_call.postDeleteEmployee(empId);
        HttpUrl finalUrl = call.request().url();
        Log.e("WC", String.valueOf(finalUrl));
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(@NonNull Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()){
                    // Success is posted as NetworkErrorEvent carrying the 2xx code, for example
                    // 200 or 204, which is the same event type failures use. A subscriber tells
                    // deletion success from failure only by comparing the number with the status
                    // constants.
                    EventBus.getDefault().post(new NetworkErrorEvent(response.code()));
                } else {
                    EventBus.getDefault().post(new NetworkErrorEvent(STATUS_INVALID_DATA));
                }

            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                EventBus.getDefault().post(new NetworkErrorEvent(STATUS_FAILURE));
            }
        });
    }

    /**
     * Sends contact_no to the OTP endpoint as a raw text body rather than as a JSON model, and
     * reports through EmployeeRegistrationOTPEvent instead of the generic error event for any HTTP
     * reply.
     */
    public void postOtpToEmployee(String contact_no) {
        Retrofit url_api = ApiClient.getClient();
        EmployeeRegistrationOtpApi api_response_call = url_api.create(EmployeeRegistrationOtpApi.class);
        // MediaType text/plain carries no charset, so OkHttp encodes the string as UTF-8 and sends
        // Content-Type "text/plain; charset=utf-8". A null contact_no throws here, before any
        // request exists.
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"),contact_no);
        Call<Void> call = api_response_call.sendOtp(body);
        HttpUrl finalUrl = call.request().url();
        Log.e("WC", String.valueOf(finalUrl));
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(@NonNull Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()){
                    // A 2xx reply posts its real code, for example 200, while every non-2xx reply,
                    // whether 400, 404 or 500, posts STATUS_BAD_REQUEST under the same event type.
                    // Only a transport failure uses NetworkErrorEvent.
                    EventBus.getDefault().post(new EmployeeRegistrationOTPEvent(response.code()));
                } else {
                    EventBus.getDefault().post(new EmployeeRegistrationOTPEvent(STATUS_BAD_REQUEST));
                }

            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                EventBus.getDefault().post(new NetworkErrorEvent(STATUS_FAILURE));
            }
        });
    }

    /**
     * Assigns a location to the employees named in employeeIds, passed as one String. How several
     * ids are joined is up to the caller, because the string goes to assignLocation unchanged.
     * Success and failure are reported the same way as in postDeleteEmployee: a NetworkErrorEvent
     * carrying either the 2xx code or STATUS_INVALID_DATA.
     */
    public void postAssignEmployee(String employeeIds) {
        Retrofit url_api = ApiClient.getClient();
        AssignLocationApi api_response_call = url_api.create(AssignLocationApi.class);
        Call<Void> call = api_response_call.assignLocation(employeeIds);
        HttpUrl finalUrl = call.request().url();
        Log.e("WC", String.valueOf(finalUrl));
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(@NonNull Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()){
                    EventBus.getDefault().post(new NetworkErrorEvent(response.code()));
                } else {
                    EventBus.getDefault().post(new NetworkErrorEvent(STATUS_INVALID_DATA));
                }

            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                EventBus.getDefault().post(new NetworkErrorEvent(STATUS_FAILURE));
            }
        });
    }

    /**
     * Dashboard counts for one date, authorised. Posts DashboardcountEvent (lower-case c), which
     * is a separate type from DashboardDataEvent.
     */
    public void getDashboardCount(String date, TokenManager tokenManager) {
        DashboardcountApi api_response_call = RetrofitBuilder.createServiceWithAuth(DashboardcountApi.class, tokenManager);
        Call<DashboardCountModel> call = api_response_call.getDashboardCount(date);
        HttpUrl finalUrl = call.request().url();
        Log.e("WC", String.valueOf(finalUrl));
        call.enqueue(new Callback<DashboardCountModel>() {
            @Override
            public void onResponse(@NonNull Call<DashboardCountModel> call, Response<DashboardCountModel> response) {
                // As in getDashboardData, a 2xx with an empty body still takes this branch and
                // posts a null model.
                if (response.isSuccessful()){
                    DashboardCountModel dashboardCountModel = response.body();
                    EventBus.getDefault().post(new DashboardcountEvent(dashboardCountModel));
                } else {
                    EventBus.getDefault().post(new NetworkErrorEvent(STATUS_INVALID_DATA));
                }

            }

            @Override
            public void onFailure(Call<DashboardCountModel> call, Throwable t) {
                EventBus.getDefault().post(new NetworkErrorEvent(STATUS_FAILURE));
            }
        });
    }

    /**
     * Requests the employee dashboard through the authorised service and posts the parsed model as
     * EmployeeDashboarEvent. The request carries no employee argument of its own, so which
     * dashboard comes back depends only on what the authorised service sends with it.
     */
    public void getEmployeeDashboard(TokenManager tokenManager) {
        EmployeeDashboardApi api_response_call = RetrofitBuilder.createServiceWithAuth(EmployeeDashboardApi.class, tokenManager);
        Call<EmployeeDashboardModel> call = api_response_call.getEmployeeDashboard();
        HttpUrl finalUrl = call.request().url();
        Log.e("WC", String.valueOf(finalUrl));
        call.enqueue(new Callback<EmployeeDashboardModel>() {
            @Override
            public void onResponse(@NonNull Call<EmployeeDashboardModel> call, Response<EmployeeDashboardModel> response) {
                if (response.isSuccessful()){
                    EmployeeDashboardModel employeeDashboardModel = response.body();
                    EventBus.getDefault().post(new EmployeeDashboarEvent(employeeDashboardModel));
                } else {
                    EventBus.getDefault().post(new NetworkErrorEvent(STATUS_INVALID_DATA));
                }

            }

            @Override
            public void onFailure(Call<EmployeeDashboardModel> call, Throwable t) {
                EventBus.getDefault().post(new NetworkErrorEvent(STATUS_FAILURE));
            }
        });
    }

    /**
     * Check-in and check-out records of empId in one month of one year. The year goes out as the
     * caller formats it. The reply is a bare JSON array posted as EmployeeCheckinOutEvent. A 2xx
     * reply with no body reaches subscribers as a null list, not an empty one.
     */
    public void getEmpCheckinOutById(String empId, String year, Integer month, TokenManager tokenManager) {
        EmpCheckInOutByIdApi api_response_call = RetrofitBuilder.createServiceWithAuth(EmpCheckInOutByIdApi.class, tokenManager);
        // Argument order is empId, year, month. year is a String and month an Integer, so the
        // compiler catches a swap of those two but not a wrong empId.
        Call<List<Attendance>> call = api_response_call.getEmployeeData(empId, year, month);
        HttpUrl finalUrl = call.request().url();
        Log.e("WC", String.valueOf(finalUrl));
        call.enqueue(new Callback<List<Attendance>>() {
            @Override
            public void onResponse(@NonNull Call<List<Attendance>> call, Response<List<Attendance>> response) {
                // Gson builds an ordinary list from the JSON array, so an empty array arrives as
                // an empty list; only a missing body gives null.
                if (response.isSuccessful()){
                    List<Attendance> checkinOutList = response.body();
                    EventBus.getDefault().post(new EmployeeCheckinOutEvent(checkinOutList));
                } else {
                    EventBus.getDefault().post(new NetworkErrorEvent(STATUS_INVALID_DATA));
                }

            }

            @Override
            public void onFailure(Call<List<Attendance>> call, Throwable t) {
                EventBus.getDefault().post(new NetworkErrorEvent(STATUS_FAILURE));
            }
        });
    }

    /**
     * Uses CheckInOutAbsentApi and posts CheckInOutEvent with one page of the list of date, narrowed
     * to searchText.
     */
    public void getCheckInOutDetails(String date, Integer page, String searchText, TokenManager tokenManager) {
        CheckInOutAbsentApi api_response_call = RetrofitBuilder.createServiceWithAuth(CheckInOutAbsentApi.class, tokenManager);
        // date, page and searchText are forwarded unchanged, so the date string must already be in
        // the format the server parses.
        Call<DailyCheckinoutModel> call = api_response_call.getCheckInOutDetail(date, page, searchText);
        HttpUrl finalUrl = call.request().url();
        Log.e("WC", String.valueOf(finalUrl));
        call.enqueue(new Callback<DailyCheckinoutModel>() {
            @Override
            public void onResponse(@NonNull Call<DailyCheckinoutModel> call, Response<DailyCheckinoutModel> response) {
                if (response.isSuccessful()){
                    DailyCheckinoutModel checkInOutModel = response.body();
                    EventBus.getDefault().post(new CheckInOutEvent(checkInOutModel));
                } else {
                    EventBus.getDefault().post(new NetworkErrorEvent(STATUS_INVALID_DATA));
                }

            }

            @Override
            public void onFailure(Call<DailyCheckinoutModel> call, Throwable t) {
                EventBus.getDefault().post(new NetworkErrorEvent(STATUS_FAILURE));
            }
        });
    }

    /**
     * Takes the same arguments and parses the same DailyCheckinoutModel as getCheckInOutDetails,
     * but goes through CheckInOutPresentApi and posts CheckInOutPresentEvent. Pages of one list
     * never reach subscribers of the other, even though they share a model class.
     */
    public void getCheckInOutPresentDetails(String date, Integer page, String searchText, TokenManager tokenManager) {
        CheckInOutPresentApi api_response_call = RetrofitBuilder.createServiceWithAuth(CheckInOutPresentApi.class, tokenManager);
        Call<DailyCheckinoutModel> call = api_response_call.getCheckInOutDetail(date, page, searchText);
        HttpUrl finalUrl = call.request().url();
        Log.e("WC", String.valueOf(finalUrl));
        call.enqueue(new Callback<DailyCheckinoutModel>() {
            @Override
            public void onResponse(@NonNull Call<DailyCheckinoutModel> call, Response<DailyCheckinoutModel> response) {
                if (response.isSuccessful()){
                    DailyCheckinoutModel checkInOutModel = response.body();
                    EventBus.getDefault().post(new CheckInOutPresentEvent(checkInOutModel));
                } else {
                    EventBus.getDefault().post(new NetworkErrorEvent(STATUS_INVALID_DATA));
                }

            }

            @Override
            public void onFailure(Call<DailyCheckinoutModel> call, Throwable t) {
                EventBus.getDefault().post(new NetworkErrorEvent(STATUS_FAILURE));
            }
        });
    }

    /**
     * Sends model through the PostUpdateStatusPassword interface of the authorised service. The
     * reply is parsed back as a ChangeStatusModel and posted as ChangeStatusEvent, so subscribers
     * receive the server's copy of the status change.
     */
    public void postUpdateStatus(ChangeStatusModel model, TokenManager tokenManager) {
        PostUpdateStatusPassword api_response_call = RetrofitBuilder.createServiceWithAuth(PostUpdateStatusPassword.class, tokenManager);
        Call<ChangeStatusModel> call = api_response_call.updateStatus(model);
        HttpUrl finalUrl = call.request().url();
        Log.e("WC", String.valueOf(finalUrl));
        call.enqueue(new Callback<ChangeStatusModel>() {
            @Override
            public void onResponse(@NonNull Call<ChangeStatusModel> call, Response<ChangeStatusModel> response) {
                if (response.isSuccessful()){
                    ChangeStatusModel changeStatus = response.body();
                    EventBus.getDefault().post(new ChangeStatusEvent(changeStatus));
                } else {
                    // A rejected status change posts only STATUS_INVALID_DATA; the server's
                    // reason, if it sent one in the error body, is not forwarded.
                    EventBus.getDefault().post(new NetworkErrorEvent(STATUS_INVALID_DATA));
                }

            }

            @Override
            public void onFailure(Call<ChangeStatusModel> call, Throwable t) {
                EventBus.getDefault().post(new NetworkErrorEvent(STATUS_FAILURE));
            }
        });
    }

    /**
     * Sends a new check-in time through the authorised ChangeCheckInTimeApi and posts the parsed
     * reply as UpdateCheckInTimeEvent. It mirrors postCheckOuttime step for step apart from the
     * model, interface and event types.
     */
    public void postCheckIntime(CheckInModel model, TokenManager tokenManager) {
        ChangeCheckInTimeApi api_response_call = RetrofitBuilder.createServiceWithAuth(ChangeCheckInTimeApi.class, tokenManager);
        Call<CheckInModel> call = api_response_call.updatecheckInTime(model);
        HttpUrl finalUrl = call.request().url();
        Log.e("WC", String.valueOf(finalUrl));
        call.enqueue(new Callback<CheckInModel>() {
            @Override
            public void onResponse(@NonNull Call<CheckInModel> call, Response<CheckInModel> response) {
                if (response.isSuccessful()){
                    CheckInModel checkInModel = response.body();
                    EventBus.getDefault().post(new UpdateCheckInTimeEvent(checkInModel));
                } else {
                    EventBus.getDefault().post(new NetworkErrorEvent(STATUS_INVALID_DATA));
                }

            }

            @Override
            public void onFailure(Call<CheckInModel> call, Throwable t) {
                EventBus.getDefault().post(new NetworkErrorEvent(STATUS_FAILURE));
            }
        });
    }

    /**
     * The check-out counterpart; the event posted is UpdateCheckOutTimeEvent.
     */
    public void postCheckOuttime(CheckOutModel model, TokenManager tokenManager) {
        ChangeCheckOutTimeApi api_response_call = RetrofitBuilder.createServiceWithAuth(ChangeCheckOutTimeApi.class, tokenManager);
        Call<CheckOutModel> call = api_response_call.updatecheckOutTime(model);
        HttpUrl finalUrl = call.request().url();
        Log.e("WC", String.valueOf(finalUrl));
        call.enqueue(new Callback<CheckOutModel>() {
            @Override
            public void onResponse(@NonNull Call<CheckOutModel> call, Response<CheckOutModel> response) {
                if (response.isSuccessful()){
                    CheckOutModel checkOutModel = response.body();
                    EventBus.getDefault().post(new UpdateCheckOutTimeEvent(checkOutModel));
                } else {
                    // Check-in and check-out edits both fall back to the same NetworkErrorEvent
                    // here, so a screen that sends both at once cannot tell which edit was
                    // refused.
                    EventBus.getDefault().post(new NetworkErrorEvent(STATUS_INVALID_DATA));
                }

            }

            @Override
            public void onFailure(Call<CheckOutModel> call, Throwable t) {
                EventBus.getDefault().post(new NetworkErrorEvent(STATUS_FAILURE));
            }
        });
    }

    /**
     * Manager dashboard for one date, authorised. Posts ManagerDashboardEvent.
     */
    public void getManagerDashboard(String date, TokenManager tokenManager) {
        MangerDashboardApi api_response_call = RetrofitBuilder.createServiceWithAuth(MangerDashboardApi.class, tokenManager);
        // The date string goes to getManagerDashboardData as given, and nothing here validates or
        // formats it.
        Call<ManagerDashoardModel> call = api_response_call.getManagerDashboardData(date);
        HttpUrl finalUrl = call.request().url();
        Log.e("WC", String.valueOf(finalUrl));
        call.enqueue(new Callback<ManagerDashoardModel>() {
            @Override
            public void onResponse(@NonNull Call<ManagerDashoardModel> call, Response<ManagerDashoardModel> response) {
                if (response.isSuccessful()){
                    ManagerDashoardModel dashoardModel = response.body();
                    EventBus.getDefault().post(new ManagerDashboardEvent(dashoardModel));
                } else {
                    EventBus.getDefault().post(new NetworkErrorEvent(STATUS_INVALID_DATA));
                }

            }

            @Override
            public void onFailure(Call<ManagerDashoardModel> call, Throwable t) {
                EventBus.getDefault().post(new NetworkErrorEvent(STATUS_FAILURE));
            }
        });
    }

    /**
     * Password reset without a TokenManager, and the reply has no body. Both outcomes come as
     * EmployeePasswordResetEvent: the 2xx code on success, STATUS_BAD_REQUEST otherwise. Only
     * onFailure uses NetworkErrorEvent.
     */
    public void postEmployeepasswordReset(PasswordResetModel model) {
        Retrofit url_api = ApiClient.getClient();
        EmployeeResetPasswordApi api_response_call = url_api.create(EmployeeResetPasswordApi.class);
        // The model goes out as the request body; with a Void reply, only response.code() carries
        // information back.
        Call<Void> call = api_response_call.postUpdateEmployeeReset(model);
        HttpUrl finalUrl = call.request().url();
        Log.e("WC", String.valueOf(finalUrl));
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(@NonNull Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()){
                    // Unlike postDeleteEmployee, success here uses a dedicated event type, so
                    // subscribers of EmployeePasswordResetEvent see both outcomes and read the
                    // number to decide.
                    EventBus.getDefault().post(new EmployeePasswordResetEvent(response.code()));
                } else {
                    EventBus.getDefault().post(new EmployeePasswordResetEvent(STATUS_BAD_REQUEST));
                }

            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                EventBus.getDefault().post(new NetworkErrorEvent(STATUS_FAILURE));
            }
        });
    }

    /**
     * Checks the employee with empCode against other locations through the authorised service. A
     * 2xx reply posts EmpCodeLocAvailabilityEvent.
     */
    public void getEmpLocCheckAvailability(String empCode, TokenManager tokenManager) {
        EmpOtherLocAvailabilityApi api_response_call = RetrofitBuilder.createServiceWithAuth(EmpOtherLocAvailabilityApi.class, tokenManager);
        // empCode is forwarded unchanged to checkEmpotherLOcCheck; an empty string is sent as is.
        Call<EmployeeOtherLocationAvailability> call = api_response_call.checkEmpotherLOcCheck(empCode);
        HttpUrl finalUrl = call.request().url();
        Log.e("WC", String.valueOf(finalUrl));
        call.enqueue(new Callback<EmployeeOtherLocationAvailability>() {
            @Override
            public void onResponse(@NonNull Call<EmployeeOtherLocationAvailability> call, Response<EmployeeOtherLocationAvailability> response) {
                if (response.isSuccessful()){
                    EmployeeOtherLocationAvailability employeeLocAvailability = response.body();
                    EventBus.getDefault().post(new EmpCodeLocAvailabilityEvent(employeeLocAvailability));
                } else {
                    // Only a 2xx reply reaches EmpCodeLocAvailabilityEvent. An answer that the
                    // code is unavailable must therefore come as a 2xx body, or subscribers see
                    // just a generic STATUS_INVALID_DATA.
                    EventBus.getDefault().post(new NetworkErrorEvent(STATUS_INVALID_DATA));
                }

            }

            @Override
            public void onFailure(Call<EmployeeOtherLocationAvailability> call, Throwable t) {
                EventBus.getDefault().post(new NetworkErrorEvent(STATUS_FAILURE));
            }
        });
    }

    /**
     * One page of compliance items, pageSize long, authorised. Posts ComplianceEvent.
     */
    public void getCompliance(Integer page, Integer pageSize, TokenManager tokenManager) {
        ComplianceApi api_response_call = RetrofitBuilder.createServiceWithAuth(ComplianceApi.class, tokenManager);
        // page and pageSize are passed unchanged; whether the first page is 0 or 1 is whatever the
        // server's numbering is, since nothing here adjusts it.
        Call<ComplianceModel> call = api_response_call.getComplianceDetails(page, pageSize);
        HttpUrl finalUrl = call.request().url();
        Log.e("WC", String.valueOf(finalUrl));
        call.enqueue(new Callback<ComplianceModel>() {
            @Override
            public void onResponse(@NonNull Call<ComplianceModel> call, Response<ComplianceModel> response) {
                if (response.isSuccessful()){
                   ComplianceModel complianceModel = response.body();
                    EventBus.getDefault().post(new ComplianceEvent(complianceModel));
                } else {
                    EventBus.getDefault().post(new NetworkErrorEvent(STATUS_INVALID_DATA));
                }

            }

            @Override
            public void onFailure(Call<ComplianceModel> call, Throwable t) {
                EventBus.getDefault().post(new NetworkErrorEvent(STATUS_FAILURE));
            }
        });
    }

    /**
     * Has the same shape as getCompliance, but goes through AlertApi. The reply is still parsed as
     * ComplianceModel and posted as ComplianceEvent. A ComplianceEvent subscriber therefore
     * receives alert pages and compliance pages through the same event, with nothing marking which
     * request produced them.
     */
    public void getAlerts(Integer page, Integer pageSize, TokenManager tokenManager) {
        AlertApi api_response_call = RetrofitBuilder.createServiceWithAuth(AlertApi.class, tokenManager);
        Call<ComplianceModel> call = api_response_call.getComplianceDetails(page, pageSize);
        HttpUrl finalUrl = call.request().url();
        Log.e("WC", String.valueOf(finalUrl));
        call.enqueue(new Callback<ComplianceModel>() {
            @Override
            public void onResponse(@NonNull Call<ComplianceModel> call, Response<ComplianceModel> response) {
                if (response.isSuccessful()){
                    ComplianceModel complianceModel = response.body();
                    EventBus.getDefault().post(new ComplianceEvent(complianceModel));
                } else {
                    EventBus.getDefault().post(new NetworkErrorEvent(STATUS_INVALID_DATA));
                }

            }

            @Override
            public void onFailure(Call<ComplianceModel> call, Throwable t) {
                EventBus.getDefault().post(new NetworkErrorEvent(STATUS_FAILURE));
            }
        });
    }

    /**
     * One page of approvals, pageSize long, authorised. Posts ApprovalsEvent.
     */
    public void getApprovals(Integer page, Integer pageSize, TokenManager tokenManager) {
        ApprovalsApi api_response_call = RetrofitBuilder.createServiceWithAuth(ApprovalsApi.class, tokenManager);
        // Pagination follows the same pattern as getCompliance: both numbers go out as given, and
        // a null Integer reaches the API method as null.
        Call<ApprovalsModel> call = api_response_call.getApprovals(page, pageSize);
        HttpUrl finalUrl = call.request().url();
        Log.e("WC", String.valueOf(finalUrl));
        call.enqueue(new Callback<ApprovalsModel>() {
            @Override
            public void onResponse(@NonNull Call<ApprovalsModel> call, Response<ApprovalsModel> response) {
                if (response.isSuccessful()){
                ApprovalsModel approvalsModel = response.body();
                    EventBus.getDefault().post(new ApprovalsEvent(approvalsModel));
                } else {
                    EventBus.getDefault().post(new NetworkErrorEvent(STATUS_INVALID_DATA));
                }

            }

            @Override
            public void onFailure(Call<ApprovalsModel> call, Throwable t) {
                EventBus.getDefault().post(new NetworkErrorEvent(STATUS_FAILURE));
            }
        });
    }

    /**
     * One page of regularisation entries, pageSize long, authorised. Posts RegularisationEvent.
     */
    public void getRegularisation(Integer page, Integer pageSize, TokenManager tokenManager) {
        RegularisationApi api_response_call = RetrofitBuilder.createServiceWithAuth(RegularisationApi.class, tokenManager);
        // The reply model and event are specific to regularisation, so unlike getAlerts these
        // pages never mix with compliance events.
        Call<RegularisationModel> call = api_response_call.getRegularisation(page, pageSize);
        HttpUrl finalUrl = call.request().url();
        Log.e("WC", String.valueOf(finalUrl));
        call.enqueue(new Callback<RegularisationModel>() {
            @Override
            public void onResponse(@NonNull Call<RegularisationModel> call, Response<RegularisationModel> response) {
                if (response.isSuccessful()){
                    RegularisationModel regularisationModel = response.body();
                    EventBus.getDefault().post(new RegularisationEvent(regularisationModel));
                } else {
                    EventBus.getDefault().post(new NetworkErrorEvent(STATUS_INVALID_DATA));
                }

            }

            @Override
            public void onFailure(Call<RegularisationModel> call, Throwable t) {
                EventBus.getDefault().post(new NetworkErrorEvent(STATUS_FAILURE));
            }
        });
    }

    /**
     * Fetches the compliance entries for one notification id through the authorised service. The
     * reply is a bare JSON array posted as ComplainceNotificationIdEvent; an empty array gives an
     * empty list and a 2xx with no body gives null.
     */
    public void getComplianceNotificationID(String id, TokenManager tokenManager) {
        ComplianceOnNotificationIdApi api_response_call = RetrofitBuilder.createServiceWithAuth(ComplianceOnNotificationIdApi.class, tokenManager);
        // id is a String and goes to getComplianceOnNotificationId unchanged, with no parsing or
        // trimming here.
        Call<List<ComplianceNotificationID>> call = api_response_call.getComplianceOnNotificationId(id);
        HttpUrl finalUrl = call.request().url();
        Log.e("WC", String.valueOf(finalUrl));
        call.enqueue(new Callback<List<ComplianceNotificationID>>() {
            @Override
            public void onResponse(@NonNull Call<List<ComplianceNotificationID>> call, Response<List<ComplianceNotificationID>> response) {
                if (response.isSuccessful()){
                    List<ComplianceNotificationID> complianceNotificationIDList = response.body();
                    EventBus.getDefault().post(new ComplainceNotificationIdEvent(complianceNotificationIDList));
                } else {
                    EventBus.getDefault().post(new NetworkErrorEvent(STATUS_INVALID_DATA));
                }

            }

            @Override
            public void onFailure(Call<List<ComplianceNotificationID>> call, Throwable t) {
                EventBus.getDefault().post(new NetworkErrorEvent(STATUS_FAILURE));
            }
        });
    }

    /**
     * Fetches the location list through the authorised service, with no argument besides the token
     * holder. The parsed list is posted as LocationEvent. An empty JSON array arrives as an empty
     * list, while a 2xx reply with no body arrives as null.
     */
    public void getLocationDetails(TokenManager tokenManager) {
        LocationDetailsApi api_response_call = RetrofitBuilder.createServiceWithAuth(LocationDetailsApi.class, tokenManager);
        Call<List<LocationModel>> call = api_response_call.getLocation();
        HttpUrl finalUrl = call.request().url();
        Log.e("WC", String.valueOf(finalUrl));
        call.enqueue(new Callback<List<LocationModel>>() {
            @Override
            public void onResponse(@NonNull Call<List<LocationModel>> call, Response<List<LocationModel>> response) {
                if (response.isSuccessful()){
                    List<LocationModel> locationModelList = response.body();
                    EventBus.getDefault().post(new LocationEvent(locationModelList));
                } else {
                    // As everywhere else in this class, any non-2xx code becomes
                    // STATUS_INVALID_DATA and transport or parsing problems become STATUS_FAILURE,
                    // so a subscriber can tell those two cases apart but not which request caused
                    // them.
                    EventBus.getDefault().post(new NetworkErrorEvent(STATUS_INVALID_DATA));
                }

            }

            @Override
            public void onFailure(Call<List<LocationModel>> call, Throwable t) {
                EventBus.getDefault().post(new NetworkErrorEvent(STATUS_FAILURE));
            }
        });
    }
}
