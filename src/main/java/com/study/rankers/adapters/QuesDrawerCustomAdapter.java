/*
 * Lists one row per exercise group, showing its name, its page and a chip for each question
 * number. Tapping a chip turns the shared ViewPager to that question's position and closes the end
 * drawer, so the adapter needs the same pager and drawer the screen uses. Each question's getPos
 * value is used as the pager index.
 */
package com.study.rankers.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.study.rankers.R;
import com.study.rankers.models.CustomDrawerQuesModel;
import com.study.rankers.models.DrawerQuesNumModal;

import java.util.ArrayList;

/**
 * The question index of the end drawer: one row per exercise with its question numbers; a number
 * turns the pager to that question and closes the drawer.
 */
public class QuesDrawerCustomAdapter extends RecyclerView.Adapter<QuesDrawerCustomAdapter.GroupViewHolder> {

    private Context mContext;
    private ArrayList<CustomDrawerQuesModel> mGroups;
    private DrawerLayout mDrawerLayout;
    private ViewPager mPager;

    public QuesDrawerCustomAdapter(Context context, ArrayList<CustomDrawerQuesModel> groups, DrawerLayout drawerLayout, ViewPager pager) {
        mContext = context;
        mGroups = groups;
        mDrawerLayout = drawerLayout;
        mPager = pager;
    }

    @NonNull
    @Override
    public GroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GroupViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_rv_ques_drawer, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GroupViewHolder holder, int position) {
        CustomDrawerQuesModel group = mGroups.get(position);
        holder.tvExercise.setText(group.getExercise_name());
        // For example, a page number of 12 shows as "Page 12".
        holder.tvPage.setText("Page " + group.getPage_number());
        // A recycled row still holds the chips of the group it last showed; without clearing them,
        // chips from different groups would pile up in one row.
        holder.cgNumbers.removeAllViews();
        // The chip count follows the group's list: three questions give three chips, and an empty
        // list gives a row with none.
        for (final DrawerQuesNumModal ques : group.getDrawerQuesNumModalArrayList()) {
            Chip chip = new Chip(mContext);
            chip.setText(ques.getQues_num());
            chip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The saved position is used as it is, so it must match the pager's page
                    // order; ques is final so this listener can capture it.
                    mPager.setCurrentItem(ques.getPos());
                    // Gravity.END closes the drawer on the end side, where this index sits.
                    mDrawerLayout.closeDrawer(Gravity.END);
                }
            });
            holder.cgNumbers.addView(chip);
        }
    }

    @Override
    public int getItemCount() {
        return mGroups.size();
    }

    static class GroupViewHolder extends RecyclerView.ViewHolder {
        TextView tvExercise, tvPage;
        ChipGroup cgNumbers;

        GroupViewHolder(View itemView) {
            super(itemView);
            tvExercise = itemView.findViewById(R.id.ques_drawer_tv_exercise);
            tvPage = itemView.findViewById(R.id.ques_drawer_tv_page);
            cgNumbers = itemView.findViewById(R.id.ques_drawer_cg_numbers);
        }
    }
}
