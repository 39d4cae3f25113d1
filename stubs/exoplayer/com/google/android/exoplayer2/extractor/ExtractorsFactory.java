// Stand-in for ExoPlayer 2.8's ExtractorsFactory (com.google.android.exoplayer2.extractor): the served ExoPlayer versions lack the 2.8 API.
package com.google.android.exoplayer2.extractor;

/** Makes the container parsers of a progressive source; the stand-in parses no container. */
public interface ExtractorsFactory {
}
