/*
 * Shows the alert list as a paged RecyclerView. onCreateView shows a progress dialog and asks
 * ApiController for page 0. After that, a PaginationScrollListener requests later pages as the
 * user scrolls. Each response comes back as a ComplianceEvent to onEvent, which appends the items
 * to AlertAdapter and uses totalPage to decide between showing a loading footer and marking the
 * list finished. The scroll listener and onEvent share currentPage, isLoading and isLastPage, so a
 * new request starts only when none is pending and more pages remain.
 */
package com.branotor.facial.siteattendance.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.branotor.facial.siteattendance.R;
import com.branotor.facial.siteattendance.adapter.AlertAdapter;
import com.branotor.facial.siteattendance.pagination.PaginationScrollListener;
import com.branotor.facial.siteattendance.rest.api.ApiController;
import com.branotor.facial.siteattendance.rest.event.ComplianceEvent;
import com.branotor.facial.siteattendance.utils.CommonUtils;
import com.branotor.facial.siteattendance.utils.TokenManager;

import de.greenrobot.event.EventBus;

public class AlertFragment  extends Fragment {

    private TokenManager tokenManager;
    private AlertAdapter alertAdapter;
    private ProgressDialog progressDialog;
    private View rootView;
    private ApiController apiController;
    private ProgressBar mProgressBar;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    /**
     * Count of pages after the first, derived from the page-0 response; it stays 0 until that
     * response arrives.
     */
    private int totalPage =0;
    private boolean isLoading = false;
    public static final int PAGE_START = 1;
    /**
     * Next page the scroll listener will request; it starts at 1 because the initial request
     * already fetched page 0.
     */
    private int currentPage = PAGE_START;
    private boolean isLastPage = false;
    public AlertFragment() {
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_compliance, container, false);
        mProgressBar = rootView.findViewById(R.id.listViewProgressBar);
        recyclerView = rootView.findViewById(R.id.notification_list_recycleview);
        alertAdapter = new AlertAdapter(getActivity());
        tokenManager = TokenManager.getInstance(getActivity().getSharedPreferences("prefs", Context.MODE_PRIVATE));
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(alertAdapter);
        // The listener consults isLoading and isLastPage before calling loadMoreItems, so those
        // two flags gate every request after the first.
        recyclerView.addOnScrollListener(new PaginationScrollListener(layoutManager) {
            @Override
            protected void loadMoreItems() {
                // Set before the request so that further scroll events do not start a second one;
                // onEvent clears it when the page arrives.
                isLoading=true;
                apiController=new ApiController();
                apiController.getAlerts(currentPage,CommonUtils.pageSize,tokenManager);
                // Incremented after the request is sent, so by the time the response arrives
                // currentPage already names the following page.
                currentPage++;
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
        // The dialog created here is dismissed by onEvent when a response arrives.
        showProgressDialog("Please wait..");
        apiController = new ApiController();
        // The first request asks for page 0, which is the number onEvent treats as the initial
        // load.
        apiController.getAlerts(0,CommonUtils.pageSize,tokenManager);
        return rootView;
    }

    /**
     * Receives every ComplianceEvent posted while the fragment is registered, and dismisses the
     * dialog on each one.
     */
    public void onEvent(final ComplianceEvent complianceEvent) {
        progressDialog.dismiss();
        if (complianceEvent != null) {
            if(complianceEvent.getComplianceModel().getPageNumber()==0) {
                // Integer division: 45 items with pageSize 10 gives totalPage 4, so pages 1 to 4
                // follow page 0; a pageSize of 0 would throw ArithmeticException.
                totalPage = complianceEvent.getComplianceModel().getTotalItems() / complianceEvent.getComplianceModel().getPageSize();
                alertAdapter.addAll(complianceEvent.getComplianceModel().getItems());
                // With currentPage 1 and totalPage 4 a footer is shown; with totalPage 0, meaning
                // fewer items than one page, the list is marked last at once.
                if (currentPage <= totalPage) {
                    alertAdapter.addLoadingFooter();
                }else{
                    isLastPage=true;
                }
            }else {
                // The footer from the previous page is removed before the new items are appended,
                // so it lands back at the bottom if more pages remain.
                alertAdapter.removeLoadingFooter();
                isLoading = false;
                alertAdapter.addAll(complianceEvent.getComplianceModel().getItems());
                // Trace with totalPage 4: after the page-4 request currentPage is 5, so 5 <= 4
                // fails and isLastPage stops further requests.
                if (currentPage <= totalPage)
                    alertAdapter.addLoadingFooter();
                else isLastPage=true;
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered from onStart to onStop only, so a response posted outside that window does
        // not reach onEvent.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Closes the progress dialog when the screen goes before the first page arrives.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        progressDialog.dismiss();
    }

    /**
     * Wraps the count in parentheses, so 7 gives "(7)". A null count throws NullPointerException
     * when it is unboxed for the comparison.
     */
    private String checkCount(Integer count) {

        if (count == 0) {
            return "(0)";
        }
        return "(" + count + ")";
    }
    /**
     * Each call replaces the stored dialog with a new one, and onEvent and onDestroy dismiss
     * whichever dialog is stored at that moment.
     */
    private void showProgressDialog(String message) {

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(message);
        progressDialog.show();
    }
}
