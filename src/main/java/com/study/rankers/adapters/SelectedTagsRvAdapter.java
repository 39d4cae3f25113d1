/*
 * Lists the selected tags, each row showing one TagsModel's name in a single text view.
 */
package com.study.rankers.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.study.rankers.R;
import com.study.rankers.models.TagsModel;

import java.util.ArrayList;

public class SelectedTagsRvAdapter extends RecyclerView.Adapter<SelectedTagsRvAdapter.SelectedTagsViewHolder> {

    Context mContext;
    /**
     * Read on each bind and for the count; rows follow changes only after the adapter is notified.
     */
    ArrayList<TagsModel> tagsModelArrayList;

    public SelectedTagsRvAdapter(Context mContext, ArrayList<TagsModel> tagsModelArrayList) {
        this.mContext = mContext;
        this.tagsModelArrayList = tagsModelArrayList;
    }

    @NonNull
    @Override
    public SelectedTagsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent for layout params but not attached, because RecyclerView
        // attaches rows itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_rv_selected_tags, parent, false);
        return new SelectedTagsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SelectedTagsViewHolder holder, int position) {
        // Only the tag name is bound; this adapter sets no click handling.
        holder.selected_tags_tv_tag.setText(tagsModelArrayList.get(position).getTag_name());
    }

    @Override
    public int getItemCount() {
        return tagsModelArrayList.size();
    }

    /**
     * Static, because it only looks up its own text view and needs nothing from the adapter.
     */
    public static class SelectedTagsViewHolder extends RecyclerView.ViewHolder {
        TextView selected_tags_tv_tag;
        public SelectedTagsViewHolder(@NonNull View itemView) {
            super(itemView);
            selected_tags_tv_tag = itemView.findViewById(R.id.selected_tags_tv_tag);
        }
    }
}
