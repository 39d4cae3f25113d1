/*
 * Shows each plan as a card with its name, price, time and description, and outlines the card at
 * mItemPosition while every other card gets a grey background. A tap stores that card's adapter
 * position in the static field and rebinds all cards, so the outline moves to it. Anything that
 * reads the choice reads the same static field, which each new adapter resets to 0.
 */
package com.study.rankers.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.study.rankers.R;
import com.study.rankers.models.Plans;

import java.util.ArrayList;

/**
 * The plan cards; a tapped card becomes the chosen plan, kept in mItemPosition.
 */
public class PlansRvAdapter extends RecyclerView.Adapter<PlansRvAdapter.PlansViewHolder> {

    /**
     * Index of the chosen plan; the first plan until one is tapped.
     */
    public static int mItemPosition = 0;

    private Context mContext;
    private ArrayList<Plans> mPlans;

    public PlansRvAdapter(Context context, ArrayList<Plans> plans) {
        mContext = context;
        mPlans = plans;
        // The field is static, so without this reset a choice would carry over from an earlier
        // adapter; resetting makes the first plan the chosen one for every new list.
        mItemPosition = 0;
    }

    @NonNull
    @Override
    public PlansViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PlansViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_rv_plans, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PlansViewHolder holder, int position) {
        Plans plan = mPlans.get(position);
        holder.tvName.setText(plan.getPlan_name());
        // The price is shown after a fixed symbol and a space.
        holder.tvPrice.setText("\u20B9 " + plan.getPlan_price());
        holder.tvTime.setText(plan.getPlan_time());
        holder.tvDesc.setText(plan.getPlan_desc());
        // Every bind sets the background one way or the other, so a recycled card that was
        // outlined loses the outline when it now holds another plan.
        holder.llPlan.setBackgroundResource(position == mItemPosition ? R.drawable.outline_orange : R.drawable.button_rect_grey);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens rather than captured at bind time,
                // because the holder may have moved since it was bound.
                mItemPosition = holder.getAdapterPosition();
                // A full rebind is needed because two cards change background: the one that was
                // chosen and the one just tapped.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mPlans.size();
    }

    static class PlansViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llPlan;
        TextView tvName, tvPrice, tvTime, tvDesc;

        PlansViewHolder(View itemView) {
            super(itemView);
            llPlan = itemView.findViewById(R.id.plan_ll_main);
            tvName = itemView.findViewById(R.id.plan_tv_name);
            tvPrice = itemView.findViewById(R.id.plan_tv_price);
            tvTime = itemView.findViewById(R.id.plan_tv_time);
            tvDesc = itemView.findViewById(R.id.plan_tv_desc);
        }
    }
}
