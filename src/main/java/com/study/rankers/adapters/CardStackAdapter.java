/*
 * Binds each quiz question to a card in a RecyclerView. A WebView renders the numbered question as
 * HTML, adding the solution in review mode and white text on a dark background in night mode. A
 * nested list shows the options through QuizOptionsRvAdapter, which receives the question's map,
 * its position and the shared answers map. The report icon on a card stores that question's id in
 * an adapter-wide field and opens a single-choice dialog. The chosen type goes into another field,
 * and Submit sends both, with the stored user's token, through RetroServices, then shows the
 * outcome in the quiz container.
 */
package com.study.rankers.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.study.rankers.R;
import com.study.rankers.activities.QuizActivity;
import com.study.rankers.interfaces.NetworkInterface;
import com.study.rankers.models.QuizQuestion;
import com.study.rankers.networkcalls.RetroServices;
import com.study.rankers.utils.BaseClass;
import com.study.rankers.utils.Constants;
import com.study.rankers.utils.CustomAlerts;
import com.study.rankers.utils.GetRealmData;
import com.study.rankers.utils.Loader;

import java.util.ArrayList;
import java.util.HashMap;

public class CardStackAdapter extends RecyclerView.Adapter<CardStackAdapter.CardStackViewHolder> {

    Context mContext;
    /**
     * Each entry is one question's map: the QuizQuestion sits under the key "quiz_question", and
     * the whole map is passed on to the options adapter.
     */
    ArrayList<HashMap<String, Object>> mQuizList;
    LinearLayout ll_quiz_container;
    /**
     * mQuesId and mReportType are written by the click and choice handlers and read by
     * submitReportToServer, so all cards share them and they hold the values of the latest report;
     * mPostType is always "3" here.
     */
    String mReportType = "", mQuesId = "", mPostType = "3";
    /**
     * Replaced on every bind, so it refers to the options adapter of the card bound most recently.
     */
    QuizOptionsRvAdapter quizOptionsRvAdapter;
    /**
     * The same map object the caller supplied is handed to every QuizOptionsRvAdapter created
     * here.
     */
    HashMap<Integer, Integer> mAnswersMap;

    public CardStackAdapter(Context context, ArrayList<HashMap<String, Object>> quizList, HashMap<Integer, Integer> answersMap, LinearLayout quiz_container){
        mContext = context;
        ll_quiz_container = quiz_container;
        mQuizList = quizList;
        mAnswersMap = answersMap;
    }

    @NonNull
    @Override
    public CardStackViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.adapter_card_stack,parent,false);
        return new CardStackViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull CardStackViewHolder holder, int position) {
        final QuizQuestion quizQuestion = (QuizQuestion) mQuizList.get(position).get("quiz_question");
        // The number shown is position plus one, so the item at position 0 reads "1. " followed by
        // its title.
        String questionData, questionTitle = (position+1)+". "+quizQuestion.getQuestionTitle(), questionDesc = quizQuestion.getQuestionDesc();
                if (BaseClass.getInstance().isNightModeEnabled()) {
                    questionTitle = "<font color='white'>"+questionTitle+"</font>";
                    // Here the solution heading and text are wrapped inside the white font too, so
                    // they stay readable on the dark background.
                    if (QuizActivity.isThisReview){
                        questionTitle = "<font color='white'>"+questionTitle+"<br /><br /><font color=\"#fec791\"> <b>Solution:</b> </font><br />"+ questionDesc+"</font>";
                    }
                    holder.quiz_wv_question.setBackgroundColor(Color.parseColor("#232148"));
                }
                questionData = questionTitle;
                // In review mode the solution text follows the question, under a highlighted
                // "Solution:" heading (in night mode the title above already holds it).
                if (QuizActivity.isThisReview && !BaseClass.getInstance().isNightModeEnabled()){
                    questionData += "<br /><br /><font color=\"#fec791\"> <b>Solution:</b> </font><br />"+ questionDesc;
                }
                // With a base URL the HTML is taken as it is, so the '#' of a colour code does not
                // end the content as it would in a data URL.
                holder.quiz_wv_question.loadDataWithBaseURL(null, questionData, "text/html", "UTF-8", null);

        holder.quiz_iv_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is read at click time from the question this listener captured, so the
                // report concerns the card whose icon was tapped.
                mQuesId = quizQuestion.getQuizQuesId();
                showReportDialog();
            }
        });
        quizOptionsRvAdapter = new QuizOptionsRvAdapter(mContext, mQuizList.get(position), position, mAnswersMap);
        // Each bind gives the nested list a fresh vertical layout manager and adapter, so a
        // recycled card shows only the options of the question now at this position.
        holder.quiz_rv_options.setLayoutManager(new LinearLayoutManager(mContext));
        holder.quiz_rv_options.setAdapter(quizOptionsRvAdapter);
    }


    @Override
    public int getItemCount() {
        return mQuizList.size();
    }

    public class CardStackViewHolder extends RecyclerView.ViewHolder{

        WebView quiz_wv_question;
        ImageView quiz_iv_report;
        RecyclerView quiz_rv_options;

        public CardStackViewHolder(@NonNull View itemView) {
            super(itemView);
            quiz_wv_question = itemView.findViewById(R.id.quiz_wv_question);
            quiz_iv_report = itemView.findViewById(R.id.quiz_iv_report);
            quiz_rv_options = itemView.findViewById(R.id.quiz_rv_options);

        }

    }

    public void showReportDialog(){

        ArrayList<String> reportTypeList = Constants.getReportTypes();
        // Five report types are offered, taken from the full list at indices 3, 8, 5, 6 and 7 in
        // that display order, so the list must hold at least nine entries.
        final String reportTypes[] = {reportTypeList.get(3), reportTypeList.get(8), reportTypeList.get(5), reportTypeList.get(6), reportTypeList.get(7)};

        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext,R.style.CustomDialogTheme);
        builder.setTitle("Report a problem");

        // -1 leaves no row checked when the dialog opens.
        builder.setSingleChoiceItems(reportTypes, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
                // The stored type is the index in the full list, not the row tapped. Tapping the
                // second row (which = 1) picks reportTypes[1], the entry at index 8, so
                // mReportType becomes "8". indexOf returns the first match, so equal strings would
                // give the earlier index.
                mReportType = String.valueOf(reportTypeList.indexOf(reportTypes[which]));
            }
        });

        builder.setPositiveButton("Submit", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The loader this shows is dismissed by the callbacks in submitReportToServer, not
                // by this handler.
                submitReportToServer();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        final AlertDialog dialog = builder.create();
        // Submit stays disabled until a report type is chosen
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface arg0) {
                // The buttons exist only once the dialog is shown, which is why the Cancel styling
                // and the Submit state are set in onShow rather than on the builder.
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(mContext.getResources().getColor(R.color.ques_ans_grey_text));
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setBackground(null);
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
            }
        });
        dialog.show();
    }

    private void submitReportToServer() {
        // Both callbacks below dismiss this loader, so either outcome of the request closes it.
        Loader.getLoader().showLoader(mContext);
        // The token is read from the user profile that GetRealmData returns, on every submit.
        String token = (new GetRealmData(mContext)).getUserProfile().getAccess_token();
        // The current time in milliseconds, as a decimal string, is sent with the report.
        String timeStamp = String.valueOf(System.currentTimeMillis());

        NetworkInterface networkInterface = new NetworkInterface() {
            @Override
            public void onSuccess() {
                Loader.getLoader().dismissLoader();
                CustomAlerts.showMsg(mContext, ll_quiz_container, "Report Submitted");
            }
            @Override
            public void onFailure(String error) {
                Loader.getLoader().dismissLoader();
                // An error of "0" selects the no-internet message, and any other error string
                // selects the server-error message.
                if (error.equals("0")){
                    CustomAlerts.showMsg(mContext, ll_quiz_container, mContext.getString(R.string.no_internet));
                }else {
                    CustomAlerts.showMsg(mContext, ll_quiz_container, mContext.getString(R.string.no_server));
                }
            }
        };

        // Sends the values the dialog stored: the tapped question's id, the fixed post type "3",
        // the chosen type's index in the full list, and the timestamp.
        new RetroServices(mContext).submitReport(token, mQuesId, mPostType, mReportType, timeStamp, networkInterface);
    }
}
