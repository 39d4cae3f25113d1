/*
 * Lists tags as rows with a checkbox and keeps the user's choice in
 * DiscussionFragment.filterSelectedTagsArraylist, a static list shared with that fragment. On each
 * bind the checkbox is rebuilt from that list by matching tag_id. Only after that is the change
 * listener attached, and it adds or removes the row's tag as the box flips. Tapping anywhere on
 * the row toggles the checkbox, so both the box and the row go through the same listener.
 */
package com.study.rankers.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.study.rankers.R;
import com.study.rankers.fragments.DiscussionFragment;
import com.study.rankers.models.TagsModel;

import java.util.ArrayList;

public class TagsRvAdapter extends RecyclerView.Adapter<TagsRvAdapter.TagsViewHolder> {

    Context mContext;
    ArrayList<TagsModel> tagsModelArrayList;

    public TagsRvAdapter(Context mContext, ArrayList<TagsModel> tagsModelArrayList) {
        this.mContext = mContext;
        this.tagsModelArrayList = tagsModelArrayList;
    }

    @NonNull
    @Override
    public TagsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_rv_tags, parent, false);
        return new TagsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TagsViewHolder holder, int position) {

        holder.tags_tv_tagName.setText(tagsModelArrayList.get(position).getTag_name());

        // a recycled holder still carries the previous item's listener and check state
        holder.tags_cb_selection.setOnCheckedChangeListener(null);
        // Starting unchecked means a tag not found below shows clear, whatever the recycled view
        // last showed.
        holder.tags_cb_selection.setChecked(false);

        // Matching is by tag_id equality, so a selected tag from a separately built list still
        // checks this row; with tag_ids "3" and "7" selected, a row whose tag_id is "7" ends up
        // checked.
        if (DiscussionFragment.filterSelectedTagsArraylist.size() != 0) {
            for (int i = 0; i < DiscussionFragment.filterSelectedTagsArraylist.size(); i++) {
                if (DiscussionFragment.filterSelectedTagsArraylist.get(i).getTag_id().equals(tagsModelArrayList.get(position).getTag_id())) {
                    holder.tags_cb_selection.setChecked(true);
                }
            }
        }

        // Attached after the restore above, so setChecked(true) there does not add the tag to the
        // shared list a second time.
        holder.tags_cb_selection.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    DiscussionFragment.filterSelectedTagsArraylist.add(tagsModelArrayList.get(position));
                } else {
                    DiscussionFragment.filterSelectedTagsArraylist.remove(tagsModelArrayList.get(position));
                }
            }
        });

        // Flipping the box here fires the change listener, which updates the shared selection.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.tags_cb_selection.isChecked()) {
                    holder.tags_cb_selection.setChecked(false);
                } else {
                    holder.tags_cb_selection.setChecked(true);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return tagsModelArrayList.size();
    }

    public class TagsViewHolder extends RecyclerView.ViewHolder {

        TextView tags_tv_tagName;
        CheckBox tags_cb_selection;

        public TagsViewHolder(@NonNull View itemView) {
            super(itemView);

            tags_tv_tagName = itemView.findViewById(R.id.tags_tv_tagName);
            tags_cb_selection = itemView.findViewById(R.id.tags_cb_selection);
        }
    }
}
