/*
 * Shows a PDF ebook, either streamed over HTTP or decrypted from a copy saved in the app's own
 * files, and lets the user save it for offline use with AES encryption, remove the saved copy, or
 * share a text link. onCreate reads the ebook extras and calls initUI, which picks the path.
 * checkOfflineBook sets fileAddress and isOfflineAvailable, and getKey then loads the stored key
 * or makes a new one; after that, either MyAsync streams the book or decodeFile decrypts it, and
 * both end in openPdf. Saving runs MyAsync again with isDownloading set, so the same connection
 * code writes an encrypted file, and savePDFPathToRealm then records the file path and key in
 * Realm.
 */
package com.study.rankers.activities;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.snackbar.Snackbar;
import com.study.rankers.R;
import com.study.rankers.dialogs.CustomAlertDialog;
import com.study.rankers.interfaces.CancelClickInterface;
import com.study.rankers.interfaces.OkClickInterface;
import com.study.rankers.models.Down;
import com.study.rankers.models.Ebooks;
import com.study.rankers.models.SubTopicProgress;
import com.study.rankers.utils.CustomAlerts;
import com.study.rankers.utils.GetRealmData;

import io.realm.Realm;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.SecureRandom;
import java.util.Date;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class EbookActivity extends BaseActivity implements View.OnClickListener {

    PDFView mPdfView;
    FloatingActionButton mShareFab, mSaveFab;
    FloatingActionMenu mFabMenu;
    Realm mRealm;
    /**
     * Either the path stored for an offline copy or a new timestamp-named file in getFilesDir();
     * the download, decryption and delete steps all use this one file.
     */
    File fileAddress;
    /**
     * Set by MyAsync on its background thread and read later by openPdf on the UI thread, when
     * there is no offline copy.
     */
    InputStream mInputStream;
    HttpURLConnection mHttpURLConnection;
    String mEbookId, mEbookTitle, mEbookUrl, mSubTopicId = "", mTopicId = "";
    /**
     * The whole decrypted book, filled by decodeFile and passed to the viewer only when
     * isOfflineAvailable is true.
     */
    byte[] mPdfBytes;
    MyAsync myAsync;
    LinearLayout llMain;
    ProgressDialog progressDialog;
    private static final int REQUEST_PERMISSIONS = 456;
    private static final String TAG = "BOOKSTAG";
    LinearLayout llAdViewContainer;
    /**
     * isDownloading makes MyAsync write an encrypted file instead of only opening the stream;
     * mPermissionCheck lets later save taps skip the permission check.
     */
    boolean isOfflineAvailable = false, isDownloading = false, mPermissionCheck = false;
    AdView mAdView;
    Cipher mCipher;
    /**
     * A 16-character string whose UTF-8 bytes are used directly as the AES key, both when the file
     * is encrypted and when it is decrypted, so the saved key must match the file.
     */
    String mKey = "";
    boolean isSubscribed = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //this prevents screenshot
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_ebooks);
        // Every query and transaction in this activity uses this one Realm instance on the UI
        // thread.
        mRealm = Realm.getDefaultInstance();
        mEbookId = getIntent().getStringExtra("ebook_id");
        mEbookTitle = getIntent().getStringExtra("ebook_title");
        mEbookUrl = getIntent().getStringExtra("ebook_url");
        // Null when the extra is absent, which is why savePDFPathToRealm checks for null before it
        // copies the value.
        mSubTopicId = getIntent().getStringExtra("sub_topic_id");
        mTopicId = getIntent().getStringExtra("topic_id");
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(mEbookTitle);

        // initUI must run before the ad code below, because it binds mAdView and
        // llAdViewContainer; it also starts loading the book.
        initUI();
        initListeners();

        // Subscribers get the ad views cleared, and everyone else gets an ad request.
        isSubscribed = new GetRealmData(this).getUserProfile().isSubscribed();

        if (isSubscribed) {
            mAdView.removeAllViews();
            llAdViewContainer.removeAllViews();
        } else {
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }

    }


    private void initListeners() {
        mSaveFab.setOnClickListener(this);
        mShareFab.setOnClickListener(this);
    }

    private void initUI() {

        mPdfView = findViewById(R.id.activity_books_pdfView);
        llMain = findViewById(R.id.ll_main);
        mShareFab = findViewById(R.id.activity_books_fab_share);
        mSaveFab = findViewById(R.id.activity_books_fab_save);
        mFabMenu = findViewById(R.id.activity_books_fab_menu);
        llAdViewContainer = findViewById(R.id.ll_adview_container);
        mAdView = findViewById(R.id.adView);

        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Loading...");
        progressDialog.setCancelable(false);

        // Must come before getKey, which branches on the isOfflineAvailable flag set here.
        checkOfflineBook();

        getKey();

        // This task runs with isDownloading still false, so it only opens the network stream for
        // viewing.
        myAsync = new MyAsync();

        if (!isOfflineAvailable) {
            // If the user is not logged in and there is no offline copy, nothing is loaded and no
            // message is shown.
            if (sp.getBoolean("logged_in", false)) {
                if (CustomAlerts.isNetworkAvailable(this)) {
                    myAsync.execute();
                } else {
                    CustomAlerts.noInternetError(this, llMain);
                }
            }
        } else {
            mSaveFab.setImageResource(R.drawable.ic_action_delete);
            mSaveFab.setLabelText("Remove");
            try {
                // The stored key string is turned into bytes with the same UTF-8 conversion
                // MyAsync used to encrypt, so the bytes match.
                decodeFile(mKey.getBytes("UTF-8"));
            } catch (Exception e) {
                e.printStackTrace();
                CustomAlerts.showMsg(this, llMain, "Book Loading Failed");
            }
        }
    }

    /**
     * Marks the ebook as read for the current sub topic once a PDF has loaded; if no progress row
     * matches, the transaction commits with no change.
     */
    void updateProgress() {
        mRealm.beginTransaction();
        SubTopicProgress subTopicProgress = mRealm.where(SubTopicProgress.class).equalTo("sub_topic_id", mSubTopicId).findFirst();
        if (subTopicProgress != null) {
            subTopicProgress.setIs_ebook(true);
        }
        mRealm.commitTransaction();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_books_fab_save:
                // The save button works as a toggle: with an offline copy it removes the copy, and
                // otherwise it downloads one, checking permission only until the first grant.
                if (!isOfflineAvailable) {
                    if (mPermissionCheck) {
                        downloadBook();
                    } else {
                        permissionCheck();
                    }
                } else {
                    removeBook();
                }
                break;

            case R.id.activity_books_fab_share:
                shareBook();
                break;
        }
    }

    private void downloadBook() {
        isDownloading = true;
        // The message is set before execute, because onPreExecute shows the dialog.
        progressDialog.setMessage("Downloading Book...");
        // A new task is created because an AsyncTask instance can be executed only once, and the
        // one from initUI has already run.
        myAsync = new MyAsync();
        myAsync.execute();
    }

    public void permissionCheck() {
        // The book is saved in the app's own files, so from Android 13 on, where the storage
        // permission is never granted, it is not asked for.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                && ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_PERMISSIONS);
        } else {
            // Reached below Android 13 once the permission is granted, and always on Android 13 or
            // later.
            mPermissionCheck = true;
            downloadBook();

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PERMISSIONS: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    mPermissionCheck = true;
                    downloadBook();
                } else {
                    // A true rationale means the user denied the request without choosing not to
                    // be asked again.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        if (grantResults.length > 0
                                && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                            //permission denied but not permanently, so ask again
                            permissionCheck();
                        }
                    } else {

                        if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            // permanently denied: point the user to the app settings
                            snackView();
                        }
                    }
                }
                break;

            }
        }
    }

    /**
     * Shows a snackbar that stays until dismissed; its action opens this app's details page in
     * system settings, where storage permission can be turned on.
     */
    public void snackView() {
        Snackbar snackbar = Snackbar
                .make(llMain, "Enable Storage Permissions from settings", Snackbar.LENGTH_INDEFINITE)
                .setAction("ENABLE", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        // The package: URI tells the settings screen which app to show.
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // These flags keep the settings screen out of this task's back stack and
                        // out of the recent apps list.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        startActivity(intent);
                    }
                });
        // for enabling permission to access
        snackbar.show();
    }

    private void shareBook() {
        // Builds a plain-text message from the ebook title and a store link for this package; the
        // chooser lets the user pick the app to share with.
        String sAux = "Read " + mEbookTitle + " Ebook on StudyRankers. Download Now. \n http://play.google.com/store/apps/details?id=" + getPackageName();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, sAux);
        startActivity(Intent.createChooser(intent, "Share using"));
    }

    private void removeBook() {
        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(this);
        customAlertDialog.showDialog();
        customAlertDialog.changeTitle("Remove Offline Ebook");
        customAlertDialog.changeDesc("Are you sure you want to remove this ebook from your phone?");
        customAlertDialog.changeImage(R.drawable.ic_warning);
        customAlertDialog.setOkListener(new OkClickInterface() {
            @Override
            public void okClick() {
                // The file is deleted first, and the Realm rows change only if the delete
                // succeeded, so a failed delete leaves the book marked offline.
                boolean delStatus = fileAddress.delete();
                if (delStatus) {
                    Ebooks ebook = mRealm.where(Ebooks.class).equalTo("ebook_id", mEbookId).findFirst();
                    // Type "2" marks Down rows that belong to ebooks; getKey uses the same filter
                    // and savePDFPathToRealm writes the same value.
                    Down down = mRealm.where(Down.class).equalTo("type", "2").equalTo("id", mEbookId).findFirst();
                    mRealm.beginTransaction();

                    ebook.setOffline(false);
                    down.deleteFromRealm();

                    mRealm.commitTransaction();
                    mSaveFab.setImageResource(R.drawable.ic_action_save);
                    mSaveFab.setLabelText("Save");
                    isOfflineAvailable = false;
                }
                // The dialog closes whether or not the deletion worked.
                customAlertDialog.closeDialog();
            }
        });
        customAlertDialog.setCancelable(true);
        customAlertDialog.setCancelListener(new CancelClickInterface() {
            @Override
            public void cancelClick() {
                customAlertDialog.closeDialog();
            }
        });
    }

    void openPdf() {
        // Without an offline copy the viewer reads the network stream opened by MyAsync; otherwise
        // it reads the bytes decrypted by decodeFile.
        progressDialog.show();
        (!isOfflineAvailable ?
                mPdfView.fromStream(mInputStream) :
                mPdfView.fromBytes(mPdfBytes))
                .onError(new OnErrorListener() {
                    @Override
                    public void onError(Throwable t) {
                        if (progressDialog != null)
                            progressDialog.dismiss();
                        CustomAlerts.showMsg(EbookActivity.this, llMain, "Error while loading pdf file");
                    }
                })
                .onLoad(new OnLoadCompleteListener() {
                    @Override
                    public void loadComplete(int nbPages) {
                        if (progressDialog != null)
                            progressDialog.dismiss();
                        // Progress is recorded only after the viewer reports a successful load,
                        // not when loading fails.
                        updateProgress();
                    }
                })
                .load();
    }

    /**
     * One task serves both streaming and saving: doInBackground picks its branch from
     * isDownloading, and onPostExecute then either opens the PDF or records the saved file.
     */
    class MyAsync extends AsyncTask<Void, Integer, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            String result = null;
            try {
                URL url = new URL(mEbookUrl);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.connect();

                int fileLength = connection.getContentLength();
                int responseCode = connection.getResponseCode();

                // A non-200 response throws, the catch below turns it into a null result, and
                // onPostExecute then shows the failure message.
                if (responseCode != HttpURLConnection.HTTP_OK) {
                    throw new IOException("server error: " + responseCode + ", " + connection.getResponseMessage());
                }
                // In viewing mode this stream stays open for openPdf to read on the UI thread
                // after the task returns.
                mInputStream = connection.getInputStream();

                if (isDownloading) {
                    FileOutputStream fos = new FileOutputStream(fileAddress);

                    // The transformation string "AES" is the same one decodeFile uses, so both
                    // sides get the same provider defaults.
                    SecretKeySpec secretKey = new SecretKeySpec(mKey.getBytes("UTF-8"), "AES");
                    mCipher = Cipher.getInstance("AES");
                    mCipher.init(Cipher.ENCRYPT_MODE, secretKey);
                    // Each chunk read from the network is encrypted as it is written, so the plain
                    // PDF is never stored in the file.
                    CipherOutputStream cipherOutPutStream = new CipherOutputStream(fos, mCipher);
                    byte[] buffer = new byte[1024 * 1024];
                    int len1 = 0;

                    long total = 0;

                    while ((len1 = mInputStream.read(buffer)) != -1) {
                        Log.d(getClass().getCanonicalName(), "reading from http...");
                        cipherOutPutStream.write(buffer, 0, len1);
                        total += len1;
                        // Reports the percentage received so far; for example, 3 MB of a 6 MB body
                        // gives 3 * 100 / 6 = 50.
                        publishProgress((int) (total * 100 / fileLength));
                        // Returning after a cancel means AsyncTask calls onCancelled instead of
                        // onPostExecute.
                        if (isCancelled()) {
                            return null;
                        }
                    }

                    mInputStream.close();
                    // Closing the cipher stream writes the final padded block and also closes the
                    // file stream under it.
                    cipherOutPutStream.close();
                    connection.disconnect();
                    result = "done";
                } else {
                    result = "done";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            progressDialog.dismiss();
            // Only "done" counts as success; in save mode the file is recorded in Realm, and in
            // viewing mode the stream is handed to the viewer.
            if (result != null && result.equals("done")) {
                if (isDownloading) {
                    CustomAlerts.showMsg(EbookActivity.this, llMain, "Download Complete");
                    savePDFPathToRealm();
                } else {
                    try {
                        openPdf();
                    } catch (Exception e) {
                        e.printStackTrace();
                        CustomAlerts.showMsg(EbookActivity.this, llMain, "Book Loading Failed");
                    }
                }
            } else {
                CustomAlerts.showMsg(EbookActivity.this, llMain, "Download Failed. Please try again.");
            }
            if (myAsync != null)
                myAsync.cancel(true);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            // The dialog shows the value sent by publishProgress, such as "Downloading Book...
            // 50%".
            progressDialog.setMessage("Downloading Book... " + values[0] + "%");
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            // Runs in place of onPostExecute when the task was cancelled while it was running.
            CustomAlerts.showMsg(EbookActivity.this, llMain, "Downloading Cancelled");

        }
    }

    byte[] generateKey() throws Exception {


        byte[] keyStart = mKey.getBytes("UTF-8");
        KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
        SecureRandom securerandom = SecureRandom.getInstance("SHA1PRNG");
        securerandom.setSeed(keyStart);
        keyGenerator.init(128, securerandom);
        SecretKey sk = keyGenerator.generateKey();
        return sk.getEncoded();
    }


    void getKey() {
        if (isOfflineAvailable) {
            // For a saved book the key comes from the Down row written with it, so the file can be
            // decrypted.
            Down down = mRealm.where(Down.class).equalTo("type", "2").equalTo("id", mEbookId).findFirst();
            if (down != null)
                mKey = down.getKey();
        } else {
            // With no offline copy a new key is made each time the activity opens, and it is kept
            // only if the user saves the book.
            String candidateChars = "pOnaAbWcodeIMgh-*+fXP&F#^ijklmVqBrs+Z_NQ)(J*^$SE@!??D|R7}=tuv0KH9Y8C3w456TxGLy1zU3";

            StringBuilder sb = new StringBuilder();
            Random random = new SecureRandom();
            // Sixteen picks with SecureRandom from the candidate characters give a 16-character
            // key.
            for (int i = 0; i < 16; i++) {
                sb.append(candidateChars.charAt(random.nextInt(candidateChars.length())));
            }
            mKey = sb.toString();
        }
    }


    /**
     * Decrypts the whole saved file into memory by writing it through a decrypting
     * CipherOutputStream into a ByteArrayOutputStream, then opens the result.
     */
    void decodeFile(byte[] fileKey) throws Exception {

        SecretKeySpec secretKey = new SecretKeySpec(fileKey, "AES");
        //decryption
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, secretKey);
        FileInputStream fin = new FileInputStream(fileAddress);
        // Using ByteArrayOutputStream to capture data
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        CipherOutputStream cout = new CipherOutputStream(bout, cipher);
        byte[] buffer = new byte[1024];
        int len2;
        while ((len2 = fin.read(buffer)) != -1) {
            cout.write(buffer, 0, len2);
        }
        fin.close();
        bout.flush();
        // Closing the cipher stream handles the final block and padding, so it must happen before
        // toByteArray reads the buffer.
        cout.close();
        mPdfBytes = bout.toByteArray();

        openPdf();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow just closes this screen.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void checkOfflineBook() {
        // A book counts as offline only when its row exists and is flagged offline; its file path
        // comes from that row.
        Ebooks offlineEbook = mRealm.where(Ebooks.class).equalTo("ebook_id", mEbookId).equalTo("offline", true).findFirst();
        if (offlineEbook != null) {
            isOfflineAvailable = true;
            fileAddress = new File(offlineEbook.getEbook_offline_url());
        } else {
            // The name is the current time in milliseconds, so each new save gets its own file.
            String fileName = String.valueOf(new Date().getTime());
            // The app's own files directory needs no storage permission.
            fileAddress = new File(getFilesDir(), fileName + ".pdf");
        }
    }

    void savePDFPathToRealm() {
        mRealm.beginTransaction();
        Ebooks ebook;
        // Reuses an existing Ebooks row with this id, or creates one, so saving again does not add
        // a second Ebooks row.
        if (!ifBookExists(mEbookId)) {
            ebook = mRealm.createObject(Ebooks.class);
        } else {
            ebook = mRealm.where(Ebooks.class).equalTo("ebook_id", mEbookId).findFirst();
        }
        ebook.setEbook_id(mEbookId);
        ebook.setEbook_title(mEbookTitle);
        ebook.setEbook_url(mEbookUrl);
        ebook.setEbook_offline_url(fileAddress.getAbsolutePath());
        // The sub topic id is written only when one was passed in, so a value already on a reused
        // row is kept.
        if (mSubTopicId != null && !mSubTopicId.isEmpty()) {
            ebook.setSub_topic_id(mSubTopicId);
        }
        ebook.setOffline(true);

        // A new Down row is always created, holding the key and the ebook id that getKey will use
        // to find it.
        Down down = mRealm.createObject(Down.class);
        down.setKey(mKey);
        down.setId(mEbookId);
        down.setType("2");

        mRealm.commitTransaction();
        // The button switches to Remove only after the commit, matching the new isOfflineAvailable
        // state.
        mSaveFab.setImageResource(R.drawable.ic_action_delete);
        mSaveFab.setLabelText("Remove");
        isOfflineAvailable = true;
    }

    boolean ifBookExists(String ebook_id) {
        // Counts every Ebooks row with this id, offline or not, and any count above zero means the
        // book exists.
        long count = mRealm.where(Ebooks.class).equalTo("ebook_id", ebook_id).count();
        return count != 0;
    }


}
