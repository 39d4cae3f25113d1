/*
 * Shows the sub-topics of a topic as a vertical flow of rows and controls access to each one.
 * Locked rows are greyed out and do nothing when tapped. Unlocked rows open
 * ClassTopicSubDetailActivity for subscribers or after the row's ad reward; other taps open
 * PlansActivity. A rewarded ad unlocks a row by recording the reward in memory and in Realm, then
 * rebinding the list. Each bind also compares stored SubTopicProgress with the row's content and,
 * when an unfinished row matches, reports completion to the server and asks the host to refresh.
 */
package com.study.rankers.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.study.rankers.R;
import com.study.rankers.activities.ClassTopicSubDetailActivity;
import com.study.rankers.activities.PlansActivity;
import com.study.rankers.dialogs.LoadingDialog;
import com.study.rankers.interfaces.NetworkInterface;
import com.study.rankers.interfaces.OnRefreshInterface;
import com.study.rankers.models.SubTopicProgress;
import com.study.rankers.models.SubTopics;
import com.study.rankers.networkcalls.RetroServices;
import com.study.rankers.utils.CustomAlerts;
import com.study.rankers.utils.GetRealmData;

import io.realm.Realm;

import java.util.ArrayList;

public class SubTopicAdapter extends RecyclerView.Adapter<SubTopicAdapter.TopicDetailViewHolder> {
    Context mContext;
    ArrayList<SubTopics> mSubTopicsList;
    /**
     * Anchor layout for the error alert shown when a progress update fails.
     */
    LinearLayout llMain;
    /**
     * Default Realm opened in the constructor; it is read for progress on each bind and written
     * when an ad reward is earned.
     */
    Realm mRealm;
    /**
     * Called after a sub-topic's completion has been saved on the server, so the host can reload
     * the list.
     */
    OnRefreshInterface mOnRefreshInterface;
    /**
     * Fixed at construction; it decides whether the ad button is shown and whether a tap opens the
     * row directly.
     */
    boolean isSubscribed = false;
    /**
     * One ad serves every row; after each close it is replaced with a new one, because a
     * RewardedAd instance can be shown only once.
     */
    private RewardedAd rewardedAd;
    /**
     * Together with mPosition, this holds only the latest row rewarded through this adapter, and
     * -1 means none yet. Earlier rewards count through each row's own isAdsRewardEarned flag.
     */
    boolean isAdsRewardEarned = false;
    int mPosition = -1;

    public SubTopicAdapter(Context mContext, ArrayList<SubTopics> mSubTopicsList, LinearLayout llMain, OnRefreshInterface mOnRefreshInterface, boolean isSubscribed) {
        this.mContext = mContext;
        this.mSubTopicsList = mSubTopicsList;
        this.llMain = llMain;
        mRealm = Realm.getDefaultInstance();
        this.mOnRefreshInterface = mOnRefreshInterface;
        this.isSubscribed = isSubscribed;

        // Loading starts here so an ad may be ready by the first tap; the tap checks isLoaded
        // before showing it.
        rewardedAd = createAndLoadRewardedAd();
    }

    @NonNull
    @Override
    public TopicDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.adapter_sub_topics, parent, false);
        return new TopicDetailViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull final TopicDetailViewHolder holder, final int position) {

        final SubTopics subTopics = mSubTopicsList.get(position);
        holder.tvTopicName.setText(subTopics.getSub_topic_name());

        // The last row gets the end-of-flow background: with 5 rows, position 4 uses bg_flow_end2
        // and positions 0 to 3 use bg_flow. Both cases set the background because holders are
        // reused.
        if (position == mSubTopicsList.size() - 1) {
            holder.llBackground.setBackgroundResource(R.drawable.bg_flow_end2);
        } else {
            holder.llBackground.setBackgroundResource(R.drawable.bg_flow);
        }

        // A recycled holder may still show another row's checks, and setIconChecks only turns
        // them on.
        holder.ivQuizCheck.setVisibility(View.GONE);
        holder.ivEbookCheck.setVisibility(View.GONE);
        holder.ivVideoCheck.setVisibility(View.GONE);

        if (subTopics.isIs_locked()) {
            holder.ivTopicVideo.setImageResource(R.drawable.ic_video_grey);
            holder.ivTopicQuiz.setImageResource(R.drawable.quiz_ic_grey);
            holder.ivTopicEbook.setImageResource(R.drawable.ic_e_book_grey);
            holder.tvTopicLearn.setBackgroundResource(R.drawable.button_rect_grey);
            // A locked row neither opens nor offers the ad, whatever row the holder showed before.
            holder.itemView.setOnClickListener(null);
            holder.tvLoadAd.setVisibility(View.GONE);

        } else {
            // Topic is unlocked

            holder.ivTopicVideo.setImageResource(R.drawable.ic_video);
            holder.ivTopicQuiz.setImageResource(R.drawable.quiz_ic);
            holder.ivTopicEbook.setImageResource(R.drawable.ic_e_book);
            holder.tvTopicLearn.setBackgroundResource(R.drawable.button_rect_orange);
            // Check if user is subscribed or not
            if (!isSubscribed) {
                // User is not subscribed
                holder.tvLoadAd.setVisibility(View.VISIBLE);

            }
            // The label reads Unlocked for the row rewarded here (binding position 3 while
            // mPosition is 3) or for any row whose own flag is set. The ad button's listener reads
            // this label to decide whether to show an ad.
            if ((isAdsRewardEarned && mPosition == position) || subTopics.isAdsRewardEarned()) {
                holder.tvLoadAd.setText("Unlocked");
            } else {
                holder.tvLoadAd.setText("Watch Ad to Unlock");

            }

            // Completed rows show a check for each kind of content, taken from the row's own
            // flags.
            if (subTopics.isIs_completed()) {
                setIconChecks(holder, subTopics.isIs_quiz(), subTopics.isIs_ebook(), subTopics.isIs_video());
            }
            // Subscribers go straight to the detail screen with the sub-topic id, name, completion
            // state and topic id.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isSubscribed) {
                        // Start Activity
                        Intent intent = new Intent(mContext, ClassTopicSubDetailActivity.class);
                        intent.putExtra("sub_topic_id", subTopics.getSub_topic_id());
                        intent.putExtra("sub_topic_name", subTopics.getSub_topic_name());
                        intent.putExtra("is_complete", subTopics.isIs_completed());
                        intent.putExtra("topic_id", subTopics.getTopic_id());
                        mContext.startActivity(intent);

                    } else {

                        // Same test as the label, evaluated at tap time, so a non-subscriber
                        // reaches the detail screen only for a rewarded row.
                        if ((isAdsRewardEarned && mPosition == position) || subTopics.isAdsRewardEarned()) {
                            // ads show topics
                            // Start Activity
                            Intent intent = new Intent(mContext, ClassTopicSubDetailActivity.class);
                            intent.putExtra("sub_topic_id", subTopics.getSub_topic_id());
                            intent.putExtra("sub_topic_name", subTopics.getSub_topic_name());
                            intent.putExtra("is_complete", subTopics.isIs_completed());
                            intent.putExtra("topic_id", subTopics.getTopic_id());
                            mContext.startActivity(intent);

                        } else {
                            // show Display offers activity.
                            mContext.startActivity(new Intent(mContext, PlansActivity.class));
                        }

                    }
                }
            });

        }


        // if user is not subscribed
        // show watch ad to unlock
        // when user clicks on that.

        holder.tvLoadAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is set on every row, but locked rows hide the button. A button that
                // already reads Unlocked does nothing, so no ad is shown for a row that is already
                // open.
                if(!holder.tvLoadAd.getText().toString().equals("Unlocked")){
                    // If the ad has not finished loading, the tap only logs and the user must tap
                    // again later.
                    if (rewardedAd.isLoaded()) {
                        RewardedAdCallback adCallback = new RewardedAdCallback() {
                            @Override
                            public void onRewardedAdOpened() {
                                // Ad opened.
                            }

                            // Closing the ad, with or without a reward, swaps in a fresh ad that
                            // starts loading.
                            @Override
                            public void onRewardedAdClosed() {
                                // Ad closed.
                                // Preload the next video ad.
                                rewardedAd = createAndLoadRewardedAd();

                            }

                            @Override
                            public void onUserEarnedReward(@NonNull RewardItem reward) {
                                // User earned reward.
                                // Set Unlock
                                mPosition = position;
                                // position is the one captured when this row was bound; it becomes
                                // the rewarded row and replaces any earlier one held in memory.
                                Log.d("TAG", "User earned reward " + mPosition);
                                isAdsRewardEarned = true;
                                // The flag is written in a transaction on the stored sub-topic
                                // matched by topic_id and sub_topic_id. That record must exist,
                                // because findFirst returns null otherwise and the setter call
                                // would fail.
                                mRealm.beginTransaction();
                                SubTopics storedSubTopic = mRealm.where(SubTopics.class).equalTo("topic_id", subTopics.getTopic_id()).equalTo("sub_topic_id", subTopics.getSub_topic_id()).findFirst();
                                storedSubTopic.setAdsRewardEarned(isAdsRewardEarned);
                                mRealm.commitTransaction();
                                // Rebinding every row updates the label and tap behaviour of the
                                // rewarded row.
                                notifyDataSetChanged();
                            }

                            @Override
                            public void onRewardedAdFailedToShow(int errorCode) {
                                // Ad failed to display.
                            }
                        };
                        // mContext must be an Activity, because show takes one; any other context
                        // throws ClassCastException here.
                        rewardedAd.show((Activity) mContext, adCallback);
                    } else {
                        Log.d("TAG", "The rewarded ad wasn't loaded yet.");
                    }
                }
            }
        });

        // Each content icon appears only if the row has that kind of content, for locked and
        // unlocked rows alike.
        if (subTopics.isIs_video()) {
            holder.ivTopicVideo.setVisibility(View.VISIBLE);
        } else {
            holder.ivTopicVideo.setVisibility(View.GONE);
        }
        if (subTopics.isIs_ebook()) {
            holder.ivTopicEbook.setVisibility(View.VISIBLE);
        } else {
            holder.ivTopicEbook.setVisibility(View.GONE);
        }
        if (subTopics.isIs_quiz()) {
            holder.ivTopicQuiz.setVisibility(View.VISIBLE);
        } else {
            holder.ivTopicQuiz.setVisibility(View.GONE);
        }

        // Runs on every bind, so progress stored since the last bind is picked up when the row is
        // shown again.
        checkIfUpdateRequired(holder, subTopics.isIs_completed(), subTopics.getSub_topic_id(), subTopics.isIs_video(), subTopics.isIs_quiz(), subTopics.isIs_ebook());
    }

    /**
     * Builds a rewarded ad for the unit id in R.string.rewarded_video and starts loading it. The
     * load callbacks are empty, so readiness is known only through isLoaded when an ad button is
     * tapped.
     */
    public RewardedAd createAndLoadRewardedAd() {
        RewardedAd rewardedAd = new RewardedAd(mContext,
                mContext.getString(R.string.rewarded_video));
        RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
                // Ad successfully loaded.
            }

            @Override
            public void onRewardedAdFailedToLoad(int errorCode) {
                // Ad failed to load.
            }
        };
        rewardedAd.loadAd(new AdRequest.Builder().build(), adLoadCallback);
        return rewardedAd;
    }

    @Override
    public int getItemCount() {
        return mSubTopicsList.size();
    }

    public class TopicDetailViewHolder extends RecyclerView.ViewHolder {

        TextView tvTopicName, tvTopicLearn, tvLoadAd;
        ImageView ivTopicVideo, ivTopicEbook, ivTopicQuiz, ivVideoCheck, ivEbookCheck, ivQuizCheck;
        LinearLayout llBackground;

        public TopicDetailViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTopicLearn = itemView.findViewById(R.id.tv_sub_topics_learn);
            tvTopicName = itemView.findViewById(R.id.tv_sub_topics_name);
            ivTopicVideo = itemView.findViewById(R.id.iv_sub_topics_video);
            ivTopicEbook = itemView.findViewById(R.id.iv_sub_topics_ebook);
            ivTopicQuiz = itemView.findViewById(R.id.iv_sub_topics_quiz);
            ivVideoCheck = itemView.findViewById(R.id.iv_sub_topics_video_check);
            ivEbookCheck = itemView.findViewById(R.id.iv_sub_topics_ebook_check);
            ivQuizCheck = itemView.findViewById(R.id.iv_sub_topics_quiz_check);
            llBackground = itemView.findViewById(R.id.ll_sub_topics_bg);
            tvLoadAd = itemView.findViewById(R.id.tv_sub_topics_load_ad);

        }
    }

    /**
     * Acts only when stored progress exists and the row is not yet completed. If all three
     * progress flags equal the row's content flags, the sub-topic is reported as done; otherwise
     * the checks show what is done so far. For example, a row with video and quiz but no ebook,
     * whose progress has video only, shows just the video check.
     */
    void checkIfUpdateRequired(TopicDetailViewHolder holder, boolean isSubTopicCompleted, String subTopicId, boolean videoStatus, boolean quizStatus, boolean ebookStatus) {

        SubTopicProgress subTopicProgress = mRealm.where(SubTopicProgress.class).equalTo("sub_topic_id", subTopicId).findFirst();

        if (subTopicProgress != null && !isSubTopicCompleted) {

            if (subTopicProgress.isIs_quiz() == quizStatus && subTopicProgress.isIs_ebook() == ebookStatus && subTopicProgress.isIs_video() == videoStatus) {
                // update subtopic status to completed
               updateProgress(subTopicProgress.getSub_topic_id());

            } else {
                // update checks
                setIconChecks(holder, subTopicProgress.isIs_quiz(), subTopicProgress.isIs_ebook(), subTopicProgress.isIs_video());
            }
        }
    }

    /**
     * Reports a finished sub-topic with the stored access token and shows the shared loader while
     * the request runs. On success the host is asked to refresh before the loader closes. On
     * failure the loader closes and the error message is shown over llMain.
     */
    void updateProgress(String mSubTopicId){

        String token = new GetRealmData(mContext).getUserProfile().getAccess_token();
        LoadingDialog.getLoader().showLoader(mContext);
        NetworkInterface networkInterface = new NetworkInterface() {
            @Override
            public void onSuccess() {
                mOnRefreshInterface.onRefresh();
                LoadingDialog.getLoader().dismissLoader();
            }

            @Override
            public void onFailure(String errorMessage) {
                LoadingDialog.getLoader().dismissLoader();
                CustomAlerts.codeError(mContext, llMain, errorMessage);
            }
        };
        new RetroServices(mContext).updateSubTopicProgress(token, mSubTopicId, networkInterface);
    }

    /**
     * Only turns checks on and never hides them, so it depends on the reset at the start of
     * onBindViewHolder. Its parameters come in quiz, ebook, video order, and both callers pass
     * them that way.
     */
    private void setIconChecks(final TopicDetailViewHolder holder, boolean quizStatus, boolean ebookStatus, boolean videoStatus) {

        if (quizStatus) {
            holder.ivQuizCheck.setVisibility(View.VISIBLE);
        }
        if (ebookStatus) {
            holder.ivEbookCheck.setVisibility(View.VISIBLE);
        }
        if (videoStatus) {
            holder.ivVideoCheck.setVisibility(View.VISIBLE);
        }
    }
}
