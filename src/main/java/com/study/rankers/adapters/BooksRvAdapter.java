/*
 * Shows the list of books and highlights the one tapped. A tap shows a loader and immediately
 * fills the options and chapters lists of BooksActivity from the Realm cache. It also requests the
 * book's question bank from the server and, on success, loads the same data from Realm again. The
 * adapter works through BooksActivity's static views and its Realm instance, so it needs that
 * screen to be set up first. Any failure only dismisses the loader and leaves the cached data
 * showing.
 */
package com.study.rankers.adapters;

import android.content.Context;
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
import com.study.rankers.activities.BooksActivity;
import com.study.rankers.interfaces.NetworkInterface;
import com.study.rankers.models.BookOptionsModelRealm;
import com.study.rankers.models.Books;
import com.study.rankers.networkcalls.RetroServices;
import com.study.rankers.utils.GetRealmData;
import com.study.rankers.utils.Loader;

import io.realm.RealmResults;

import java.util.ArrayList;

public class BooksRvAdapter extends RecyclerView.Adapter<BooksRvAdapter.BooksViewHolder> {
    Context mContext;
    ArrayList<Books> mBooksList;
    /**
     * -1 means no book is highlighted until the first tap.
     */
    int row_index = -1;

    public BooksRvAdapter(Context mContext, ArrayList<Books> mBooksList) {
        this.mContext = mContext;
        this.mBooksList = mBooksList;
    }

    @NonNull
    @Override
    public BooksRvAdapter.BooksViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_rv_books, parent, false);
        return new BooksRvAdapter.BooksViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final BooksRvAdapter.BooksViewHolder holder, final int position) {
        // An empty or null image path is not passed to Picasso; the view keeps its layout image.
        if (mBooksList.get(position).getBook_image() != null && !mBooksList.get(position).getBook_image().isEmpty())
            Picasso.get().load(mBooksList.get(position).getBook_image())
                    .placeholder(R.drawable.ph_books)
                    .into(holder.books_iv_book_img);

        holder.books_tv_book_name.setText(mBooksList.get(position).getBook_name());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stays visible until the server call below returns; both callbacks dismiss it.
                Loader.getLoader().showLoader(mContext);
                row_index = position;
                // Cached data is shown first, so the lists fill without waiting for the network.
                loadQuestionBankFromRealm(mBooksList.get(position).getBook_id());
                loadQuestionBankFromServer(mBooksList.get(position).getBook_id());
                // Swaps the "no book selected" panel for the options and chapters lists.
                BooksActivity.ll_no_book_selected.setVisibility(View.GONE);
                BooksActivity.rv_books_options.setVisibility(View.VISIBLE);
                BooksActivity.rv_chapters.setVisibility(View.VISIBLE);
                BooksRvAdapter.this.notifyDataSetChanged();
            }
        });
        if (row_index == position) {
            holder.books_ll_adapter.setBackgroundResource(R.drawable.bg_round_corner_orange_tint);
        } else {
            holder.books_ll_adapter.setBackgroundColor(mContext.getResources().getColor(R.color.screen_bg_color));
        }
    }

    @Override
    public int getItemCount() {
        return mBooksList.size();
    }

    private void loadQuestionBankFromServer(final String bookId) {
        String acccess_token = new GetRealmData(mContext).getUserProfile().getAccess_token();
        NetworkInterface networkInterface = new NetworkInterface() {
            @Override
            public void onSuccess() {
                Loader.getLoader().dismissLoader();

                // Rebuilds the options and chapters lists from Realm once the request succeeds.
                loadQuestionBankFromRealm(bookId);
            }

            @Override
            public void onFailure(String error_msg) {
                Loader.getLoader().dismissLoader();
                // Every failure code currently leads to the same outcome, with nothing done beyond
                // dismissing the loader.
                if (error_msg.equals("204")) {

                } else if (error_msg.equals("500")) {

                } else if (error_msg.equals("0")) {

                } else {

                }
            }
        };
        new RetroServices(mContext).getQuestionBank(bookId, acccess_token, networkInterface);
    }

    private void loadQuestionBankFromRealm(String book_id) {
        // All cached option rows for this book id.
        RealmResults<BookOptionsModelRealm> realmResults = BooksActivity.mRealm.where(BookOptionsModelRealm.class).equalTo("book_id", book_id).findAll();
        // Resets the tab highlight to the first option, matching the chapters chosen below.
        BookOptionsRvAdapter.row_index = 0;
        BooksActivity.loadBookOptionsRealm(book_id);

        // When options exist, the chapters of the first option are loaded by its type name;
        // otherwise the chapters are loaded with an empty type name.
        if (realmResults.size() > 0) {
            BooksActivity.loadChaptersRealm(realmResults.get(0).getBook_id(), realmResults.get(0).getType_name());
        } else {
            BooksActivity.loadChaptersRealm(book_id, "");
        }
    }

    public class BooksViewHolder extends RecyclerView.ViewHolder {
        ImageView books_iv_book_img;
        TextView books_tv_book_name;
        LinearLayout books_ll_adapter;

        public BooksViewHolder(@NonNull View itemView) {
            super(itemView);
            books_iv_book_img = itemView.findViewById(R.id.books_iv_book_img);
            books_tv_book_name = itemView.findViewById(R.id.books_tv_book_name);
            books_ll_adapter = itemView.findViewById(R.id.books_ll_adapter);
        }
    }
}
