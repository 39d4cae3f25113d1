/*
 * Lists blocked users with their name, class and picture, and an unblock button on each row. A tap
 * stores that user's id in a field and then sends a block request with the status false. On
 * success the code deletes the block entries for both users under the "blocked" node in Firebase,
 * removes the row and redraws the list. On failure it shows a message anchored to the layout the
 * caller passed in: a no-internet message when the error is "0", otherwise a server message.
 */
package com.study.rankers.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.FirebaseDatabase;
import com.squareup.picasso.Picasso;
import com.study.rankers.R;
import com.study.rankers.interfaces.BlockUserInterface;
import com.study.rankers.models.BlockedUsersModel;
import com.study.rankers.networkcalls.RetroResponse;
import com.study.rankers.networkcalls.RetroServices;
import com.study.rankers.utils.CustomAlerts;
import com.study.rankers.utils.GetRealmData;
import com.study.rankers.utils.Loader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BlockedUserRvAdapter extends RecyclerView.Adapter<BlockedUserRvAdapter.BlockedUserViewHolder> {
    Context mContext;
    ArrayList<BlockedUsersModel> blockedUsersModelArrayList;
    /**
     * Not changed in this class; it is sent as the block status, so the request unblocks rather
     * than blocks.
     */
    boolean mBlockStatus = false;
    /**
     * Used only as the anchor view for the failure messages.
     */
    LinearLayout blocked_users_ll_main;
    /**
     * Id of the user being unblocked; written by the tap and read by both the request and its
     * success callback.
     */
    String mUserId = "";

    public BlockedUserRvAdapter(Context mContext, ArrayList<BlockedUsersModel> blockedUsersModelArrayList, LinearLayout blocked_users_ll_main) {
        this.mContext = mContext;
        this.blockedUsersModelArrayList = blockedUsersModelArrayList;
        this.blocked_users_ll_main = blocked_users_ll_main;
    }

    @NonNull
    @Override
    public BlockedUserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_rv_blocked_users, parent, false);
        return new BlockedUserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BlockedUserViewHolder holder, final int position) {
        final BlockedUsersModel blockedUsersModel = blockedUsersModelArrayList.get(position);
        holder.blocked_user_tv_name.setText(blockedUsersModel.getUser_name());
        // The grade gets a "Class " prefix, e.g. grade "10" shows as "Class 10".
        holder.blocked_user_tv_class.setText("Class " + blockedUsersModel.getGrade_name());
        // Picasso refuses an empty path, and a user without a picture has one.
        if (blockedUsersModel.getUser_image() != null && !blockedUsersModel.getUser_image().isEmpty())
            Picasso.get().load(blockedUsersModel.getUser_image()).into(holder.blocked_user_iv_user_image);

        holder.blocked_user_tv_unblock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Must be set before blockUserFromServer runs, because that method reads the field
                // instead of taking the id as a parameter.
                mUserId = blockedUsersModel.getUser_id();
                blockUserFromServer(position);

            }
        });
    }

    @Override
    public int getItemCount() {
        return blockedUsersModelArrayList.size();
    }

    public class BlockedUserViewHolder extends RecyclerView.ViewHolder {
        CircleImageView blocked_user_iv_user_image;
        TextView blocked_user_tv_name, blocked_user_tv_class, blocked_user_tv_unblock;

        public BlockedUserViewHolder(@NonNull View itemView) {
            super(itemView);
            blocked_user_iv_user_image = itemView.findViewById(R.id.blocked_user_iv_user_image);
            blocked_user_tv_name = itemView.findViewById(R.id.blocked_user_tv_name);
            blocked_user_tv_class = itemView.findViewById(R.id.blocked_user_tv_class);
            blocked_user_tv_unblock = itemView.findViewById(R.id.blocked_user_tv_unblock);
        }
    }

    private void blockUserFromServer(final int position) {
        // Both callbacks dismiss this loader.
        Loader.getLoader().showLoader(mContext);

        // The token is read from the stored user profile on every tap.
        String access_token = new GetRealmData(mContext).getUserProfile().getAccess_token();
        BlockUserInterface blockUserInterface = new BlockUserInterface() {
            @Override
            public void onSuccess(RetroResponse.BlockUserResponse.Response response) {
                Loader.getLoader().dismissLoader();
                // Clears both users' block nodes, as the profile's unblock does.
                String myId = new GetRealmData(mContext).getUserProfile().getUser_id();
                Map<String, Object> update = new HashMap<>();
                // A null value in updateChildren deletes that path. For example, myId "a" and
                // mUserId "b" delete blocked/a/b and blocked/b/a in one update, which is not
                // awaited.
                update.put(myId + "/" + mUserId, null);
                update.put(mUserId + "/" + myId, null);
                FirebaseDatabase.getInstance().getReference("blocked").updateChildren(update);
                // Uses the position captured when the row was bound, then redraws every row.
                blockedUsersModelArrayList.remove(position);
                BlockedUserRvAdapter.this.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String error_msg) {
                Loader.getLoader().dismissLoader();
                // An error of "0" shows the no-internet text; any other value shows the server
                // text.
                if (error_msg.equals("0")) {
                    CustomAlerts.showMsg(mContext, blocked_users_ll_main, mContext.getString(R.string.no_internet));
                } else {
                    CustomAlerts.showMsg(mContext, blocked_users_ll_main, mContext.getString(R.string.no_server));
                }
            }
        };
        // mBlockStatus is false here, so the server is asked to lift the block on mUserId.
        new RetroServices(mContext)
                .blockUser(access_token, mUserId, mBlockStatus, blockUserInterface);
    }
}
