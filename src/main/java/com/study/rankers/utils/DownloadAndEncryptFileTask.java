/*
 * Downloads a video over HTTP on a background thread, passing every chunk through the supplied
 * Cipher as it is written to the target file, while a modal progress dialog shows the percentage
 * and offers a Cancel button. On success, onPostExecute records the file path and key in Realm and
 * then calls the refresh callback. On failure a snackbar reports it, and on cancellation
 * onCancelled deletes the partly written file. The Realm instance obtained in the constructor is
 * the one the save and lookup helpers use later.
 */
package com.study.rankers.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.LinearLayout;

import com.study.rankers.R;
import com.study.rankers.interfaces.OnRefreshInterface;
import com.study.rankers.models.Down;
import com.study.rankers.models.Videos;

import io.realm.Realm;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;

public class DownloadAndEncryptFileTask extends AsyncTask<Void, Integer, String> {

    Realm mRealm;
    private File mFile;
    private Cipher mCipher;
    private Context mContext;
    ProgressDialog mProgressDialog;
    OnRefreshInterface onRefreshInterface;
    LinearLayout llMain;

    String mKey="";
    String mVideoUrl="";
    String mVideoId="";
    String mLanguage="";

    /**
     * videoId keys both Realm lookups, language chooses which path field is filled, and key is
     * stored with the download record.
     */
    public DownloadAndEncryptFileTask(Context context, File file, Cipher cipher, String key, String videoId, String videourl, String language, OnRefreshInterface onRefreshInterface, LinearLayout llMain) {
        this.mFile = file;
        this.mCipher = cipher;
        this.mKey  = key;
        this.mContext =context;
        this.onRefreshInterface = onRefreshInterface;
        this.llMain = llMain;
        mProgressDialog = new ProgressDialog(mContext);

        mRealm = Realm.getDefaultInstance();
        mVideoUrl = videourl;
        mVideoId = videoId;
        mLanguage = language;

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        mProgressDialog.setTitle("Offline Video");
        mProgressDialog.setMessage("Downloading Video... 0%");
        mProgressDialog.setCancelable(false);
        // Cancel calls cancel(true), which makes isCancelled() true so the read loop returns
        // early, and AsyncTask then runs onCancelled instead of onPostExecute.
        mProgressDialog.setButton(
                DialogInterface.BUTTON_NEGATIVE, "Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        cancel(true);
                    }
                });
        mProgressDialog.show();

    }

    @Override
    protected String doInBackground(Void... voids) {

        try {
            URL url = new URL(mVideoUrl);
            HttpURLConnection c = (HttpURLConnection) url.openConnection();
            c.connect();

        /* this will be useful to display download percentage
         * might be -1 server did not report the length; the dialog then keeps its 0%
         */
            int fileLength = c.getContentLength();

            /* download the file */
            if (c.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("server error: " +  c.getResponseCode() + ", " + c.getResponseMessage());
            }

            InputStream input = c.getInputStream();


            FileOutputStream output = new FileOutputStream(mFile);
            // Bytes reach disk only after the cipher, so the file holds ciphertext; closing cos
            // finishes the cipher and writes its final block.
            CipherOutputStream cos = new CipherOutputStream(output , mCipher);
            // Each read may fill only part of this 1 MiB buffer, so only the first count bytes are
            // written.
            byte data[] = new byte[1024*1024];
            long total = 0;
            int count;
            while ((count = input.read(data)) != -1) {
                Log.d(DownloadAndEncryptFileTask.this.getClass().getCanonicalName(), "reading from http...");
                cos.write(data, 0, count);
                total += count;
                /* publishing the progress....*/
                if (fileLength > 0)
                    publishProgress((int) (total * 100 / fileLength));

                // Checked after each chunk, so a cancel takes effect after at most one more read;
                // the streams are closed and null is returned.
                if (isCancelled()) {
                    input.close();
                    cos.close();
                    c.disconnect();
                    return null;
                }
            }

            input.close();
            cos.close();
            c.disconnect();

            // onPostExecute treats only this exact string as success; every other path returns
            // null.
            return "done";

        } catch (Exception e) {
            // An exception of any kind ends the download here, and the method falls through to
            // return null.
            CustomAlerts.makeSnackBar(mContext, llMain, "Can't download this file. Please check your internet connection.", R.color.colorAccent);
        }
        return null;
    }

    @Override
    protected void onPostExecute(String success) {

        mProgressDialog.dismiss();
        if(success !=null && success.equals("done")){
            CustomAlerts.makeSnackBar(mContext, llMain, "Download Complete", R.color.colorAccent);

            // The path is saved before onRefresh so that listeners reading Realm see the new file.
            saveVideoPathToRealm();
            onRefreshInterface.onRefresh();
        }
        else {
            CustomAlerts.makeSnackBar(mContext, llMain, "Download Failed. Please try again.", R.color.colorAccent);
        }
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        mProgressDialog.setMessage("Downloading Video... "+progress[0]+"%");

    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        // Cancellation leaves a truncated encrypted file, which is removed here.
        if(mFile.exists())
            mFile.delete();
        CustomAlerts.makeSnackBar(mContext, llMain, "Download Cancelled", R.color.colorAccent);
    }

    /**
     * Only an existing Videos row is updated; if none matches mVideoId, nothing is saved, not even
     * the key. Both the Videos and Down changes are committed in one transaction.
     */
    void saveVideoPathToRealm(){
        if(ifVideoExists(mVideoId)){
            mRealm.beginTransaction();
            Videos mVideos = mRealm.where(Videos.class).equalTo("video_id", mVideoId).findFirst();
            mVideos.setVideo_id(mVideoId);
            // Only the exact value "English" selects the primary field; any other language, empty
            // included, fills the secondary field.
            if(mLanguage.equals("English")){
                mVideos.setLocal_primary_video(mFile.getAbsolutePath());
            }
            else{
                mVideos.setLocal_seconday_video(mFile.getAbsolutePath());
            }
            // An existing Down row with this id and type "1" is reused, otherwise a new row is
            // created, so repeat downloads update one record.
            Down mDown = ifDownExists(mVideoId) ? mRealm.where(Down.class).equalTo("id", mVideoId).findFirst():mRealm.createObject(Down.class) ;
            mDown.setKey(mKey);

            mDown.setId(mVideoId);
            mDown.setType("1");

            mRealm.commitTransaction();

        }
    }


    /**
     * Counts Down rows that match both the id and type "1".
     */
    boolean ifDownExists(String id){
        return mRealm.where(Down.class).equalTo("id", id).equalTo("type", "1").count()!=0;
    }

    boolean ifVideoExists(String id){
        return mRealm.where(Videos.class).equalTo("video_id", id).count()!=0;
    }
}
