/*
 * Lists one user's discussion posts, fetched from the server, in a RecyclerView, and uses the
 * empty-state views for loading, no posts, server errors and no connection. onCreate picks up the
 * user id, and onCreateView reuses one inflated view. initUI builds a fresh list and adapter,
 * wires the empty state, and starts loadUserDiscussionsFromServer. That method calls RetroServices
 * with the stored access token. Its callback either copies the results into the adapter's list or
 * picks an empty-state message by code. The isDetach flag, flipped in onAttach and onDetach, stops
 * most of the callback's view and string work once the fragment has left its activity.
 */
package com.study.rankers.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.study.rankers.R;
import com.study.rankers.activities.WritePostActivity;
import com.study.rankers.adapters.DiscussionRvAdapter;
import com.study.rankers.interfaces.GetUserDiscussionInterface;
import com.study.rankers.models.DiscussionModel;
import com.study.rankers.models.ProfileRealm;
import com.study.rankers.networkcalls.RetroResponse;
import com.study.rankers.networkcalls.RetroServices;
import com.study.rankers.utils.GetRealmData;

import io.realm.Realm;

import java.util.ArrayList;

public class ProfilePostsFragment extends BaseFragment {
    RecyclerView profile_posts_rv;
    /**
     * True between onDetach and the next onAttach. The server callbacks check it before calling
     * getString, which needs an attached fragment.
     */
    boolean isDetach;
    DiscussionRvAdapter discussionRvAdapter;
    ArrayList<DiscussionModel> discussionModelArrayList;
    /**
     * Read when the fragment object is built. It supplies the access token and the id used to
     * decide whether the viewed posts are the user's own.
     */
    ProfileRealm mProfileRealm = new GetRealmData(getActivity()).getUserProfile();
    String mUserId;
    Realm mRealm;
    LinearLayout llMain;
    View mView;

    /**
     * The id travels in the arguments, so a fragment that the system makes again after its
     * activity is recreated still shows this user's posts.
     */
    public ProfilePostsFragment(String userId) {
        Bundle args = new Bundle();
        args.putString("user_id", userId);
        setArguments(args);
    }

    public ProfilePostsFragment() {
        // Without arguments, the fragment shows the stored profile's own posts. The one-argument
        // constructor leaves mUserId unset until onCreate copies it from the arguments.
        mUserId = mProfileRealm.getUser_id();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        isDetach = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mUserId = getArguments().getString("user_id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The first inflated view is kept and returned again on later calls. initUI still runs
        // every time, so the adapter is rebuilt and the posts are reloaded.
        if (mView == null)
        {
            mView = inflater.inflate(R.layout.fragment_profile_posts, container, false);
        }


        initUI(mView);
        return mView;
    }

    private void initUI(View mView)
    {
        profile_posts_rv = mView.findViewById(R.id.profile_posts_rv);
        llMain = mView.findViewById(R.id.ll_main);

        // The adapter keeps this list. The callback clears and refills the same instance, so
        // notifyDataSetChanged shows the new rows.
        discussionModelArrayList = new ArrayList<>();
        discussionRvAdapter = new DiscussionRvAdapter(getContext(), discussionModelArrayList, llMain, "user_post");
        profile_posts_rv.setLayoutManager(new LinearLayoutManager(getContext()));
        profile_posts_rv.setAdapter(discussionRvAdapter);

        initEmptyState(mView);
        ivEsImage.setVisibility(View.GONE);
        // The action button starts hidden. Only setActionButtonVisibility turns it on, after an
        // empty result.
        showActionButton(false);

        tvEsAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the post editor from the "Start a discussion" empty state.
                startActivity(new Intent(getActivity(), WritePostActivity.class));
            }
        });

        loadUserDiscussionsFromServer();
    }

    private void loadUserDiscussionsFromServer()
    {
        // The loader stays up and the empty-state panel stays hidden until a callback arrives.
        showEsLoader(true);
        showEsMain(false);

        String access_token = mProfileRealm.getAccess_token();

        GetUserDiscussionInterface getUserDiscussionInterface = new GetUserDiscussionInterface() {
            @Override
            public void onSuccess(ArrayList<RetroResponse.GetUserDiscussionsResponse.Response> response) {
                showEsLoader(false);
                profile_posts_rv.setVisibility(View.VISIBLE);

                // A null response hides the loader and leaves the list visible and unchanged.
                if (response != null)
                {
                    discussionModelArrayList.clear();
                    // Each server item is copied field by field into a DiscussionModel. For
                    // example, three items give three rows after notifyDataSetChanged.
                    if (response.size() > 0)
                    {
                        for (int i = 0; i <response.size(); i++)
                        {
                            DiscussionModel discussionModel = new DiscussionModel();
                            discussionModel.setDisc_id(response.get(i).disc_id);
                            discussionModel.setDisc_title(response.get(i).disc_title);
                            discussionModel.setDisc_desc(response.get(i).disc_desc);
                            discussionModel.setTime(response.get(i).time);
                            discussionModel.setHifive(response.get(i).hifive);
                            discussionModel.setComment_count(response.get(i).comment_count);
                            discussionModel.setUser_id(response.get(i).user_id);
                            discussionModel.setUser_name(response.get(i).user_name);
                            discussionModel.setUser_image(response.get(i).user_image);
                            discussionModel.setMy_hifive(response.get(i).my_hifive);
                            discussionModel.setMy_comment(response.get(i).my_comment);
                            discussionModel.setDisc_url(response.get(i).disc_url);
                            discussionModel.setGrade_name(response.get(i).grade_name);
                            discussionModel.setMedia(response.get(i).media);

                            discussionModelArrayList.add(discussionModel);
                        }
                        discussionRvAdapter.notifyDataSetChanged();
                    }
                    else
                    {
                        // An empty list is handled like code "204": it shows the no-content
                        // message and possibly the action button.
                        if (!isDetach) {
                            showEsMain(true);
                            profile_posts_rv.setVisibility(View.GONE);
                            setEsText(getString(R.string.no_content_available), getString(R.string.no_content_desc), "Start a discussion", R.drawable.es_no_content);
                            setActionButtonVisibility();
                        }

                    }
                }
            }

            @Override
            public void onFailure(String code) {
                if (!isDetach) {
                    showEsLoader(false);
                    showEsMain(true);
                    profile_posts_rv.setVisibility(View.GONE);
                    // "204" means no posts. "500" shows the server message, and "0" shows the
                    // no-connection message. Any other code shows the panel with whatever text it
                    // already had.
                    if (code.equals("204")) {
                        setEsText(getString(R.string.no_content_available), getString(R.string.no_content_desc), "Start a discussion", R.drawable.es_no_content);
                        setActionButtonVisibility();
                    } else if (code.equals("500")) {
                        // An empty action label is passed for these errors, and the action button
                        // stays hidden.
                        setEsText(getString(R.string.no_server), getString(R.string.no_server_desc), "", R.drawable.es_no_server);
                    } else if (code.equals("0")) {
                        setEsText(getString(R.string.no_internet), getString(R.string.no_internet_desc), "", R.drawable.es_no_internet);
                    }
                }

            }
        };
        
        //make network call
        RetroServices retroServices = new RetroServices(getActivity());
        retroServices.getUserDiscussions(access_token, mUserId, getUserDiscussionInterface);
    }

    void setActionButtonVisibility()
    {
        // The action button appears only on the user's own posts. For another user with no posts,
        // the message shows without "Start a discussion".
        if (mUserId.equals(mProfileRealm.getUser_id()))
        {
            showActionButton(true);
        }
        else
        {
            showActionButton(false);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Checked by the pending server callbacks so they skip their guarded view and string
        // updates.
        isDetach = true;
    }
}
