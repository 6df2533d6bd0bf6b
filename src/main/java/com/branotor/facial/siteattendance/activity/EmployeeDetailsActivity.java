/*
 * Lists site employees page by page in a RecyclerView, with a delayed search box and a two-step
 * delete confirmation. Every data request goes through ApiController, and results arrive as
 * EventBus events handled by the onEvent methods, which receive events only between onResume and
 * onPause. Page 0 is requested on start and on each new search, and its response sets totalPage.
 * The scroll listener then asks for pages 1, 2 and so on, sharing currentPage, isLoading and
 * isLastPage with the response handler. A delete starts from an OnDeleteEmployeeEvent, which
 * stores the employee and row position that the dialogs and the success handler use later.
 */
package com.branotor.facial.siteattendance.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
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
import com.branotor.facial.siteattendance.adapter.PaginationAdapter;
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

public class EmployeeDetailsActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private PaginationAdapter postRecyclerAdapter;
    private ApiController apiController;
    private TokenManager tokenManager;
    /**
     * Set from the last OnDeleteEmployeeEvent and sent with the delete request when the user
     * confirms.
     */
    private String id;
    /**
     * Name and code shown in the delete dialog, both taken from the last OnDeleteEmployeeEvent.
     */
    private String empName;
    private String empCode;
    /**
     * Built anew for each delete event by loadEmployee; initCustomDialog and the Yes button of the
     * confirmation read it afterwards.
     */
    private Dialog customDialog;
    private List<LstAttendanceHistory> lstAttendanceHistory;
    private SearchView searchView;
    /**
     * Next page the scroll listener will request. It starts at PAGE_START (1) because page 0 is
     * requested separately, on start and on each search.
     */
    private int currentPage = PAGE_START;
    private boolean isLastPage = false;
    /**
     * Integer quotient of totalItems / pageSize from the page-0 response. Once currentPage passes
     * it, isLastPage is set and no loading footer is added.
     */
    private int totalPage = 0;
    /**
     * Stops the scroll listener from asking for the same page twice. It is cleared when a page
     * other than 0 comes back or a new search starts.
     */
    private boolean isLoading = false;
    /** The text of the search shown; later pages are asked for with it. */
    private String searchText = "";
    /**
     * Adapter position of the row being deleted. The success handler unboxes it, so an
     * OnDeleteEmployeeEvent must arrive before that handler runs.
     */
    private Integer currentPosition;

    public static final int PAGE_START = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee_details);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        CommonUtils.setStatusBarColor(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //set up the RecyclerView
        recyclerView = findViewById(R.id.recycler_view);
        searchView = findViewById(R.id.search_view);
        postRecyclerAdapter = new PaginationAdapter(this);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(postRecyclerAdapter);

        //Instantiate Token Manager
        tokenManager = TokenManager.getInstance(getSharedPreferences("prefs", MODE_PRIVATE));

        //Add the scroll listener to keep track of user's scrolling
        recyclerView.addOnScrollListener(new PaginationScrollListener(layoutManager) {
            // Requests the page in currentPage and then advances it, so when that page's response
            // arrives, currentPage already names the following page. The response handler compares
            // that value with totalPage.
            @Override
            protected void loadMoreItems() {

                //mark as loading while the next page is requested
                isLoading = true;

                // A fresh ApiController is made per request, and the delayed search runnable
                // reuses whichever one the field holds when it runs.
                apiController = new ApiController();

                //Request server to return next list of data
                apiController.getSiteEmployeeData(currentPage, searchText, tokenManager);

                //increment the current page
                currentPage = currentPage + 1;
                Log.e("Page", "" + currentPage);
                Log.e("TotalPage", "" + totalPage);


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

        //Handling of search operation
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            // Main-looper handler that delays text-change searches; submitting and each new
            // keystroke cancel the pending one.
            Handler handler = new Handler(Looper.getMainLooper());

            // Runs the search at once, cancelling any delayed one, and resets paging so the next
            // scroll request starts at page 1 again. Returning false lets SearchView also run its
            // default submit action.
            @Override
            public boolean onQueryTextSubmit(final String query) {

                handler.removeCallbacks(workRunnable);
                apiController = new ApiController();
                totalPage = 0;
                currentPage = PAGE_START;
                isLastPage = false;
                isLoading = false;
                searchText = query;
                postRecyclerAdapter.clear();
                apiController.getSiteEmployeeData(0, query, tokenManager);
                return false;
            }

            Runnable workRunnable;

            // Each change cancels the previous runnable and schedules a new one 1000 ms later, so
            // only text left unchanged for a second sends a page-0 request. Example: typing "ab"
            // quickly cancels the search for "a" and sends only "ab".
            @Override
            public boolean onQueryTextChange(final String newText) {
                handler.removeCallbacks(workRunnable);
                workRunnable = new Runnable() {
                    @Override
                    public void run() {
                        totalPage = 0;
                        currentPage = PAGE_START;
                        isLastPage = false;
                        isLoading = false;
                        searchText = newText;
                        postRecyclerAdapter.clear();
                        apiController.getSiteEmployeeData(0, newText, tokenManager);
                    }
                };
                handler.postDelayed(workRunnable, 1000 /*delay*/);

                return false;
            }
        });

        apiController = new ApiController();
        apiController.getSiteEmployeeData(0, "", tokenManager);
    }

    /*
    * Handles response from server
    */
    public void onEvent(SiteEmployeeDataEvent event) {
        if (event != null) {

            // Page 0 starts a list: it fixes totalPage and fills the cleared adapter. Example: 45
            // items at 10 per page give totalPage 4; currentPage is 1, so a loading footer is
            // added and scrolling will fetch pages 1 to 4.
            if (event.getSiteEmployeeDataModel().getPageNumber() == 0) {
                //logics for totalpages count
                totalPage = event.getSiteEmployeeDataModel().getTotalItems() / event.getSiteEmployeeDataModel().getPageSize();
                postRecyclerAdapter.addAll(event.getSiteEmployeeDataModel().getLstSiteEmployeeDetails());
                if (currentPage <= totalPage) {
                    postRecyclerAdapter.addLoadingFooter();
                } else {
                    isLastPage = true;
                }
            } else {
                // A later page replaces the footer with its items and clears isLoading so the
                // listener can ask again. With totalPage 4, the response to page 4 arrives when
                // currentPage is already 5, so isLastPage is set and no footer follows.
                postRecyclerAdapter.removeLoadingFooter();
                isLoading = false;
                postRecyclerAdapter.addAll(event.getSiteEmployeeDataModel().getLstSiteEmployeeDetails());
                if (currentPage <= totalPage) {
                    postRecyclerAdapter.addLoadingFooter();
                } else {
                    isLastPage = true;
                }
            }
        }
    }

    /*
     * Handles error response from server
     */
    public void onEvent(NetworkErrorEvent event) {
        // A success code here is treated as the result of the delete: the row at currentPosition
        // is removed from the adapter and a confirmation is shown.
        if (event.getErrorCode().equals(SystemConstants.STATUS_SUCCESS)) {
            postRecyclerAdapter.remove(postRecyclerAdapter.getItem(currentPosition));
            showAlert();
        }
    }

    public void onEvent(EditSiteEmployeeEvent event) {

    }

    /**
     * Any menu item, including the toolbar up arrow, acts as back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because registration lasts only while the screen is resumed, events posted while it is
        // paused are not delivered to these handlers.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Stores the employee to delete, then builds the dialog before binding it, since
     * initCustomDialog looks up views inside the customDialog that loadEmployee creates and fills.
     */
    public void onEvent(OnDeleteEmployeeEvent event) {
        id = event.getId();
        empName = event.getName();
        empCode = event.getCode();
        currentPosition = event.getCurrentPosition();

        Log.e("ID", "" + id);
        Log.e("NAME", "" + empName);
        loadEmployee();
        initCustomDialog();
    }

    private void loadEmployee() {
        // The dialog is not cancelable, so it closes only through its Cancel button or a confirmed
        // delete.
        customDialog = new Dialog(this, R.style.Theme_Dialog);
        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        Rect displayRectangle = new Rect();
        Window window = getWindow();

        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view_del = inflater.inflate(R.layout.custom_dialog_delete_employee, null);
        customDialog.setContentView(view_del);
        customDialog.setCancelable(false);
        customDialog.show();
    }

    private void initCustomDialog() {
        TextView txt_emp_name = customDialog.findViewById(R.id.txt_value_emp_name);
        TextView txt_emp_no = customDialog.findViewById(R.id.txt_value_emp_no);
        Button btn_cancel = customDialog.findViewById(R.id.btn_cancel);
        Button btn_delete = customDialog.findViewById(R.id.btn_delete);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customDialog.dismiss();
            }
        });
        // Delete asks for a second confirmation; the request is sent only from the Yes button of
        // that dialog.
        btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSubmitDialog("Submit.", "Do you want to Delete ..");
            }
        });
        // String concatenation turns a null code into the text "null" instead of failing.
        txt_emp_no.setText("" + empCode);
        txt_emp_name.setText(empName);
    }

    /**
     * Yes sends the delete for the stored id and closes the employee dialog; the list row is
     * removed later, in the NetworkErrorEvent handler, not here. No closes only this confirmation
     * and leaves the employee dialog open.
     */
    public void showSubmitDialog(String title, String message) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        apiController = new ApiController();
                        apiController.postDeleteEmployee(id);
                        customDialog.dismiss();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Confirmation shown after a successful delete; OK only dismisses it.
     */
    private void showAlert() {
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle("Alert");
        alertDialog.setMessage("Employee deleted successfully");
        alertDialog.setIcon(R.mipmap.ic_launcher);
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }
}
