/*
 * Fetches the available plans from the server and shows them in a horizontal list, together with
 * two collapsible HTML sections that come in the same response. Continue sends the selected plan
 * either to checkout or, if the phone is not verified, to profile editing. The server list is kept
 * in plansArrayList and copied in the same order into mPlansList, which the adapter displays. The
 * selection is read from the adapter's static mItemPosition and used as an index into
 * plansArrayList. Loader and error views come from BaseActivity's empty-state helpers.
 */
package com.study.rankers.activities;

import android.app.ActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.study.rankers.R;
import com.study.rankers.adapters.PlansRvAdapter;
import com.study.rankers.interfaces.PlansInterface;
import com.study.rankers.models.Plans;
import com.study.rankers.models.ProfileRealm;
import com.study.rankers.networkcalls.RetroResponse;
import com.study.rankers.networkcalls.RetroServices;
import com.study.rankers.utils.GetRealmData;

import java.util.ArrayList;
import java.util.List;

public class PlansActivity extends BaseActivity {

    TextView plans_tv_continue,plans_tv_premium_plus,plans_tv_comparison_plus;
    LinearLayout plans_ll_prem_desc;
    FrameLayout flPlanCComparison;
    FrameLayout flWhyPremium;
    WebView plans_wv_prem;
    LinearLayout plans_ll_compare_desc;
    WebView plans_wv_compare;

    /**
     * Holds the raw server plans. It stays null until a successful response arrives, and Continue
     * reads from it at the selected index.
     */
    ArrayList<RetroResponse.PlansResponse.Plans> plansArrayList;
    /**
     * This same list instance is given to the adapter in initUi. It is filled in place and the
     * adapter is then notified; the list is never replaced.
     */
    ArrayList<Plans> mPlansList = new ArrayList<Plans>();
    PlansRvAdapter mPlansRvAdapter;
    ProfileRealm mProfileRealm;
    RecyclerView plans_rv;
    String mPlanId,mPlanName,mPlanPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_plans);

        // The profile is read once when the screen is created. The phone-verified check on
        // Continue uses this snapshot.
        mProfileRealm = new GetRealmData(this).getUserProfile();

        // Views must be looked up before listeners are attached to them, and the request starts
        // last so that its callbacks find every view ready.
        initUi();
        initEmptyState();
        initListener();
        getPlansList();


    }

    void initUi(){

        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setTitle("Choose your plan");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        plans_rv = findViewById(R.id.plans_rv);
        plans_tv_continue = findViewById(R.id.plans_tv_continue);
        plans_tv_premium_plus = findViewById(R.id.plans_tv_premium_plus);
        plans_tv_comparison_plus = findViewById(R.id.plans_tv_comparison_plus);
        plans_ll_prem_desc = findViewById(R.id.plans_ll_prem_desc);
        plans_wv_prem = findViewById(R.id.plans_wv_prem);
        plans_ll_compare_desc = findViewById(R.id.plans_ll_compare_desc);
        plans_wv_compare = findViewById(R.id.plans_wv_compare);
        flPlanCComparison = findViewById(R.id.fl_plans_compare);
        flWhyPremium = findViewById(R.id.fl_plans_why_premium);

        mPlansRvAdapter = new PlansRvAdapter(this,mPlansList);
        plans_rv.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        plans_rv.setAdapter(mPlansRvAdapter);
    }

    void initListener(){
        plans_tv_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The index comes from a static field on the adapter. It lines up with
                // plansArrayList only because mPlansList was built from it in the same order.
                mPlanId=plansArrayList.get(PlansRvAdapter.mItemPosition).plan_id;
                mPlanName=plansArrayList.get(PlansRvAdapter.mItemPosition).plan_name;
                mPlanPrice=plansArrayList.get(PlansRvAdapter.mItemPosition).plan_price;

                if(mProfileRealm.isPhone_verified()){

                    // The extra names match the ones PaymentConfirmationActivity reads in
                    // onCreate.
                    Intent intent = new Intent(PlansActivity.this,PaymentConfirmationActivity.class);
                    intent.putExtra("plan_id",mPlanId);
                    intent.putExtra("plan_price",mPlanPrice);
                    intent. putExtra("plan_name",mPlanName);
                    intent.putExtra("transaction_id","");
                    startActivity(intent);
                }else {
                    // Unverified users are sent to EditProfileActivity with the same plan extras,
                    // and "intent_source" set to "plans".
                    Intent intent = new Intent(PlansActivity.this,EditProfileActivity.class);
                    intent.putExtra("plan_id",mPlanId);
                    intent.putExtra("plan_price",mPlanPrice);
                    intent. putExtra("plan_name",mPlanName);
                    intent. putExtra("intent_source","plans");
                    startActivity(intent);

                }

            }
        });

        flPlanCComparison.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "+" or "-" label doubles as the expanded state, with "+" meaning collapsed.
                // Any other label makes a tap do nothing.
                if(plans_tv_comparison_plus.getText().toString().equals("+")){
                    plans_tv_comparison_plus.setText("-");
                    plans_ll_compare_desc.setVisibility(View.VISIBLE);
                }else if(plans_tv_comparison_plus.getText().toString().equals("-")){
                    plans_tv_comparison_plus.setText("+"); plans_ll_compare_desc.setVisibility(View.GONE);
                }

            }
        });

        flWhyPremium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(plans_tv_premium_plus.getText().toString().equals("+")){
                    plans_tv_premium_plus.setText("-");
                    plans_ll_prem_desc.setVisibility(View.VISIBLE);
                }else if(plans_tv_premium_plus.getText().toString().equals("-")){
                    plans_tv_premium_plus.setText("+"); plans_ll_prem_desc.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * Shows the loader until either callback arrives. A successful but null response hides the
     * loader and leaves the list empty, with no error view shown.
     */
    private void getPlansList(){
        showEsLoader(true);

        String user_token = new GetRealmData(this).getUserProfile().getAccess_token();

        PlansInterface plansInterface = new PlansInterface() {
            @Override
            public void onSuccess(RetroResponse.PlansResponse.Response successResponse) {
                showEsLoader(false);

                if(successResponse!=null){

                    plansArrayList = successResponse.plans;

                    // Copies each server plan field by field into the model class that the adapter
                    // displays.
                    for(int x = 0 ; x < plansArrayList.size() ; x++){
                        Plans tempPlans = new Plans();
                        tempPlans.setPlan_desc(plansArrayList.get(x).plan_desc);
                        tempPlans.setPlan_id(plansArrayList.get(x).plan_id);
                        tempPlans.setPlan_name(plansArrayList.get(x).plan_name);
                        tempPlans.setPlan_time(plansArrayList.get(x).plan_time);
                        tempPlans.setPlan_price(plansArrayList.get(x).plan_price);
                        mPlansList.add(tempPlans);
                    }
                    // Both HTML strings come from the same response and are loaded with no base
                    // URL.
                    plans_wv_compare.loadData(successResponse.plan_compare,"text/html; charset=UTF-8",null);
                    plans_wv_prem.loadData(successResponse.why_premium,"text/html; charset=UTF-8",null);
                    mPlansRvAdapter.notifyDataSetChanged();

                }

            }

            @Override
            public void onFailure(String err) {

                showEsLoader(false);
                showEsMain(true);
                if(err.equals("0")) {
                    //no internet
                    setEsText(getString(R.string.no_internet),getString(R.string.no_internet_desc),"",R.drawable.es_no_content);

                }else if(err.equals("204")) {
                    //no plans
                    setEsText(getString(R.string.no_plan_found),getString(R.string.no_plan_desc),"",R.drawable.es_no_content);

                }else {
                    //any other error is treated as a server error
                    setEsText(getString(R.string.no_server),getString(R.string.no_server_desc),"",R.drawable.es_no_server);

                }
            }
        };

        new RetroServices(this).getPlans(user_token,plansInterface);
    }





    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                super.onBackPressed();
                return true;


            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Scans the running tasks. If any task has HomeActivity as its base, this screen simply
     * finishes. Otherwise HomeActivity is started first, so that leaving this screen lands on home
     * rather than closing the app.
     */
    @Override
    public void onBackPressed() {

            ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(Integer.MAX_VALUE);
            for (final ActivityManager.RunningTaskInfo info : tasks) {

                Log.e(info.baseActivity.getClassName() + "","back");

                if (info.baseActivity.getClassName().equalsIgnoreCase("com.study.rankers.activities.HomeActivity")) {
                    finish();
                    return;
                }

            }
            Intent homeIntent = new Intent(this, HomeActivity.class);
            startActivity(homeIntent);
            finish();


    }
}
