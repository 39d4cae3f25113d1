/*
 * Shows a swipeable strip of banners, one page per entry in the banner list, each with its image
 * loaded through Picasso. Tapping a banner acts on its url according to its type: it opens an
 * activity by class name, opens the in-app web view, or sends a view intent. The caller supplies
 * the Handler and Runnable that advance the pager. A long press cancels that pending runnable, and
 * lifting the finger afterwards reposts it. The pressed flag that links the two listeners is a
 * single field shared by every page.
 */
package com.study.rankers.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.squareup.picasso.Picasso;
import com.study.rankers.R;
import com.study.rankers.activities.WebViewActivity;
import com.study.rankers.models.BannerRealm;

import java.util.ArrayList;

//this class is used for getting and setting values for banner view pager
public class BannerViewPagerAdapter extends PagerAdapter {
    /**
     * Set by a long press on any page and cleared on the next finger lift, so only a lift that
     * ends a long press restarts the timer.
     */
    boolean isBannerButtonLongPressed=false;
    private Context context;
    private LayoutInflater layoutInflater;
    private ArrayList<BannerRealm> bannerList;
    /**
     * The caller's auto-advance task; the adapter only cancels it and reposts it on the handler
     * below.
     */
    Runnable runnable;
    Handler handler;

    public BannerViewPagerAdapter(Context context, ArrayList<BannerRealm> bannerList, Handler handler, Runnable runnable) {
        this.context = context;
        this.bannerList = bannerList;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.runnable=runnable;
        this.handler=handler;
    }

    @Override
    public int getCount() {
        return bannerList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // instantiateItem returns the page view itself as the key, so an identity check is enough
        // to match them.
        return view == o;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the same view that instantiateItem added.
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Not attached here; the view is added to the container explicitly at the end, after its
        // listeners are set.
        View view = layoutInflater.inflate(R.layout.banner_item, container, false);
        final BannerRealm banner = bannerList.get(position);
        ImageView imageView = view.findViewById(R.id.banner_image);
        // A null or empty image path is skipped, and the ImageView keeps whatever the layout gives
        // it.
        if (banner.getImage() != null && !banner.getImage().isEmpty())
            Picasso.get().load(banner.getImage())
                    .placeholder(R.drawable.ph_banner)
                    .into(imageView);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty url makes the tap do nothing; otherwise the type decides how the url is
                // read.
                if (!banner.getUrl().equals("")) {
                    Intent intent;
                    if (banner.getType().equals("1")) {
                        // For type "1" the url holds a bare class name, e.g. "BooksActivity"
                        // becomes com.study.rankers.activities.BooksActivity.
                        String activityPath = "com.study.rankers.activities." + banner.getUrl();
                        try {
                            Class<?> clazz = Class.forName(activityPath);
                            Intent start_intent = new Intent(context, clazz);
                            context.startActivity(start_intent);
                        } catch (ClassNotFoundException e) {
                            // An unknown class name produces a toast instead of an uncaught
                            // exception.
                            Toast.makeText(context, "Couldn't open this activity", Toast.LENGTH_SHORT).show();
                        }
                    } else if (banner.getType().equals("2")) {
                        // Type "2" shows the url inside the app, passed under the "web_url" extra.
                        intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("web_url", banner.getUrl());
                        context.startActivity(intent);
                    } else if (banner.getType().equals("3")) {
                        // Type "3" hands the url to whichever app handles ACTION_VIEW for it; any
                        // other type value does nothing.
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(banner.getUrl()));
                        context.startActivity(intent);
                    }
                }
            }
        });

        //stopping the timer when the banner is long pressed and
        // restarting the timer when it is released
        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View view) {
                Toast.makeText(context,"long press",Toast.LENGTH_SHORT).show();
                isBannerButtonLongPressed=true;
                // Stops the pager from advancing while the banner is held. Returning true consumes
                // the long press, so the tap action does not also run.
                handler.removeCallbacks(runnable);
                return true;
            }});

        imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override public boolean onTouch(View v, MotionEvent event) {
                v.onTouchEvent(event);
                // Only the lift that ends a long press restarts the timer, because the flag is set
                // nowhere else.
                if((event.getAction() == MotionEvent.ACTION_UP)&&(isBannerButtonLongPressed)){
                    Toast.makeText(context,"long press release",Toast.LENGTH_SHORT).show();
                    isBannerButtonLongPressed=false;
                    // Waits 3000 ms before the next advance, so the released banner stays on
                    // screen briefly.
                    handler.postDelayed(runnable,3000);
                }
                return false;
            }});

        // The view must be in the container before it is returned, because isViewFromObject
        // matches pages by this same view.
        container.addView(view);
        return view;
    }

}
