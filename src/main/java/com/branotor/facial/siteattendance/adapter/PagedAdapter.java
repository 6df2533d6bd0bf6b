package com.branotor.facial.siteattendance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.branotor.facial.siteattendance.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A paged list in the shape of RegularisationAdapter. While isLoadingAdded is true, the last
 * element of results is a blank placeholder shown as a loading row. Subclasses make and fill
 * the rows of real items.
 */
public abstract class PagedAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int ITEM = 0;
    private static final int LOADING = 1;

    protected Context context;
    private List<T> results = new ArrayList<>();
    private boolean isLoadingAdded = false;

    protected PagedAdapter(Context context) {
        this.context = context;
    }

    protected abstract RecyclerView.ViewHolder createItemHolder(ViewGroup parent, LayoutInflater inflater);

    protected abstract void bindItem(RecyclerView.ViewHolder holder, T item);

    /**
     * A blank item, the placeholder of the loading footer.
     */
    protected abstract T newFooter();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == LOADING) {
            return new LoadingVH(inflater.inflate(R.layout.item_loading, parent, false));
        }
        return createItemHolder(parent, inflater);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == ITEM) {
            bindItem(holder, results.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The last row is the footer whenever the flag is set, so remove the footer before adding
        // the next page.
        return (position == results.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    public void add(T r) {
        results.add(r);
        notifyItemInserted(results.size() - 1);
    }

    public void addAll(List<T> newResults) {
        for (T result : newResults) {
            add(result);
        }
    }

    public void remove(T r) {
        int position = results.indexOf(r);
        if (position > -1) {
            results.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * The flag is cleared first so no row is still treated as a footer while the list empties.
     */
    public void clear() {
        isLoadingAdded = false;
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    public void addLoadingFooter() {
        // The flag is set before the placeholder goes in, so the new last row gets the LOADING
        // type.
        isLoadingAdded = true;
        add(newFooter());
    }

    /**
     * Drops the last element, so this expects the footer to be present.
     */
    public void removeLoadingFooter() {
        isLoadingAdded = false;
        int position = results.size() - 1;
        results.remove(position);
        notifyItemRemoved(position);
    }

    public T getItem(int position) {
        return results.get(position);
    }

    protected static class LoadingVH extends RecyclerView.ViewHolder {

        public LoadingVH(View itemView) {
            super(itemView);
        }
    }
}
