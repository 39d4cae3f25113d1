/*
 * Supplies ExoPlayer with DataSources that decrypt an encrypted local file while it is read, and
 * fall back to plain http for other URIs. The factory holds one key, one IV and a Cipher that is
 * used only for its transformation name. Every source it creates builds its own Cipher in open(),
 * so sources never share cipher state. open() must come before read(), and close() resets a source
 * so it can be opened again. The bandwidth meter passed in hears when a file transfer starts, how
 * many bytes pass and when it ends.
 */
package com.study.rankers.utils;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Data sources for a video that DownloadAndEncryptFileTask wrote encrypted (AES/CTR, the same key
 * and IV): a local file is decrypted as it is read, from any position; anything else (the remote
 * subtitles) is read over http as it is.
 */
public class EncryptedFileDataSourceFactory implements DataSource.Factory {

    private Cipher mCipher;
    private SecretKeySpec mSecretKeySpec;
    private IvParameterSpec mIvParameterSpec;
    private TransferListener<? super DataSource> mTransferListener;

    public EncryptedFileDataSourceFactory(Cipher cipher, SecretKeySpec secretKeySpec, IvParameterSpec ivParameterSpec, DefaultBandwidthMeter listener) {
        mCipher = cipher;
        mSecretKeySpec = secretKeySpec;
        mIvParameterSpec = ivParameterSpec;
        mTransferListener = listener;
    }

    @Override
    public DataSource createDataSource() {
        // Only the algorithm name is taken from the shared cipher. Each source makes its own
        // instance, because a Cipher keeps its position in the stream.
        return new EncryptedFileDataSource(mCipher.getAlgorithm(), mSecretKeySpec, mIvParameterSpec, mTransferListener);
    }

    private static final class EncryptedFileDataSource implements DataSource {

        /**
         * AES works on 16-byte blocks, so the CTR counter rises by one every 16 bytes.
         */
        private static final int AES_BLOCK_SIZE = 16;

        private final String mTransformation;
        private final SecretKeySpec mSecretKeySpec;
        private final IvParameterSpec mIvParameterSpec;
        private final TransferListener<? super DataSource> mTransferListener;

        private Uri mUri;
        private DataSource mRemoteSource;
        private RandomAccessFile mFile;
        private Cipher mCipher;
        private long mBytesRemaining;
        /**
         * Reused across reads and grown to the largest read so far; it stays empty until the first
         * read.
         */
        private byte[] mEncrypted = new byte[0];

        EncryptedFileDataSource(String transformation, SecretKeySpec secretKeySpec, IvParameterSpec ivParameterSpec,
                                TransferListener<? super DataSource> transferListener) {
            mTransformation = transformation;
            mSecretKeySpec = secretKeySpec;
            mIvParameterSpec = ivParameterSpec;
            mTransferListener = transferListener;
        }

        @Override
        public long open(DataSpec dataSpec) throws IOException {
            mUri = dataSpec.uri;
            String scheme = dataSpec.uri.getScheme();
            // A URI with no scheme, such as a bare path, is read as a local file. Any scheme other
            // than file goes to a new http source, which then serves open, read and close.
            if (scheme != null && !scheme.equals("file")) {
                mRemoteSource = new DefaultHttpDataSourceFactory("exoplayer").createDataSource();
                return mRemoteSource.open(dataSpec);
            }

            mFile = new RandomAccessFile(dataSpec.uri.getPath(), "r");
            long available = mFile.length() - dataSpec.position;
            // A value of 0 (position at the end) is allowed and gives an empty stream; only a
            // position beyond the end fails.
            if (available < 0) {
                close();
                throw new IOException("Position " + dataSpec.position + " is past the end of " + mUri);
            }
            // With no requested length the source runs to the end of the file. Otherwise it takes
            // the smaller of the request and the bytes left, e.g. length 1000 with 500 bytes left
            // gives 500.
            mBytesRemaining = dataSpec.length == C.LENGTH_UNSET ? available : Math.min(dataSpec.length, available);
            try {
                mCipher = cipherAt(dataSpec.position);
            } catch (GeneralSecurityException e) {
                // mCipher is still null here, so close() releases the file without reporting a
                // transfer end.
                close();
                throw new IOException(e);
            }
            // Seeking after the cipher is built leaves the file position and the keystream
            // position both at dataSpec.position.
            mFile.seek(dataSpec.position);
            if (mTransferListener != null) {
                mTransferListener.onTransferStart(this, dataSpec);
            }
            return mBytesRemaining;
        }

        /**
         * A cipher that decrypts from position on: CTR counts blocks from the IV, so the counter
         * starts at IV + position / 16 and the bytes before position in that block are dropped.
         */
        private Cipher cipherAt(long position) throws GeneralSecurityException {
            // Example: position 37 lies in block 37 / 16 = 2, at byte 37 % 16 = 5, so the counter
            // is IV + 2 and 5 bytes of keystream are thrown away below. Signum 1 makes BigInteger
            // read the IV as unsigned.
            byte[] counter = new BigInteger(1, mIvParameterSpec.getIV())
                    .add(BigInteger.valueOf(position / AES_BLOCK_SIZE)).toByteArray();
            byte[] iv = new byte[AES_BLOCK_SIZE];
            // The 16-byte counter wraps around, as the cipher's own does.
            int copied = Math.min(counter.length, AES_BLOCK_SIZE);
            // toByteArray may return 17 bytes (a leading sign byte) or fewer than 16 when the high
            // bytes are zero. Copying the low bytes right-aligned into a zeroed 16-byte array
            // handles both cases.
            System.arraycopy(counter, counter.length - copied, iv, AES_BLOCK_SIZE - copied, copied);
            Cipher cipher = Cipher.getInstance(mTransformation);
            cipher.init(Cipher.DECRYPT_MODE, mSecretKeySpec, new IvParameterSpec(iv));
            int skip = (int) (position % AES_BLOCK_SIZE);
            if (skip > 0) {
                // Feeding skip zero bytes advances the keystream, and its output is discarded, so
                // the first real byte decrypted lines up with position.
                cipher.update(new byte[skip]);
            }
            return cipher;
        }

        @Override
        public int read(byte[] buffer, int offset, int readLength) throws IOException {
            if (mRemoteSource != null) {
                // Remote reads pass straight through, with no decryption and no byte counting
                // here.
                return mRemoteSource.read(buffer, offset, readLength);
            }
            if (readLength == 0) {
                // Under the DataSource contract, a zero-length request returns 0 rather than end
                // of input.
                return 0;
            }
            if (mBytesRemaining == 0) {
                return C.RESULT_END_OF_INPUT;
            }
            // Never reads past the range allowed by open, e.g. a 4096-byte request with 1000 bytes
            // remaining reads 1000.
            int toRead = (int) Math.min(readLength, mBytesRemaining);
            if (mEncrypted.length < toRead) {
                mEncrypted = new byte[toRead];
            }
            int read = mFile.read(mEncrypted, 0, toRead);
            if (read == -1) {
                return C.RESULT_END_OF_INPUT;
            }
            int decrypted;
            try {
                // In CTR mode each encrypted byte yields one plain byte, written into buffer at
                // offset. The count that update returns is what the caller gets.
                decrypted = mCipher.update(mEncrypted, 0, read, buffer, offset);
            } catch (GeneralSecurityException e) {
                throw new IOException(e);
            }
            // mBytesRemaining counts file bytes, so it reaches 0 exactly when the requested range
            // has been read.
            mBytesRemaining -= read;
            if (mTransferListener != null) {
                mTransferListener.onBytesTransferred(this, decrypted);
            }
            return decrypted;
        }

        @Override
        public Uri getUri() {
            return mUri;
        }

        @Override
        public void close() throws IOException {
            // The remote source is closed and dropped, so the next open starts fresh and may pick
            // a file instead.
            if (mRemoteSource != null) {
                mRemoteSource.close();
                mRemoteSource = null;
                return;
            }
            try {
                if (mFile != null) {
                    mFile.close();
                }
            } finally {
                // The end is reported only when open got as far as building the cipher. The
                // finally block clears the fields even if closing the file throws, so close() can
                // be called again.
                if (mFile != null && mCipher != null && mTransferListener != null) {
                    mTransferListener.onTransferEnd(this);
                }
                mFile = null;
                mCipher = null;
            }
        }
    }
}
