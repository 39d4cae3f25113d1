/*
 * Shows the comments of one discussion and lets the user toggle a "hi-five" on each comment
 * through a server call. The new state is then applied to the row and its model. Binding sets each
 * row's text, time, premium badge, optional image, and highlight flash. It also wires taps to the
 * image viewer, the author's profile and the hi-five toggle, while long-presses are forwarded to
 * the listener by position. The hi-five flow shares mCommentId and mMyHifiveStatus between the
 * click handler and addHifiveFromServer. The click must set those fields before the request is
 * sent. Rows animate in only the first time a higher position is bound.
 */
package com.study.rankers.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.marlonlom.utilities.timeago.TimeAgo;
import com.google.android.material.card.MaterialCardView;
import com.squareup.picasso.Picasso;
import com.study.rankers.R;
import com.study.rankers.activities.ImageViewActivity;
import com.study.rankers.activities.ProfileActivity;
import com.study.rankers.interfaces.NetworkInterface;
import com.study.rankers.interfaces.OnItemLongClickListener;
import com.study.rankers.models.CommentsModel;
import com.study.rankers.models.ProfileRealm;
import com.study.rankers.networkcalls.RetroServices;
import com.study.rankers.utils.CustomAlerts;
import com.study.rankers.utils.GetRealmData;

import java.util.ArrayList;

public class CommentsRvAdapter extends RecyclerView.Adapter<CommentsRvAdapter.CommentsViewHolder> {


    ArrayList<CommentsModel> commentsModelArrayList;
    Context mContext;
    /**
     * mMyHifiveStatus and mCommentId are shared by all rows. The click handler sets them just
     * before the request; the success callback reads the pre-toggle state from the row's model
     * again, since binding or tapping other rows overwrites this field while the request runs.
     */
    String mMyHifiveStatus = "",mCommentId="",mDiscId="";
    /**
     * Highest position animated so far; it only increases, so scrolling back up never replays the
     * entry animation.
     */
    private int lastPosition = -1;
    /**
     * Parent layout used as the anchor for CustomAlerts messages when a hi-five request fails.
     */
    LinearLayout llMain;
    /**
     * Loaded once in the constructor; goToProfile compares its user id with each comment's author.
     */
    ProfileRealm mProfileRealm;

    private OnItemLongClickListener mItemLongClickListener;


    public CommentsRvAdapter(ArrayList<CommentsModel> commentsModelArrayList, Context mContext, String discId, OnItemLongClickListener itemLongClickListener,LinearLayout llMain) {
        this.commentsModelArrayList = commentsModelArrayList;
        this.mContext = mContext;
        this.llMain = llMain;
        this.mDiscId = discId;
        this.mItemLongClickListener = itemLongClickListener;
        mProfileRealm = new GetRealmData(mContext).getUserProfile();
    }

    @NonNull
    @Override
    public CommentsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_rv_comments, parent, false);
        return new CommentsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CommentsViewHolder holder, final int position) {

        final CommentsModel commentsModel = commentsModelArrayList.get(position);

        holder.tvName.setText(commentsModel.getUser_name());
        holder.tvComment.setText(commentsModel.getComment());
        holder.tvHifi.setText(commentsModel.getHifive());

        // comment_time must parse as a long timestamp, otherwise Long.parseLong throws; a null or
        // empty value skips setting the time text.
        if (commentsModel.getComment_time()!=null && !commentsModel.getComment_time().isEmpty()) {
            long time = Long.parseLong(commentsModel.getComment_time());
            holder.tvCommentTime.setText(TimeAgo.using(time));
        }

        // When user_type is null, the premium badge's visibility is left unchanged.
        if (commentsModel.getUser_type()!=null){
            if (commentsModel.getUser_type().equals("1")) {
                holder.iv_comment_premium.setVisibility(View.VISIBLE);
            } else {
                holder.iv_comment_premium.setVisibility(View.GONE);
            }
        }

        // getMedia must be non-null. "0" or an empty string means the comment has no attached
        // image, so the card is hidden.
        if (commentsModel.getMedia().equals("0")||commentsModel.getMedia().equals("")){
            holder.cvCommentImageContainer.setVisibility(View.GONE);
        }else {
            Picasso.get().load(commentsModel.getMedia()).into(holder.ivCommentImage);
            holder.cvCommentImageContainer.setVisibility(View.VISIBLE);
        }

        holder.ivCommentImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ImageViewActivity.class);
                intent.putExtra("image_url", commentsModel.getMedia());
                mContext.startActivity(intent);
            }
        });

        if (commentsModel.getUser_image()!=null && !commentsModel.getUser_image().isEmpty()) {
            Picasso.get().load(commentsModel.getUser_image()).placeholder(R.drawable.ph_profile_image).into(holder.ivUserImage);
        }

        // Only "1" or "0" change the hi-five icon; any other value leaves the drawable as it is.
        mMyHifiveStatus = commentsModel.getMy_hifive();

        if (mMyHifiveStatus.equals("1")) {
            holder.tvHifi.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_high_five_fill, 0, 0, 0);
        }else if (mMyHifiveStatus.equals("0")) {
            holder.tvHifi.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_high_five, 0, 0, 0);
        }

        holder.tvHifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view stays unclickable until either callback re-enables it, which blocks a
                // second request for the same row while one is in flight.
                holder.tvHifi.setClickable(false);
                mCommentId = commentsModel.getComment_id();
                mMyHifiveStatus = commentsModel.getMy_hifive();
                addHifiveFromServer(holder, position);
            }
        });

        // A highlighted comment shows its highlight background for 2000 ms. The model's flag is
        // then reset to "0" so later rebinds show the normal background.
        if (commentsModelArrayList.get(position).getHighlight().equals("1")){
            holder.llCommentContainer.setBackgroundResource(R.drawable.comment_bg_highlight);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    holder.llCommentContainer.setBackgroundResource(R.drawable.comment_bg_round_corner_grey);
                    commentsModel.setHighlight("0");
                }
            },2000);
        }

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Returning true consumes the long-press so no regular click follows it.
                mItemLongClickListener.onItemLongClick(position);
                return true;
            }
        });

        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToProfile(commentsModel);
            }
        });

        holder.ivUserImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToProfile(commentsModel);
            }
        });


        setAnimation(holder.itemView,position);
    }

    /**
     * Taps on the user's own name or avatar do nothing; only other authors open ProfileActivity.
     */
    private void goToProfile(CommentsModel model) {
        if (!mProfileRealm.getUser_id().equals(model.getUser_id())) {
            Intent intent = new Intent(mContext, ProfileActivity.class);
            intent.putExtra("user_id", model.getUser_id());
            mContext.startActivity(intent);
        }
    }

    private void addHifiveFromServer(final CommentsViewHolder holder, final int position) {

        // The access token is read from Realm on every request rather than cached in the adapter.
        String mToken = new GetRealmData(mContext).getUserProfile().getAccess_token();

        NetworkInterface networkInterface = new NetworkInterface() {
            @Override
            public void onSuccess() {
                // Flips the row's state using the model's values, not the shared field. For
                // example, hifive "12" with my_hifive "0" becomes "13" and "1", and "12" with "1"
                // becomes "11" and "0". getHifive must parse as an integer.
                int hifiCount = 0;
                mMyHifiveStatus = commentsModelArrayList.get(position).getMy_hifive();

                if (mMyHifiveStatus.equals("0")) {
                    hifiCount = Integer.parseInt(commentsModelArrayList.get(position).getHifive()) + 1;
                    holder.tvHifi.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_high_five_fill, 0, 0, 0);
                    mMyHifiveStatus = "1";
                } else if (mMyHifiveStatus.equals("1")) {
                    hifiCount = Integer.parseInt(commentsModelArrayList.get(position).getHifive()) - 1;
                    holder.tvHifi.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_high_five, 0, 0, 0);
                    mMyHifiveStatus = "0";
                }

                commentsModelArrayList.get(position).setMy_hifive(mMyHifiveStatus);
                commentsModelArrayList.get(position).setHifive("" + hifiCount);

                // notifyDataSetChanged rebinds every visible row, which redraws the updated count
                // and icon and resets the shared status field from whichever row binds last.
                notifyDataSetChanged();
                holder.tvHifi.setClickable(true);
            }

            @Override
            public void onFailure(String code) {
                holder.tvHifi.setClickable(true);

                // Only codes "204", "500" and "0" show a message; any other failure code just
                // re-enables the button.
                if (code.equals("204")) {
                    CustomAlerts.showMsg(mContext, llMain, mContext.getString(R.string.no_content_available));
                } else if (code.equals("500")) {
                    CustomAlerts.showMsg(mContext, llMain, mContext.getString(R.string.no_server));
                } else if (code.equals("0")) {
                    CustomAlerts.showMsg(mContext, llMain, mContext.getString(R.string.no_internet));
                }

            }
        };

        // Sends the clicked comment id, the fixed value "2", the discussion id and the pre-toggle
        // status that the click handler just stored.
        new RetroServices(mContext).addHifive(mToken, mCommentId, "2", mDiscId, mMyHifiveStatus, networkInterface);
    }

    @Override
    public int getItemCount() {
        return commentsModelArrayList.size();
    }

    public class CommentsViewHolder extends RecyclerView.ViewHolder {

        ImageView ivUserImage,ivCommentImage,iv_comment_premium;
        TextView tvName;
        TextView tvComment;
        TextView tvHifi;
        TextView  tvCommentTime;
        MaterialCardView cvCommentImageContainer;
        LinearLayout llCommentContainer;

        public CommentsViewHolder(@NonNull View itemView) {
            super(itemView);

            ivUserImage =itemView.findViewById(R.id.iv_comment_user_image);
            tvName = itemView.findViewById(R.id.tv_comment_name);
            tvComment = itemView.findViewById(R.id.tv_comment_content);
            tvHifi = itemView.findViewById(R.id.tv_comment_hifi);
            tvCommentTime = itemView.findViewById(R.id.tv_comment_time);
            ivCommentImage = itemView.findViewById(R.id.iv_comment_image);
            cvCommentImageContainer = itemView.findViewById(R.id.cv_comment_image_container);
            llCommentContainer = itemView.findViewById(R.id.ll_comment_container);
            iv_comment_premium = itemView.findViewById(R.id.iv_comment_premium);

        }


        /**
         * Called when the row leaves the window, so an entry animation still running is not left
         * attached to a recycled view.
         */
        public void clearAnimation() {
            itemView.clearAnimation();
        }
    }

    /**
     * Loads and starts the enter_from_bottom animation only for positions beyond lastPosition,
     * then raises lastPosition to this position.
     */
    private void setAnimation(View viewToAnimate, int position){
        if(position > lastPosition){
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.enter_from_bottom);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull CommentsViewHolder holder){
        holder.clearAnimation();
    }
}
