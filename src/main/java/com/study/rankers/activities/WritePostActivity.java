/*
 * Collects a question title, a description, tags and an optional cropped image, then sends them
 * all in one postDiscQuestion call. Tags are drawn as chips from the locally stored TagsModel rows
 * at once and are redrawn when getTags succeeds. mSelectedTagIds holds the chip state, so it
 * survives each redraw. The attach button starts the cropper, whose result returns through
 * onActivityResult and is turned into the multipart field mImageAttachment; the close button
 * clears both the URI and that part. postQuestion checks the title, then the tags, shows the
 * loader and finishes the screen on success.
 */
package com.study.rankers.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.study.rankers.R;
import com.study.rankers.interfaces.NetworkInterface;
import com.study.rankers.models.TagsModel;
import com.study.rankers.networkcalls.RetroServices;
import com.study.rankers.utils.CustomAlerts;
import com.study.rankers.utils.GetRealmData;
import com.study.rankers.utils.Loader;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import io.realm.Realm;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Posts a discussion question (POST_DISC_QUESTION): a title, an optional description, at least
 * one tag (GET_TAGS, kept as TagsModel rows) and an optional image through the cropper.
 */
public class WritePostActivity extends BaseActivity {

    EditText write_post_et_title, write_post_et_desc;
    ChipGroup write_post_cg_tags;
    FrameLayout write_post_fl_image;
    ImageView write_post_iv_image, write_post_iv_image_close, write_post_iv_attach;
    TextView write_post_tv_post;
    LinearLayout llMain;

    Realm mRealm;
    /**
     * Ids of the checked chips; the chip listeners keep it in step, and showTags reads it to
     * restore checks after a redraw.
     */
    ArrayList<String> mSelectedTagIds = new ArrayList<>();
    Uri mImageUri;
    /**
     * The multipart part ready to send, or null when no image is attached, in which case null is
     * passed to postDiscQuestion.
     */
    MultipartBody.Part mImageAttachment = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_post);

        mRealm = Realm.getDefaultInstance();
        initUi();
        initListeners();

        // Only one discussion warning is shown at a time; if an alert is already up, no second one
        // is added.
        if (!CustomAlerts.isAlertShowing()) {
            CustomAlerts.showDiscussionWarningAlert(this);
        }
        // Stored tags appear at once, and loadTagsFromServer then refreshes them.
        showTags();
        loadTagsFromServer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the CustomAlerts loader as the screen is torn down.
        CustomAlerts.dismissLoader();
    }

    void initUi() {
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setTitle("Ask a Question");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        llMain = findViewById(R.id.ll_main);
        write_post_et_title = findViewById(R.id.write_post_et_title);
        write_post_et_desc = findViewById(R.id.write_post_et_desc);
        write_post_cg_tags = findViewById(R.id.write_post_cg_tags);
        write_post_fl_image = findViewById(R.id.write_post_fl_image);
        write_post_iv_image = findViewById(R.id.write_post_iv_image);
        write_post_iv_image_close = findViewById(R.id.write_post_iv_image_close);
        write_post_iv_attach = findViewById(R.id.write_post_iv_attach);
        write_post_tv_post = findViewById(R.id.write_post_tv_post);
    }

    void initListeners() {
        write_post_iv_attach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no source URI, the cropper lets the user choose the image itself.
                CropImage.activity()
                        .setGuidelines(CropImageView.Guidelines.ON)
                        .start(WritePostActivity.this);
            }
        });
        write_post_iv_image_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the preview, hiding its frame and nulling both fields means the next
                // post is sent without media.
                write_post_iv_image.setImageURI(null);
                write_post_fl_image.setVisibility(View.GONE);
                mImageUri = null;
                mImageAttachment = null;
            }
        });
        write_post_tv_post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postQuestion();
            }
        });
    }

    /**
     * One checkable chip per stored tag; the checked ones stay checked when the tags are reloaded.
     */
    void showTags() {
        // Old chips are removed first, so the second call after getTags succeeds does not double
        // the group.
        write_post_cg_tags.removeAllViews();
        for (TagsModel tagsModel : mRealm.where(TagsModel.class).findAll()) {
            // A final local copy lets the listener below capture this tag's id.
            final String tagId = tagsModel.getTag_id();
            Chip chip = new Chip(this);
            chip.setText(tagsModel.getTag_name());
            chip.setCheckable(true);
            // Restores the check from mSelectedTagIds, so a tag checked before the server reply
            // stays checked after the chips are rebuilt.
            chip.setChecked(mSelectedTagIds.contains(tagId));
            // The listener is attached after setChecked, so restoring a check does not add the
            // same id a second time.
            chip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        mSelectedTagIds.add(tagId);
                    } else {
                        mSelectedTagIds.remove(tagId);
                    }
                }
            });
            write_post_cg_tags.addView(chip);
        }
    }

    private void loadTagsFromServer() {
        String access_token = new GetRealmData(this).getUserProfile().getAccess_token();
        NetworkInterface networkInterface = new NetworkInterface() {
            @Override
            public void onSuccess() {
                // The callback carries no data, so showTags rereads the tags from Realm.
                showTags();
            }

            @Override
            public void onFailure(String errorCode) {
                // Tags stored before still serve.
                if (write_post_cg_tags.getChildCount() == 0) {
                    CustomAlerts.codeError(WritePostActivity.this, llMain, errorCode);
                }
            }
        };
        new RetroServices(this).getTags(access_token, networkInterface);
    }

    private void postQuestion() {
        String title = write_post_et_title.getText().toString().trim();
        // The title is trimmed first, so a title of only spaces also counts as empty.
        if (title.equals("")) {
            write_post_et_title.setError("Enter your question");
            return;
        }
        // The tags are checked after the title, so a missing title is reported first.
        if (mSelectedTagIds.isEmpty()) {
            CustomAlerts.showMsg(this, llMain, "Choose at least one tag.");
            return;
        }
        // Both callbacks below dismiss this loader.
        Loader.getLoader().showLoader(this);
        String access_token = new GetRealmData(this).getUserProfile().getAccess_token();
        NetworkInterface networkInterface = new NetworkInterface() {
            @Override
            public void onSuccess() {
                Loader.getLoader().dismissLoader();
                Toast.makeText(WritePostActivity.this, "Your question is posted.", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onFailure(String errorCode) {
                Loader.getLoader().dismissLoader();
                CustomAlerts.codeError(WritePostActivity.this, llMain, errorCode);
            }
        };
        // The trimmed description may be empty. The selected tag ids, the current time in
        // milliseconds as a string and the image part, null without an image, go with it.
        new RetroServices(this).postDiscQuestion(access_token, title, write_post_et_desc.getText().toString().trim(),
                mSelectedTagIds, String.valueOf(System.currentTimeMillis()), mImageAttachment, networkInterface);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful crop that returns data is taken; a cancelled crop leaves any earlier
        // image in place.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            mImageUri = CropImage.getActivityResult(data).getUri();
            write_post_fl_image.setVisibility(View.VISIBLE);
            write_post_iv_image.setImageURI(mImageUri);
            setImageAttachment();
        }
    }

    /**
     * The image goes as the part "media", named after the current time, e.g. "1234.jpg".
     */
    void setImageAttachment() {
        // The whole image is read into memory in 1024-byte chunks, and try-with-resources closes
        // the stream.
        try (InputStream inputStream = getContentResolver().openInputStream(mImageUri)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                bytes.write(buffer, 0, read);
            }
            RequestBody image = RequestBody.create(MediaType.parse("image/*"), bytes.toByteArray());
            mImageAttachment = MultipartBody.Part.createFormData("media", System.currentTimeMillis() + ".jpg", image);
        } catch (IOException e) {
            // On a read error only the message is shown, and mImageAttachment is left as it was.
            CustomAlerts.showMsg(this, llMain, "Error while fetching image.");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow goes through onBackPressed, the same path as the Back key.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
