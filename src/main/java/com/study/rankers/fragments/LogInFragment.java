/*
 * Shows the email login form and hands each action to the host activity through OnClickInterface,
 * tagged with a LoginActivity click code. Only email login sends data: a map of email and
 * password, sent only after both fields pass validation. Forgot-password is handled inside the
 * fragment by swapping in another fragment, and sign-up by popping the back stack.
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

public class LogInFragment extends BaseFragment implements View.OnClickListener {

    View mView;
    TextView tvSignUp, tvMobileUser, tvForgotPassword;
    EditText etEmail, etPassword;
    LinearLayout llLogin, llFacebook, llGoogle;
    OnClickInterface mOnClickInterface;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // If the host does not implement OnClickInterface, a toast shows the exception message
            // and the field stays unset.
            mOnClickInterface = (OnClickInterface) context;
        } catch (ClassCastException e) {
            Toast.makeText(context, e.getMessage() + "", Toast.LENGTH_SHORT).show();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A new view is inflated each time, and the widgets and listeners are bound to it again.
        // initUI must run before initListeners because the listeners are set on the fields that
        // initUI assigns.
        mView = inflater.inflate(R.layout.fragment_login, container, false);
        initUI();
        initListeners();
        return mView;
    }


    private void initListeners() {
        tvSignUp.setOnClickListener(this);
        llGoogle.setOnClickListener(this);
        llFacebook.setOnClickListener(this);
        llLogin.setOnClickListener(this);
        tvMobileUser.setOnClickListener(this);
        tvForgotPassword.setOnClickListener(this);
    }

    private void initUI() {
        tvSignUp = mView.findViewById(R.id.tv_login_signup);
        tvMobileUser = mView.findViewById(R.id.tv_login_mobile_user);
        etEmail = mView.findViewById(R.id.et_login_email);
        etPassword = mView.findViewById(R.id.et_login_password);
        llFacebook = mView.findViewById(R.id.ll_login_facebook);
        llGoogle = mView.findViewById(R.id.ll_login_google);
        llLogin = mView.findViewById(R.id.ll_login_login);
        tvForgotPassword = mView.findViewById(R.id.tv_login_forgot);
    }

    @Override
    public void onClick(View v) {
        // Every registered view is dispatched by its id. Google, Facebook and mobile sign-in pass
        // a null map with their click code.
        switch (v.getId()) {
            case R.id.tv_login_signup:
                // Sign-up returns to the entry below this fragment on the back stack instead of
                // opening a new screen.
                getFragmentManager().popBackStack();
                break;
            case R.id.ll_login_google:
                mOnClickInterface.onClick(null, LoginActivity.CLICK_GOOGLE);
                break;
            case R.id.ll_login_facebook:
                mOnClickInterface.onClick(null, LoginActivity.CLICK_FACEBOOK);
                break;
            case R.id.tv_login_mobile_user:
                mOnClickInterface.onClick(null, LoginActivity.CLICK_MOBILE_USER);
                break;
            case R.id.tv_login_forgot:
                goToForgotPasswordFragment();
                break;

            case R.id.ll_login_login:
                emailLogin();
                break;
        }
    }

    private void emailLogin() {
        String email = etEmail.getText().toString();
        String password = etPassword.getText().toString();
        // The email is checked first, so when both fields are wrong only the email error shows;
        // the password only has to be non-empty. Example: a valid email with an empty password
        // sets the password error and sends nothing.
        if (Constants.isValidEmail(email)) {
            if (password.length() > 0) {
                HashMap<String, String> mHashMap = new HashMap<>();
                mHashMap.put("email", email);
                mHashMap.put("password", password);
                mOnClickInterface.onClick(mHashMap, LoginActivity.CLICK_LOGIN);
            } else
                etPassword.setError("Enter your password");
        } else {
            etEmail.setError("Enter Valid Email Address");
        }
    }

    private void goToForgotPasswordFragment() {
        // The forgot-password fragment replaces this one in the same container and is added to the
        // back stack. Back then plays the reverse slide animation and returns to the login form.
        getFragmentManager().beginTransaction().
                setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right).
                replace(R.id.fl_login_fragment_container, new ForgotPasswordFragment(), "ForgotPasswordFragment")
                .addToBackStack("ForgotPasswordFragment").
                commit();
    }
}
