/*
 * Shows recommended topics as rows, each with the subject name, the topic name and a topic image.
 * The list passed to the constructor is the only data source: each bind reads the item at that
 * position, and the row count is the list's size. The image comes from Picasso with a placeholder,
 * or the placeholder alone when there is no URL. Each row also has a tap listener.
 */
package com.study.rankers.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.study.rankers.R;
import com.study.rankers.models.Recommendation;

import java.util.ArrayList;

public class RecommendationRvAdapter extends RecyclerView.Adapter<RecommendationRvAdapter.RecommendationViewHolder> {

    Context mContext;
    /**
     * Position in this list is the row position; getItemCount returns its size.
     */
    ArrayList<Recommendation> recommendationArrayList;

    public RecommendationRvAdapter(Context context, ArrayList<Recommendation> recommendations) {

        this.mContext = context;
        this.recommendationArrayList = recommendations;
    }

    @NonNull
    @Override
    public RecommendationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_rv_recommendation, parent, false);
        return new RecommendationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecommendationViewHolder recommendationViewHolder, int position) {

        Recommendation recommendation = recommendationArrayList.get(position);

        // The subject name and the topic name go into separate text views.
        recommendationViewHolder.home_tv_recom_sub_name.setText(recommendation.getSubject_name());
        recommendationViewHolder.home_tv_recom_title.setText(recommendation.getTopic_name());

        // The image loads only when the URL is neither null nor empty, since Picasso rejects an
        // empty path. Otherwise the icon shows the placeholder.
        if(recommendation.getTopic_image() != null && !recommendation.getTopic_image().isEmpty()){
            Picasso.get().load(recommendation.getTopic_image()).placeholder(R.drawable.ph_topics).into(recommendationViewHolder.home_iv_recom_icon);
        } else {
            recommendationViewHolder.home_iv_recom_icon.setImageResource(R.drawable.ph_topics);
        }

        recommendationViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

    }

    @Override
    public int getItemCount() {
        return recommendationArrayList.size();
    }

    /**
     * Looks up the subject text, title text and icon views once, when the row is inflated.
     */
    public class RecommendationViewHolder extends RecyclerView.ViewHolder {

        TextView home_tv_recom_sub_name, home_tv_recom_title;
        ImageView home_iv_recom_icon;

        public RecommendationViewHolder(@NonNull View itemView) {
            super(itemView);

            home_tv_recom_sub_name = itemView.findViewById(R.id.home_tv_recom_sub_name);
            home_iv_recom_icon = itemView.findViewById(R.id.home_iv_recom_icon);
            home_tv_recom_title = itemView.findViewById(R.id.home_tv_recom_title);

        }
    }
}
