/*
 * Shows the day's check-in/out list for the absent page when its KEY_PAGE argument is 2. Views,
 * adapter and scroll paging are built only in that case. Rows are fetched through
 * ApiController.getCheckInOutDetails for the date held in AttendanceSiteViewActivity.aDateString
 * and the current search text. Results return as CheckInOutEvent to onEvent, which resets the list
 * on a page-0 result and appends to it otherwise. The debounced SearchView listener is the only
 * place here that sends a page-0 request, and it resets the paging state first. The paging fields
 * are shared between the scroll listener, the search runnable and onEvent. Events reach onEvent
 * only between onResume and onPause.
 */
package com.branotor.facial.siteattendance.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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
import com.branotor.facial.siteattendance.adapter.CheckInOutPresentAdapter;
import com.branotor.facial.siteattendance.pagination.PaginationScrollListener;
import com.branotor.facial.siteattendance.rest.api.ApiController;
import com.branotor.facial.siteattendance.rest.event.CheckInOutEvent;
import com.branotor.facial.siteattendance.utils.CommonUtils;
import com.branotor.facial.siteattendance.utils.TokenManager;

import de.greenrobot.event.EventBus;

public class AttendanceSiteAbsentFragment extends Fragment {

    private View rootView;
    private ProgressBar mProgressBar;
    private RecyclerView mRecyclerViewAbsent, mRecyclerViewPresent;
    private TokenManager tokenManager;
    private TextView txtNoData;
    private CheckInOutPresentAdapter checkInOutPresentAdapter;
    private LinearLayoutManager layoutMangerAbsent;
    private SearchView searchView;
    private ApiController apiController;
    /**
     * Next page for scroll paging; it is set back to 1 on each new search, because the search
     * itself fetches page 0.
     */
    private int currentPage = PAGE_START;
    private boolean isLastPage = false;
    /**
     * Recomputed from each page-0 response as total items divided by page size.
     */
    private int totalPage = 0;
    private boolean isLoading = false;
    /** The text of the search shown; later pages are asked for with it. */
    private String searchText = "";
    public static final int PAGE_START = 1;
    /**
     * Read from the KEY_PAGE argument; only the value 2 builds this list, and onEvent also checks
     * it.
     */
    private int pageId;

    public AttendanceSiteAbsentFragment() {
    }

    /**
     * Callers must put an int under KEY_PAGE in the bundle, because onCreateView reads it from
     * getArguments().
     */
    public static AttendanceSiteAbsentFragment newInstance(Bundle bundle) {
        AttendanceSiteAbsentFragment f = new AttendanceSiteAbsentFragment();
        f.setArguments(bundle);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        CommonUtils.setStatusBarColor(getActivity());
         pageId = getArguments().getInt("KEY_PAGE");
        // Any other KEY_PAGE value leaves rootView, searchView and the adapter unset.
        if (pageId == 2) {
            rootView = inflater.inflate(R.layout.fragment_siite_view_attendance_absent, container, false);
            mRecyclerViewAbsent = rootView.findViewById(R.id.recycleview_absent);
            txtNoData = rootView.findViewById(R.id.txt_no_data);
            mProgressBar = rootView.findViewById(R.id.listViewProgressBar);
            searchView = rootView.findViewById(R.id.search_view);
            tokenManager = TokenManager.getInstance(getActivity().getSharedPreferences("prefs", Context.MODE_PRIVATE));
            checkInOutPresentAdapter = new CheckInOutPresentAdapter(getActivity());
            layoutMangerAbsent = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            mRecyclerViewAbsent.setLayoutManager(layoutMangerAbsent);
            mRecyclerViewAbsent.setItemAnimator(new DefaultItemAnimator());
            mRecyclerViewAbsent.setAdapter(checkInOutPresentAdapter);
            mRecyclerViewAbsent.addOnScrollListener(new PaginationScrollListener(layoutMangerAbsent) {
                @Override
                protected void loadMoreItems() {
                    // Cleared by onEvent when the requested page arrives; until then the scroll
                    // listener starts no other request.
                    isLoading = true;
                    apiController = new ApiController();
                    // Queries the date held in AttendanceSiteViewActivity.aDateString at request
                    // time, with the search shown.
                    apiController.getCheckInOutDetails(AttendanceSiteViewActivity.aDateString,currentPage, searchText,tokenManager);
                    // Advanced after sending, so onEvent's comparison with totalPage concerns the
                    // next page.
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
        }
        // Debounce: the handler and pending runnable are kept by this listener, so each text
        // change cancels the search queued by the one before it.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            Handler handler = new Handler(Looper.getMainLooper());
            Runnable workRunnable;

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Drops the search still waiting from the previous keystroke.
                handler.removeCallbacks(workRunnable);
                workRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // Reset before the new search. The page-0 response recomputes totalPage.
                        totalPage=0;
                        currentPage = PAGE_START;
                        isLastPage = false;
                        isLoading = false;
                        searchText = newText;
                        apiController = new ApiController();
                        // Reads aDateString when the runnable runs, one second after the last
                        // change, not when the text was typed.
                        apiController.getCheckInOutDetails(AttendanceSiteViewActivity.aDateString,0, newText, tokenManager);
                    }
                };
                // Typing "abc" within one second sends a single request, for "abc", 1000 ms after
                // the last key.
                handler.postDelayed(workRunnable, 1000 /*delay*/);
                // Returning false leaves the default SearchView handling in place.
                return false;
            }
        });
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered while resumed, so responses that come back while the fragment is paused are
        // not delivered to it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    public void onEvent(final CheckInOutEvent checkInOutEvent) {
        // An instance built with a KEY_PAGE other than 2 has no adapter, so this check keeps it
        // from handling the event.
        if (checkInOutEvent != null && pageId == 2){
            if(checkInOutEvent.getDailyCheckinoutModel().getPageNumber()==0) {
                // A page-0 result is a new result set, such as one for a new search, so the rows
                // already shown are cleared before the new ones are added.
                checkInOutPresentAdapter.clear();
                checkInOutPresentAdapter.notifyDataSetChanged();
                // For example, 30 items with pageSize 10 gives totalPage 3; fewer items than one
                // page gives 0, so the list is marked last immediately.
                totalPage = checkInOutEvent.getDailyCheckinoutModel().getTotalItems() / checkInOutEvent.getDailyCheckinoutModel().getPageSize();
                checkInOutPresentAdapter.addAll(checkInOutEvent.getDailyCheckinoutModel().getItems());
                if (currentPage <= totalPage) {
                    checkInOutPresentAdapter.addLoadingFooter();
                }else{
                    isLastPage=true;
                }
            }else {
                // Removes the footer from the previous page, then appends the new rows and re-adds
                // the footer only if more pages remain.
                checkInOutPresentAdapter.removeLoadingFooter();
                isLoading = false;
                checkInOutPresentAdapter.addAll(checkInOutEvent.getDailyCheckinoutModel().getItems());
                // With totalPage 3, the page-3 request leaves currentPage at 4, so 4 <= 3 fails
                // and paging stops.
                if (currentPage <= totalPage)
                    checkInOutPresentAdapter.addLoadingFooter();
                else isLastPage=true;
            }
        }
    }
}
