/*
 * Shows regularisation items as a paged list. Creating the view shows a progress dialog and
 * requests page 0. Later pages are requested by the scroll listener's loadMoreItems, which
 * isLoading and isLastPage hold back. Replies arrive as RegularisationEvent over EventBus while
 * the fragment is registered between onStart and onStop. Each reply appends its items and then
 * either adds a loading footer or marks the last page, comparing currentPage with totalPage, which
 * is worked out from the first reply.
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
import com.branotor.facial.siteattendance.adapter.RegularisationAdapter;
import com.branotor.facial.siteattendance.pagination.PaginationScrollListener;
import com.branotor.facial.siteattendance.rest.api.ApiController;
import com.branotor.facial.siteattendance.rest.event.RegularisationEvent;
import com.branotor.facial.siteattendance.utils.CommonUtils;
import com.branotor.facial.siteattendance.utils.TokenManager;

import de.greenrobot.event.EventBus;

public class RegularisationFragment extends Fragment {
    private View rootView;

    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private RegularisationAdapter regularisationAdapter;
    private ProgressBar mProgressBar;
    private ProgressDialog progressDialog;
    public static final int PAGE_START = 1;
    private ApiController apiController;
    private int totalPage = 0;
    private boolean isLoading = false;
    /**
     * Holds the next page to request by scrolling; it starts at 1 because onCreateView fetches
     * page 0 itself.
     */
    private int currentPage = PAGE_START;
    private TokenManager tokenManager;
    /**
     * set last page as false by default
     */
    private boolean isLastPage = false;

    public RegularisationFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_regularisation, container, false);
        mProgressBar = rootView.findViewById(R.id.listViewProgressBar);
        recyclerView = rootView.findViewById(R.id.notification_list_recycleview);
        tokenManager = TokenManager.getInstance(getActivity().getSharedPreferences("prefs", Context.MODE_PRIVATE));
        regularisationAdapter = new RegularisationAdapter(getActivity());
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(regularisationAdapter);
        recyclerView.addOnScrollListener(new PaginationScrollListener(layoutManager) {
            @Override
            protected void loadMoreItems() {
                // Marks loading, requests currentPage and moves it on at once, so each reply is
                // compared against the page after the one it carries.
                isLoading = true;
                apiController = new ApiController();
                apiController.getRegularisation(currentPage, CommonUtils.pageSize, tokenManager);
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
        showProgressDialog("Please wait..");
        apiController = new ApiController();
        // The first request always asks for page 0, which is what onEvent uses to tell the first
        // reply apart.
        apiController.getRegularisation(0, CommonUtils.pageSize, tokenManager);
        return rootView;
    }


    /**
     * Each reply dismisses the dialog created in onCreateView, so replies after the first dismiss
     * a dialog that is already closed.
     */
    public void onEvent(RegularisationEvent regularisationEvent) {
        progressDialog.dismiss();
        if (regularisationEvent != null) {
            if (regularisationEvent.getRegularisationModel().getPageNumber() == 0) {
                // Integer division: 45 items in pages of 10 gives 4. After page 0, currentPage is
                // 1 and 1 <= 4 adds a footer. Scrolling then fetches pages 1 to 4. After page 4,
                // currentPage is 5 and 5 > 4 sets isLastPage, so pages 0 to 4 hold all 45 items.
                totalPage = regularisationEvent.getRegularisationModel().getTotalItems() / regularisationEvent.getRegularisationModel().getPageSize();
                regularisationAdapter.addAll(regularisationEvent.getRegularisationModel().getItems());
                if (currentPage <= totalPage) regularisationAdapter.addLoadingFooter();
                else isLastPage = true;
            } else {
                // The footer is removed before new items are appended, and clearing isLoading lets
                // the scroll listener ask for the next page.
                regularisationAdapter.removeLoadingFooter();
                isLoading = false;
                regularisationAdapter.addAll(regularisationEvent.getRegularisationModel().getItems());
                if (currentPage <= totalPage) regularisationAdapter.addLoadingFooter();
                else isLastPage = true;
            }
        }
    }

    /**
     * Registered in onStart and unregistered in onStop, so replies are still delivered while the
     * fragment is paused.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(RegularisationFragment.this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(RegularisationFragment.this);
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


    private String checkCount(Integer totalCOunt) {

        if (totalCOunt == 0) {
            return "(0)";
        } else {
            return "(" + totalCOunt + ")";
        }

    }

    private void showProgressDialog(String message) {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(message);
        progressDialog.show();
    }


}
