/*
 * Shows the option tabs of one book and highlights the selected tab. Tapping a tab records its
 * position in a static index, asks BooksActivity to load that option's chapters, and redraws so
 * the highlight moves. Because the index is static, it survives new adapter instances;
 * BooksRvAdapter resets it to 0 when a book is opened, so the first tab starts selected.
 */
package com.study.rankers.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.study.rankers.R;
import com.study.rankers.activities.BooksActivity;
import com.study.rankers.models.BookOptionsModel;

import java.util.ArrayList;

public class BookOptionsRvAdapter extends RecyclerView.Adapter<BookOptionsRvAdapter.BookOptionsViewHolder> {
    Context mContext;
    ArrayList<BookOptionsModel> bookOptionsModelArrayList;
    /**
     * Position of the highlighted tab, shared by all instances and set to 0 by BooksRvAdapter
     * whenever a book's options are loaded.
     */
    public static int row_index = 0;

    public BookOptionsRvAdapter(Context mContext, ArrayList<BookOptionsModel> bookOptionsModelArrayList) {
        this.mContext = mContext;
        this.bookOptionsModelArrayList = bookOptionsModelArrayList;
    }

    @NonNull
    @Override
    public BookOptionsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_rv_book_options, parent, false);
        return new BookOptionsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BookOptionsViewHolder holder, final int position) {
        holder.options_tv_name.setText(bookOptionsModelArrayList.get(position).getType_name());
        holder.options_ll_adapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored before the redraw, so the rebind paints the tapped tab as selected.
                row_index = position;
                // Chapters are chosen by this option's book id together with its type name.
                BooksActivity.loadChaptersRealm(bookOptionsModelArrayList.get(position).getBook_id(), bookOptionsModelArrayList.get(position).getType_name());
                BookOptionsRvAdapter.this.notifyDataSetChanged();
            }
        });

        // Only the background drawable differs between the selected and unselected states; the
        // text colour is the same in both.
        if (row_index == position) {
            holder.options_tv_name.setTextColor(mContext.getResources().getColor(R.color.blue_text));
            holder.options_ll_adapter.setBackground(mContext.getResources().getDrawable(R.drawable.tab_selected));
        } else {
            holder.options_tv_name.setTextColor(mContext.getResources().getColor(R.color.blue_text));
            holder.options_ll_adapter.setBackground(mContext.getResources().getDrawable(R.drawable.tab_unselected));
        }
    }

    @Override
    public int getItemCount() {
        return bookOptionsModelArrayList.size();
    }

    public class BookOptionsViewHolder extends RecyclerView.ViewHolder {
        TextView options_tv_name;
        LinearLayout options_ll_adapter;

        public BookOptionsViewHolder(@NonNull View itemView) {
            super(itemView);
            options_tv_name = itemView.findViewById(R.id.options_tv_name);
            options_ll_adapter = itemView.findViewById(R.id.options_ll_adapter);
        }
    }
}
