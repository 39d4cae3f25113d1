/*
 * Shows a profile's school and location, and shows the email and phone number only when the
 * requested user id matches the locally stored profile. onCreate reads the arguments and loads the
 * stored profile through GetRealmData. onCreateView inflates the layout, and initUI then fills it
 * from both sources. Because initUI reads mProfileRealm, onCreate must run before the view is
 * built.
 */
package com.study.rankers.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.study.rankers.R;
import com.study.rankers.models.ProfileRealm;
import com.study.rankers.utils.GetRealmData;

public class ProfileAboutFragment extends BaseFragment {
    /**
     * Only mUserId starts as an empty string; made without arguments, mLocation and mSchool stay
     * null, so the stored profile's values are shown instead.
     */
    String mLocation,mSchool,mUserId = "";
    TextView profile_tv_location,profile_tv_school,tvPhone,tvEmail;
    MaterialCardView cvAccountDetails;
    ProfileRealm mProfileRealm;

    /**
     * The values travel in the arguments, so a fragment that the system makes again after its
     * activity is recreated still shows this profile.
     */
    public ProfileAboutFragment(String location, String school,String userId) {
        Bundle args = new Bundle();
        args.putString("location", location);
        args.putString("school", school);
        args.putString("user_id", userId);
        setArguments(args);
    }

    public ProfileAboutFragment() {}



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments exist only when the three-argument constructor was used; otherwise the fields
        // keep their defaults.
        if (getArguments() != null) {
            mLocation = getArguments().getString("location");
            mSchool = getArguments().getString("school");
            mUserId = getArguments().getString("user_id");
        }
        GetRealmData getRealmData = new GetRealmData(getActivity());
        // The stored profile is the source for the account details and the fallback school and
        // location.
        mProfileRealm = getRealmData.getUserProfile();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_profile_about, container, false);
        initUI(mView);
        return mView;
    }

    private void initUI(View mView)
    {
        profile_tv_school = mView.findViewById(R.id.profile_tv_school);
        profile_tv_location = mView.findViewById(R.id.profile_tv_location);
        cvAccountDetails = mView.findViewById(R.id.profile_about_account_details);
        tvPhone = mView.findViewById(R.id.profile_tv_phone);
        tvEmail = mView.findViewById(R.id.profile_tv_email);

        // The email and phone come from the stored profile, not from the requested user. When the
        // ids differ, the card is hidden so that the stored profile's details never appear on
        // another user's page.
        if (!mUserId.equals(mProfileRealm.getUser_id()))
        {
            cvAccountDetails.setVisibility(View.GONE);
        }
        else
        {
            // A null value leaves the layout's own text in place.
            if (mProfileRealm.getEmail() != null)
            {
                tvEmail.setText(mProfileRealm.getEmail());
            }

            if (mProfileRealm.getPhone_number() != null)
            {
                tvPhone.setText(mProfileRealm.getPhone_number());
            }
        }

        if (mSchool != null) {
            // An empty argument is shown as "Not Available". A null argument means none was
            // passed, so the stored profile's school is used instead.
            if (mSchool.equals(""))
                mSchool = "Not Available";

            profile_tv_school.setText(mSchool);
        } else {
            if (mProfileRealm.getSchool() != null)
                profile_tv_school.setText(mProfileRealm.getSchool());
        }

        if (mLocation != null) {
            // The same rule applies to location: empty becomes "Not Available", and null falls
            // back to the stored profile.
            if (mLocation.equals(""))
                mLocation = "Not Available";

            profile_tv_location.setText(mLocation);
        } else {

            if (mProfileRealm.getLocation() != null)
                profile_tv_location.setText(mProfileRealm.getLocation());
        }

    }
}
