/*
 * Lists a class's chapters, each row showing the chapter name, an optional start time and a
 * horizontal nested list of that chapter's topics. Topics come from a map keyed by chapter id.
 * Each bind builds a new ClassTopicsAdapter from the topics, the subscription flag and the
 * formatted start time.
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
import com.study.rankers.models.CRChapters;
import com.study.rankers.models.Topics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class ClassChaptersRvAdapter extends RecyclerView.Adapter<ClassChaptersRvAdapter.ClassChaptersViewHolder> {

    Context mContext;
    ArrayList<CRChapters> mChaptersList;
    /**
     * Keyed by chapter id; a chapter with no entry gets an empty topic list.
     */
    HashMap<String, ArrayList<Topics>>mTopicsMap;
    ClassTopicsAdapter classTopicsAdapter;
    /**
     * Passed unchanged to every topics adapter.
     */
    boolean isSubscribed = false;

    public ClassChaptersRvAdapter(Context context, ArrayList<CRChapters> chaptersList, HashMap<String, ArrayList<Topics>> topicsMap, boolean isSub){
        mContext = context;
        mChaptersList = chaptersList;
        mTopicsMap = topicsMap;
        isSubscribed = isSub;
    }

    @NonNull
    @Override
    public ClassChaptersViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.adapter_rv_class_chapters,parent,false);
        return new ClassChaptersViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ClassChaptersViewHolder holder, int position) {
        CRChapters crChapters = mChaptersList.get(position);
        // A new list on each bind, filled from the map below, so the nested adapter gets a list
        // object of its own rather than the map's.
        ArrayList<Topics>topicsList = new ArrayList<>();
        String dateString = "";
        // A launch time that is not a number, such as "abc", makes Long.parseLong throw. The catch
        // then hides the time row, and dateString stays empty for the topics adapter.
        try {
            if (crChapters.getLaunch_time() != null && !crChapters.getLaunch_time().isEmpty()) {
                dateString = getDate(crChapters.getLaunch_time());
                holder.tvChapterTime.setVisibility(View.VISIBLE);
            } else {
                // Visibility is set on every path because the holder may be recycled from a
                // chapter that showed a time.
                holder.tvChapterTime.setVisibility(View.GONE);
            }
        } catch (Exception e){
            holder.tvChapterTime.setVisibility(View.GONE);
        }
        if (mTopicsMap.get(crChapters.getChapter_id()) != null) {
            topicsList.addAll(mTopicsMap.get(crChapters.getChapter_id()));
        }
        classTopicsAdapter = new ClassTopicsAdapter(mContext, topicsList, isSubscribed,dateString);
        holder.tvChapterName.setText(crChapters.getChapter_name());
        // The text is set even when the row is hidden, so it holds "starts on " with nothing after
        // when no time was formatted.
        holder.tvChapterTime.setText("starts on "+dateString);
        // Each bind sets a new horizontal layout manager and adapter, so a recycled row shows only
        // this chapter's topics.
        holder.class_chapters_rv_topics.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        holder.class_chapters_rv_topics.setAdapter(classTopicsAdapter);

    }

    @Override
    public int getItemCount() {
        return mChaptersList.size();
    }

    public class ClassChaptersViewHolder extends RecyclerView.ViewHolder{
        TextView tvChapterName, tvChapterTime;
        RecyclerView class_chapters_rv_topics;
        public ClassChaptersViewHolder(@NonNull View itemView) {
            super(itemView);
            tvChapterName = itemView.findViewById(R.id.tv_class_chapters_name);
            class_chapters_rv_topics = itemView.findViewById(R.id.class_chapters_rv_topics);
            tvChapterTime = itemView.findViewById(R.id.tv_class_chapters_time);
        }
    }

    // Formats a launch time given in epoch milliseconds
    String getDate(String strDate) {
        // A string that does not parse as a long throws NumberFormatException to the caller. The
        // result uses the device's default time zone and locale: a two-digit day, a short month
        // name, and 12-hour time with an AM/PM marker.
        Date date = new Date(Long.parseLong(strDate));
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM, hh:mm a");
        return dateFormat.format(date);
    }
}
