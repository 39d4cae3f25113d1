/*
 * Shows chapter names in a list and, on a tap, opens a screen chosen by that chapter's content
 * type: questions, video or ebook. Each row's click handler reads the bound ChaptersModel and
 * builds the Intent extras from it.
 */
package com.study.rankers.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.study.rankers.R;
import com.study.rankers.activities.EbookActivity;
import com.study.rankers.activities.QuesAnsActivity;
import com.study.rankers.activities.VideoActivity;
import com.study.rankers.models.ChaptersModel;

import java.util.ArrayList;

public class ChaptersRvAdapter extends RecyclerView.Adapter<ChaptersRvAdapter.ChaptersViewHolder> {

    Context mContext;
    /**
     * Rows map one to one onto this list, in its order.
     */
    ArrayList<ChaptersModel> chaptersModelArrayList;

    public ChaptersRvAdapter(Context context, ArrayList<ChaptersModel> models){
        mContext = context;
        chaptersModelArrayList = models;
    }

    @NonNull
    @Override
    public ChaptersViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.adapter_rv_chapters,parent,false);
        return new ChaptersViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ChaptersViewHolder holder, int position) {
        ChaptersModel chaptersModel = chaptersModelArrayList.get(position);
        holder.chapter_tv_name.setText(chaptersModel.getChapter_name());


        // A new listener is set on every bind, so a recycled row opens the chapter now at its
        // position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A content type other than "1", "2" or "3" makes the tap do nothing.
                if (chaptersModel.getContent_type().equals("1")) {
                    Intent intent = new Intent(mContext, QuesAnsActivity.class);
                    // The question screen is given only the question bank id.
                    intent.putExtra("question_bank_id", chaptersModel.getQuestion_bank_id());
                    mContext.startActivity(intent);
                } else if (chaptersModel.getContent_type().equals("2")){    // Video lectures
                    // This screen is opened with no chapter data in the Intent.
                    Intent intent = new Intent(mContext, VideoActivity.class);
                    mContext.startActivity(intent);
                } else if (chaptersModel.getContent_type().equals("3")){   // Ebooks
                    Intent intent = new Intent(mContext, EbookActivity.class);
                    // The ebook id is taken from the same question_bank_id field that type "1"
                    // uses.
                    intent.putExtra("ebook_id", chaptersModel.getQuestion_bank_id());
                    intent.putExtra("ebook_title", chaptersModel.getChapter_name());
                    intent.putExtra("ebook_url", chaptersModel.getContent_url());
                    mContext.startActivity(intent);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return chaptersModelArrayList.size();
    }

    public class ChaptersViewHolder extends RecyclerView.ViewHolder{

        TextView chapter_tv_name;

        public ChaptersViewHolder(@NonNull View itemView) {
            super(itemView);
            chapter_tv_name = itemView.findViewById(R.id.chapter_tv_name);
        }

    }
}
