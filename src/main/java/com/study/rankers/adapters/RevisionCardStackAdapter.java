/*
 * Shows revision notes as flip cards, with an HTML question on the front and its answer on the
 * back, both in WebViews. Tapping the show-answer or show-question text flips the card. The flip
 * uses two animator sets that are loaded once and shared by all rows. Each holder remembers which
 * face is showing, so the next tap flips the other way.
 */
package com.study.rankers.adapters;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.study.rankers.R;
import com.study.rankers.models.RevisionNotesModel;

import java.util.ArrayList;

public class RevisionCardStackAdapter extends RecyclerView.Adapter<RevisionCardStackAdapter.RevisionCardStackViewHolder> {

    Context mContext;
    ArrayList<RevisionNotesModel> mQuesList;
    /**
     * The out and in sets are loaded once here and retargeted on every flip, so all cards use the
     * same two animator instances.
     */
    private AnimatorSet mSetRightOut;
    private AnimatorSet mSetLeftIn;

    public RevisionCardStackAdapter(Context mContext, ArrayList<RevisionNotesModel> mQuesList) {
        this.mContext = mContext;
        this.mQuesList = mQuesList;
        mSetRightOut = (AnimatorSet) AnimatorInflater.loadAnimator(mContext, R.animator.out_animation);
        mSetLeftIn = (AnimatorSet) AnimatorInflater.loadAnimator(mContext, R.animator.in_animation);
    }

    @NonNull
    @Override
    public RevisionCardStackAdapter.RevisionCardStackViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_revision_card_stack, parent, false);
        return new RevisionCardStackViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RevisionCardStackViewHolder holder, int position) {

        RevisionNotesModel revisionNotesModel = mQuesList.get(position);

        // Question----Answer Data
        holder.revision_iv_question.loadData(revisionNotesModel.getQuestion(), "text/html", "UTF-8");
        // Both faces get their HTML on bind; a flip changes only which face is visible.
        holder.revision_iv_answer.loadData(revisionNotesModel.getAnswer(), "text/html", "UTF-8");

        // Flipping Animation
        changeCameraDistance(holder);
        // Both texts call flipCard, which toggles on the holder's mIsBackVisible flag, so either
        // one flips the card from whichever face is showing.
        holder.quiz_tv_show_answer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // flip card
                flipCard(holder);
            }

        });
        holder.tvShowQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flipCard(holder);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mQuesList.size();
    }

    /**
     * Flip Animation
     */
    public void flipCard(RevisionCardStackViewHolder holder) {
        // When the front is showing, the out animation runs on the front and the in animation on
        // the back; otherwise the two swap. The flag changes as soon as the animations start, not
        // when they end, so a second tap during a flip starts the reverse at once.
        if (!holder.mIsBackVisible) {
            mSetRightOut.setTarget(holder.mCardFrontLayout);
            mSetLeftIn.setTarget(holder.mCardBackLayout);
            mSetRightOut.start();
            mSetLeftIn.start();
            holder.mIsBackVisible = true;
        } else {
            mSetRightOut.setTarget(holder.mCardBackLayout);
            mSetLeftIn.setTarget(holder.mCardFrontLayout);
            mSetRightOut.start();
            mSetLeftIn.start();
            holder.mIsBackVisible = false;
        }
    }

    /**
     * Raises the camera distance of both faces so the 3D rotation of the flip does not look
     * stretched. The base of 8000 is scaled by screen density: density 2.0 gives 16000 and 3.0
     * gives 24000.
     */
    private void changeCameraDistance(RevisionCardStackViewHolder holder) {
        int distance = 8000;
        float scale = mContext.getResources().getDisplayMetrics().density * distance;
        holder.mCardFrontLayout.setCameraDistance(scale);
        holder.mCardBackLayout.setCameraDistance(scale);
    }


    public class     RevisionCardStackViewHolder extends RecyclerView.ViewHolder {

        WebView revision_iv_question, revision_iv_answer ;
        /**
         * The two faces of one card, rotated in and out by flipCard.
         */
        private FrameLayout mCardFrontLayout, mCardBackLayout;
        TextView quiz_tv_show_answer, tvShowQuestion;
        /**
         * Tracks which face of this card is showing.
         */
        private boolean mIsBackVisible = false;


        public RevisionCardStackViewHolder(@NonNull View itemView) {
            super(itemView);
            mCardBackLayout = itemView.findViewById(R.id.card_back);
            mCardFrontLayout = itemView.findViewById(R.id.card_front);

            revision_iv_question = itemView.findViewById(R.id.revision_iv_question);
            revision_iv_answer = itemView.findViewById(R.id.revision_iv_answer);

            quiz_tv_show_answer = itemView.findViewById(R.id.quiz_tv_show_answer);
            tvShowQuestion = itemView.findViewById(R.id.quiz_tv_show_question);
        }
    }
}
