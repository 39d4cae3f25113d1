/*
 * Lists incoming friend requests with Accept and delete buttons, sends the chosen action to the
 * server and updates the row or the list when the server answers. populateItemRows sets each row
 * from its FriendListModel, and its buttons call manageFriendsFromServer with type "3" for Accept
 * and "2" for delete. That method hides both buttons behind a progress bar and passes the stored
 * access token to RetroServices. Its callback then removes the model, marks it accepted, or
 * restores the buttons and shows a message in request_ll_main. Null list entries become loading
 * rows.
 */
package com.study.rankers.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.squareup.picasso.Picasso;
import com.study.rankers.R;
import com.study.rankers.activities.ProfileActivity;
import com.study.rankers.interfaces.NetworkInterface;
import com.study.rankers.models.FriendListModel;
import com.study.rankers.networkcalls.RetroServices;
import com.study.rankers.utils.CustomAlerts;
import com.study.rankers.utils.GetRealmData;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class FriendsRequestRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private final int VIEW_TYPE_ITEM = 0;
	private final int VIEW_TYPE_LOADING = 1;

	Context mContext;
	ArrayList<FriendListModel> mFriendListModelArrayList;
	/**
	 * Parent view for the messages that CustomAlerts shows when a request fails.
	 */
	LinearLayout request_ll_main;

	public FriendsRequestRvAdapter(Context mContext, ArrayList<FriendListModel> mFriendListModelArrayList, LinearLayout request_ll_main) {
		this.mContext = mContext;
		this.mFriendListModelArrayList = mFriendListModelArrayList;
		this.request_ll_main = request_ll_main;
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
		if (viewType == VIEW_TYPE_ITEM) {
			View view = LayoutInflater.from(mContext)
					.inflate(R.layout.adapter_rv_friends_request, viewGroup, false);
			return new FriendsRequestViewHolder(view);
		} else {
			View view = LayoutInflater.from(viewGroup.getContext())
					.inflate(R.layout.item_loading, viewGroup, false);
			return new LoadingViewHolder(view);
		}
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolderRaw, int position) {
		if (viewHolderRaw instanceof FriendsRequestViewHolder) {
			populateItemRows((FriendsRequestViewHolder) viewHolderRaw, position);
		} else if (viewHolderRaw instanceof LoadingViewHolder) {
			showLoadingView((LoadingViewHolder) viewHolderRaw, position);
		}
	}

	private class LoadingViewHolder extends RecyclerView.ViewHolder {
		SpinKitView discuss_spin_kit;


		public LoadingViewHolder(@NonNull View itemView) {
			super(itemView);
			discuss_spin_kit = itemView.findViewById(R.id.discuss_spin_kit);
		}
	}

	/**
	 * Inner rather than static because its constructor reads the adapter's mContext to tint the
	 * progress bar's spinner orange, once for each holder created.
	 */
	public class FriendsRequestViewHolder extends RecyclerView.ViewHolder {
		TextView request_tv_accept;
		CircleImageView request_iv_user_image;
		TextView request_tv_username;
		TextView tvGrade;
		TextView request_tv_delete;
		ProgressBar request_pb;

		public FriendsRequestViewHolder(@NonNull View itemView) {
			super(itemView);
			request_tv_accept=itemView.findViewById(R.id.request_tv_accept);
			request_iv_user_image=itemView.findViewById(R.id.request_iv_user_image);
			request_tv_username=itemView.findViewById(R.id.request_tv_username);
			tvGrade=itemView.findViewById(R.id.tv_friend_request_grade);
			request_tv_delete=itemView.findViewById(R.id.request_tv_delete);
			request_pb=itemView.findViewById(R.id.request_pb);
			request_pb.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(mContext, R.color.orange_circle_color), PorterDuff.Mode.SRC_IN);

		}
	}

	private void populateItemRows(FriendsRequestViewHolder holder, int position) {
		// Model indices match adapter positions because the list is shown as is; after a delete,
		// notifyDataSetChanged rebinds so the two line up again.
		FriendListModel friendListModel=mFriendListModelArrayList.get(position);

		if (!friendListModel.getUser_image().equals("") && !friendListModel.getUser_image().equals("0")) {
			Picasso.get().load(friendListModel.getUser_image()).into(holder.request_iv_user_image);
		} else {
			// A recycled holder would otherwise keep the previous user's picture.
			holder.request_iv_user_image.setImageResource(R.drawable.ph_profile_image);
		}
		holder.request_tv_username.setText(friendListModel.getUser_name());
		holder.tvGrade.setText(friendListModel.getGrade_name());
		// Every bind sets the accept button from the model: its "Accept" look with both buttons,
		// or, once accepted, "View Profile" alone. A recycled holder may still show either from an
		// earlier row.
		holder.request_tv_accept.setVisibility(View.VISIBLE);
		if (friendListModel.isAccepted()) {
			holder.request_tv_accept.setText("View Profile");
			holder.request_tv_accept.setTextColor(mContext.getResources().getColor(R.color.orange_circle_color));
			holder.request_tv_accept.setBackground(null);
			holder.request_tv_delete.setVisibility(View.GONE);
		} else {
			holder.request_tv_accept.setText("Accept");
			holder.request_tv_accept.setTextColor(mContext.getResources().getColor(R.color.white));
			holder.request_tv_accept.setBackgroundResource(R.drawable.bg_round_corner_orange_solid);
			holder.request_tv_delete.setVisibility(View.VISIBLE);
		}
		holder.request_tv_accept.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The label, not the model, picks the action. It was set from isAccepted at bind
				// time or by a successful accept, so a tap after acceptance opens the profile
				// instead of sending the request again.
				if (holder.request_tv_accept.getText().toString().equals("Accept")) {
					manageFriendsFromServer(friendListModel.getUser_id(), "3", friendListModel, holder);
				} else if (holder.request_tv_accept.getText().toString().equals("View Profile")) {
					Intent intent = new Intent(mContext, ProfileActivity.class);
					intent.putExtra("user_id", friendListModel.getUser_id());
					mContext.startActivity(intent);
				}
			}
		});
		// Tapping anywhere else on the row opens the requester's profile, whatever state the
		// request is in.
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent=new Intent(mContext, ProfileActivity.class);
				intent.putExtra("user_id",friendListModel.getUser_id());
				mContext.startActivity(intent);
			}
		});
		// Reachable only while the request is not accepted: bind hides this button for accepted
		// models, and a successful accept leaves it hidden from the start of the request.
		holder.request_tv_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				manageFriendsFromServer(friendListModel.getUser_id(), "2", friendListModel, holder);
			}
		});

	}

	/**
	 * Hiding both buttons before the call keeps a second tap from sending a duplicate request
	 * while this one is pending. The holder captured here may be rebound to another row before the
	 * answer arrives, which is why the success branch checks its position. The access token is
	 * read from the locally stored user profile on each call.
	 */
	private void manageFriendsFromServer(String user_id, String type, FriendListModel model, FriendsRequestViewHolder holder) {
		holder.request_pb.setVisibility(View.VISIBLE);
		holder.request_tv_delete.setVisibility(View.GONE);
		holder.request_tv_accept.setVisibility(View.GONE);
		String access_token=new GetRealmData(mContext).getUserProfile().getAccess_token();
		NetworkInterface callback=new NetworkInterface() {
			@Override
			public void onSuccess() {
				// The spinner is hidden first in either branch. After an accept the delete button
				// stays hidden, which matches how bind shows accepted rows.
				holder.request_pb.setVisibility(View.GONE);
				if (type.equals("2")) {
					// The model itself is removed: another delete's success may have shifted the
					// list since this row was bound. notifyDataSetChanged rebinds every row.
					mFriendListModelArrayList.remove(model);
					notifyDataSetChanged();
				} else if (type.equals("3")) {
					// Kept on the model so later binds show it; the holder is changed only while it
					// still shows this request, as it may have been recycled for another row.
					model.setAccepted(true);
					if (holder.getAdapterPosition() == mFriendListModelArrayList.indexOf(model)) {
						holder.request_tv_accept.setVisibility(View.VISIBLE);
						holder.request_tv_accept.setText("View Profile");
						holder.request_tv_accept.setTextColor(mContext.getResources().getColor(R.color.orange_circle_color));
						holder.request_tv_accept.setBackground(null);
					}
				}
			}
			// Restores both buttons so the user can retry. A "500" message shows no_server_desc
			// and "0" shows no_internet_desc; any other message only restores the buttons.
			@Override
			public void onFailure(String msg) {
				holder.request_pb.setVisibility(View.GONE);
				holder.request_tv_delete.setVisibility(View.VISIBLE);
				holder.request_tv_accept.setVisibility(View.VISIBLE);
				if (msg.equals("500")) {
					CustomAlerts.showMsg(mContext,request_ll_main,mContext.getString(R.string.no_server_desc));					
				} else if (msg.equals("0")) {
					CustomAlerts.showMsg(mContext,request_ll_main,mContext.getString(R.string.no_internet_desc));					
				} 

			}
		};
		new RetroServices(mContext).getManageFriendData(user_id,type, access_token, callback);
	}

	private void showLoadingView(LoadingViewHolder viewHolder, int position) {

	}

	@Override
	public int getItemCount() {
		// A null list reports no rows; the constructor stores whatever list it is given.
		return mFriendListModelArrayList == null ? 0 : mFriendListModelArrayList.size();
	}

	@Override
	public int getItemViewType(int position) {
		// As in the friends list, a null entry marks a loading row, and showLoadingView leaves
		// that row as it was inflated.
		return mFriendListModelArrayList.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
	}
}
