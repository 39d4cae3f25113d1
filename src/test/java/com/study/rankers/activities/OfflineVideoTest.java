/*
 * Downloads a video through VideoActivity against the test backend, then checks that the saved
 * file is encrypted and decrypts back to the served bytes. Realm is seeded first with a profile,
 * the video row and a progress row, because both activity instances read them. The first instance
 * downloads the file and stores its key in a Down row. The second instance is built from the same
 * intent and exposes mKey and mIV. With those, an EncryptedFileDataSourceFactory reads the file,
 * once from the start and once from an offset.
 */
package com.study.rankers.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.study.rankers.R;
import com.study.rankers.TestBackend;
import com.study.rankers.models.Down;
import com.study.rankers.models.ProfileRealm;
import com.study.rankers.models.SubTopicProgress;
import com.study.rankers.models.Videos;
import com.study.rankers.utils.EncryptedFileDataSourceFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import io.realm.Realm;

/** Download a video for offline use in VideoActivity, then play it back from the encrypted file. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OfflineVideoTest {

    @Test
    public void theDownloadedFileDecryptsToTheVideoWithTheStoredKey() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The backend's base URL ends in "/api/", so replacing that suffix gives the media URL,
        // for example ".../api/" becomes ".../media/video/v801_360.mp4"; the same URL serves the
        // plain bytes read later.
        String videoUrl = TestBackend.start().baseUrl().replace("/api/", "/media/video/v801_360.mp4");
        Realm.init(app);
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // Clears rows left by other tests, so the findFirst() queries below can only return the
        // rows created here.
        realm.deleteAll();
        ProfileRealm profile = realm.createObject(ProfileRealm.class);
        profile.setUser_id("u7Hq2LmZp9Xw4Rt6Ys1Kd3Vb8");
        profile.setAccess_token("token-asha");
        profile.setName("Asha");
        realm.createObject(Videos.class).setVideo_id("v801");
        // The sub-topic screen that opens the video has stored its progress row.
        realm.createObject(SubTopicProgress.class).setSub_topic_id("st801");
        realm.commitTransaction();
        // Granted before the activity is built, so the screen already holds storage permission
        // when the download button is clicked.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(app, VideoActivity.class).putExtra("video_id", "v801").putExtra("video_title", "The Dog")
                .putExtra("primary_video", videoUrl).putExtra("secondary_video", "")
                .putExtra("sub_topic_id", "st801").putExtra("topic_id", "t801")
                .putExtra("subtitle_url", videoUrl.replace("_360.mp4", ".srt"));

        VideoActivity online = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        online.findViewById(R.id.iv_video_download).performClick();
        TextView download = online.findViewById(R.id.tv_video_download);
        // The label switching to "Remove" is the signal that the download finished and its Realm
        // rows were written.
        TestBackend.idleUntil(() -> download.getText().toString().equals("Remove"));

        // Down rows are looked up by both id and type, so only the entry of type "1" for this
        // video is checked.
        Down down = realm.where(Down.class).equalTo("id", "v801").equalTo("type", "1").findFirst();
        // The Videos row now holds the local path of the downloaded primary video.
        File file = new File(realm.where(Videos.class).equalTo("video_id", "v801").findFirst().getLocal_primary_video());
        // Fetches the unencrypted original from the backend as the expected plaintext.
        byte[] video = read(new URL(videoUrl).openStream());
        assertEquals(online.mKey, down.getKey());
        // The bytes on disk must differ from the plain video, which shows the download was stored
        // encrypted and not copied as is.
        assertFalse(Arrays.equals(video, Files.readAllBytes(file.toPath())));

        // Opened again, the screen plays the file: the stored key, the IV of the profile and video.
        VideoActivity offline = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        assertEquals(down.getKey(), offline.mKey);
        // The cipher is built here from the activity's constants and fields rather than taken from
        // the activity, so the check stands apart from the playback code.
        Cipher cipher = Cipher.getInstance(VideoActivity.AES_TRANSFORMATION);
        SecretKeySpec key = new SecretKeySpec(offline.mKey.getBytes(StandardCharsets.UTF_8), VideoActivity.AES_ALGORITHM);
        IvParameterSpec iv = new IvParameterSpec(offline.mIV.getBytes(StandardCharsets.UTF_8));
        cipher.init(Cipher.DECRYPT_MODE, key, iv);
        EncryptedFileDataSourceFactory factory = new EncryptedFileDataSourceFactory(cipher, key, iv, new DefaultBandwidthMeter());

        assertArrayEquals(video, readFrom(factory.createDataSource(), Uri.fromFile(file), 0));
        // A seek lands inside an AES block.
        assertArrayEquals(Arrays.copyOfRange(video, 1000, video.length), readFrom(factory.createDataSource(), Uri.fromFile(file), 1000));
    }

    /**
     * Opens the source at position with no length limit and collects everything until end of
     * input. The 300-byte buffer is not a multiple of the 16-byte AES block (300 = 18 × 16 + 12),
     * so successive reads start partway through blocks. Together with the 1000-byte offset (block
     * 62 begins at 992, so the read starts 8 bytes in), this exercises reads that are not aligned
     * to blocks.
     */
    private static byte[] readFrom(DataSource source, Uri uri, long position) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        source.open(new DataSpec(uri, position, C.LENGTH_UNSET, null));
        byte[] buffer = new byte[300];
        for (int n; (n = source.read(buffer, 0, buffer.length)) != C.RESULT_END_OF_INPUT; ) {
            out.write(buffer, 0, n);
        }
        // Closed after each read, so every call to readFrom works on a freshly created data
        // source.
        source.close();
        return out.toByteArray();
    }

    private static byte[] read(InputStream in) throws Exception {
        // try-with-resources closes the URL stream even when readAllBytes throws.
        try (InputStream stream = in) {
            return stream.readAllBytes();
        }
    }
}
