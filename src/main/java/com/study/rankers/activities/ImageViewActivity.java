/*
 * Reads the two image extras once in onCreate, shows whichever is set, and lets the toolbar's Up
 * close the screen.
 */
package com.study.rankers.activities;

import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.study.rankers.R;

/**
 * Shows one image full screen: a posted one (extra image_url) or one picked on this device and
 * not yet sent (extra image_uri).
 */
public class ImageViewActivity extends BaseActivity {

    ImageView image_view_iv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_view);

        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        image_view_iv = findViewById(R.id.image_view_iv);
        String imageUrl = getIntent().getStringExtra("image_url");
        String imageUri = getIntent().getStringExtra("image_uri");
        // The URL wins when both extras are given; an empty URL falls through to the local URI,
        // and with neither the view stays blank.
        if (imageUrl != null && !imageUrl.isEmpty()) {
            // Picasso loads the remote image asynchronously into the view.
            Picasso.get().load(imageUrl).into(image_view_iv);
        } else if (imageUri != null) {
            image_view_iv.setImageURI(Uri.parse(imageUri));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up simply finishes, returning to whichever screen opened the viewer.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
