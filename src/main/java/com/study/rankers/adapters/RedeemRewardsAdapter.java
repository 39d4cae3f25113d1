/*
 * Lists reward vouchers and lets the user buy one with coins. Each bind shows the voucher's title,
 * coin price and logo, and sets a buy button. On a tap the button checks the stored coin balance
 * against the price. If the balance is enough, buyVoucher sends the request through RetroServices
 * with the user's access token. On success the callback refreshes the balance and the screen's
 * coin text, then showBuyNowDialog confirms the purchase. Its OK button moves the ViewPager to its
 * second page.
 */
package com.study.rankers.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.squareup.picasso.Picasso;
import com.study.rankers.R;
import com.study.rankers.activities.RedeemVoucherActivity;
import com.study.rankers.dialogs.CustomAlertDialog;
import com.study.rankers.dialogs.LoadingDialog;
import com.study.rankers.interfaces.NetworkInterface;
import com.study.rankers.interfaces.OkClickInterface;
import com.study.rankers.models.Voucher;
import com.study.rankers.networkcalls.RetroServices;
import com.study.rankers.utils.GetRealmData;

import java.util.ArrayList;

public class RedeemRewardsAdapter extends RecyclerView.Adapter<RedeemRewardsAdapter.RewardsViewHolder>{

    Context context;
    ArrayList<Voucher> voucherArrayList;
    /**
     * Used only after a successful purchase, to switch to page index 1 and refresh the pager's
     * adapter.
     */
    ViewPager viewPager;
    /**
     * The default "0" is replaced in the constructor. If the stored value is null, tapping buy
     * does nothing.
     */
    String mMyCoins = "0";

    public RedeemRewardsAdapter(Context context, ArrayList<Voucher> voucherArrayList, ViewPager viewPager) {
        this.context = context;
        this.voucherArrayList = voucherArrayList;
        this.viewPager = viewPager;

        // The coin balance is read here from the stored profile as a string, and again after each
        // purchase. The buy check below uses this value.
        mMyCoins = new GetRealmData(context).getUserProfile().getR_coins();
    }

    @NonNull
    @Override
    public RewardsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_rewards_item, parent, false);
        return new RewardsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RewardsViewHolder rewardsViewHolder, int position) {

        rewardsViewHolder.tv_voucher_title.setText(voucherArrayList.get(position).getVoucher_title());
        rewardsViewHolder.tv_voucher_coins.setText(voucherArrayList.get(position).getVoucher_coins());
        // The ph_banner placeholder shows until the voucher logo has loaded.
        Picasso.get().load(voucherArrayList.get(position).getVoucher_image()).placeholder(R.drawable.ph_banner).into(rewardsViewHolder.iv_voucher_logo);

        rewardsViewHolder.tv_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Both values are strings parsed as integers. A balance of "150" against a price
                // of "100" starts the purchase; "80" against "100" only shows the toast and sends
                // no request.
                if(mMyCoins != null){
                    if(Integer.parseInt(mMyCoins) >= Integer.parseInt(voucherArrayList.get(position).getVoucher_coins())){

                        // The buy button is disabled and the loader shown before the request, so
                        // repeated taps cannot send a second purchase. showBuyNowDialog, or a
                        // failure, enables the button again.
                        rewardsViewHolder.tv_buy.setEnabled(false);

                        LoadingDialog.getLoader().showLoader(context);
                        // The button is passed along so that the callbacks can enable it again.
                        buyVoucher(voucherArrayList.get(position).getVoucher_id(), voucherArrayList.get(position).getVoucher_title(), rewardsViewHolder.tv_buy);
                    }else{
                        Toast.makeText(context, "Sufficient coins are not available to buy this voucher.", Toast.LENGTH_LONG).show();
                    }
                }

            }
        });


    }

    /**
     * The access token is read from the stored profile on every call. The result arrives through
     * the networkInterface callbacks, and both of them dismiss the loader first.
     */
    public void buyVoucher(String voucher_id, String voucher_title, TextView tvBuy) {

        final String access_token = new GetRealmData(context).getUserProfile().getAccess_token();

        NetworkInterface networkInterface = new NetworkInterface() {
            @Override
            public void onSuccess() {
                LoadingDialog.getLoader().dismissLoader();

                // After success the balance is re-read from the stored profile, for the text and
                // for the next buy check.
                mMyCoins = new GetRealmData(context).getUserProfile().getR_coins();
                // The balance text is set through a static TextView on RedeemVoucherActivity, for
                // example "70 Coins".
                RedeemVoucherActivity.tv_redeem_coins.setText(mMyCoins + " Coins");

                showBuyNowDialog(tvBuy);
            }

            @Override
            public void onFailure(String errorCode) {
                LoadingDialog.getLoader().dismissLoader();
                tvBuy.setEnabled(true);
                // "204" means the coins are not enough, "500" means a server error and "0" means
                // no connection. Any other code shows no message.
                if (errorCode.equals("204")) {
                    Toast.makeText(context, "Sufficient coins are not available to buy this voucher.", Toast.LENGTH_LONG).show();
                } else if (errorCode.equals("500")) {
                    Toast.makeText(context, context.getString(R.string.no_server) + " " + context.getString(R.string.no_server_desc), Toast.LENGTH_LONG).show();
                } else if (errorCode.equals("0")) {
                    Toast.makeText(context, context.getString(R.string.no_internet) + " " + context.getString(R.string.no_internet_desc), Toast.LENGTH_LONG).show();
                }
            }
        };

        new RetroServices(context).buyVoucher(voucher_id, voucher_title, access_token, networkInterface);
    }

    /**
     * Shows a success dialog with an empty title and a fixed message. The buy button is enabled
     * again as soon as the dialog is shown, not when OK is tapped. OK closes the dialog, switches
     * the pager to page 1 and calls notifyDataSetChanged on the pager's adapter so its pages
     * refresh.
     */
    void showBuyNowDialog(TextView view) {
        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(context);
        customAlertDialog.showDialog();
        customAlertDialog.changeImage(R.drawable.ic_success);
        customAlertDialog.changeTitle("");
        customAlertDialog.changeDesc("Your request for this voucher is registered. Please wait for 3-4 working days.");
        customAlertDialog.setOkListener(new OkClickInterface() {
            @Override
            public void okClick() {
                customAlertDialog.closeDialog();
                viewPager.setCurrentItem(1);
                viewPager.getAdapter().notifyDataSetChanged();
            }
        });
        view.setEnabled(true);
    }

    @Override
    public int getItemCount() {
        return voucherArrayList.size();
    }

    /**
     * Looks up the logo, price, title and buy views once per inflated row.
     */
    class RewardsViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_voucher_logo;
        TextView tv_voucher_coins, tv_voucher_title, tv_buy;

        public RewardsViewHolder(@NonNull View itemView) {
            super(itemView);

            iv_voucher_logo = itemView.findViewById(R.id.iv_voucher_logo);
            tv_voucher_coins = itemView.findViewById(R.id.tv_voucher_coins);
            tv_voucher_title = itemView.findViewById(R.id.tv_voucher_title);
            tv_buy = itemView.findViewById(R.id.tv_buy);

        }
    }
}
