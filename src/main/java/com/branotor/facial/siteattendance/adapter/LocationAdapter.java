/*
 * Lists sites as cards showing a name and an image. Clicking a card posts an
 * OnLocationSelectedEvent holding the tapped LocationModel to the default EventBus. The list given
 * to the constructor is used directly and is never changed here.
 */
package com.branotor.facial.siteattendance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.branotor.facial.siteattendance.R;
import com.branotor.facial.siteattendance.constant.SystemConstants;
import com.branotor.facial.siteattendance.rest.model.LocationModel;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.util.List;

public class LocationAdapter extends RecyclerView.Adapter<LocationAdapter.MyViewHolder> {

    private List<LocationModel> lstLocations;
    private Context context;


    public LocationAdapter(Context context, List<LocationModel> lstLocations) {
        this.context = context;
        this.lstLocations = lstLocations;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.content_change_site, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final LocationModel location = lstLocations.get(position);
        holder.txtSiteName.setText(location.getName());

        String imageUrl = SystemConstants.BASE_URL_IMG + location.getImageUrl();

        // Fits the image inside the view and falls back to the site icon if loading fails.
        Picasso.get().load(imageUrl).fit().centerInside().error(R.drawable.ic_site).into(holder.imgSite);
        holder.layoutMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures this row's LocationModel, so a tap reports the location
                // bound at bind time.
                EventBus.getDefault().post(new OnLocationSelectedEvent(location));
            }
        });
    }


    @Override
    public int getItemCount() {
        return lstLocations.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id follows the slot rather than the location in it.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so a holder is only reused for
        // the same position.
        return position;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txtSiteName, txtLocation;
        private MaterialCardView layoutMain;
        private ImageView imgSite;

        private MyViewHolder(View itemView) {
            super(itemView);
            txtSiteName = itemView.findViewById(R.id.txt_site_name);
            layoutMain = itemView.findViewById(R.id.layout_main);
            imgSite = itemView.findViewById(R.id.img_site);
            // This second lookup replaces the layout_main one, so the click listener ends up on
            // the card_main view.
            layoutMain = itemView.findViewById(R.id.card_main);
        }
    }
}
