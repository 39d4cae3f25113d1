/*
 * Fills the home screen's navigation drawer from a list of DrawerListModel entries and runs a
 * fixed action for each position when tapped. A null entry stays in the list but is collapsed to a
 * hidden zero-size row, so the actions stay tied to list indices rather than to visible rows.
 * Every tap reaches into HomeActivity's static menu, view pager and drawer layout, so those must
 * be set up before any row is clicked.
 */
package com.study.rankers.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.study.rankers.R;
import com.study.rankers.activities.GradesListActivity;
import com.study.rankers.activities.HomeActivity;
import com.study.rankers.activities.NewsActivity;
import com.study.rankers.activities.ProfileActivity;
import com.study.rankers.activities.ReferEarnActivity;
import com.study.rankers.activities.SettingsActivity;
import com.study.rankers.customviews.RegularTextView;
import com.study.rankers.interfaces.FinishHomeInterface;
import com.study.rankers.models.DrawerListModel;
import com.study.rankers.utils.Constants;

import java.util.ArrayList;

public class HomeDrawerListViewAdapter extends RecyclerView.Adapter<HomeDrawerListViewAdapter.HDrawerListViewHolder> {
	

	Context mContext;

	private ArrayList<DrawerListModel> arrayList;
	FinishHomeInterface finishHomeInterface;
	/**
	 * Passed to ProfileActivity as "user_id" when the entry at index 1 is tapped.
	 */
	String mUserId;
	public HomeDrawerListViewAdapter(String mUserId, ArrayList<DrawerListModel> arrayList, Context mContext, FinishHomeInterface finishHomeInterface) {
		this.arrayList=arrayList;
		this.mContext = mContext;
		this.finishHomeInterface=finishHomeInterface;
		this.mUserId=mUserId;
	}

	@NonNull
	@Override
	public HDrawerListViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
		View view = LayoutInflater.from(mContext)
				.inflate(R.layout.home_drawer_listview_item, viewGroup, false);
		return new HDrawerListViewHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull HDrawerListViewHolder holder, int position) {
		

		// Layout params are set in both branches because a holder recycled from a hidden row would
		// otherwise keep its zero size, and one recycled from a visible row would keep its full
		// size.
		if (arrayList.get(position)!=null) {
			holder.itemView.setVisibility(View.VISIBLE);
			holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			DrawerListModel model=arrayList.get(position);
			holder.drawer_tv_title.setTextColor(mContext.getResources().getColor(R.color.text_color));
			holder.drawer_tv_title.setText(model.getTitle());
			holder.drawer_iv.setImageResource(model.getImage());
			// The position captured here decides the action. Index 0 hides the write_post menu
			// item and shows the first pager page, 1 to 5 start an activity, 6 opens the store
			// page for this package and 7 starts the contact email intent; any other index only
			// closes the drawer. Reordering the list changes which action a title triggers.
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (position==0) {
						HomeActivity.mMenuDiscuss.findItem(R.id.write_post).setVisible(false);
						HomeActivity.main_viewpager.setCurrentItem(0);
					}else if (position==1) {
						Intent intent = new Intent(mContext,ProfileActivity.class);
						// FLAG_ACTIVITY_NEW_TASK lets startActivity work when mContext is not an
						// Activity.
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.putExtra("user_id",mUserId);
						mContext.startActivity(intent);
					}else if (position==2) {
						Intent intent = new Intent(mContext,GradesListActivity.class);
						intent.putExtra("intent_source","change_class");
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(intent);
					}else if (position==3) {
						Intent intent = new Intent(mContext,NewsActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(intent);
					}else if (position==4) {
						Intent intent = new Intent(mContext,SettingsActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(intent);
					}else if (position==5) {
						Intent intent = new Intent(mContext,ReferEarnActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(intent);
					}else if (position==6) {
						Constants.goToPlayStore(mContext,mContext.getPackageName());
					}else if (position==7) {
						Intent intent=Constants.sendEmail(mContext,mContext.getString(R.string.contact_us),"","");
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(intent);
					}
					// Runs after every branch, so each tap closes the drawer from its start edge.
					HomeActivity.mDrawerLayout.closeDrawer(Gravity.START);
				}
			});

		} else {
			holder.itemView.setVisibility(View.GONE);
			holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
		}
	}

	public class HDrawerListViewHolder extends RecyclerView.ViewHolder{
		RegularTextView drawer_tv_title;
		ImageView drawer_iv;

		public HDrawerListViewHolder(@NonNull View itemView) {
			super(itemView);
			drawer_tv_title=itemView.findViewById(R.id.drawer_tv_title);
			drawer_iv=itemView.findViewById(R.id.drawer_iv);
		}
	}

	@Override
	public int getItemCount() {
		// arrayList must not be null, and its null entries count as rows.
		return arrayList.size();
	}

	@Override
	public int getItemViewType(int position) {
		// Every row uses the same layout, so the default type is returned.
		return super.getItemViewType(position);
	}
   
   
   
}
