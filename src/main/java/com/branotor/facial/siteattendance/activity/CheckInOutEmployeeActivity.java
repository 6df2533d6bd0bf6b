/*
 * Lists site employees page by page with a debounced search, and opens an employee's check-in/out
 * screen when a row raises an OnDeleteEmployeeEvent. Page 0 is requested on creation and after
 * each search, and further pages are requested by a PaginationScrollListener as the list scrolls.
 * Replies arrive as SiteEmployeeDataEvent on the EventBus, which is registered only between
 * onResume and onPause. The paging fields currentPage, totalPage, isLoading and isLastPage are
 * shared by the scroll listener, both search callbacks and the reply handler, and every new search
 * resets them together with the adapter.
 */
package com.branotor.facial.siteattendance.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.branotor.facial.siteattendance.R;
import com.branotor.facial.siteattendance.constant.SystemConstants;
import com.branotor.facial.siteattendance.adapter.EmpCheckInOutDetailAdapter;
import com.branotor.facial.siteattendance.pagination.PaginationScrollListener;
import com.branotor.facial.siteattendance.rest.api.ApiController;
import com.branotor.facial.siteattendance.rest.event.EditSiteEmployeeEvent;
import com.branotor.facial.siteattendance.rest.event.NetworkErrorEvent;
import com.branotor.facial.siteattendance.rest.event.OnDeleteEmployeeEvent;
import com.branotor.facial.siteattendance.rest.event.SiteEmployeeDataEvent;
import com.branotor.facial.siteattendance.rest.model.LstAttendanceHistory;
import com.branotor.facial.siteattendance.utils.CommonUtils;
import com.branotor.facial.siteattendance.utils.TokenManager;

import de.greenrobot.event.EventBus;

import java.util.List;

public class CheckInOutEmployeeActivity extends AppCompatActivity {
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private ApiController apiController;
    private TokenManager tokenManager;
    private  EmpCheckInOutDetailAdapter postRecyclerAdapter;
    private SearchView searchView;

    /**
     * First page number the scroll listener asks for; page 0 is requested separately at creation
     * and on each search, so the listener starts one past it.
     */
    public static final int PAGE_START = 1;

    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * Next page the scroll listener will request; it is advanced right after each request, so in
     * the reply handler it is already one past the page just received.
     */
    private int currentPage = PAGE_START;
    /**
     * Highest page number the scroll listener may reach, set from the page 0 reply; it stays 0
     * until then.
     */
    private int totalPage = 0;
    /** The text of the search shown; later pages are asked for with it. */
    private String searchText = "";
    private List<LstAttendanceHistory> lstAttendanceHistory;
    private String empCode;
    private String empName;
    private String id;
    private Dialog customDialog;
    /**
     * Row index of the employee from the last OnDeleteEmployeeEvent; the network-event handler
     * reads it to remove that row.
     */
    private Integer currentPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee_details);
        CommonUtils.setStatusBarColor(CheckInOutEmployeeActivity.this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        recyclerView =  findViewById(R.id.recycler_view);
        searchView = findViewById(R.id.search_view);

        postRecyclerAdapter = new EmpCheckInOutDetailAdapter(this);
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(postRecyclerAdapter);
        tokenManager = TokenManager.getInstance(getSharedPreferences("prefs", MODE_PRIVATE));
        recyclerView.addOnScrollListener(new PaginationScrollListener(layoutManager) {
            @Override
            protected void loadMoreItems() {
                // Set before the request and cleared when a page other than page 0 arrives or a new
                // search starts.
                isLoading = true;
                apiController = new ApiController();
                apiController.getSiteEmployeeData(currentPage,searchText,tokenManager);
                // Advancing after the call means the request carries the old value: after a fresh
                // search the first scroll asks for page 1 and leaves currentPage at 2.
                currentPage = currentPage+1;
                Log.e("Page", ""+currentPage);
                Log.e("TotalPage", ""+totalPage);

            }
            @Override
            public boolean isLastPage() {
                return isLastPage;
            }
            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            // Posting to the main looper makes the delayed search run on the UI thread, where it
            // may clear and fill the adapter.
            final Handler handler = new Handler(Looper.getMainLooper());

            Runnable workRunnable;
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Drops any pending typed search so it cannot run after the submitted one and
                // overwrite its results.
                handler.removeCallbacks(workRunnable);
                apiController = new ApiController();
                totalPage=0;
                currentPage = PAGE_START;
                isLastPage = false;
                isLoading = false;
                searchText = query;
                postRecyclerAdapter.clear();
                // The search starts again at page 0, whose reply sets totalPage for the new result
                // set.
                apiController.getSiteEmployeeData(0,query,tokenManager);
                return false;
            }
            @Override
            public boolean onQueryTextChange(final String newText) {

                // debounce: only search once typing has paused
                handler.removeCallbacks(workRunnable);
                // Each keystroke replaces the runnable, so if a, b and c are typed less than a
                // second apart, only the search for abc runs, one second after the last key.
                workRunnable = new Runnable() {
                    @Override
                    public void run() {

                        totalPage=0;
                        currentPage = PAGE_START;
                        isLastPage = false;
                        isLoading = false;
                        searchText = newText;
                        postRecyclerAdapter.clear();
                        // Reuses the controller stored in the field, which onCreate has already
                        // set.
                        apiController.getSiteEmployeeData(0,newText,tokenManager);
                    }
                };
                handler.postDelayed(workRunnable, 1000 /*delay*/);
                return false;
            }
        });

        apiController = new ApiController();
        apiController.getSiteEmployeeData(0,"",tokenManager);

    }
    /**
     * Page 0 sets totalPage by integer division, so the page size must be nonzero. For example, 45
     * items at 10 per page gives 4, and with pages 1 to 4 fetched by scrolling, the list holds
     * pages 0 to 4. After page 4 arrives, currentPage is 5, which exceeds 4, so isLastPage stops
     * further loads; until then a loading footer is appended.
     */
    public void onEvent(SiteEmployeeDataEvent e) {

        if (e != null) {
            if(e.getSiteEmployeeDataModel().getPageNumber() == 0){
                totalPage = e.getSiteEmployeeDataModel().getTotalItems()/e.getSiteEmployeeDataModel().getPageSize();
                postRecyclerAdapter.addAll(e.getSiteEmployeeDataModel().getLstSiteEmployeeDetails());
                if(currentPage <= totalPage){
                    postRecyclerAdapter.addLoadingFooter();
                }
                else {
                    isLastPage = true;
                }
            }
            else {
                // A later page first removes the footer added after the previous page and clears
                // isLoading so the listener can ask again.
                postRecyclerAdapter.removeLoadingFooter();
                isLoading = false;
                postRecyclerAdapter.addAll(e.getSiteEmployeeDataModel().getLstSiteEmployeeDetails());
                if(currentPage <= totalPage){
                    postRecyclerAdapter.addLoadingFooter();
                }
                else {
                    isLastPage = true;
                }
            }
        }
    }

    /**
     * Only an event whose error code equals SystemConstants.STATUS_SUCCESS acts: it removes the
     * row at currentPosition, which an earlier OnDeleteEmployeeEvent must have set, and then shows
     * the deletion alert.
     */
    public void onEvent(NetworkErrorEvent e) {
        if (e.getErrorCode().equals(SystemConstants.STATUS_SUCCESS)){
            postRecyclerAdapter.remove(postRecyclerAdapter.getItem(currentPosition));
            showAlert();
        }
    }
    public void onEvent(EditSiteEmployeeEvent e) {

    }

    /**
     * Records the employee's id, name, code and row position for later dialogs and row removal,
     * then opens CheckInOutByIDActivity, passing the code, not the id, as EMP_ID.
     */
    public void onEvent(OnDeleteEmployeeEvent e) {
        id = e.getId();
        empName = e.getName();
        empCode = e.getCode();
        currentPosition = e.getCurrentPosition();
        Intent intent = new Intent(CheckInOutEmployeeActivity.this,CheckInOutByIDActivity.class);
        intent.putExtra("EMP_ID",empCode);
        intent.putExtra("NAME",empName);
        startActivity(intent);
    }
    /**
     * Every menu item, including the up arrow, acts as back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }

    /**
     * Registering here and unregistering in onPause means replies that arrive while another
     * screen, such as CheckInOutByIDActivity, is in front are not delivered here.
     */
    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }
    private void loadEmployee() {
        customDialog = new Dialog(CheckInOutEmployeeActivity.this, R.style.Theme_Dialog);
        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Rect displayRectangle = new Rect();
        Window window = CheckInOutEmployeeActivity.this.getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v =inflater.inflate(R.layout.custom_dialog_delete_employee, null);
        customDialog.setContentView(v);

        customDialog.setCancelable(false);

        customDialog.show();
    }

    /**
     * Must run after the dialog's content view is set, since the views are looked up inside
     * customDialog.
     */
    private void initCustomDialog() {
        TextView txtEmpName = customDialog.findViewById(R.id.txt_value_emp_name);
        TextView txtEmpNo = customDialog.findViewById(R.id.txt_value_emp_no);
        Button btnCancel = customDialog.findViewById(R.id.btn_cancel);
        Button btnDelete = customDialog.findViewById(R.id.btn_delete);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });
        btnDelete.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                showSubmitDialog("Submit.", "Do you want to Delete ..");
            }
        });

        // Prefixing an empty string shows a null code as the text null.
        txtEmpNo.setText(""+empCode);
        txtEmpName.setText(empName);
    }


    /**
     * Yes sends the delete for the stored employee id.
     */
    public void showSubmitDialog(String title, String msg) {
        new AlertDialog.Builder(this).setTitle(title).setMessage(msg).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                apiController = new ApiController();
                apiController.postDeleteEmployee(id);
                // Also closes the custom employee dialog, so customDialog must already exist when
                // Yes is pressed.
                customDialog.dismiss();
            }
        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }
    /**
     * Confirms a deletion with one OK button; the network-event handler shows it after the row is
     * removed.
     */
    private void showAlert() {
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle("Alert");
        alertDialog.setMessage("Employee deleted successfully");
        alertDialog.setIcon(R.mipmap.ic_launcher);

        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog.dismiss();
                    }
                });
        alertDialog.show();
    }

}
