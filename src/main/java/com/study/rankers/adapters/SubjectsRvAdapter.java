/*
 * Renders a list of subjects, one row each with the subject's name and a remotely loaded icon, and
 * opens BooksActivity for the tapped subject. RecyclerView inflates rows through
 * onCreateViewHolder, fills them in onBindViewHolder from the list given to the constructor, and
 * sizes itself from getItemCount. The holder caches the two views so each bind skips repeated
 * lookups.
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
import com.study.rankers.activities.BooksActivity;
import com.study.rankers.models.Subjects;

import java.util.ArrayList;

public class SubjectsRvAdapter extends RecyclerView.Adapter<SubjectsRvAdapter.SubjectsViewHolder> {

    Context mContext;
    /**
     * Held by reference from the constructor; getItemCount reads its current size, so changes show
     * only after the adapter is notified.
     */
    ArrayList<Subjects> subjectsArrayList;

    public SubjectsRvAdapter(Context mContext, ArrayList<Subjects> subjectsArrayList) {
        this.mContext = mContext;
        this.subjectsArrayList = subjectsArrayList;
    }

    @NonNull
    @Override
    public SubjectsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_rv_subjects, parent, false);
        return new SubjectsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SubjectsViewHolder holder, int position) {

        holder.home_tv_subject_name.setText(subjectsArrayList.get(position).getSubject_name());

        // Picasso shows ph_subjects until the icon URL loads, then sets the image on this row's
        // ImageView.
        Picasso.get()
                .load(subjectsArrayList.get(position).getSubject_icon())
                .placeholder(R.drawable.ph_subjects)
                .into(holder.home_iv_subject_icon);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, BooksActivity.class);
                // Both extras come from the same list entry as the row, under the keys
                // "subject_id" and "subject_name"; the receiving screen has to read those exact
                // strings.
                intent.putExtra("subject_id", subjectsArrayList.get(position).getSubject_id());
                intent.putExtra("subject_name", subjectsArrayList.get(position).getSubject_name());
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return subjectsArrayList.size();
    }

    public class SubjectsViewHolder extends RecyclerView.ViewHolder {

        ImageView home_iv_subject_icon;
        TextView home_tv_subject_name;

        public SubjectsViewHolder(@NonNull View itemView) {
            super(itemView);

            home_iv_subject_icon = itemView.findViewById(R.id.home_iv_subject_icon);
            home_tv_subject_name = itemView.findViewById(R.id.home_tv_subject_name);
        }
    }
}
