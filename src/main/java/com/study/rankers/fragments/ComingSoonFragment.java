/*
 * Shows a fixed empty-state panel whose text depends on whether the stored profile is subscribed.
 * The action button reads "Pre-Order" for non-subscribers and opens PlansActivity. Subscribers get
 * a congratulation message with the button hidden.
 */
package com.study.rankers.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.study.rankers.R;
import com.study.rankers.activities.PlansActivity;
import com.study.rankers.models.ProfileRealm;
import com.study.rankers.utils.GetRealmData;

public class ComingSoonFragment extends BaseFragment {

    /**
     * Holds the result read in onCreateView; nothing else in this class reads it.
     */
    boolean isSubscribed = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_coming_soon, container, false);
        initEmptyState(view);
        // The whole screen is the empty-state panel from BaseFragment, so it is shown
        // unconditionally.
        showEsMain(true);
        ProfileRealm profileRealm = new GetRealmData(getActivity()).getUserProfile();
        // With no stored profile the user is not subscribed.
        isSubscribed = profileRealm != null && profileRealm.isSubscribed();
        if (isSubscribed) {
            showActionButton(false);
            setEsText("Congratulations!", "You are a premium member now. Please stay tuned for next update.", "", R.drawable.es_no_content);
        } else {
            showActionButton(true);
            setEsText("Coming Soon", "Something interesting is coming very soon. Keep checking for updates.", "Pre-Order", R.drawable.es_no_content);
        }
        // The listener is attached in both branches; whether it can be tapped depends on the
        // earlier showActionButton call.
        tvEsAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), PlansActivity.class));
            }
        });
        return view;
    }
}
