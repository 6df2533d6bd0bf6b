/*
 * Asks a subclass to load the next page when a list is scrolled to its last item. Loading fires
 * only while isLoading and isLastPage both return false, and it fires again on each scroll
 * callback until isLoading turns true.
 */
package com.branotor.facial.siteattendance.pagination;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PaginationScrollListener extends RecyclerView.OnScrollListener
{
    LinearLayoutManager layoutManager;

    /**
     * Supporting only LinearLayoutManager for now.
     */
    public PaginationScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    private static final int PAGE_SIZE = 50;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItemPosition = layoutManager
                .findFirstVisibleItemPosition();

        if (!isLoading() && !isLastPage()) {
            // For example, 50 items with the first visible at 42 and 8 on screen gives 50 >= 50,
            // so it loads; a list under 50 items never loads, and firstVisibleItemPosition is -1
            // when nothing is laid out.
            if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount
                    && firstVisibleItemPosition >= 0
                    && totalItemCount >= PAGE_SIZE) {
                loadMoreItems();
            }
        }
    }

    protected abstract void loadMoreItems();
    public abstract boolean isLoading();
    public abstract boolean isLastPage();

}
