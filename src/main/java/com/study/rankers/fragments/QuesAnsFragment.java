/*
 * Shows one question and its answer, and lets the user report a problem with that question. The
 * question arrives as JSON in the fragment arguments. newInstance stores it, onCreate parses it
 * into mQuesObj, and onCreateView reads mQuesObj, so that argument must be present before the view
 * is built. The question and answer are joined into one HTML string, coloured for night mode and
 * shown in a WebView. Page start and finish in the WebView toggle the empty-state loader. The
 * report icon opens a single-choice dialog whose pick goes into mReportType, which
 * submitReportToServer then sends with mQuesId.
 */
package com.study.rankers.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.study.rankers.R;
import com.study.rankers.interfaces.NetworkInterface;
import com.study.rankers.models.Question;
import com.study.rankers.networkcalls.RetroServices;
import com.study.rankers.utils.BaseClass;
import com.study.rankers.utils.Constants;
import com.study.rankers.utils.CustomAlerts;
import com.study.rankers.utils.GetRealmData;
import com.study.rankers.utils.Loader;

import java.util.ArrayList;

public class QuesAnsFragment extends BaseFragment {

    /**
     * Filled only in onCreate; without the "question_object" argument it stays unset, and
     * onCreateView fails at getQuestion_id.
     */
    Question mQuesObj;
    /**
     * mQuesId is copied from mQuesObj in onCreateView. mReportType holds, as a decimal string, the
     * position in Constants.getReportTypes() of the item last picked in the report dialog. It
     * starts empty and is not cleared between dialogs.
     */
    String mQuesId, mReportType = "";

    WebView ques_ans_wv;
    TextView ques_tv_quesNum;
    ImageView ques_ans_report;
    FrameLayout fl_ques_main;

    public QuesAnsFragment() {
        //Required Empty Constructor
    }

    /**
     * Puts the JSON under "question_object", the same key onCreate reads back; the JSON has to fit
     * the Question shape that Gson maps it to.
     */
    public static QuesAnsFragment newInstance(String questionJson) {
        QuesAnsFragment fragment = new QuesAnsFragment();
        Bundle args = new Bundle();
        args.putString("question_object", questionJson);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String quesJson = getArguments().getString("question_object");
            // The TypeToken gives Gson the Question type to build the object from the string.
            mQuesObj = new Gson().fromJson(quesJson, new TypeToken<Question>() {
            }.getType());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ques_ans, container, false);
        ques_tv_quesNum = view.findViewById(R.id.ques_tv_quesNum);
        ques_ans_wv = view.findViewById(R.id.ques_ans_wv);
        ques_ans_report = view.findViewById(R.id.ques_ans_report);
        fl_ques_main = view.findViewById(R.id.fl_ques_main);

        initEmptyState(view);
        mQuesId = mQuesObj.getQuestion_id();

        //WebViewClient
        WebSettings webSettings = ques_ans_wv.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // The loader goes up when a page starts and down when it finishes, so it covers the
        // loadDataWithBaseURL call further down.
        ques_ans_wv.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showEsLoader(true);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                showEsLoader(false);
            }
        });

        // In night mode the question is wrapped in a white span, the "Answer" label is #fec791 and
        // the answer is white. In day mode only the label is coloured. Both keep two line breaks
        // between the question and the label, and both insert the question and answer text as raw
        // HTML.
        String quesNAns;
        if (BaseClass.getInstance().isNightModeEnabled())
            quesNAns = "<span style='color: #fff;'>" + mQuesObj.getQuestion() + "</span><br /><br /><font color=\"#fec791\"> <b>Answer</b> </font><br /><font color=\"#ffffff\">" + mQuesObj.getAnswer() + "</font>";
        else
            quesNAns = "" + mQuesObj.getQuestion() + "<br /><br /><font color=\"#fec791\"> <b>Answer</b> </font><br />" + mQuesObj.getAnswer();

        //Night Mode Setting
        if (BaseClass.getInstance().isNightModeEnabled())
            ques_ans_wv.setBackgroundColor(Color.parseColor("#232148"));

        //Setting the question and answer to webView
        // With a base URL the HTML is taken as it is, so a '#' (the colour codes above) does not
        // end the content as it would in a data URL.
        ques_ans_wv.loadDataWithBaseURL(null, quesNAns, "text/html", "UTF-8", null);

        // A question number of 5, for example, shows "Question 5".
        ques_tv_quesNum.setText("Question " + mQuesObj.getQuestion_number());
        ques_ans_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showReportDialog();
            }
        });

        WebView.HitTestResult result = ques_ans_wv.getHitTestResult();
        if (result.getType() == WebView.HitTestResult.IMAGE_TYPE || result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            // Get the image url from the anchor tag
            String imageUrl = result.getExtra();
            Log.d("QUESANS", "image url: " + imageUrl);
        }
        return view;
    }

    //Report Dialog
    public void showReportDialog() {
        // The dialog offers items 3 to 7 of the report-type list, five entries in all. The list
        // needs at least eight entries or get(7) throws.
        final ArrayList<String> list = Constants.getReportTypes();
        final String[] reportType = {list.get(3), list.get(4), list.get(5), list.get(6), list.get(7)};

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext(), R.style.CustomDialogTheme);
        alertDialog.setTitle("Report a problem");
        // -1 leaves nothing selected. A pick enables Submit and stores the item's position in the
        // full list, not in the five-item array. Picking the first option (list index 3) stores
        // "3". indexOf returns the first match, so a label repeated earlier in the list would map
        // to that earlier index.
        alertDialog.setSingleChoiceItems(reportType, -1, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
                mReportType = String.valueOf(list.indexOf(reportType[which]));
            }
        });

        // Submit is only enabled after a pick in this dialog, so mReportType is set from the
        // current choice whenever this runs.
        alertDialog.setPositiveButton("Submit", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                //Submit to server
                submitReportToServer();
                dialog.dismiss();
            }
        });

        alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        // create alert dialog
        final AlertDialog dialog = alertDialog.create();
        // style the cancel button and keep submit disabled until an item is selected
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getActivity().getResources().getColor(R.color.ques_ans_grey_text));
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setBackground(null);
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
            }
        });
        // show alert dialog
        dialog.show();
    }

    /**
     * Shows the loader, reads the access token from the stored user profile, and stamps the
     * request with the current time in milliseconds. It sends the question id, the fixed value "3"
     * and mReportType. Both callbacks dismiss the loader first, so it comes down whether or not
     * the user is still on the screen.
     */
    private void submitReportToServer() {

        Loader.getLoader().showLoader(getActivity());
        String token = new GetRealmData(getActivity()).getUserProfile().getAccess_token();
        String timeStamp = String.valueOf(System.currentTimeMillis());

        NetworkInterface networkInterface = new NetworkInterface() {
            @Override
            public void onSuccess() {
                Loader.getLoader().dismissLoader();
                // Once the user has left the questions, there is no screen to tell.
                if (isAdded()) {
                    CustomAlerts.showMsg(getActivity(), fl_ques_main, "Report Submitted");
                }
            }

            @Override
            public void onFailure(String error) {
                Loader.getLoader().dismissLoader();
                // An error of "0" is shown as no connection; every other error is shown as a
                // server problem, while the user is still on the questions.
                if (isAdded()) {
                    if (error.equals("0")) {
                        CustomAlerts.showMsg(getActivity(), fl_ques_main, getString(R.string.no_internet));
                    } else {
                        CustomAlerts.showMsg(getActivity(), fl_ques_main, getString(R.string.no_server));
                    }
                }
            }
        };

        new RetroServices(getActivity()).submitReport(token, mQuesId, "3", mReportType, timeStamp, networkInterface);
    }

    /**
     * A URL that ends in .jpg or .png, ignoring case and surrounding spaces, is only logged. Any
     * other URL is loaded in the same WebView. True is returned in both cases, so the page is not
     * handed off elsewhere. A null URL returns false, leaving it to the default handling.
     */
    public class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url == null) {
                return false;
            }

            // Check if the clicked resource is an image
            if (url.trim().toLowerCase().endsWith(".jpg") || url.trim().toLowerCase().endsWith(".png")) {
                // Log the image url
                Log.d("QUESANS", "image url: " + url);
            } else {
                // Handle normal URL
                view.loadUrl(url);
            }
            return true;
        }
    }
}
