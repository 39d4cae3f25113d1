/*
 * Shows class subjects as tiles, each with an icon loaded through Picasso, a name and a background
 * in the subject's colour code. Tapping a tile opens ClassChaptersActivity with that subject's
 * icon URL, name, colour code and id as extras.
 */
package com.study.rankers.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.study.rankers.R;
import com.study.rankers.activities.ClassChaptersActivity;
import com.study.rankers.models.CRSubject;

import java.util.ArrayList;

public class ClassSubjectsRvAdapter extends RecyclerView.Adapter<ClassSubjectsRvAdapter.ClassSubjectsViewHolder> {

    Context mContext;
    /**
     * Tiles follow this list's order, one per entry.
     */
    ArrayList<CRSubject> crSubjectList;

    public ClassSubjectsRvAdapter(Context context, ArrayList<CRSubject> subjectModelArrayList){
        mContext = context;
        crSubjectList = subjectModelArrayList;
    }

    @NonNull
    @Override
    public ClassSubjectsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.adapter_rv_class_subjects,parent,false);
        return new ClassSubjectsViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ClassSubjectsViewHolder holder, int position) {
        final CRSubject crSubject = crSubjectList.get(position);
        // The icon is loaded only when its URL is non-empty. The placeholder shows while it loads,
        // and in place of an icon.
        if (!crSubject.getSubject_icon().isEmpty()){
            Picasso.get().load(crSubject.getSubject_icon()).placeholder(R.drawable.ph_class_subject).into(holder.ivIcon);
        } else {
            // View holders are recycled, so setting the placeholder here keeps a tile with no icon
            // URL from showing the previous subject's image.
            holder.ivIcon.setImageResource(R.drawable.ph_class_subject);
        }
        holder.tvName.setText(crSubject.getSubject_name());
        // The color code must be a form Color.parseColor accepts, such as "#RRGGBB". If it cannot
        // be parsed, the exception is swallowed and the background keeps the layout's colour.
        holder.llBackground.setBackgroundResource(R.color.colorPrimary);
        // The colorPrimary set on the line above is what remains when the code is null, empty or
        // rejected by Color.parseColor, so a recycled tile never keeps the previous subject's
        // colour.
        try {
            if (crSubject.getColor_code() != null && !crSubject.getColor_code().isEmpty()) {
                holder.llBackground.setBackgroundColor(Color.parseColor(crSubject.getColor_code()));
            }
        } catch (Exception e){

        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // Every extra comes from the subject captured at bind time. The colour code is
                    // passed as the raw string, so the next screen receives it even when this tile
                    // could not parse it.
                    Intent intent = new Intent(mContext, ClassChaptersActivity.class);
                    intent.putExtra("subject_image", crSubject.getSubject_icon());
                    intent.putExtra("subject_name", crSubject.getSubject_name());
                    intent.putExtra("color_code", crSubject.getColor_code());
                    intent.putExtra("subject_id", crSubject.getSubject_id());
                    mContext.startActivity(intent);
            }
        });



    }

    @Override
    public int getItemCount() {
        return crSubjectList.size();
    }

    public class ClassSubjectsViewHolder extends RecyclerView.ViewHolder{
        ImageView ivIcon;
        TextView tvName;
        LinearLayout llBackground;
        /**
         * The views are looked up once per holder and reused on every bind.
         */
        public ClassSubjectsViewHolder(@NonNull View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_class_subject_icon);
            tvName = itemView.findViewById(R.id.tv_class_subject_name);
            llBackground = itemView.findViewById(R.id.ll_class_subject_bg);
        }
    }
}
