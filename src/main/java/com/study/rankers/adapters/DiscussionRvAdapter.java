/*
 * Draws discussion posts straight from the caller's list. getItemViewType and getItemCount follow
 * that list exactly, including the null entry the caller adds or removes. bind fills every card.
 * The row at position 0 also gets the pinned posts, inflated again as extra cards into its
 * llPinned container on every bind. The constructor used decides the extras: either a pinned list
 * or a source string.
 */
package com.study.rankers.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.marlonlom.utilities.timeago.TimeAgo;
import com.squareup.picasso.Picasso;
import com.study.rankers.R;
import com.study.rankers.activities.DiscussionCommentActivity;
import com.study.rankers.models.DiscussionModel;

import java.util.ArrayList;

/**
 * Discussion cards. A null item is the loading footer. Pinned posts show above the first item,
 * inside its row, so adapter positions stay those of the main list that the feed pages through.
 * A tap opens the discussion.
 */
public class DiscussionRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_LOADING = 1;

    private Context mContext;
    private ArrayList<DiscussionModel> mItems;
    /**
     * Null unless the pinned constructor is used.
     */
    private ArrayList<DiscussionModel> mPinned;
    /**
     * "user_post" on a user's profile, where the cards leave out the author.
     */
    private String mSource = "";

    public DiscussionRvAdapter(Context context, ArrayList<DiscussionModel> items, LinearLayout llMain, ArrayList<DiscussionModel> pinned) {
        this(context, items, llMain);
        mPinned = pinned;
    }

    public DiscussionRvAdapter(Context context, ArrayList<DiscussionModel> items, LinearLayout llMain, String source) {
        this(context, items, llMain);
        mSource = source;
    }

    public DiscussionRvAdapter(Context context, ArrayList<DiscussionModel> items, LinearLayout llMain) {
        mContext = context;
        mItems = items;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry in the caller's list becomes the loading row.
        return mItems.get(position) == null ? TYPE_LOADING : TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (viewType == TYPE_LOADING) {
            // An anonymous holder is enough because the loading layout has no bound views.
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_loading, parent, false)) {
            };
        }
        return new DiscussionViewHolder(inflater.inflate(R.layout.adapter_rv_discussion, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Loading rows have nothing to bind.
        if (!(holder instanceof DiscussionViewHolder)) {
            return;
        }
        DiscussionViewHolder row = (DiscussionViewHolder) holder;
        bind(row, mItems.get(position), false);
        // Pinned cards are cleared on every bind, since a recycled row may have carried them at
        // position 0.
        row.llPinned.removeAllViews();
        if (position == 0 && mPinned != null && !mPinned.isEmpty()) {
            for (DiscussionModel pinned : mPinned) {
                // Each pinned post gets a fresh card built with the normal row's holder and
                // layout, bound with the pinned label shown; these cards are not recycled.
                DiscussionViewHolder card = new DiscussionViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_rv_discussion, row.llPinned, false));
                bind(card, pinned, true);
                row.llPinned.addView(card.itemView);
            }
            row.llPinned.setVisibility(View.VISIBLE);
        } else {
            row.llPinned.setVisibility(View.GONE);
        }
    }

    private void bind(DiscussionViewHolder row, final DiscussionModel item, boolean pinned) {
        row.tvPinned.setVisibility(pinned ? View.VISIBLE : View.GONE);
        row.tvTitle.setText(item.getDisc_title());
        row.tvDesc.setText(item.getDisc_desc());
        row.tvHifive.setText(item.getHifive());
        row.tvComments.setText(item.getComment_count());
        // The icons are filled when the model reports "1", meaning the user has high-fived or
        // commented.
        row.tvHifive.setCompoundDrawablesWithIntrinsicBounds("1".equals(item.getMy_hifive()) ? R.drawable.ic_high_five_fill : R.drawable.ic_high_five, 0, 0, 0);
        row.tvComments.setCompoundDrawablesWithIntrinsicBounds("1".equals(item.getMy_comment()) ? R.drawable.ic_comment_fill : R.drawable.ic_comment, 0, 0, 0);
        String when = "";
        // time is parsed as a long count of milliseconds; a null or empty time leaves the text
        // blank.
        if (item.getTime() != null && !item.getTime().isEmpty()) {
            when = TimeAgo.using(Long.parseLong(item.getTime()));
        }
        // With a grade name the line reads "<grade> • <time>"; without one, only the time is
        // shown.
        row.tvGradeTime.setText(item.getGrade_name() == null ? when : item.getGrade_name() + " \u2022 " + when);
        row.llUser.setVisibility("user_post".equals(mSource) ? View.GONE : View.VISIBLE);
        row.tvUserName.setText(item.getUser_name());
        // A user_type of "1" shows the premium badge.
        row.ivPremium.setVisibility("1".equals(item.getUser_type()) ? View.VISIBLE : View.GONE);
        if (item.getUser_image() != null && !item.getUser_image().isEmpty()) {
            Picasso.get().load(item.getUser_image()).placeholder(R.drawable.ph_profile_image).into(row.ivUser);
        } else {
            row.ivUser.setImageResource(R.drawable.ph_profile_image);
        }
        // Null, empty and "0" all mean no media, and the image view is hidden.
        if (item.getMedia() == null || item.getMedia().isEmpty() || item.getMedia().equals("0")) {
            row.ivMedia.setVisibility(View.GONE);
        } else {
            row.ivMedia.setVisibility(View.VISIBLE);
            Picasso.get().load(item.getMedia()).placeholder(R.drawable.ph_banner).into(row.ivMedia);
        }
        // Pinned cards get this listener too, so a pinned post opens its discussion by disc_id
        // like any other.
        row.llCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, DiscussionCommentActivity.class);
                intent.putExtra("disc_id", item.getDisc_id());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    static class DiscussionViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llPinned, llCard, llUser;
        ImageView ivUser, ivPremium, ivMedia;
        TextView tvPinned, tvUserName, tvGradeTime, tvTitle, tvDesc, tvHifive, tvComments;

        DiscussionViewHolder(View itemView) {
            super(itemView);
            llPinned = itemView.findViewById(R.id.disc_ll_pinned);
            llCard = itemView.findViewById(R.id.disc_ll_card);
            llUser = itemView.findViewById(R.id.disc_ll_user);
            ivUser = itemView.findViewById(R.id.disc_iv_user);
            ivPremium = itemView.findViewById(R.id.disc_iv_premium);
            ivMedia = itemView.findViewById(R.id.disc_iv_media);
            tvPinned = itemView.findViewById(R.id.disc_tv_pinned);
            tvUserName = itemView.findViewById(R.id.disc_tv_user_name);
            tvGradeTime = itemView.findViewById(R.id.disc_tv_grade_time);
            tvTitle = itemView.findViewById(R.id.disc_tv_title);
            tvDesc = itemView.findViewById(R.id.disc_tv_desc);
            tvHifive = itemView.findViewById(R.id.disc_tv_hifive);
            tvComments = itemView.findViewById(R.id.disc_tv_comments);
        }
    }
}
