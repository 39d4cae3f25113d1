/*
 * Shows a list of class topics, each with an icon chosen by its type code, and opens the matching
 * screen when a row is tapped. Sub-topic rows always open the next topic level. Quiz, ebook and
 * revision-note rows open only for subscribed users; everyone else is sent to the plans screen.
 * Every screen launched through the startActivity helper first records the topic in a Realm
 * "recent topics" list. That list keeps at most five new "Topic" entries per calendar day.
 */
package com.study.rankers.adapters;

import android.content.Context;
import android.content.Intent;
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
import com.study.rankers.activities.PlansActivity;
import com.study.rankers.activities.QuizActivity;
import com.study.rankers.activities.RevisionActivity;
import com.study.rankers.models.RecentTopicModel;
import com.study.rankers.models.Topics;

import io.realm.Realm;
import io.realm.RealmResults;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ClassTopicsAdapter extends RecyclerView.Adapter<ClassTopicsAdapter.ClassTopicsViewHolder> {

    Context mContext;
    ArrayList<Topics> mTopicsList;
    /**
     * Gates quiz, ebook and revision-note rows, and is passed on unchanged to the sub-topic screen
     * so the next level applies the same gating.
     */
    boolean isSubscribed = false;
    /**
     * Only used as the "launch_date" extra for the sub-topic screen; this adapter never reads it.
     */
    String date = "";
    /**
     * One Realm instance, obtained when the adapter is built, serves every recent-topic read and
     * write made by saveRecentTopic and checkIfRecentItemExists.
     */
    Realm mRealm;

    public ClassTopicsAdapter(Context mContext, ArrayList<Topics> mTopicsList, boolean isSubscribed, String date) {
        this.mContext = mContext;
        this.mTopicsList = mTopicsList;
        this.isSubscribed = isSubscribed;
        this.date = date;
        mRealm = Realm.getDefaultInstance();
    }

    @NonNull
    @Override
    public ClassTopicsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_rv_class_topics, parent, false);
        return new ClassTopicsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ClassTopicsViewHolder holder, final int position) {
        final Topics topics = mTopicsList.get(position);
        holder.tvTopicName.setText(topics.getTopic_name());

        // topic_type must be non-null, since equals is called on it directly. Codes handled are
        // "1" sub-topic, "2" ebook, "3" quiz and "4" revision notes; any other value sets no icon.
        String topicType = topics.getTopic_type();

        // load icons
        if(topicType.equals("1")) {
            // Sub-topic
            if(!topics.getTopic_icon().isEmpty()) {
                // A sub-topic icon URL is only loaded when non-empty (and must be non-null); the
                // placeholder shows until Picasso finishes.
                Picasso.get().load(topics.getTopic_icon()).placeholder(R.drawable.ph_topics).into(holder.ivTopicIcon);
            }
        } else if(topicType.equals("3")) {
            // Quiz
            holder.ivTopicIcon.setImageResource(R.drawable.ph_quiz);
        } else if(topicType.equals("2")) {
            // Ebook
            holder.ivTopicIcon.setImageResource(R.drawable.ph_ebook);
        } else if(topicType.equals("4")) {
            // Revision notes
            holder.ivTopicIcon.setImageResource(R.drawable.ph_profile_image);
        }

        // handle item clicks
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty type or "1" falls through to the else branch and opens the sub-topic
                // list. A non-empty type other than "1" to "4" does nothing on tap.
                if(!topicType.isEmpty() && !topicType.equals("1")) {
                    if(topicType.equals("3")) {
                        // Quiz
                        if(isSubscribed) {
                            Intent intent = new Intent(mContext, QuizActivity.class);
                            intent.putExtra("quiz_id", topics.getTopic_id());
                            startActivity(intent, topics);
                        }
                        else showSubscribeAlert();
                    } else if(topicType.equals("2")) {
                        // Ebook
                        if(isSubscribed) {
                            Intent intent = new Intent(mContext, EbookActivity.class);
                            intent.putExtra("ebook_id", topics.getTopic_id());
                            intent.putExtra("ebook_title", topics.getTopic_name());
                            intent.putExtra("ebook_url", topics.getTopic_url());
                            startActivity(intent, topics);
                        }
                        else showSubscribeAlert();
                    } else if(topicType.equals("4")) {
                        // Revision notes
                        if(isSubscribed) {
                            Intent intent = new Intent(mContext, RevisionActivity.class);
                            intent.putExtra("note_id", topics.getTopic_id());
                            intent.putExtra("note_title", topics.getTopic_name());
                            startActivity(intent, topics);
                        }
                        else showSubscribeAlert();
                    }
                }
                else {
                    // Sub-topics are never gated, so this runs whether or not the user is
                    // subscribed.
                    Intent intent = new Intent(mContext, ClassSubTopicActivity.class);
                    intent.putExtra("topic_id", topics.getTopic_id());
                    intent.putExtra("topic_name", topics.getTopic_name());
                    intent.putExtra("is_subscribed", isSubscribed);
                    intent.putExtra("launch_date", date);
                    startActivity(intent, topics);
                }
            }
        });
    }

    /**
     * Saving before launching means every screen opened through here, but not the plans screen,
     * updates the recent list.
     */
    void startActivity(Intent intent, Topics topics) {
        saveRecentTopic(topics);
        mContext.startActivity(intent);
    }

    /**
     * Opens PlansActivity directly; no dialog is shown despite the name.
     */
    private void showSubscribeAlert() {
        mContext.startActivity(new Intent(mContext, PlansActivity.class));
    }

    @Override
    public int getItemCount() {
        return mTopicsList.size();
    }

    public class ClassTopicsViewHolder extends RecyclerView.ViewHolder {
        ImageView ivTopicIcon;
        TextView tvTopicName;

        public ClassTopicsViewHolder(@NonNull View itemView) {
            super(itemView);

            ivTopicIcon = itemView.findViewById(R.id.iv_class_topics_icon);
            tvTopicName = itemView.findViewById(R.id.tv_class_topics_name);
        }
    }

    /**
     * Upserts the tapped topic as a "Topic" recent entry stamped with today's date. The cap of
     * five applies only to entries whose save_date is today. For example, with five entries today,
     * a sixth new topic deletes the first of today's results and creates a new one, so the count
     * stays at five. A topic that already exists anywhere is updated in place instead.
     */
    void saveRecentTopic(Topics topics) {

        // The date-only pattern makes all saves from the same device-local day share one bucket,
        // which the cap is counted against.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
        String dateTime = simpleDateFormat.format(new Date(System.currentTimeMillis()));

        RealmResults<RecentTopicModel> results = mRealm.where(RecentTopicModel.class).equalTo("save_date",dateTime)
                .equalTo("type", "Topic").findAll();

        RecentTopicModel model;
        // Realm only allows createObject, setters and deleteFromRealm inside a write transaction.
        // Both branches run inside this one transaction, which is committed at the end.
        mRealm.beginTransaction();

        if(results.size() < 5) {
            // The existence check ignores save_date. An entry saved on an earlier day is therefore
            // reused and moved to today rather than duplicated.
            if(checkIfRecentItemExists(topics.getTopic_id(), "Topic")) {
                model = mRealm.where(RecentTopicModel.class).equalTo("recent_item_id", topics.getTopic_id()).equalTo("type", "Topic").findFirst();
            }
            else {
                model = mRealm.createObject(RecentTopicModel.class);
            }
            model.setTitle_name(topics.getTopic_name());
            model.setType("Topic");
            model.setRecent_item_id(topics.getTopic_id());
            model.setTopic_icon(topics.getTopic_icon());
            model.setTopic_type(topics.getTopic_type());
            model.setTopic_url(topics.getTopic_url());
            model.setSave_date(dateTime);
        }
        else {
            if(checkIfRecentItemExists(topics.getTopic_id(), "Topic")) {
                model = mRealm.where(RecentTopicModel.class).equalTo("recent_item_id", topics.getTopic_id()).equalTo("type", "Topic").findFirst();
            }
            else {
                // results holds only today's Topic entries; removing its first element frees one
                // slot before the new object is created.
                RecentTopicModel recentTopicModel = results.get(0);
                if(recentTopicModel!=null) recentTopicModel.deleteFromRealm();
                model = mRealm.createObject(RecentTopicModel.class);
            }
            model.setTitle_name(topics.getTopic_name());
            model.setType("Topic");
            model.setRecent_item_id(topics.getTopic_id());
            model.setTopic_icon(topics.getTopic_icon());
            model.setTopic_type(topics.getTopic_type());
            model.setTopic_url(topics.getTopic_url());
            model.setSave_date(dateTime);
        }

        mRealm.commitTransaction();
    }

    /**
     * Counts entries with this id and type across all dates, so any non-zero count means an entry
     * exists.
     */
    boolean checkIfRecentItemExists(String recent_item_id, String type) {
        int recentCount = (int) mRealm.where(RecentTopicModel.class).equalTo("recent_item_id",recent_item_id).equalTo("type", type).count();

        return recentCount!=0;
    }

}
