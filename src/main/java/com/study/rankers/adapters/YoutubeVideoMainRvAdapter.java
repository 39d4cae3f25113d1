/*
 * Shows one row per subject, each with the subject name and a nested horizontal list of that
 * subject's videos read from Realm. Every bind queries the videos by subject_id, copies them into
 * plain YoutubeVideos objects and hands them to a new YoutubeRvAdapter set on the row's inner
 * RecyclerView. The Realm used for these queries is a static field, reassigned by each constructor
 * call, so all instances read through the most recently opened one.
 */
package com.study.rankers.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.study.rankers.R;
import com.study.rankers.models.SubjectsYoutubeRealm;
import com.study.rankers.models.YoutubeVideos;
import com.study.rankers.models.YoutubeVideosRealm;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

public class YoutubeVideoMainRvAdapter extends RecyclerView.Adapter<YoutubeVideoMainRvAdapter.YoutubeVideoMainViewHolder> {

    Context mContext;
    ArrayList<SubjectsYoutubeRealm> subjectsYoutubeRealmArrayList;

    /**
     * Public and static, so other classes can reach it; each new adapter replaces it with a
     * freshly opened default instance.
     */
    public static Realm mRealm;

    public YoutubeVideoMainRvAdapter(Context mContext, ArrayList<SubjectsYoutubeRealm> subjectsYoutubeRealmArrayList) {
        this.mContext = mContext;
        this.subjectsYoutubeRealmArrayList = subjectsYoutubeRealmArrayList;
        mRealm = Realm.getDefaultInstance();
    }

    @NonNull
    @Override
    public YoutubeVideoMainViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_rv_youtube_main, parent, false);
        return new YoutubeVideoMainViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull YoutubeVideoMainViewHolder holder, int position) {

        SubjectsYoutubeRealm subjectsYoutubeRealm = subjectsYoutubeRealmArrayList.get(position);

        holder.youtube_main_tv_title.setText(subjectsYoutubeRealm.getSubject_name());

        // Runs on every bind, so a recycled row gets a fresh query and a fresh inner adapter, or
        // none.
        loadYoutubeVideosFromRealm(subjectsYoutubeRealm.getSubject_id(), holder);
    }

    //loading videos
    void loadYoutubeVideosFromRealm(String subject_id, YoutubeVideoMainViewHolder youtubeVideoMainViewHolder) {

        ArrayList<YoutubeVideos> youtubeVideosList;

        // Runs during every bind on the thread that owns mRealm and returns all videos whose
        // subject_id matches this row's subject.
        RealmResults<YoutubeVideosRealm> youtubeVideosRealmArrayList = mRealm.where(YoutubeVideosRealm.class).equalTo("subject_id", subject_id).findAll();
        youtubeVideosList = new ArrayList<>();
        // With three matching videos the row gets an inner list of three; with none it takes the
        // else branch and shows an empty inner list.
        if (youtubeVideosRealmArrayList.size()>0) {

            // Copies each Realm record field by field into a plain YoutubeVideos, so the inner
            // adapter works on an ordinary ArrayList rather than live Realm objects.
            for (YoutubeVideosRealm youtubeVideosRealm : youtubeVideosRealmArrayList) {
                YoutubeVideos youtubeVideos = new YoutubeVideos();
                youtubeVideos.setVideo_id(youtubeVideosRealm.getVideo_id());
                youtubeVideos.setVideo_thumb(youtubeVideosRealm.getVideo_thumb());
                youtubeVideos.setVideo_title(youtubeVideosRealm.getVideo_title());
                youtubeVideos.setVideo_url(youtubeVideosRealm.getVideo_url());
                youtubeVideos.setSubject_name(youtubeVideosRealm.getSubject_name());
                youtubeVideos.setSubject_id(youtubeVideosRealm.getSubject_id());

                youtubeVideosList.add(youtubeVideos);
            }

            // A new inner adapter is built on every bind; setAdapter detaches the one it replaces,
            // and that adapter then closes its own Realm instance.
            YoutubeRvAdapter youtubeRvAdapter = new YoutubeRvAdapter(mContext, youtubeVideosList);
            // Videos scroll sideways inside the row, in normal, not reversed, order.
            youtubeVideoMainViewHolder.youtube_main_rv_videos.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            youtubeVideoMainViewHolder.youtube_main_rv_videos.setAdapter(youtubeRvAdapter);
            youtubeRvAdapter.notifyDataSetChanged();
        } else {
            // A recycled row would otherwise keep the previous subject's videos.
            youtubeVideoMainViewHolder.youtube_main_rv_videos.setAdapter(null);
        }

    }

    @Override
    public int getItemCount() {
        return subjectsYoutubeRealmArrayList.size();
    }

    public class YoutubeVideoMainViewHolder extends RecyclerView.ViewHolder {

        RecyclerView youtube_main_rv_videos;
        TextView youtube_main_tv_title;

        public YoutubeVideoMainViewHolder(@NonNull View itemView) {
            super(itemView);

            youtube_main_rv_videos = itemView.findViewById(R.id.youtube_main_rv_videos);
            youtube_main_tv_title = itemView.findViewById(R.id.youtube_main_tv_title);
        }
    }
}
