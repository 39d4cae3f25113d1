/*
 * Shows one intro page with a title, a description and an image chosen from the title. newInstance
 * stores both strings as arguments, onCreate reads them back, and onCreateView then draws them.
 */
package com.study.rankers.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.study.rankers.R;

public class IntroFragment extends BaseFragment {

    TextView intro_tv_title, intro_tv_desc;
    ImageView intro_img;
    String mTitle, mDesc;


    /**
     * Fragment arguments survive re-creation by the system, unlike constructor fields, so onCreate
     * can restore the title and description.
     */
    public static IntroFragment newInstance(String title, String desc) {
        IntroFragment introFragment = new IntroFragment();
        Bundle mBundle = new Bundle();
        mBundle.putString("title", title);
        mBundle.putString("desc", desc);
        introFragment.setArguments(mBundle);
        return introFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mTitle = getArguments().getString("title");
            mDesc = getArguments().getString("desc");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_intro, container, false);
        intro_tv_title = mView.findViewById(R.id.intro_tv_title);
        intro_img = mView.findViewById(R.id.intro_img);
        intro_tv_desc = mView.findViewById(R.id.intro_tv_desc);

        // The image is picked by an exact, case-sensitive match on the title. A title outside
        // these four keeps the image from the layout.
        if (mTitle.equals("E-Book"))
            intro_img.setImageResource(R.drawable.e_book);
        else if (mTitle.equals("Quizzes"))
            intro_img.setImageResource(R.drawable.quiz);
        else if (mTitle.equals("Videos"))
            intro_img.setImageResource(R.drawable.videos);
        else if (mTitle.equals("Discussion"))
            intro_img.setImageResource(R.drawable.discussion);
        intro_tv_desc.setText(mDesc);
        intro_tv_title.setText(mTitle);
        return mView;
    }

}
