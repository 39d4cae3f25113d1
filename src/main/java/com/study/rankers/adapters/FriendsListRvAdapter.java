/*
 * Shows a user's friends as rows of picture, name and grade, and tapping a row opens
 * ProfileActivity for that friend. The adapter reads the list it is handed and never changes it. A
 * null entry becomes a loading row built from item_loading instead of a friend row.
 * getItemViewType picks the row kind, onCreateViewHolder inflates the matching holder, and
 * onBindViewHolder fills friend rows through populateItemRows.
 */
package com.study.rankers.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.squareup.picasso.Picasso;
import com.study.rankers.R;
import com.study.rankers.activities.ProfileActivity;
import com.study.rankers.models.FriendListModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class FriendsListRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private final int VIEW_TYPE_ITEM = 0;
	private final int VIEW_TYPE_LOADING = 1;

	Context mContext;
	/**
	 * Stays null when the adapter is built with the one-argument constructor; getItemCount then
	 * reports 0, so no position is ever typed or bound.
	 */
	ArrayList<FriendListModel> friendListModelArrayList;

	public FriendsListRvAdapter(Context mContext) {
		this.mContext = mContext;
	}

	public FriendsListRvAdapter(Context mContext, ArrayList<FriendListModel> friendListModelArrayList) {
		this.mContext = mContext;
		this.friendListModelArrayList = friendListModelArrayList;
		
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
		if (viewType == VIEW_TYPE_ITEM) {
			View view = LayoutInflater.from(mContext)
					.inflate(R.layout.adapter_rv_friends_list, viewGroup, false);
			return new FriendsViewHolder(view);
		} else {
			View view = LayoutInflater.from(viewGroup.getContext())
					.inflate(R.layout.item_loading, viewGroup, false);
			return new LoadingViewHolder(view);
		}
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
		if (viewHolder instanceof FriendsViewHolder) {
			populateItemRows((FriendsViewHolder) viewHolder, position);
		} else if (viewHolder instanceof LoadingViewHolder) {
			showLoadingView((LoadingViewHolder) viewHolder, position);
		}
	}

	public class LoadingViewHolder extends RecyclerView.ViewHolder {
		SpinKitView discuss_spin_kit;


		public LoadingViewHolder(@NonNull View itemView) {
			super(itemView);
			discuss_spin_kit=itemView.findViewById(R.id.discuss_spin_kit);
		}
	}

	public class FriendsViewHolder extends RecyclerView.ViewHolder {
		CircleImageView friend_iv_user_image;
		TextView friend_tv_username;
		TextView friends_tv_class;

		public FriendsViewHolder(@NonNull View itemView) {
			super(itemView);
			friend_iv_user_image=itemView.findViewById(R.id.friend_iv_user_image);
			friend_tv_username=itemView.findViewById(R.id.friend_tv_username);
			friends_tv_class=itemView.findViewById(R.id.friends_tv_class);
		}
	}

	/**
	 * getUser_image must not be null, since equals is called on it. An empty string or "0" shows
	 * the bundled placeholder directly, and any other value is loaded by Picasso with the same
	 * placeholder until it arrives. Setting the image in both branches keeps a recycled holder
	 * from showing the previous friend's picture.
	 */
	private void populateItemRows(FriendsViewHolder holder, int position) {
		FriendListModel friendListModel=friendListModelArrayList.get(position);

		if (!friendListModel.getUser_image().equals("") && !friendListModel.getUser_image().equals("0")) {
			Picasso.get().load(friendListModel.getUser_image()).placeholder(R.drawable.ph_profile_image).into(holder.friend_iv_user_image);
		}else {
			holder.friend_iv_user_image.setImageResource(R.drawable.ph_profile_image);
		}
		holder.friend_tv_username.setText(friendListModel.getUser_name());
		holder.friends_tv_class.setText(friendListModel.getGrade_name());
		// The listener is replaced on each bind, so a recycled row opens the profile of the friend
		// it now shows, passed under the "user_id" extra.
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent=new Intent(mContext, ProfileActivity.class);
				intent.putExtra("user_id",friendListModel.getUser_id());
				mContext.startActivity(intent);
			}
		});
	}

	private void showLoadingView(LoadingViewHolder viewHolder, int position) {

	}

	@Override
	public int getItemCount() {
		return friendListModelArrayList == null ? 0 : friendListModelArrayList.size();
	}

	@Override
	public int getItemViewType(int position) {
		// Null entries are the loading markers; the list must hold an element for every position,
		// because get is called directly.
		return friendListModelArrayList.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
	}
}
