/*
 * Collects an email address for a password reset, checks it with Constants.isValidEmail and hands
 * it to the host activity through OnClickInterface. The host is captured in onAttach, the views
 * are found in initUI and then wired in initListeners, so initUI must run first. The login link
 * pops this fragment off the back stack.
 */
package com.study.rankers.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.study.rankers.R;
import com.study.rankers.activities.LoginActivity;
import com.study.rankers.interfaces.OnClickInterface;
import com.study.rankers.utils.Constants;

import java.util.HashMap;

public class ForgotPasswordFragment extends BaseFragment implements View.OnClickListener {

    EditText etEmail;
    View mView;
    LinearLayout llReset;
    TextView tvLogin;
    /**
     * Set only when the host activity implements OnClickInterface; resetPassword calls it
     * directly.
     */
    OnClickInterface mOnClickInterface;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            mOnClickInterface = (OnClickInterface) context;
        } catch (ClassCastException e) {
            Toast.makeText(context, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_forgot_password, container, false);
        initUI();
        initListeners();
        return mView;
    }

    private void initListeners() {
        tvLogin.setOnClickListener(this);
        llReset.setOnClickListener(this);
    }


    private void initUI() {
        etEmail = mView.findViewById(R.id.et_forgot_email);
        llReset = mView.findViewById(R.id.ll_forgot_reset);
        tvLogin = mView.findViewById(R.id.tv_forgot_login);
    }

    @Override
    public void onClick(View view) {
        // Both clickable views share this listener, so the view id picks the action.
        switch (view.getId()) {
            case R.id.tv_forgot_login:
                // Popping the back stack returns to whatever fragment was shown before this one.
                getFragmentManager().popBackStack();
                break;
            case R.id.ll_forgot_reset:
                resetPassword();
                break;
        }
    }

    private void resetPassword() {
        String email = etEmail.getText().toString();
        // The request map carries a single "email" key with the text exactly as typed.
        if (Constants.isValidEmail(email)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("email", email);
            // CLICK_RESET_PASSWORD identifies the forgot-password request to the host activity
            mOnClickInterface.onClick(params, LoginActivity.CLICK_RESET_PASSWORD);
        } else {
            // Nothing is sent for an invalid address; the error is shown on the field itself.
            etEmail.setError("Enter Valid Email Address");
        }
    }
}
