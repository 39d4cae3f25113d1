/*
 * Runs one server search for the text passed in, choosing between RetroServices.search and
 * freeSearch by the stored profile's subscription flag, and lists the reply. showResults turns the
 * reply into a mixed list of Objects: each element is either an ArrayList<Question> for one group
 * or a Topic, and the nested SearchRvAdapter tells them apart with instanceof when binding. The
 * activity and the adapter hold the same mResults list, so it is cleared and refilled in place.
 * The screen starts hidden under the loader and is shown only on success; after a failure it stays
 * hidden and the empty state is filled according to the error code.
 */
package com.study.rankers.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.study.rankers.R;
import com.study.rankers.interfaces.SearchInterface;
import com.study.rankers.models.ProfileRealm;
import com.study.rankers.models.Question;
import com.study.rankers.networkcalls.RetroResponse;
import com.study.rankers.networkcalls.RetroServices;
import com.study.rankers.utils.GetRealmData;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Study material matching search_text (the search box on Home). Subscribers search the question
 * banks and the classroom topics (search), others the question banks (free_search). The matching
 * questions are grouped by chapter, and a chapter opens QuesAnsActivity on just those questions
 * (the "ques" extra); a topic opens what it is, as in the classroom.
 */
public class SearchHomeActivity extends BaseActivity {

    RecyclerView search_rv;
    View llMain;
    String mSearchText;
    /**
     * Read once from the stored profile in onCreate. It picks the endpoint, and it is passed to
     * the adapter, which forwards it to sub-topic screens.
     */
    boolean isSubscribed;
    /**
     * Question groups first, then Topic objects; any element that is not a Topic is cast to
     * ArrayList<Question> when bound.
     */
    ArrayList<Object> mResults;
    SearchRvAdapter searchRvAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_home);

        mSearchText = getIntent().getStringExtra("search_text");
        isSubscribed = new GetRealmData(this).getUserProfile().isSubscribed();

        initUi();
        initEmptyState();
        loadDataFromServer();
    }

    void initUi() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(mSearchText);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        llMain = findViewById(R.id.ll_main);
        search_rv = findViewById(R.id.search_rv);

        mResults = new ArrayList<>();
        searchRvAdapter = new SearchRvAdapter(this, mResults, isSubscribed);
        search_rv.setLayoutManager(new LinearLayoutManager(this));
        search_rv.setAdapter(searchRvAdapter);
    }

    void loadDataFromServer() {
        // Only the success callback makes llMain visible again; after a failure the list stays
        // hidden and the empty state takes its place.
        llMain.setVisibility(View.GONE);
        showEsLoader(true);

        ProfileRealm profile = new GetRealmData(this).getUserProfile();

        SearchInterface searchInterface = new SearchInterface() {
            @Override
            public void onSuccess(RetroResponse.SearchResponse.Response response) {
                showEsLoader(false);
                llMain.setVisibility(View.VISIBLE);
                showResults(response);
            }

            @Override
            public void onFailure(String errorCode) {
                showEsLoader(false);
                showEsMain(true);
                if (errorCode.equals("0")) {
                    setEsText(getString(R.string.no_internet), getString(R.string.no_internet_desc), "", R.drawable.es_no_internet);
                } else if (errorCode.equals("204")) {
                    // Code "204" is shown as no results with a hint to try other words; "425" gets
                    // the plan-expired text with the server-error image.
                    setEsText(getString(R.string.no_search_results), "Try other words.", "", R.drawable.es_no_content);
                } else if (errorCode.equals("425")) {
                    setEsText(getString(R.string.plan_expire), getString(R.string.plan_expire_desc), "", R.drawable.es_no_server);
                } else {
                    setEsText(getString(R.string.no_server), getString(R.string.no_server_desc), "", R.drawable.es_no_server);
                }
            }
        };

        // Both endpoints report to the same callback, so the reply is handled the same way
        // whichever one was used.
        if (isSubscribed)
            new RetroServices(this).search(profile.getAccess_token(), mSearchText, searchInterface);
        else
            new RetroServices(this).freeSearch(profile.getAccess_token(), mSearchText, searchInterface);
    }

    /**
     * One row per chapter of the matching questions (an ArrayList of its Questions), then one per
     * topic.
     */
    void showResults(RetroResponse.SearchResponse.Response response) {
        // Keys are question_bank_id values, and a LinkedHashMap keeps the groups in the order of
        // each key's first question. For example, questions with ids A, B, A give two rows: A with
        // two questions, then B with one.
        LinkedHashMap<String, ArrayList<Question>> chapters = new LinkedHashMap<>();
        // A null questions or topics field is skipped; a reply with neither gives an empty list.
        if (response.questions != null) {
            for (Question question : response.questions) {
                // A null question_bank_id is an allowed key in a LinkedHashMap, so all such
                // questions end up in one shared group.
                if (!chapters.containsKey(question.getQuestion_bank_id()))
                    chapters.put(question.getQuestion_bank_id(), new ArrayList<Question>());
                chapters.get(question.getQuestion_bank_id()).add(question);
            }
        }
        mResults.clear();
        // Groups always come before topics, whatever order the reply used.
        mResults.addAll(chapters.values());
        if (response.topics != null)
            mResults.addAll(response.topics);
        searchRvAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Rows of the results: a chapter (ArrayList of Question) or a topic (SearchResponse.Topic).
     */
    static class SearchRvAdapter extends RecyclerView.Adapter<SearchRvAdapter.SearchViewHolder> {

        Context mContext;
        ArrayList<Object> mResults;
        boolean isSubscribed;

        /**
         * results is stored by reference, so the activity's clear and addAll change what this
         * adapter shows once it is notified.
         */
        SearchRvAdapter(Context context, ArrayList<Object> results, boolean isSubscribed) {
            this.mContext = context;
            this.mResults = results;
            this.isSubscribed = isSubscribed;
        }

        @NonNull
        @Override
        public SearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_rv_search_result, parent, false);
            return new SearchViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull SearchViewHolder holder, int position) {
            // Only Topic is checked. Everything else is cast unchecked to ArrayList<Question>,
            // which holds because showResults adds only these two kinds.
            Object result = mResults.get(position);
            if (result instanceof RetroResponse.SearchResponse.Topic) {
                bindTopic(holder, (RetroResponse.SearchResponse.Topic) result);
            } else {
                bindChapter(holder, (ArrayList<Question>) result);
            }
        }

        void bindChapter(SearchViewHolder holder, final ArrayList<Question> questions) {
            // Every group built in showResults has at least one question, so get(0) exists. The
            // first question's chapter, subject and book names stand for the whole group.
            Question first = questions.get(0);
            holder.search_tv_title.setText(first.getChapter_name());
            // For example, three questions give "Subject > Book | 3 questions", and exactly one
            // gives "1 question".
            holder.search_tv_desc.setText(first.getSubject_name() + " > " + first.getBook_name() + " | "
                    + questions.size() + (questions.size() == 1 ? " question" : " questions"));
            holder.search_iv_image.setImageResource(R.drawable.ph_books);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, QuesAnsActivity.class);
                    // The group is serialized with Gson so that the whole list fits in the intent
                    // as one string.
                    intent.putExtra("ques", new Gson().toJson(questions));
                    mContext.startActivity(intent);
                }
            });
        }

        /**
         * Topic types as the classroom has them: "1" or "" sub-topics, "2" ebook, "3" quiz, "4"
         * revision notes.
         */
        void bindTopic(SearchViewHolder holder, final RetroResponse.SearchResponse.Topic topic) {
            // A null topic_type becomes "", which falls to the last branch for both the image and
            // the click target.
            final String topicType = topic.topic_type == null ? "" : topic.topic_type;
            String kind = "Topic";
            holder.search_tv_title.setText(topic.topic_name);
            // Types "2", "3" and "4" always use fixed drawables. Only other types use topic_icon,
            // which is loaded with Picasso, and ph_topics is used when the icon is null or empty.
            if (topicType.equals("2")) {
                kind = "Ebook";
                holder.search_iv_image.setImageResource(R.drawable.ph_ebook);
            } else if (topicType.equals("3")) {
                kind = "Quiz";
                holder.search_iv_image.setImageResource(R.drawable.ph_quiz);
            } else if (topicType.equals("4")) {
                kind = "Revision notes";
                holder.search_iv_image.setImageResource(R.drawable.ph_profile_image);
            } else if (topic.topic_icon != null && !topic.topic_icon.isEmpty()) {
                Picasso.get().load(topic.topic_icon).placeholder(R.drawable.ph_topics).into(holder.search_iv_image);
            } else {
                holder.search_iv_image.setImageResource(R.drawable.ph_topics);
            }
            // kind stays "Topic" for every type other than "2", "3" and "4".
            holder.search_tv_desc.setText(topic.subject_name + " | " + kind);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // RevisionActivity reads note_id and note_title exactly as set here. Any
                    // unmatched type, including "1" and "", opens ClassSubTopicActivity with the
                    // adapter's subscription flag.
                    Intent intent;
                    if (topicType.equals("2")) {
                        intent = new Intent(mContext, EbookActivity.class);
                        intent.putExtra("ebook_id", topic.topic_id);
                        intent.putExtra("ebook_title", topic.topic_name);
                        intent.putExtra("ebook_url", topic.topic_url);
                    } else if (topicType.equals("3")) {
                        intent = new Intent(mContext, QuizActivity.class);
                        intent.putExtra("quiz_id", topic.topic_id);
                    } else if (topicType.equals("4")) {
                        intent = new Intent(mContext, RevisionActivity.class);
                        intent.putExtra("note_id", topic.topic_id);
                        intent.putExtra("note_title", topic.topic_name);
                    } else {
                        intent = new Intent(mContext, ClassSubTopicActivity.class);
                        intent.putExtra("topic_id", topic.topic_id);
                        intent.putExtra("topic_name", topic.topic_name);
                        intent.putExtra("is_subscribed", isSubscribed);
                    }
                    mContext.startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mResults.size();
        }

        class SearchViewHolder extends RecyclerView.ViewHolder {

            ImageView search_iv_image;
            TextView search_tv_title, search_tv_desc;

            SearchViewHolder(@NonNull View itemView) {
                super(itemView);
                search_iv_image = itemView.findViewById(R.id.search_iv_image);
                search_tv_title = itemView.findViewById(R.id.search_tv_title);
                search_tv_desc = itemView.findViewById(R.id.search_tv_desc);
            }
        }
    }
}
