/*
 * Shows the answer options of one quiz question in a list and records which option the user picks.
 * The question, its choices and the shared answers map come in through the constructor. Each bind
 * shows the option as text, image or both, labels it with a letter and marks it if the map already
 * holds it as the answer. In review mode it also marks the right choice. A tap clears the
 * previously chosen row through the adapter-wide selectedLayout and selected fields, then stores
 * the new pick in the answers map under this question's position.
 */
package com.study.rankers.adapters;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.study.rankers.R;
import com.study.rankers.activities.QuizActivity;
import com.study.rankers.models.QuizChoice;
import com.study.rankers.models.QuizQuestion;
import com.study.rankers.utils.BaseClass;

import java.util.ArrayList;
import java.util.HashMap;

public class QuizOptionsRvAdapter extends RecyclerView.Adapter<QuizOptionsRvAdapter.QuizOptionsViewHolder> {

    Context mContext;
    /**
     * Holds the QuizQuestion under "quiz_question" and the ArrayList<QuizChoice> under
     * "quiz_choice"; both keys are read on every bind and by getItemCount.
     */
    HashMap<String, Object> mQuizMap;
    int mQuizPosition;
    /**
     * Maps a question position to the chosen option index. The adapter puts and removes entries
     * here, so whoever passed the map sees the choices made in this list.
     */
    HashMap<Integer, Integer> mAnswersMap;
    /**
     * This field and selected belong to the whole adapter, not to one row: they track the
     * container of the currently chosen option so that a tap on another option can reset it.
     */
    LinearLayout selectedLayout = null;
    boolean selected = false;

    public QuizOptionsRvAdapter(Context context, HashMap<String, Object> quizMap, int position, HashMap<Integer, Integer> answersMap) {
        this.mContext = context;
        this.mQuizMap = quizMap;
        this.mQuizPosition = position;
        this.mAnswersMap = answersMap;
    }

    @NonNull
    @Override
    public QuizOptionsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_rv_quiz_options, parent, false);
        return new QuizOptionsViewHolder(view);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(@NonNull QuizOptionsViewHolder optionsViewHolder, int position) {

        bindOptionView(optionsViewHolder, position, (QuizQuestion) mQuizMap.get("quiz_question"));

    }

    @Override
    public int getItemCount() {
        // The row count is the size of the choices list, so four choices give four rows labelled A
        // to D.
        return ((ArrayList<QuizChoice>) mQuizMap.get("quiz_choice")).size();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void bindOptionView(QuizOptionsViewHolder optionsViewHolder, int position, QuizQuestion quizQuestion) {

        ArrayList<QuizChoice> quizChoices = (ArrayList<QuizChoice>) mQuizMap.get("quiz_choice");

        // The choice type decides the content: "1" shows text only, "2" shows the image only, and
        // "3" shows text and image together. Any other type leaves both views as they were.
        if (quizQuestion.getChoiceType().equals("1")) {
            optionsViewHolder.tv_quiz_option_text.setVisibility(View.VISIBLE);
            optionsViewHolder.tv_quiz_option_text.setText(quizChoices.get(position).getChoice());
            optionsViewHolder.iv_quiz_option_image.setVisibility(View.GONE);

        } else if (quizQuestion.getChoiceType().equals("2")) {
            optionsViewHolder.tv_quiz_option_text.setVisibility(View.GONE);
            optionsViewHolder.iv_quiz_option_image.setVisibility(View.VISIBLE);
            // An empty image path skips the Picasso request.
            if(!quizChoices.get(position).getChoiceImage().equals("")){
                Picasso.get().load(quizChoices.get(position).getChoiceImage()).into(optionsViewHolder.iv_quiz_option_image);
            }

        } else if (quizQuestion.getChoiceType().equals("3")) {
            optionsViewHolder.tv_quiz_option_text.setVisibility(View.VISIBLE);
            optionsViewHolder.tv_quiz_option_text.setText(quizChoices.get(position).getChoice());
            optionsViewHolder.iv_quiz_option_image.setVisibility(View.VISIBLE);
            if(!quizChoices.get(position).getChoiceImage().equals("")){
                Picasso.get().load(quizChoices.get(position).getChoiceImage()).into(optionsViewHolder.iv_quiz_option_image);
            }

        }

        // Only the first four positions get a letter, so position 2 shows "C.".
        if (position == 0) {
            optionsViewHolder.tv_option_number.setText("A.");
        } else if (position == 1) {
            optionsViewHolder.tv_option_number.setText("B.");
        } else if (position == 2) {
            optionsViewHolder.tv_option_number.setText("C.");
        } else if (position == 3) {
            optionsViewHolder.tv_option_number.setText("D.");
        }


        // When the map already holds an answer for this question and it equals this row's
        // position, the row is marked as chosen: an orange outline while answering, or a red
        // outline with a cross in review. It also becomes selectedLayout, so a later tap can clear
        // it.
        if (mAnswersMap.containsKey(mQuizPosition)) {
            if (mAnswersMap.get(mQuizPosition) == position) {

                optionsViewHolder.ll_quiz_option_container.setEnabled(true);
                selected = true;
                if (QuizActivity.isThisReview) {
                    optionsViewHolder.ll_quiz_option_container.setBackgroundResource(R.drawable.outline_red);
                    optionsViewHolder.iv_tick.setVisibility(View.VISIBLE);
                    optionsViewHolder.iv_tick.setBackgroundResource(R.drawable.cross_bg_round_filled);
                    optionsViewHolder.iv_tick.setImageResource(R.drawable.ic_action_close_white);

                } else {
                    optionsViewHolder.ll_quiz_option_container.setBackgroundResource(R.drawable.outline_orange);
                }
                selectedLayout = optionsViewHolder.ll_quiz_option_container;

            }
        }

        // In review the container is disabled, so taps do not run the listener. A right choice
        // gets a green outline and a check. Because this runs after the chosen-answer block, a
        // chosen option that is also right ends up green: with A chosen and B right, A shows red
        // and B shows green.
        if (QuizActivity.isThisReview) {

            optionsViewHolder.ll_quiz_option_container.setEnabled(false);

            if (quizChoices.get(position).getIsRightChoice().equals("1")) {
                optionsViewHolder.ll_quiz_option_container.setBackgroundResource(R.drawable.outline_green);
                optionsViewHolder.iv_tick.setVisibility(View.VISIBLE);
                optionsViewHolder.iv_tick.setBackgroundResource(R.drawable.check_bg_round_fill);
                optionsViewHolder.iv_tick.setImageResource(R.drawable.ic_check);

            }
        }



        optionsViewHolder.ll_quiz_option_container.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View view) {

                // If a row is currently chosen, its background goes back to the plain colour for
                // the current night-mode setting and its map entry is removed before the new pick
                // is stored. For example, with A chosen, tapping C clears A and changes the stored
                // value from 0 to 2.
                if(selected){
                    optionsViewHolder.ll_quiz_option_container.setEnabled(false);

                    selected = false;
                    if(mAnswersMap.containsKey(mQuizPosition)) {
                        mAnswersMap.remove(mQuizPosition);
                    }
                    if(BaseClass.getInstance().isNightModeEnabled()){
                        selectedLayout.setBackgroundResource(R.color.option_dark_bg);
                    }else {
                        selectedLayout.setBackgroundResource(R.color.white);
                    }

                }


                optionsViewHolder.ll_quiz_option_container.setEnabled(true);
                selected = true;

                // The option index is stored under the question's position, which is the value the
                // bind step compares against when the row is redrawn.
                mAnswersMap.put(mQuizPosition, position);
                optionsViewHolder.ll_quiz_option_container.setBackgroundResource(R.drawable.outline_orange);

                selectedLayout = optionsViewHolder.ll_quiz_option_container;

            }
        });

    }

    /**
     * Looks up the row's five views once, when the row is inflated, so that binds reuse them.
     */
    public class QuizOptionsViewHolder extends RecyclerView.ViewHolder {

        TextView tv_option_number, tv_quiz_option_text;
        ImageView iv_quiz_option_image, iv_tick;
        LinearLayout ll_quiz_option_container;

        public QuizOptionsViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_option_number = itemView.findViewById(R.id.tv_option_number);
            tv_quiz_option_text = itemView.findViewById(R.id.tv_quiz_option_text);
            iv_quiz_option_image = itemView.findViewById(R.id.iv_quiz_option_image);
            ll_quiz_option_container = itemView.findViewById(R.id.ll_quiz_option_container);
            iv_tick = itemView.findViewById(R.id.iv_tick);


        }
    }


}
