/*
 * Shows a list of voucher redemption requests, one row per VoucherStatus. Each bind sets the row's
 * coin and title text, loads the voucher image with Picasso and shows the request time. It also
 * styles the progress bar and status label from the request's status code.
 */
package com.study.rankers.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.study.rankers.R;
import com.study.rankers.models.VoucherStatus;
import com.study.rankers.utils.Constants;

import java.util.ArrayList;

public class RedeemStatusAdapter extends RecyclerView.Adapter<RedeemStatusAdapter.StatusViewHolder> {

    Context context;
    /**
     * Backing list, read on every bind and for the count; changes to it appear only after the
     * RecyclerView is notified.
     */
    ArrayList<VoucherStatus> voucherStatusArrayList;

    public RedeemStatusAdapter(Context context, ArrayList<VoucherStatus> voucherStatusArrayList) {
        this.context = context;
        this.voucherStatusArrayList = voucherStatusArrayList;
    }

    @NonNull
    @Override
    public StatusViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with the parent for layout params but not attached, because
        // RecyclerView attaches rows itself.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_status_item, parent, false);
        return new StatusViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StatusViewHolder holder, int position) {
        holder.status_tv_rsProcessing.setText(voucherStatusArrayList.get(position).getVoucher_coins());
        holder.status_tv_voucher_title.setText(voucherStatusArrayList.get(position).getVoucher_title());
        // The status must be non-null, since equals is called on it. Codes "1", "2" and "3" select
        // orange in-progress, green completed and red cancelled styling. Any other code leaves the
        // bar and label untouched in this bind.
        String status = voucherStatusArrayList.get(position).getStatus();
        if (status.equals("1")){
            holder.status_pb.setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_drawable));
            holder.status_tv_processing.setText("In progress");
            holder.status_tv_processing.setTextColor(context.getResources().getColor(R.color.theme_orange));
        }
        else if(status.equals("2")){
            holder.status_pb.setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_drawable_green));
            holder.status_tv_processing.setText("Completed");
            holder.status_tv_processing.setTextColor(context.getResources().getColor(R.color.correct_green));
        }
        else if(status.equals("3")){
            holder.status_pb.setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_drawable_red));
            holder.status_tv_processing.setText("Cancelled");
            holder.status_tv_processing.setTextColor(context.getResources().getColor(R.color.wrong_red));
        }
        // Picasso shows ph_banner until the voucher image has loaded into the logo view.
        Picasso.get().load(voucherStatusArrayList.get(position).getVoucher_image()).placeholder(R.drawable.ph_banner).into(holder.iv_voucher_logo);
        // The request time is stored as a string and parsed to a long, which throws
        // NumberFormatException if it is not a decimal number; for example "12345" parses but ""
        // does not.
        long time = Long.parseLong(voucherStatusArrayList.get(position).getTime());
        holder.status_tv_req_time.setText(Constants.chatTime(time));
    }

    @Override
    public int getItemCount() {
        return voucherStatusArrayList.size();
    }

    /**
     * Looks up the row's views once, when the holder is created, so each bind only sets their
     * content.
     */
    class StatusViewHolder extends RecyclerView.ViewHolder{

        TextView status_tv_rsProcessing, status_tv_req_time, status_tv_processing, status_tv_voucher_title;
        ImageView iv_voucher_logo;
        ProgressBar status_pb;
        public StatusViewHolder(@NonNull View itemView) {
            super(itemView);
            status_tv_rsProcessing = itemView.findViewById(R.id.status_tv_rs_processing);
            status_tv_req_time = itemView.findViewById(R.id.status_tv_req_time);
            iv_voucher_logo = itemView.findViewById(R.id.iv_voucher_logo);
            status_tv_processing = itemView.findViewById(R.id.status_tv_processing);
            status_tv_voucher_title = itemView.findViewById(R.id.status_tv_voucher_title);
            status_pb = itemView.findViewById(R.id.status_pb);
        }
    }

}
