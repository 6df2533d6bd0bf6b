/*
 * Collects a new employee's name, code, phone, optional Aadhaar number, department and
 * designation, and sends them to the server once the user confirms. Each request goes through
 * ApiController, and its reply comes back as an EventBus event that one of the onEvent methods
 * handles, only while the fragment is registered between onResume and onPause. Department and
 * designation are chosen in a list dialog built by loadDepartment and filled by initDialogUI, and
 * the selection events write back the chosen label and id. The employee code is checked when its
 * field loses focus; an available code enables submit and starts a second lookup that fills the
 * name. The progressDialog field is shared: each request opens a new one and the matching reply
 * dismisses it.
 */
package com.branotor.facial.siteattendance.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.branotor.facial.siteattendance.R;
import com.branotor.facial.siteattendance.constant.SystemConstants;
import com.branotor.facial.siteattendance.adapter.DepartmentAdapter;
import com.branotor.facial.siteattendance.adapter.DesignationAdapter;
import com.branotor.facial.siteattendance.rest.api.ApiController;
import com.branotor.facial.siteattendance.rest.event.DepartmentEvent;
import com.branotor.facial.siteattendance.rest.event.DesignationEvent;
import com.branotor.facial.siteattendance.rest.event.EmpCodeLocAvailabilityEvent;
import com.branotor.facial.siteattendance.rest.event.EmployeeCodeCheckEvent;
import com.branotor.facial.siteattendance.rest.event.NetworkErrorEvent;
import com.branotor.facial.siteattendance.rest.event.OnDepartmentEvent;
import com.branotor.facial.siteattendance.rest.event.OnSiteSelectedEvent;
import com.branotor.facial.siteattendance.rest.event.OnboardDataEvent;
import com.branotor.facial.siteattendance.rest.model.OnboardModel;
import com.branotor.facial.siteattendance.utils.CommonUtils;
import com.branotor.facial.siteattendance.utils.TokenManager;

import de.greenrobot.event.EventBus;

public class OnBoardAccountDetailsFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;

    private EditText edtEmpName;
    private EditText edtEmpID;
    private EditText edtPhoneno;
    private EditText edtAadhaarNo;
    private TextView txtDepartment;
    private Dialog customDialog;
    private TextView txtDesignation;
    private RecyclerView listData;
    private TextView txtHeader;
    private TextView txtNoData;
    private Button btnCancel;
    private ProgressBar progressBar;
    private Button btnSubmit;
    private DepartmentAdapter departmentAdapter;
    private DesignationAdapter designationAdapter;
    private ApiController apiController;
    private TextInputLayout layoutDepartment;
    private TextInputLayout layoutDesignation;
    /**
     * The designation and department ids and names are set only by the selection events and are
     * read when the submit dialog builds its model.
     */
    private String designationId;
    private String designationName;
    private String departmentName;
    private ProgressDialog progressDialog;
    private Integer empId;
    private String departmentId;
    private TokenManager tokenManager;
    /**
     * Text watchers on name, phone and Aadhaar write into this instance as the user types;
     * showSubmitDialog builds its own model from the fields instead.
     */
    private OnboardModel onboardModel;

    /**
     * The bundle becomes the fragment's arguments, so the framework can pass it again when it
     * recreates the fragment.
     */
    public static OnBoardAccountDetailsFragment newInstance(Bundle bundle) {
        OnBoardAccountDetailsFragment fragment = new OnBoardAccountDetailsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public OnBoardAccountDetailsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_on_board_account_details, container, false);
        // The casts below need the host to be an AppCompatActivity and fail with a
        // ClassCastException otherwise.
        CommonUtils.setStatusBarColor(getActivity());
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        if (((AppCompatActivity) getActivity()).getSupportActionBar() != null) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // The toolbar's up arrow finishes the whole host activity rather than popping this
        // fragment.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });

        edtEmpName = view.findViewById(R.id.txt_employee_name);
        edtEmpID = view.findViewById(R.id.txt_emp_no);
        edtPhoneno = view.findViewById(R.id.txt_phone_no);
        edtAadhaarNo = view.findViewById(R.id.txt_adhar_no);
        txtDepartment = view.findViewById(R.id.txt_department);
        txtDesignation = view.findViewById(R.id.txt_designation);
        btnSubmit = view.findViewById(R.id.btn_onboarding_submit);
        // Submit stays disabled until the employee code passes the availability check in
        // onEvent(EmployeeCodeCheckEvent). Going back into the code field disables it again.
        btnSubmit.setEnabled(false);
        // The token manager reads the private "prefs" preferences and is passed to both
        // employee-code lookups.
        tokenManager = TokenManager.getInstance(getActivity().getSharedPreferences("prefs", Context.MODE_PRIVATE));
        onboardModel = new OnboardModel();
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isFilled and isTextviewFilled return true when the field has text. The nesting
                // therefore stops at the first blank field and shows only that field's toast.
                // Aadhaar number is not required.
                if (isFilled(edtEmpName, "Please Enter Employee Name")) {
                    if (isFilled(edtEmpID, "Please enter Employee Id")) {
                        if (isFilled(edtPhoneno, "Please Enter mobile no")) {
                            if (isTextviewFilled(txtDepartment, "Please select Department")) {
                                if (isTextviewFilled(txtDesignation, "Please select Designation")) {
                                    showSubmitDialog("Alert", "Do you want to Add Employee..");
                                }
                            }
                        }
                    }
                }
            }
        });

        // Each tap builds a new picker dialog. loadDepartment must run before initDialogUI because
        // initDialogUI looks up its views inside customDialog. The list stays empty, with the
        // spinner showing, until onEvent(DesignationEvent) attaches an adapter.
        txtDesignation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadDepartment();
                initDialogUI();
                progressBar.setVisibility(View.VISIBLE);
                apiController = new ApiController();
                apiController.getDesignationDetails("Id", false);
                txtHeader.setText("Select Designation");
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        customDialog.dismiss();
                    }
                });

            }
        });

        // Same flow as the designation picker, with onEvent(DepartmentEvent) filling the list and
        // onEvent(OnDepartmentEvent) taking the selection.
        txtDepartment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadDepartment();
                initDialogUI();
                progressBar.setVisibility(View.VISIBLE);
                apiController = new ApiController();
                apiController.getDepartment("Id", false);
                txtHeader.setText("Select Department");
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        customDialog.dismiss();
                    }
                });

            }
        });

        // Every edit copies the full current text into onboardModel, so clearing the field stores
        // an empty string.
        edtAadhaarNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                onboardModel.setAadharNumber(editable.toString());
            }
        });

        edtPhoneno.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                onboardModel.setPhoneNumber(editable.toString());
            }
        });

        // The check runs each time the code field loses focus, and gaining focus disables submit
        // until then. It runs even if the text is unchanged or empty. The progress dialog opened
        // here is dismissed in onEvent(EmployeeCodeCheckEvent).
        edtEmpID.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    apiController = new ApiController();
                    progressDialog = new ProgressDialog(getActivity());
                    progressDialog.setMessage("Please wait...");
                    progressDialog.show();
                    // The field's text is sent as it is, so an empty code is checked too.
                    apiController.checkEmpCodeAvailability(edtEmpID.getText().toString(), tokenManager);
                } else {
                    btnSubmit.setEnabled(false);
                }
            }
        });

        edtEmpName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                onboardModel.setName(editable.toString());
            }
        });

        return view;
    }

    private String checkNotNull(String str) {
        if (str != null && !str.equals(""))
            return str;
        else
            return "";
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(OnBoardAccountDetailsFragment.this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(OnBoardAccountDetailsFragment.this);
    }

    /**
     * Yes reads every field at that moment and calls updateOnboardingData. The reply arrives as
     * OnboardDataEvent or NetworkErrorEvent. No only closes the confirmation.
     */
    public void showSubmitDialog(String title, String message) {
        new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {


                        Gson gson = new Gson();
                        // This local model shadows the onboardModel field. Name, code, phone and
                        // Aadhaar come straight from the fields, and the ids and names come from
                        // the last picker selections.
                        final OnboardModel onboardModel = new OnboardModel();
                        onboardModel.setName(edtEmpName.getText().toString());
                        onboardModel.setCode(edtEmpID.getText().toString());
                        onboardModel.setAadharNumber(edtAadhaarNo.getText().toString());
                        onboardModel.setPhoneNumber(edtPhoneno.getText().toString());
                        onboardModel.setDepartmentId(departmentId);
                        onboardModel.setDepartmentName(departmentName);
                        onboardModel.setDesignationName(designationName);
                        onboardModel.setDesignationId(designationId);
                        progressDialog = new ProgressDialog(getActivity());
                        progressDialog.setMessage("Please wait...");
                        progressDialog.show();


                        apiController = new ApiController();
                        apiController.updateOnboardingData(onboardModel);
                    }
                }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }).show();

    }

    /**
     * Dismisses the dialog opened on focus loss. A taken code shows an alert whose OK only closes
     * it, clears the code and leaves submit disabled. A free code clears the name, opens a new
     * progress dialog and asks whether the code exists at another location.
     */
    public void onEvent(EmployeeCodeCheckEvent employeeCodeCheckEvent) {
        progressDialog.dismiss();
        if (employeeCodeCheckEvent != null) {
            if (!employeeCodeCheckEvent.getPostEmpcodeCheckResponse().getAvailable()) {
                showAlertDialog(getActivity(), "Alert", "Employee code already exist.Please try with other Employee code", true, null);
                edtEmpID.setText("");
            } else {
                edtEmpName.setText("");
                progressDialog = new ProgressDialog(getActivity());
                progressDialog.setMessage("Please wait...");
                progressDialog.show();
                apiController = new ApiController();
                apiController.getEmpLocCheckAvailability(edtEmpID.getText().toString(), tokenManager);
                // Submit is enabled here, before the location lookup answers, so the user can
                // submit while the name is still blank.
                btnSubmit.setEnabled(true);
            }
        }
    }

    /**
     * Dismisses the dialog opened for the location lookup and puts the returned name into the name
     * field, whose watcher then updates onboardModel.
     */
    public void onEvent(EmpCodeLocAvailabilityEvent empCodeLocAvailabilityEvent) {
        progressDialog.dismiss();
        if (empCodeLocAvailabilityEvent != null) {
            edtEmpName.setText(empCodeLocAvailabilityEvent.getEmployeeOtherLocationAvailability().getName());
        }

    }

    /**
     * Hides the picker's spinner and shows the returned designations in the list of the newest
     * picker dialog.
     */
    public void onEvent(DesignationEvent designationEvent) {
        progressBar.setVisibility(View.GONE);
        if (designationEvent != null) {
            designationAdapter = new DesignationAdapter(getActivity(), designationEvent.getDesignationModel().getLstDesignations());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            listData.setLayoutManager(linearLayoutManager);
            listData.setItemAnimator(new DefaultItemAnimator());
            listData.setAdapter(designationAdapter);
        }
    }

    /**
     * Mirrors the designation handler, but wraps the list it reads through
     * getDesignationModel().getLstDesignations() in a DepartmentAdapter.
     */
    public void onEvent(DepartmentEvent departmentEvent) {
        progressBar.setVisibility(View.GONE);
        if (departmentEvent != null) {
            departmentAdapter = new DepartmentAdapter(getActivity(), departmentEvent.getDesignationModel().getLstDesignations());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            listData.setLayoutManager(linearLayoutManager);
            listData.setItemAnimator(new DefaultItemAnimator());
            listData.setAdapter(departmentAdapter);
        }
    }


    /**
     * Takes the chosen department's id and name. Choosing one also closes the picker.
     */
    public void onEvent(OnDepartmentEvent selectedDepartmentEvent) {
        if (selectedDepartmentEvent != null) {
            departmentId = selectedDepartmentEvent.getDepartmentId();
            departmentName = selectedDepartmentEvent.getSelectedDepartment();
            txtDepartment.setText(departmentName);
            customDialog.dismiss();
        }
    }


    /**
     * The selected site's id and name are stored as the designation id and name, shown in the
     * designation label, and the picker closes.
     */
    public void onEvent(OnSiteSelectedEvent selectedSiteEvent) {
        if (selectedSiteEvent != null) {
            designationId = selectedSiteEvent.getSiteId();
            designationName = selectedSiteEvent.getSelectedSite();
            txtDesignation.setText(designationName);
            customDialog.dismiss();
        }
    }

    /**
     * An error code equal to STATUS_SUCCESS shows a success alert whose OK finishes the host
     * activity. No progress dialog is dismissed on that branch. On any other code nothing is shown
     * unless a progress dialog has been created.
     */
    public void onEvent(NetworkErrorEvent networkErrorEvent) {
        if (networkErrorEvent.getErrorCode().equals(SystemConstants.STATUS_SUCCESS)) {
            showAlertDialog(getActivity(), "Success", "Employee details updated successfully", false, "");
        } else if (progressDialog != null) {
            // A failed request: its progress dialog closes and OK only closes the alert.
            progressDialog.dismiss();
            showAlertDialog(getActivity(), "Failed", "Try after sometime", true, null);
        }
    }


    /**
     * A reply dismisses the submit progress dialog and shows a success alert whose OK finishes the
     * activity. It then blanks every field, which also sets the watched onboardModel fields to
     * empty strings. A null event shows a failure alert that finishes the activity as well.
     */
    public void onEvent(OnboardDataEvent onboardDataEvent) {
        if (onboardDataEvent != null) {
            progressDialog.dismiss();
            showAlertDialog(getActivity(), "Success", "Employee details updated successfully", false, "");
            txtDepartment.setText("");
            txtDesignation.setText("");
            edtEmpID.setText("");
            edtAadhaarNo.setText("");
            edtEmpName.setText("");
            edtPhoneno.setText("");
        } else {
            showAlertDialog(getActivity(), "Failed", "Try after sometime", false, null);
        }

    }


    /**
     * The alert can't be cancelled by back or outside taps. If status is null it has no button, so
     * the user can't close it. If status is true, OK only dismisses it; if false, OK also finishes
     * the host activity. Any exception thrown while building or showing it is printed and
     * swallowed, so callers get no signal.
     */
    public void showAlertDialog(Context context, String title, String message, Boolean status, String data) {
        try {
            AlertDialog alertDialog = new AlertDialog.Builder(context, R.style.AlertDialogCustom).create();

            alertDialog.setTitle(title);
            alertDialog.setMessage(message);

            alertDialog.setCancelable(false);

            if (status != null) {
                // Setting OK Button
                alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (!status)
                            getActivity().finish();
                    }
                });
            }

            // Showing Alert Message
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds and shows a new cancelable, untitled dialog and stores it in customDialog, replacing
     * the earlier reference. Its minimum width is 80% of the visible window frame; for example, a
     * 1080 px frame gives 864 px.
     */
    private void loadDepartment() {
        customDialog = new Dialog(getActivity());
        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Rect displayRectangle = new Rect();
        Window window = getActivity().getWindow();

        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
        final View layout = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.custom_load_data, null);
        layout.setMinimumWidth((int) (displayRectangle.width() * 0.8f));
        layout.setMinimumHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        customDialog.setContentView(layout);
        customDialog.setCancelable(true);
        customDialog.show();
    }

    /**
     * Points the shared list, header, cancel button and spinner fields at the views of the current
     * customDialog. The onEvent handlers and the picker click handlers then use these.
     */
    private void initDialogUI() {
        listData = customDialog.findViewById(R.id.listview_data);
        txtNoData = customDialog.findViewById(R.id.txt_data_list_no_data);
        txtHeader = customDialog.findViewById(R.id.txt_header);
        btnCancel = customDialog.findViewById(R.id.btn_cancel_dialog);
        progressBar = customDialog.findViewById(R.id.dialogProgressBar);
    }

    /**
     * Trims the text and treats it as blank only if it is then empty, so "  " trims to "", shows
     * the toast and returns false.
     */
    private boolean isFilled(EditText etText, String message) {

        if (etText.getText().toString().trim().matches("")) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }

    }

    /**
     * Same rule as isFilled, for picker labels, which stay blank until a selection is made.
     */
    private boolean isTextviewFilled(TextView txtView, String message) {

        if (txtView.getText().toString().trim().matches("")) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }

    }
}
