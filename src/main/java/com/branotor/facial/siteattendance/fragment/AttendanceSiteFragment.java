/*
 * Shows the day's present check-in/out list when its KEY_PAGE argument is 1. It pages through
 * results from ApiController.getCheckInOutPresentDetails for the date in
 * AttendanceSiteViewActivity.aDateString and the current search text. A debounced SearchView
 * resets the paging state and fetches page 0. Scrolling fetches later pages, and
 * CheckInOutPresentEvent responses in onEvent rebuild or extend CheckInOutAdapter. The fragment
 * also receives edited check-in and check-out times as events and sends each one to the server.
 * All of these events reach it only between onResume and onPause.
 */
package com.branotor.facial.siteattendance.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.branotor.facial.siteattendance.R;
import com.branotor.facial.siteattendance.activity.AttendanceSiteViewActivity;
import com.branotor.facial.siteattendance.adapter.CheckInOutAdapter;
import com.branotor.facial.siteattendance.pagination.PaginationScrollListener;
import com.branotor.facial.siteattendance.rest.api.ApiController;
import com.branotor.facial.siteattendance.rest.event.ChangeCheckInTimeEvent;
import com.branotor.facial.siteattendance.rest.event.ChangeCheckOutTimeEvent;
import com.branotor.facial.siteattendance.rest.event.CheckInOutPresentEvent;
import com.branotor.facial.siteattendance.rest.model.LstAttendanceSite;
import com.branotor.facial.siteattendance.utils.CommonUtils;
import com.branotor.facial.siteattendance.utils.TokenManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class AttendanceSiteFragment extends Fragment {

    private View rootView;
    private ProgressBar mProgressBar;
    private RecyclerView mRecyclerViewPresent, mRecyclerViewAbsent;
    private TokenManager tokenManager;
    private List<LstAttendanceSite> lstPresent = new ArrayList<>();
    private List<LstAttendanceSite> lstAbsent = new ArrayList<>();
    private TextView txtNoData;
    private CheckInOutAdapter checkInOutAdapter;
    private LinearLayoutManager layoutManager;
    private SearchView searchView;
    private ApiController apiController;
    /**
     * Next page for scroll paging; a new search sets it back to 1, since the search itself fetches
     * page 0.
     */
    private int currentPage = PAGE_START;
    private boolean isLastPage = false;
    /**
     * Set from each page-0 response as total items divided by page size.
     */
    private int totalPage = 0;
    private boolean isLoading = false;
    /** The text of the search shown; later pages are asked for with it. */
    private String searchText = "";
    public static final int PAGE_START = 1;
    /**
     * The KEY_PAGE argument; only 1 builds the present list here, and onEvent checks it as well.
     */
    private int pageId;

    public AttendanceSiteFragment() {
    }

    /**
     * The bundle must hold an int under KEY_PAGE, because onCreateView reads it.
     */
    public static AttendanceSiteFragment newInstance(Bundle bundle) {
        AttendanceSiteFragment f = new AttendanceSiteFragment();
        f.setArguments(bundle);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        CommonUtils.setStatusBarColor(getActivity());
        pageId = getArguments().getInt("KEY_PAGE");
        Log.e("KEY_PAGE", pageId + "");
        // For any other KEY_PAGE value nothing is inflated and no listeners are set.
        if (pageId == 1) {
            rootView = inflater.inflate(R.layout.fragment_siite_view_attendance_present, container, false);
            mRecyclerViewPresent = rootView.findViewById(R.id.recycleview_present);
            txtNoData = rootView.findViewById(R.id.txt_no_data);
            mProgressBar = rootView.findViewById(R.id.listViewProgressBar);
            searchView = rootView.findViewById(R.id.search_view);
            tokenManager = TokenManager.getInstance(getActivity().getSharedPreferences("prefs", Context.MODE_PRIVATE));
            checkInOutAdapter = new CheckInOutAdapter(getActivity());
            layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            mRecyclerViewPresent.setLayoutManager(layoutManager);
            mRecyclerViewPresent.setItemAnimator(new DefaultItemAnimator());
            mRecyclerViewPresent.setAdapter(checkInOutAdapter);
            // Every scroll-triggered request passes through isLoading and isLastPage, which
            // onEvent and the search runnable also write.
            mRecyclerViewPresent.addOnScrollListener(new PaginationScrollListener(layoutManager) {
                @Override
                protected void loadMoreItems() {
                    // Blocks further scroll-triggered requests until onEvent receives this page.
                    isLoading = true;
                    apiController = new ApiController();
                    // Uses the date in AttendanceSiteViewActivity.aDateString at call time and the
                    // search shown.
                    apiController.getCheckInOutPresentDetails(AttendanceSiteViewActivity.aDateString,currentPage, searchText,tokenManager);
                    // Incremented after the call, so when the response arrives currentPage already
                    // refers to the page after it.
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
            // Each change cancels the pending search and schedules a new one, so only text left
            // unchanged for one second is queried.
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                Handler handler = new Handler(Looper.getMainLooper());
                Runnable workRunnable;

                @Override
                public boolean onQueryTextSubmit(String query) {
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    handler.removeCallbacks(workRunnable);
                    workRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // Resets the paging state for the new query; the page-0 response then
                            // computes the new totalPage.
                            totalPage=0;
                            currentPage = PAGE_START;
                            isLastPage = false;
                            isLoading = false;
                            searchText = newText;
                            apiController = new ApiController();
                            // aDateString is read when the runnable runs, so a date changed during
                            // the delay is used.
                            apiController.getCheckInOutPresentDetails(AttendanceSiteViewActivity.aDateString,0, newText, tokenManager);
                        }
                    };
                    // For example, typing "jo" quickly sends one request, for "jo", 1000 ms after
                    // the last key.
                    handler.postDelayed(workRunnable, 1000 /*delay*/);
                    return false;
                }
            });
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration covers all three onEvent handlers, so edits and list responses are handled
        // only while the fragment is resumed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sends the edited check-in time to the server. Unlike the list handler it does not check
     * pageId, so it runs in any instance that is registered at the time.
     */
    public void onEvent(final ChangeCheckInTimeEvent changeCheckInTimeEvent) {
        if (changeCheckInTimeEvent != null) {
            apiController=new ApiController();
            apiController.postCheckIntime(changeCheckInTimeEvent.getCheckInModel(),tokenManager);
        }
    }

    /**
     * Same flow as the check-in handler, for the edited check-out time.
     */
    public void onEvent(final ChangeCheckOutTimeEvent changeCheckOutTimeEvent) {
        if (changeCheckOutTimeEvent != null) {
            apiController=new ApiController();
            apiController.postCheckOuttime(changeCheckOutTimeEvent.getCheckOutModel(),tokenManager);
        }
    }

    public void onEvent(final CheckInOutPresentEvent checkInOutPresentEvent) {
        if (checkInOutPresentEvent != null && pageId == 1){
            // A page-0 response means a fresh result set, so existing rows are cleared before the
            // new ones are added.
            if(checkInOutPresentEvent.getDailyCheckinoutModel().getPageNumber()==0) {
                checkInOutAdapter.clear();
                checkInOutAdapter.notifyDataSetChanged();
                // For example, 50 items with pageSize 20 gives totalPage 2; a pageSize of 0 would
                // throw ArithmeticException.
                totalPage = checkInOutPresentEvent.getDailyCheckinoutModel().getTotalItems() / checkInOutPresentEvent.getDailyCheckinoutModel().getPageSize();
                checkInOutAdapter.addAll(checkInOutPresentEvent.getDailyCheckinoutModel().getItems());
                if (currentPage <= totalPage) {
                    checkInOutAdapter.addLoadingFooter();
                }else{
                    isLastPage=true;
            }
            }else {
                // The footer from the previous page comes off before the new rows go in, so only
                // one footer is ever shown.
                checkInOutAdapter.removeLoadingFooter();
                isLoading = false;
                checkInOutAdapter.addAll(checkInOutPresentEvent.getDailyCheckinoutModel().getItems());
                // With totalPage 2: after the page-2 request currentPage is 3, so 3 <= 2 fails and
                // isLastPage ends paging.
                if (currentPage <= totalPage)
                    checkInOutAdapter.addLoadingFooter();
                else isLastPage=true;
            }
            // Made visible after every handled response, whether it was a first page or a later
            // one.
            mRecyclerViewPresent.setVisibility(View.VISIBLE);
        }
    }
}
