/*
 * Shows video rows with a title and thumbnail. Tapping a row first records the video in Realm as a
 * recent item, then opens it in the YouTube app, falling back to the web page. Each adapter opens
 * its own Realm instance as a field, uses it for the recent-item queries and writes, and closes it
 * when detached from its RecyclerView. Once five or more non-Topic entries are dated today,
 * saveRecentVideo makes a new video replace one of them rather than add to the count.
 * watchYoutubeVideo pulls the video id out of the stored URL to build both intents.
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
import com.study.rankers.models.RecentTopicModel;
import com.study.rankers.models.YoutubeVideos;

import io.realm.Realm;
import io.realm.RealmResults;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class YoutubeRvAdapter extends RecyclerView.Adapter<YoutubeRvAdapter.YoutubeViewHolder> {

    Context mContext;
    ArrayList<YoutubeVideos> youtubeVideosArrayList;

    /**
     * Opened when the adapter is constructed, so it belongs to the thread that builds the adapter;
     * every query and transaction in this class goes through it.
     */
    Realm mRealm = Realm.getDefaultInstance();

    public YoutubeRvAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public YoutubeRvAdapter(Context mContext, ArrayList<YoutubeVideos> youtubeVideosArrayList) {
        this.mContext = mContext;
        this.youtubeVideosArrayList = youtubeVideosArrayList;
    }

    @NonNull
    @Override
    public YoutubeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_rv_youtube, parent, false);
        return new YoutubeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull YoutubeViewHolder holder, int position) {

        YoutubeVideos youtubeVideos = youtubeVideosArrayList.get(position);

        holder.tv_video_title.setText(youtubeVideos.getVideo_title());

        // Picasso is only called when a thumbnail URL is present; the placeholder shows while it
        // loads.
        if (!youtubeVideos.getVideo_thumb().equals("")) {
            Picasso.get()
                    .load(youtubeVideos.getVideo_thumb())
                    .placeholder(R.drawable.ph_videos)
                    .into(holder.iv_video_img);
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The save runs before the video opens; a ParseException is only printed, so the
                // video still opens.
                try {
                    saveRecentVideo(youtubeVideos);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                watchYoutubeVideo(youtubeVideos.getVideo_url());
            }
        });
    }

    //save it to realm
    void saveRecentVideo(YoutubeVideos youtubeVideos) throws ParseException {
        // Entries are grouped by this day/month/year string, so the limit below counts only items
        // saved on the same calendar day.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
        String date = simpleDateFormat.format(new Date(System.currentTimeMillis()));

        RecentTopicModel savedTopic;

        // Counts today's entries of any type other than "Topic", so videos and other non-topic
        // kinds share one limit.
        RealmResults<RecentTopicModel> recentTopicModels = mRealm.where(RecentTopicModel.class).equalTo("save_date", date).notEqualTo("type", "Topic").findAll();
        // createObject and every setter below need an open write transaction, closed by
        // commitTransaction at the end.
        mRealm.beginTransaction();
        if (recentTopicModels.size() < 5) {
            // An existing video entry is reused and updated, whatever its save date, instead of
            // creating a duplicate.
            if (checkIfRecentItemExists(youtubeVideos.getVideo_id(), "Video")) {
                savedTopic = mRealm.where(RecentTopicModel.class).equalTo("recent_item_id", youtubeVideos.getVideo_id()).equalTo("type", "Video").findFirst();
            } else {
                savedTopic = mRealm.createObject(RecentTopicModel.class);
            }

            savedTopic.setSubject_name(youtubeVideos.getSubject_name());
            savedTopic.setTitle_name(youtubeVideos.getVideo_title());
            savedTopic.setVideo_url(youtubeVideos.getVideo_url());
            savedTopic.setRecent_item_id(youtubeVideos.getVideo_id());
            savedTopic.setType("Video");
            savedTopic.setSave_date(date);
        } else {
            if (checkIfRecentItemExists(youtubeVideos.getVideo_id(), "Video")) {
                savedTopic = mRealm.where(RecentTopicModel.class).equalTo("recent_item_id", youtubeVideos.getVideo_id()).equalTo("type", "Video").findFirst();
            } else {
                // With five entries already dated today, the first result of that query is deleted
                // and a new one created, so today's count stays at five.
                RecentTopicModel oldestTopic = recentTopicModels.get(0);
                if (oldestTopic != null) {
                    oldestTopic.deleteFromRealm();
                }
                savedTopic = mRealm.createObject(RecentTopicModel.class);
            }
            savedTopic.setSubject_name(youtubeVideos.getSubject_name());
            savedTopic.setTitle_name(youtubeVideos.getVideo_title());
            savedTopic.setVideo_url(youtubeVideos.getVideo_url());
            savedTopic.setRecent_item_id(youtubeVideos.getVideo_id());
            savedTopic.setType("Video");
            savedTopic.setSave_date(date);
        }
        mRealm.commitTransaction();
    }

    /**
     * Counts stored entries with this id and type; any nonzero count means the item exists.
     */
    boolean checkIfRecentItemExists(String recent_item_id, String type) {
        boolean exists;

        int size = (int) mRealm.where(RecentTopicModel.class).equalTo("recent_item_id", recent_item_id).equalTo("type", type).count();
        if (size != 0) {
            exists = true;
        } else {
            exists = false;
        }


        return exists;
    }

    public void watchYoutubeVideo(String url) {

        String video_id;

        Pattern pattern = Pattern.compile(
                "(?<=watch\\?v=|/videos/|embed\\/|youtu.be\\/|\\/v\\/|\\/e\\/|watch\\?v%3D|watch\\?feature=player_embedded&v=|%2Fvideos%2F|embed%\u200C\u200B2F|youtu.be%2F|%2Fv%2F)[^#\\&\\?\\n]*");
        Matcher matcher = pattern.matcher(url);
        if (matcher.find()) {
            video_id = matcher.group();
        } else {
            // No match leaves the id empty, and both intents are still built and launched with it.
            video_id = "";
        }
        Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + video_id));
        Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + video_id));

        // Tries the YouTube app's vnd.youtube scheme first; with no app to handle it, the same id
        // opens on the website.
        try {
            mContext.startActivity(appIntent);
        } catch (ActivityNotFoundException ex) {
            mContext.startActivity(webIntent);
        }
    }

    @Override
    public int getItemCount() {
        return youtubeVideosArrayList.size();
    }

    /**
     * A replaced adapter is not used again, so its Realm instance is closed.
     */
    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        mRealm.close();
    }

    public class YoutubeViewHolder extends RecyclerView.ViewHolder {
        TextView tv_video_title;
        ImageView iv_video_img;

        public YoutubeViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_video_title = itemView.findViewById(R.id.tv_video_title);
            iv_video_img = itemView.findViewById(R.id.iv_video_img);
        }
    }
}
