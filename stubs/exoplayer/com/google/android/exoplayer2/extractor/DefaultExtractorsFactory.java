// Stand-in for ExoPlayer 2.8's DefaultExtractorsFactory (com.google.android.exoplayer2.extractor): the served ExoPlayer versions lack the 2.8 API.
package com.google.android.exoplayer2.extractor;

public final class DefaultExtractorsFactory implements ExtractorsFactory {
}
