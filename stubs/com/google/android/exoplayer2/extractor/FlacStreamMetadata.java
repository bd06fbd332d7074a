/* Stand-in for ExoPlayer's FlacStreamMetadata (not served here): sample rate and total samples read
   from a STREAMINFO block, and the time-to-sample conversion. */
package com.google.android.exoplayer2.extractor;

import com.google.android.exoplayer2.C;

public final class FlacStreamMetadata {

    public final int sampleRate;
    /** Total number of samples, or 0 if the value is unknown. */
    public final long totalSamples;

    /** Parses the 34-byte STREAMINFO block body starting at offset. */
    public FlacStreamMetadata(byte[] data, int offset) {
        // Bits 80..99: sample rate (20 bits); bits 108..143: total samples (36 bits).
        sampleRate = ((data[offset + 10] & 0xFF) << 12) | ((data[offset + 11] & 0xFF) << 4) | ((data[offset + 12] & 0xFF) >> 4);
        totalSamples = ((long) (data[offset + 13] & 0x0F) << 32) | ((long) (data[offset + 14] & 0xFF) << 24)
                | ((data[offset + 15] & 0xFF) << 16) | ((data[offset + 16] & 0xFF) << 8) | (data[offset + 17] & 0xFF);
    }

    /** The sample number at timeUs, clamped to 0 .. totalSamples - 1. */
    public long getSampleNumber(long timeUs) {
        long sampleNumber = (timeUs * sampleRate) / C.MICROS_PER_SECOND;
        return Math.max(0, Math.min(sampleNumber, totalSamples - 1));
    }
}
