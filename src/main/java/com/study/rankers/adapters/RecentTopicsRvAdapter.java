/*
 * Lists recently used study items and reopens the matching screen when a row is tapped. Each bind
 * fills the title and subject line and sets the icons by the item's type, resetting visibilities
 * first because rows are recycled. The click listener on each row branches on the same type:
 * videos go to watchYoutubeVideo, which pulls a video id out of the URL and tries the YouTube app
 * before the web page. Chapters and topics start app activities, with extras taken from the row's
 * model.
 */
package com.study.rankers.adapters;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.study.rankers.R;
import com.study.rankers.activities.ClassSubTopicActivity;
import com.study.rankers.activities.EbookActivity;
import com.study.rankers.activities.QuesAnsActivity;
import com.study.rankers.activities.QuizActivity;
import com.study.rankers.activities.RevisionActivity;
import com.study.rankers.models.RecentTopicModel;
import com.study.rankers.utils.GetRealmData;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RecentTopicsRvAdapter extends RecyclerView.Adapter<RecentTopicsRvAdapter.RecentTopicsViewHolder> {

    Context mContext;
    ArrayList<RecentTopicModel> recentTopicModelArrayList;

    public RecentTopicsRvAdapter(Context context, ArrayList<RecentTopicModel> recentTopicModels) {
        this.mContext = context;
        this.recentTopicModelArrayList = recentTopicModels;
    }

    @NonNull
    @Override
    public RecentTopicsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_rv_recent_topics, parent, false);
        return new RecentTopicsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecentTopicsViewHolder recentTopicsViewHolder, int position) {

        // The model is final so that the click listener created below can still use this row's
        // item after the bind returns.
        final RecentTopicModel recentTopicModel =  recentTopicModelArrayList.get(position);

        recentTopicsViewHolder.recent_tv_title.setText(recentTopicModel.getTitle_name());

        // Only the types "Video", "Chapter" and "Topic" are handled; a row of any other type does
        // nothing when tapped.
        recentTopicsViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (recentTopicModel.getType().equals("Video")) {     // A video is recently watched

                    watchYoutubeVideo(recentTopicModel.getVideo_url());

                } else if (recentTopicModel.getType().equals("Chapter")) {   // A question bank is recently attempted

                    Intent intent = new Intent(mContext, QuesAnsActivity.class);
                    intent.putExtra("question_bank_id", recentTopicModel.getRecent_item_id());
                    mContext.startActivity(intent);

                } else if (recentTopicModel.getType().equals("Topic")) {     // Open the screen matching the topic type

                    String topicType = recentTopicModel.getTopic_type();
                    Intent intent = null;
                    // For a topic_type of "3" this opens a quiz, for "2" an ebook with its
                    // title and URL, and for "4" the revision notes. An empty type or "1" opens
                    // the sub-topic screen.
                    if(!topicType.isEmpty() && !topicType.equals("1")){
                        if(topicType.equals("3")){
                            intent = new Intent(mContext, QuizActivity.class);
                            intent.putExtra("quiz_id", recentTopicModel.getRecent_item_id());
                        }
                        else if(topicType.equals("2")){
                            intent = new Intent(mContext, EbookActivity.class);
                            intent.putExtra("ebook_id", recentTopicModel.getRecent_item_id());
                            intent.putExtra("ebook_title", recentTopicModel.getTitle_name());
                            intent.putExtra("ebook_url",recentTopicModel.getTopic_url());
                        }
                        else if(topicType.equals("4")){
                            intent = new Intent(mContext, RevisionActivity.class);
                            intent.putExtra("note_id", recentTopicModel.getRecent_item_id());
                            intent.putExtra("note_title", recentTopicModel.getTitle_name());
                        }
                    }else{
                        intent = new Intent(mContext, ClassSubTopicActivity.class);
                        intent.putExtra("topic_id", recentTopicModel.getRecent_item_id());
                        intent.putExtra("topic_name", recentTopicModel.getTitle_name());
                        // The subscription flag is read from the stored profile at tap time, so it
                        // reflects the profile as it is when the row is opened.
                        intent.putExtra("is_subscribed", new GetRealmData(mContext).getUserProfile().isSubscribed());
                    }
                    // A single startActivity serves every topic branch, using whichever intent the
                    // branch built.
                    mContext.startActivity(intent);

                }

            }
        });

        // With a book name the line reads, for example, "Science > Book"; with a null book name it
        // shows only the subject.
        if (recentTopicModel.getBook_name() != null) {
            recentTopicsViewHolder.recent_tv_subject_book.setText(recentTopicModel.getSubject_name() + " > " + recentTopicModel.getBook_name());
        }else{
            recentTopicsViewHolder.recent_tv_subject_book.setText(recentTopicModel.getSubject_name());
        }

        // Video rows show a play icon and hide the subject line. Topic rows hide both the action
        // icon and the subject line and show the topic icon instead. Chapter rows keep the layout
        // defaults, set again here because a recycled row may have shown another type.
        recentTopicsViewHolder.recent_iv_action.setVisibility(View.VISIBLE);
        recentTopicsViewHolder.recent_tv_subject_book.setVisibility(View.VISIBLE);
        recentTopicsViewHolder.recent_iv_topics_icon.setVisibility(View.GONE);
        recentTopicsViewHolder.recent_iv_topics_icon.setImageResource(R.drawable.ph_topics);
        if (recentTopicModel.getType().equals("Video")) {
            recentTopicsViewHolder.recent_iv_action.setImageResource(R.drawable.ic_play_video);
            recentTopicsViewHolder.recent_tv_subject_book.setVisibility(View.GONE);
        } else if(recentTopicModel.getType().equals("Topic")) {
            recentTopicsViewHolder.recent_iv_action.setVisibility(View.GONE);
            recentTopicsViewHolder.recent_tv_subject_book.setVisibility(View.GONE);
            recentTopicsViewHolder.recent_iv_topics_icon.setVisibility(View.VISIBLE);

            // For topic rows, type "1" loads its remote icon with ph_topics as placeholder, but
            // only when the icon string is not empty. Types "3" and "2" use the fixed quiz and
            // ebook drawables. Other types, such as "4", keep the ph_topics image set above.
            if(recentTopicModel.getTopic_type().equals("1")){
                if(!recentTopicModel.getTopic_icon().isEmpty()){
                    Picasso.get().load(recentTopicModel.getTopic_icon()).placeholder(R.drawable.ph_topics).into(recentTopicsViewHolder.recent_iv_topics_icon);
                }
            }else if(recentTopicModel.getTopic_type().equals("3")){
                recentTopicsViewHolder.recent_iv_topics_icon.setImageResource(R.drawable.ph_quiz);
            }else if(recentTopicModel.getTopic_type().equals("2")){
                recentTopicsViewHolder.recent_iv_topics_icon.setImageResource(R.drawable.ph_ebook);
            }

        }
    }

    @Override
    public int getItemCount() {
        return recentTopicModelArrayList.size();
    }

    public void watchYoutubeVideo(String url) {
        String id = "";
        Pattern compiledPattern = Pattern.compile("(?<=watch\\?v=|/videos/|embed\\/|youtu.be\\/|\\/v\\/|\\/e\\/|watch\\?v%3D|watch\\?feature=player_embedded&v=|%2Fvideos%2F|embed%\u200C\u200B2F|youtu.be%2F|%2Fv%2F)[^#\\&\\?\\n]*");
        Matcher matcher = compiledPattern.matcher(url);
        if (matcher.find()){
            id = matcher.group();
        }

        // Two intents are built from the same id: one uses the vnd.youtube scheme for the app, and
        // the other uses the watch page URL as a fallback.
        Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + id));
        Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + id));
        // startActivity throws ActivityNotFoundException when no installed app handles the
        // vnd.youtube scheme. In that case the web URL is opened instead.
        try {
            mContext.startActivity(appIntent);
        } catch (ActivityNotFoundException ex) {
            mContext.startActivity(webIntent);
        }
    }


    /**
     * Looks up the two text views and two image views once per inflated row.
     */
    public class RecentTopicsViewHolder extends RecyclerView.ViewHolder {

        TextView recent_tv_title, recent_tv_subject_book;
        ImageView recent_iv_action, recent_iv_topics_icon;

        public RecentTopicsViewHolder(@NonNull View itemView) {
            super(itemView);

            recent_tv_title = itemView.findViewById(R.id.recent_tv_title);
            recent_tv_subject_book = itemView.findViewById(R.id.recent_tv_subject_book);
            recent_iv_action = itemView.findViewById(R.id.recent_iv_action);
            recent_iv_topics_icon = itemView.findViewById(R.id.recent_iv_topics_icon);

        }
    }
}
