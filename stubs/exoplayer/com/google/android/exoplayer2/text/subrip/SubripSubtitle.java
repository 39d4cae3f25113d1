// Stand-in for ExoPlayer 2.8's SubRip subtitle (com.google.android.exoplayer2.text.subrip): the served ExoPlayer versions lack the 2.8 API.
package com.google.android.exoplayer2.text.subrip;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.text.Cue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The cues of a SubRip (.srt) file with their times, in milliseconds. */
public final class SubripSubtitle {

    private static final Pattern TIMING = Pattern.compile(
            "(\\d+):(\\d{2}):(\\d{2})[,.](\\d{3})\\s*-->\\s*(\\d+):(\\d{2}):(\\d{2})[,.](\\d{3})");

    private final List<long[]> mTimes = new ArrayList<>();
    private final List<Cue> mCues = new ArrayList<>();

    private SubripSubtitle() {
    }

    public static SubripSubtitle decode(String text) {
        SubripSubtitle subtitle = new SubripSubtitle();
        for (String block : text.replace("\r", "").split("\n\\s*\n")) {
            String[] lines = block.trim().split("\n");
            for (int i = 0; i < lines.length; i++) {
                Matcher timing = TIMING.matcher(lines[i]);
                if (timing.find()) {
                    StringBuilder cue = new StringBuilder();
                    for (int j = i + 1; j < lines.length; j++) {
                        // Lines are joined raw, so markup such as italic tags stays in the text,
                        // while ExoPlayer's SubRip decoder turns it into styled text.
                        cue.append(j > i + 1 ? "\n" : "").append(lines[j]);
                    }
                    subtitle.mTimes.add(new long[] {millis(timing, 1), millis(timing, 5)});
                    subtitle.mCues.add(new Cue(cue.toString()));
                    break;
                }
            }
        }
        return subtitle;
    }

    private static long millis(Matcher m, int group) {
        return ((Long.parseLong(m.group(group)) * 60 + Long.parseLong(m.group(group + 1))) * 60
                + Long.parseLong(m.group(group + 2))) * 1000 + Long.parseLong(m.group(group + 3));
    }

    /** The cues shown at timeMs. */
    public List<Cue> getCues(long timeMs) {
        List<Cue> cues = new ArrayList<>();
        for (int i = 0; i < mCues.size(); i++) {
            if (mTimes.get(i)[0] <= timeMs && timeMs < mTimes.get(i)[1]) {
                cues.add(mCues.get(i));
            }
        }
        return Collections.unmodifiableList(cues);
    }

    /** The first time after timeMs at which a cue starts or ends, or C.TIME_UNSET. */
    public long nextEventTime(long timeMs) {
        long next = C.TIME_UNSET;
        for (long[] times : mTimes) {
            for (long time : times) {
                if (time > timeMs && (next == C.TIME_UNSET || time < next)) {
                    next = time;
                }
            }
        }
        return next;
    }
}
