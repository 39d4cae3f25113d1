/*
 * Lists the vouchers the user can redeem, taken from the default Realm and refreshed from the
 * server. onCreateView opens mRealm, which stays open until onDestroyView. It fills the list from
 * stored vouchers at once, then asks the server. On success the list is read again from Realm, so
 * new data reaches the screen only through what is stored there. Failure codes are turned into
 * empty-state messages. setViewPager has to be called before the view is created so that the
 * adapter gets the pager.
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
import androidx.viewpager.widget.ViewPager;

import com.study.rankers.R;
import com.study.rankers.adapters.RedeemRewardsAdapter;
import com.study.rankers.dialogs.LoadingDialog;
import com.study.rankers.interfaces.NetworkInterface;
import com.study.rankers.models.ProfileRealm;
import com.study.rankers.models.Voucher;
import com.study.rankers.networkcalls.RetroServices;
import com.study.rankers.utils.GetRealmData;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

public class RedeemRewardsFragment extends BaseFragment {

    /**
     * Set by setViewPager and handed to RedeemRewardsAdapter in onCreateView.
     */
    ViewPager viewPager;
    RedeemRewardsAdapter redeemRewardsAdapter;
    ArrayList<Voucher> voucherArrayList;
    RecyclerView rv_redeem_rewards;

    public RedeemRewardsFragment() {
        //Required Empty Constructor
    }

    /**
     * profile is read in onCreateView, and its access token authorises the voucher request. mRealm
     * is open only between onCreateView and onDestroyView.
     */
    ProfileRealm profile;
    Realm mRealm;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_redeem_rewards, container, false);
        //Getting realm instance
        mRealm = Realm.getDefaultInstance();
        voucherArrayList = new ArrayList<>();

        rv_redeem_rewards = view.findViewById(R.id.rv_redeem_rewards);
        profile = new GetRealmData(getActivity()).getUserProfile();

        rv_redeem_rewards.setNestedScrollingEnabled(false);
        rv_redeem_rewards.setLayoutManager(new LinearLayoutManager(getActivity()));
        // viewPager is handed to the adapter here, so setViewPager has to be called before the view
        // is created or the adapter gets null.
        redeemRewardsAdapter = new RedeemRewardsAdapter(getActivity(), voucherArrayList, viewPager);
        rv_redeem_rewards.setAdapter(redeemRewardsAdapter);
        initEmptyState(view);

        loadVoucherListFromRealm();
        loadVouchersFromServer();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Opened in onCreateView, so each view has its own.
        mRealm.close();
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
    }

    /**
     * Binds the empty-state views from this layout and starts with them hidden.
     * setEmptyScreenVisibility and setEsText need these views, so this runs before either load in
     * onCreateView.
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

    //Load Voucher List from Realm
    void loadVoucherListFromRealm() {
        // Each managed Voucher is copied into a plain one with four fields, so the adapter's list
        // does not hold Realm-managed objects, which stop working once mRealm is closed. With no
        // stored vouchers, the "no rewards" state is shown and voucherArrayList keeps whatever it
        // held.
        RealmResults<Voucher> results = mRealm.where(Voucher.class).findAll();
        if (results.size() > 0) {
            setEmptyScreenVisibility(false);
            if (voucherArrayList != null) {
                voucherArrayList.clear();
            }
            for (Voucher voucher : results) {
                Voucher vo = new Voucher();
                vo.setVoucher_id(voucher.getVoucher_id());
                vo.setVoucher_title(voucher.getVoucher_title());
                vo.setVoucher_image(voucher.getVoucher_image());
                vo.setVoucher_coins(voucher.getVoucher_coins());
                voucherArrayList.add(vo);
                redeemRewardsAdapter.notifyDataSetChanged();
            }
        } else {
            setEmptyScreenVisibility(true);
            setEsText("No Rewards Available", "There is no reward available at this moment.", "", R.drawable.es_no_content);
        }
    }

    //Load Vouchers from Server
    private void loadVouchersFromServer() {

        // The loader is shown before the request, and both callbacks dismiss it before anything
        // else.
        LoadingDialog.getLoader().showLoader(getActivity());
        String token = profile.getAccess_token();
        //callback for networkInterface
        NetworkInterface networkInterface = new NetworkInterface() {
            @Override
            public void onSuccess() {
                LoadingDialog.getLoader().dismissLoader();
                // An answer that comes after the view is gone (and mRealm closed) is dropped.
                if (getView() != null) {
                    // The list is shown before the reload; if Realm is still empty, the reload
                    // switches back to the "no rewards" state.
                    setEmptyScreenVisibility(false);
                    loadVoucherListFromRealm();
                }
            }

            @Override
            public void onFailure(String error) {
                LoadingDialog.getLoader().dismissLoader();
                // A failure that comes after the view is gone is dropped: getString needs the
                // fragment attached.
                if (getView() != null) {
                    setEmptyScreenVisibility(true);
                    // "404" is treated as no vouchers, "0" as no connection, and any other code as
                    // a server problem.
                    if (error.equals("404")) {
                        setEsText("No Rewards Available", "There is no reward available at this moment.", "", R.drawable.es_no_content);
                    } else if (error.equals("0")) {
                        setEsText(getString(R.string.no_internet), getString(R.string.no_internet_desc), "", R.drawable.es_no_internet);
                    } else {
                        setEsText(getString(R.string.no_server), getString(R.string.no_server_desc), "", R.drawable.es_no_server);
                    }
                }
            }
        };

        new RetroServices(getActivity()).getVoucherList(token, networkInterface);

    }

    /**
     * Shows exactly one of the empty state and the list, hiding the other.
     */
    void setEmptyScreenVisibility(boolean isVisible) {
        if (isVisible) {
            llEsMain.setVisibility(View.VISIBLE);
            rv_redeem_rewards.setVisibility(View.GONE);
        } else {
            llEsMain.setVisibility(View.GONE);
            rv_redeem_rewards.setVisibility(View.VISIBLE);
        }
    }
}
