/*
 * Shows the user's voucher redemptions, newest stored record first, from the default Realm, and
 * refreshes them from the server. onCreateView opens mRealm, which stays open until onDestroyView.
 * It shows stored records at once, then requests fresh ones. A pull-to-refresh repeats the
 * request. On success the records are read again from Realm, so the screen shows only what has
 * been stored there. Failure codes are turned into empty-state messages.
 */
package com.study.rankers.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.study.rankers.R;
import com.study.rankers.adapters.RedeemStatusAdapter;
import com.study.rankers.dialogs.LoadingDialog;
import com.study.rankers.interfaces.NetworkInterface;
import com.study.rankers.models.ProfileRealm;
import com.study.rankers.models.VoucherStatus;
import com.study.rankers.networkcalls.RetroServices;
import com.study.rankers.utils.GetRealmData;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;

public class RedeemStatusFragment extends BaseFragment {

    RecyclerView rv_redeem_status;
    RedeemStatusAdapter redeemStatusAdapter;
    ArrayList<VoucherStatus> voucherStatusArrayList;

    /**
     * profile is read once in onCreateView, and its access token is reused for every refresh.
     * mRealm is open only between onCreateView and onDestroyView.
     */
    ProfileRealm profile;
    Realm mRealm;
    SwipeRefreshLayout swipeRefreshLayout;

    public RedeemStatusFragment() {
        //Required Empty Constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_redeem_status, container, false);
        rv_redeem_status = view.findViewById(R.id.rv_redeem_status);
        swipeRefreshLayout = view.findViewById(R.id.redeem_status_swipeToRefresh) ;

        //Getting realm object
        mRealm = Realm.getDefaultInstance();
        voucherStatusArrayList = new ArrayList<>();
        profile = new GetRealmData(getActivity()).getUserProfile();

        rv_redeem_status.setLayoutManager(new LinearLayoutManager(getContext()));
        redeemStatusAdapter = new RedeemStatusAdapter(getContext(), voucherStatusArrayList);
        rv_redeem_status.setAdapter(redeemStatusAdapter);
        initEmptyState(view);

        // The swipe spinner is stopped as soon as the request is sent; progress is then shown only
        // by the LoadingDialog.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getVoucherStatusDataFromServer();
                swipeRefreshLayout.setRefreshing(false);           }
        });

        //Get data from Realm
        getVoucherStatusDataFromRealm();

        //Get data from server
        getVoucherStatusDataFromServer();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Opened in onCreateView, so each view has its own.
        mRealm.close();
    }

    /**
     * Binds the empty-state views from this layout and starts them hidden. This has to run before
     * either load, since both loads toggle these views.
     */
    @Override
    public void initEmptyState(View view) {
        llEsMain = view.findViewById(R.id.ll_empty_state_main);
        tvEsTitle = view.findViewById(R.id.tv_empty_state_title);
        tvEsDesc = view.findViewById(R.id.tv_empty_state_desc);
        tvEsAction = view.findViewById(R.id.tv_empty_state_action);
        ivEsImage = view.findViewById(R.id.iv_empty_state_image);
        llEsMain.setVisibility(View.GONE);
    }

    /**
     * Shows exactly one of the empty state and the list, hiding the other.
     */
    void setEmptyScreenVisibility(boolean isVisible) {
        if (isVisible) {
            llEsMain.setVisibility(View.VISIBLE);
            rv_redeem_status.setVisibility(View.GONE);
        } else {
            llEsMain.setVisibility(View.GONE);
            rv_redeem_status.setVisibility(View.VISIBLE);
        }
    }

    //Get Voucher Status Data from Realm
    public void getVoucherStatusDataFromRealm() {
        // Each managed record is copied into a plain VoucherStatus, so the list stays usable after
        // mRealm is closed. Reversing shows the records in the opposite order to how Realm returns
        // them: A, B, C appear as C, B, A. If nothing is stored, the list is hidden and its old
        // items are kept.
        RealmResults<VoucherStatus> result = mRealm.where(VoucherStatus.class).findAll();

        if (result.size() > 0) {
            setEmptyScreenVisibility(false);
            if (voucherStatusArrayList != null) {
                voucherStatusArrayList.clear();
            }

            for (VoucherStatus status : result) {
                VoucherStatus vouS = new VoucherStatus();
                vouS.setV_transaction_id(status.getV_transaction_id());
                vouS.setVoucher_title(status.getVoucher_title());
                vouS.setStatus(status.getStatus());
                vouS.setVoucher_image(status.getVoucher_image());
                vouS.setVoucher_coins(status.getVoucher_coins());
                vouS.setTime(status.getTime());
                voucherStatusArrayList.add(vouS);
            }
            Collections.reverse(this.voucherStatusArrayList);
            redeemStatusAdapter.notifyDataSetChanged();
        } else {
            setEmptyScreenVisibility(true);
            setEsText("No redeem status", "You have not purchased anything yet.", "", R.drawable.es_no_content);
        }
    }

    //Get Voucher Status Data from Server
    public void getVoucherStatusDataFromServer() {
        //Start the loading dialog
        LoadingDialog.getLoader().showLoader(getActivity());
        // The token comes from the profile read in onCreateView.
        String token = profile.getAccess_token();

        //callback for networkInterface
        NetworkInterface networkInterface = new NetworkInterface() {
            @Override
            public void onSuccess() {
                LoadingDialog.getLoader().dismissLoader();
                // An answer that comes after the view is gone (and mRealm closed) is dropped.
                if (getView() != null) {
                    //Load data from realm
                    getVoucherStatusDataFromRealm();
                }
            }

            @Override
            public void onFailure(String error) {
                //Dismiss the loading dialog
                LoadingDialog.getLoader().dismissLoader();
                // A failure that comes after the view is gone is dropped: getString needs the
                // fragment attached.
                if (getView() != null) {
                    setEmptyScreenVisibility(true);
                    // "404" means no redemptions yet, "0" no connection, and any other code a
                    // server problem.
                    if (error.equals("404")) {
                        setEsText("No redeem status", "You have not purchased anything yet.", "", R.drawable.es_no_content);
                    } else if (error.equals("0")) {
                        setEsText(getString(R.string.no_internet), getString(R.string.no_internet_desc), "", R.drawable.es_no_internet);
                    } else {
                        setEsText(getString(R.string.no_server), getString(R.string.no_server_desc), "", R.drawable.es_no_server);
                    }
                }
            }
        };

        // The result is not read here; onSuccess loads whatever the service has left in Realm.
        new RetroServices(getActivity()).getVoucherStatusList(token, networkInterface);
    }
}
