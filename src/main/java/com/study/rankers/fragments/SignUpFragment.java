/*
 * Collects a name, email and password for registration and passes every action to the hosting
 * activity through OnClickInterface, using LoginActivity's click codes. onAttach casts the host to
 * that interface before any view exists. If the host does not implement it, a toast shows the cast
 * error and mOnClickInterface stays unset, so later clicks that use it fail. onCreateView inflates
 * the layout, binds the views and makes this fragment the click listener for the login link and
 * the three buttons.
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

public class SignUpFragment extends BaseFragment implements View.OnClickListener {
    public static SignUpFragment mSignUpFragment;
    EditText etName, etEmail, etPassword;
    LinearLayout llGoogle, llFacebook, llRegister;
    TextView tvLogin;
    OnClickInterface mOnClickInterface;
    View mView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host activity receives every click that this fragment does not handle itself.
            mOnClickInterface = (OnClickInterface) context;
        } catch (ClassCastException exception) {
            Toast.makeText(context, "" + exception.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    void getDefaults() {
        super.getDefaults();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_signup, container, false);
        initUI();
        initListeners();
        return mView;
    }

    private void initUI() {
        //TextViews
        tvLogin = mView.findViewById(R.id.tv_signup_login);

        //EditTexts
        etName = mView.findViewById(R.id.et_signup_name);
        etEmail = mView.findViewById(R.id.et_signup_email);
        etPassword = mView.findViewById(R.id.et_signup_password);

        //LinearLayouts
        llGoogle = mView.findViewById(R.id.ll_signup_google);
        llFacebook = mView.findViewById(R.id.ll_signup_facebook);
        llRegister = mView.findViewById(R.id.ll_signup_register);
    }

    private void initListeners() {
        tvLogin.setOnClickListener(this);
        llGoogle.setOnClickListener(this);
        llFacebook.setOnClickListener(this);
        llRegister.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The Google and Facebook buttons pass no data, only their click code; registration and
        // the switch to login are handled here first.
        switch (v.getId()) {
            case R.id.tv_signup_login:
                goToLogin();
                break;
            case R.id.ll_signup_google:
                mOnClickInterface.onClick(null, LoginActivity.CLICK_GOOGLE);
                break;
            case R.id.ll_signup_facebook:
                mOnClickInterface.onClick(null, LoginActivity.CLICK_FACEBOOK);
                break;
            case R.id.ll_signup_register:
                registerUser();
                break;
        }
    }

    /**
     * The fields are checked in order: name, then email, then password. Only the first failing
     * field gets an error, so an empty name with a bad email marks just the name. Name and
     * password need only be non-empty, so spaces alone pass. Email uses Constants.isValidEmail.
     * Valid input goes to the host as a map with the keys "name", "email" and "password".
     */
    private void registerUser() {
        String mName = String.valueOf(etName.getText());
        String mEmail = String.valueOf(etEmail.getText());
        String mPassword = String.valueOf(etPassword.getText());

        if (mName.length() > 0) {
            if (Constants.isValidEmail(mEmail)) {
                if (mPassword.length() > 0) {
                    HashMap<String, String> registerUser = new HashMap<>();
                    registerUser.put("name", mName);
                    registerUser.put("email", mEmail);
                    registerUser.put("password", mPassword);
                    mOnClickInterface.onClick(registerUser, LoginActivity.CLICK_REGISTER);
                } else {
                    etPassword.setError("Enter your password");
                }
            } else {
                etEmail.setError("Enter Valid Email Address");
            }
        } else {
            etName.setError("Enter Valid Name");
        }

    }

    private void goToLogin() {
        // Puts a new LogInFragment in the login container with slide animations for enter, exit
        // and back. The back-stack entry is named "SignUpFragment", so Back returns to this
        // screen. The host is told through CLICK_FRAGMENT_LOGIN once the transaction is committed.
        getFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
                .replace(R.id.fl_login_fragment_container, new LogInFragment(), "SignUpFragment")
                .addToBackStack("SignUpFragment").commit();
        mOnClickInterface.onClick(null, LoginActivity.CLICK_FRAGMENT_LOGIN);
    }
}
