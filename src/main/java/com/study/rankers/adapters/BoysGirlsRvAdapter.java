/*
 * Shows the bundled avatar images from the app's assets, one per name in the array, each read from
 * "<name>.png". Tapping an avatar records its position in a static field, redraws the list so that
 * avatar gets the selected circle colour, and hands its asset stream and uri to ProfileActivity's
 * static fields as the chosen picture.
 */
package com.study.rankers.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.study.rankers.R;
import com.study.rankers.activities.ProfileActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.io.InputStream;

//for selecting boy or girl picture
public class BoysGirlsRvAdapter extends RecyclerView.Adapter<BoysGirlsRvAdapter.BoysViewHolder> {
    /**
     * -1 means nothing is selected; because the field is static, the choice is shared by all
     * instances.
     */
    public static int mBoySelectedPosition = -1;
    Context mContext;
    String[] boysGirlsProfilePics;

    public BoysGirlsRvAdapter(Context mContext, String[] boysGirlsProfilePics) {
        this.mContext = mContext;
        this.boysGirlsProfilePics = boysGirlsProfilePics;
    }

    @NonNull
    @Override
    public BoysViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.girls_boys_item, parent, false);
        return new BoysViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BoysViewHolder holder, final int position) {
        final Uri img_uri = Uri.parse("file:///android_asset/" + boysGirlsProfilePics[position] + ".png");
        final InputStream finalIms;
        InputStream ims = null;
        try {
            // Opened on every bind so a tap can hand it over; if opening fails, ims stays null and
            // that null is what a tap passes on.
            ims = mContext.getAssets().open(boysGirlsProfilePics[position] + ".png");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        Picasso.get().load(img_uri).into(holder.civ_emo);
        // A final copy, so the click listener below can capture it.
        finalIms = ims;
        holder.civ_emo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BoysGirlsRvAdapter.mBoySelectedPosition = position;
                BoysGirlsRvAdapter.this.notifyDataSetChanged();
                // Together with mfilePath, this is what ProfileActivity receives as the picked
                // picture.
                ProfileActivity.mInputStream = finalIms;
                ProfileActivity.mfilePath = img_uri;
            }
        });

        // Every rebind recolours the circle, so only the stored position shows the selected
        // background.
        if (mBoySelectedPosition == position) {
            holder.civ_emo.setCircleBackgroundColor(mContext.getResources().getColor(R.color.profile_pic_bg_selected));
        } else {
            holder.civ_emo.setCircleBackgroundColor(mContext.getResources().getColor(R.color.profile_pic_bg));
        }
    }

    @Override
    public int getItemCount() {
        return boysGirlsProfilePics.length;
    }

    public class BoysViewHolder extends RecyclerView.ViewHolder {
        CircleImageView civ_emo;
        public BoysViewHolder(@NonNull View itemView) {
            super(itemView);
            civ_emo = itemView.findViewById(R.id.civ_emo);
        }
    }
}
