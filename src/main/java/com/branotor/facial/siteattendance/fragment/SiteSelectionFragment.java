/*
 * Shows a full-screen site picker that cannot be dismissed by back press or outside touch. It
 * loads the site list when created and, once a site is picked, renews the login token for that
 * site before opening the landing screen. Three EventBus handlers run in a fixed order: the site
 * list reply fills the RecyclerView, a pick event saves the site and requests a token refresh, and
 * the refresh reply stores the new tokens and swaps in LandingFragment. The selectedSite and
 * preferences fields are set only by the pick handler, so the refresh handler relies on a pick
 * having come first. Tokens live in two places: TokenManager, backed by the "prefs" file, and the
 * "myPrefs" file, whose token and refresh_token keys are what the shared HTTP client sends and
 * renews.
 */
package com.branotor.facial.siteattendance.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.branotor.facial.siteattendance.R;
import com.branotor.facial.siteattendance.adapter.LocationAdapter;
import com.branotor.facial.siteattendance.adapter.OnLocationSelectedEvent;
import com.branotor.facial.siteattendance.rest.api.ApiController;
import com.branotor.facial.siteattendance.rest.event.LocationEvent;
import com.branotor.facial.siteattendance.rest.event.RefreshTokenEvent;
import com.branotor.facial.siteattendance.rest.model.LocationModel;
import com.branotor.facial.siteattendance.rest.model.LoginTokenModel;
import com.branotor.facial.siteattendance.rest.model.PostRefreshModel;
import com.branotor.facial.siteattendance.utils.CommonUtils;
import com.branotor.facial.siteattendance.utils.TokenManager;

import de.greenrobot.event.EventBus;

import java.util.List;

public class SiteSelectionFragment extends DialogFragment {

    private View rootView;
    private RecyclerView siteList;
    private ProgressBar progressBar;
    private Button  btnCancel;
    private LocationAdapter mAdapter;
    private TokenManager tokenManager;
    /**
     * Replaced by each showProgressDialog call, and each event handler cancels whichever dialog is
     * current at that moment.
     */
    private ProgressDialog pd;
    private LoginTokenModel lstEmployeeDetails;
    private ApiController apiController;
    private LocationModel selectedSite;

    /**
     * Assigned to the "myPrefs" file only in the site-pick handler, and read again by the refresh
     * handler.
     */
    SharedPreferences preferences;

    /**
     * Passes the bundle, which may be null, through setArguments, so it is restored with the
     * fragment when the system recreates it.
     */
    public static SiteSelectionFragment newInstance(Bundle bundle) {
        SiteSelectionFragment fragment = new SiteSelectionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_site_selection, container, false);
        CommonUtils.setStatusBarColor(getActivity());
        // With back press and outside touch blocked, the dialog closes here only through the
        // cancel button or after a successful refresh.
        setCancelable(false);
        siteList = rootView.findViewById(R.id.list_site);
        btnCancel=rootView.findViewById(R.id.btn_cancel);
        // TokenManager is built on the "prefs" file, which is separate from the "myPrefs" file
        // that the pick and refresh handlers read and write.
        tokenManager = TokenManager.getInstance(getActivity().getSharedPreferences("prefs", Context.MODE_PRIVATE));

        // Stays on screen until the LocationEvent handler cancels it.
        showProgressDialog(getActivity());

        apiController = new ApiController();
        // The reply comes back as a LocationEvent, which reaches this fragment only while it is
        // registered between onStart and onStop.
        apiController.getLocationDetails(tokenManager);

        btnCancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
               getDialog().dismiss();
            }
        });

        return rootView;
    }

    /**
     * Runs on the posting thread, as EventBus onEvent methods do. It cancels the spinner before
     * checking the reply, so a null model still clears the spinner but leaves the list empty.
     */
    public void onEvent(LocationEvent locationEvent) {

        pd.cancel();

        if (locationEvent.getLocationModel() != null) {

            mAdapter = new LocationAdapter(getActivity(), locationEvent.getLocationModel());

            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            siteList.setLayoutManager(mLayoutManager);
            siteList.setItemAnimator(new DefaultItemAnimator());

            siteList.setAdapter(mAdapter);

        }
    }


    /**
     * Handles a site pick: it keeps the site for the refresh reply, then asks the server for a
     * token that carries that site's id as the tenant id.
     */
    public void onEvent(OnLocationSelectedEvent onLocationSelectedEvent) {
        if(onLocationSelectedEvent!=null)
        {
            selectedSite=onLocationSelectedEvent.getLocationModel();
            apiController = new ApiController();
            PostRefreshModel refreshModel = new PostRefreshModel();
            // Cached in the field because the refresh handler later writes the renewed tokens back
            // through it.
            preferences = getActivity().getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
            String token = preferences.getString("token", "");
            String refereshToken = preferences.getString("refresh_token", "");
            // Saves the current tokens under the picked site id before the refresh call, so the
            // TokenManager handed to getRefreshToken already carries that id.
            tokenManager.saveToken(token, refereshToken, onLocationSelectedEvent.getLocationModel().getId());
            refreshModel.setAccessToken(token);
            refreshModel.setRefreshToken(refereshToken);
            refreshModel.setTenantId(onLocationSelectedEvent.getLocationModel().getId());
            // A second dialog covers the refresh round trip, and the RefreshTokenEvent handler
            // cancels it.
            showProgressDialog(getActivity());
            apiController.getRefreshToken(refreshModel, tokenManager);
        }
    }

    /**
     * Cancels the spinner first. On a null refresh result it stops there and leaves the picker
     * open for another choice.
     */
    public void onEvent(RefreshTokenEvent refreshTokenEvent)
    {
        pd.cancel();

        if(refreshTokenEvent.getRefreshToken()!=null)
        {
            // Records the chosen site id and name through CommonUtils before the tokens are
            // stored.
            CommonUtils.setLocationSelected(getActivity(), selectedSite.getId(), selectedSite.getName());

            // Writes the renewed pair into "myPrefs", where ApiClient's interceptor reads the
            // token for each later request and its authenticator reads the refresh token; each of
            // the two apply calls commits one key.
            preferences.edit().putString("token",refreshTokenEvent.getRefreshToken().getLstToken().getToken()).apply();
            preferences.edit().putString("refresh_token",refreshTokenEvent.getRefreshToken().getRefreshToken()).apply();
            tokenManager.saveToken(refreshTokenEvent.getRefreshToken().getLstToken().getToken(),refreshTokenEvent.getRefreshToken().getRefreshToken(),selectedSite.getId());

            // The dialog is closed first, and then LandingFragment replaces whatever sits in
            // container_home.
            getDialog().dismiss();
            getActivity().getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container_home, LandingFragment.newInstance(null))
                    .commit();
        }
    }

    /**
     * Returns the list size, or 0 for null, so null and empty give the same answer: null gives 0,
     * an empty list gives 0, and three items give 3.
     */
    public <T> int IsNullOrEmpty(List<T> data) {

        if (data!=null)
        {
            return data.size();
        }
        else
        {
            return 0;
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // getDialog is null when the fragment is shown embedded rather than as a dialog, hence the
        // check.
        Dialog dialog= getDialog();
        if (dialog != null) {

            // Both dimensions are MATCH_PARENT and are reapplied on every resume, so the window
            // fills the screen instead of wrapping its content.
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus rejects a second register of the same subscriber, so each register here is
        // paired with the unregister in onStop.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Each call builds and shows a new dialog and keeps it in pd for the next handler to cancel.
     */
    private void showProgressDialog(Activity activity) {
        pd = new ProgressDialog(activity);
        pd.setMessage("Please wait...");
        pd.show();
    }
}
