/*
 * Shows the approvals list page by page. onCreateView asks ApiController for page 0 behind a
 * progress dialog. A PaginationScrollListener then requests page 1, 2 and so on as the user nears
 * the end of the list. Responses arrive as ApprovalsEvent in onEvent, which fills ApprovalsAdapter
 * and adds or drops a loading footer. The counters totalPage and currentPage and the flags
 * isLoading and isLastPage are written by both the listener and onEvent; together they ensure only
 * one page is in flight at a time and that requests stop after the last page.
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
import com.branotor.facial.siteattendance.adapter.ApprovalsAdapter;
import com.branotor.facial.siteattendance.pagination.PaginationScrollListener;
import com.branotor.facial.siteattendance.rest.api.ApiController;
import com.branotor.facial.siteattendance.rest.event.ApprovalsEvent;
import com.branotor.facial.siteattendance.utils.CommonUtils;
import com.branotor.facial.siteattendance.utils.TokenManager;

import de.greenrobot.event.EventBus;

public class ApprovalsFragment extends Fragment {

    private TokenManager tokenManager;
    private ApprovalsAdapter approvalsAdapter;
    private ProgressDialog progressDialog;
    private View rootView;
    private ApiController apiController;
    private ProgressBar mProgressBar;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    /**
     * Set only by the page-0 response, as total items divided by page size.
     */
    private int totalPage =0;
    private boolean isLoading = false;
    public static final int PAGE_START = 1;
    /**
     * Page number for the next scroll-triggered request; page 0 is fetched separately in
     * onCreateView.
     */
    private int currentPage = PAGE_START;
    private boolean isLastPage = false;
    public ApprovalsFragment() {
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
        tokenManager = TokenManager.getInstance(getActivity().getSharedPreferences("prefs", Context.MODE_PRIVATE));
        approvalsAdapter = new ApprovalsAdapter(getActivity());
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(approvalsAdapter);
        // The callbacks below run on scroll; isLastPage and isLoading are read first to decide
        // whether loadMoreItems may run.
        recyclerView.addOnScrollListener(new PaginationScrollListener(layoutManager) {
            @Override
            protected void loadMoreItems() {
                // Blocks further scroll-triggered requests until onEvent resets the flag when this
                // page arrives.
                isLoading=true;
                apiController=new ApiController();
                apiController.getApprovals(currentPage,CommonUtils.pageSize,tokenManager);
                // Advanced right after sending, so when onEvent compares currentPage with
                // totalPage it is checking the page after the one just received.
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
        // Shown until the first response reaches onEvent.
        showProgressDialog("Please wait..");
        apiController = new ApiController();
        // Page 0 marks the first load; onEvent's first branch handles only that number.
        apiController.getApprovals(0,CommonUtils.pageSize,tokenManager);
        return rootView;
    }
    /**
     * EventBus delivers this by its method name between onStart and onStop.
     */
    public void onEvent(final ApprovalsEvent approvalsEvent) {
        progressDialog.dismiss();
        if (approvalsEvent != null) {
            if(approvalsEvent.getApprovalsModel().getPageNumber()==0) {
                // For example, 25 items and pageSize 10 give 2 rather than 2.5, so pages 1 and 2
                // follow page 0; a pageSize of 0 throws ArithmeticException.
                totalPage = approvalsEvent.getApprovalsModel().getTotalItems() / approvalsEvent.getApprovalsModel().getPageSize();
                approvalsAdapter.addAll(approvalsEvent.getApprovalsModel().getItems());
                // currentPage is still 1 here, so a footer appears whenever totalPage is at least
                // 1.
                if (currentPage <= totalPage) {
                    approvalsAdapter.addLoadingFooter();
                }else{
                    isLastPage=true;
                }}else {
                // Takes away the footer added after the previous page before appending, so at most
                // one footer is in the list.
                approvalsAdapter.removeLoadingFooter();
                isLoading = false;
                approvalsAdapter.addAll(approvalsEvent.getApprovalsModel().getItems());
                // With totalPage 2: the page-2 request left currentPage at 3, and 3 <= 2 fails, so
                // the list is marked complete.
                if (currentPage <= totalPage)
                    approvalsAdapter.addLoadingFooter();
                else isLastPage=true;
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is limited to the started state, so approvals responses posted after onStop
        // are not delivered to this fragment.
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
     * Produces "(n)", for instance "(0)" or "(12)". A null argument fails with
     * NullPointerException on unboxing.
     */
    private String checkCount(Integer count) {

        if (count == 0) {
            return "(0)";
        }
        return "(" + count + ")";
    }

    /**
     * Creates and shows a new dialog each time, replacing the one held in progressDialog.
     */
    private void showProgressDialog(String message) {

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(message);
        progressDialog.show();
    }
}
