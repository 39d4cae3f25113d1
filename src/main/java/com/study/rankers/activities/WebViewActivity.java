/*
 * Loads the URL from the "web_url" extra into a WebView with JavaScript enabled and keeps followed
 * links inside the view. When each page finishes, its title becomes the toolbar title. Back steps
 * through the page history before it leaves, while the up arrow leaves at once.
 */
package com.study.rankers.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.study.rankers.R;

/**
 * Opens the page of a banner (extra web_url); links stay inside the screen.
 */
public class WebViewActivity extends BaseActivity {

    WebView web_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        setSupportActionBar(findViewById(R.id.toolbar));
        // The title stays blank until onPageFinished supplies the page's own title.
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        web_view = findViewById(R.id.web_view);
        web_view.getSettings().setJavaScriptEnabled(true);
        web_view.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                getSupportActionBar().setTitle(view.getTitle());
            }
        });
        web_view.loadUrl(getIntent().getStringExtra("web_url"));
    }

    @Override
    public void onBackPressed() {
        // Back walks the WebView history first, so only Back on the first page closes the screen.
        if (web_view.canGoBack()) web_view.goBack();
        else super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
