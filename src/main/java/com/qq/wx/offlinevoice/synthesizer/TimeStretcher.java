/*
 * Changes speech tempo without changing pitch by pitch-synchronous overlap-add on 16-bit samples:
 * callers append samples with putSamples and pull results with receiveOutput, and both grow or
 * shift the internal buffers. Each pass estimates a pitch period with an
 * average-magnitude-difference search, coarse on averaged data and then refined at full rate. It
 * then crossfades two periods into one to speed up, or repeats a period blended with its neighbour
 * to slow down. Input shorter than overlapLength waits for the next call, and a tempo within
 * 0.00001 of 1 is copied straight through.
 */
package com.qq.wx.offlinevoice.synthesizer;

public final class TimeStretcher {
    public int inputCount;
    public int outputCount;
    public int auxCount;
    public short[] inputBuffer;
    public int inputCapacity;
    public final int sampleRate;
    public final int minPeriod;
    public final int maxPeriod;
    public short[] outputBuffer;
    public int outputCapacity;
    public final int overlapLength;
    public final short[] downsampled;
    /**
     * Raw period estimate from the previous pass, or 0 before any pass; used as the fallback when
     * the new estimate looks unreliable.
     */
    public int lastPeriod;
    /**
     * Holds the previous pass's minRatio, not a period, despite the name.
     */
    public int prevPeriod;
    /**
     * Average difference per sample of the best candidate from the latest findBestPeriod call.
     */
    public int minRatio;
    /**
     * Average difference per sample of the worst candidate from the latest findBestPeriod call.
     */
    public int maxRatio;
    /**
     * Input samples still to copy unchanged before the next period is measured; set by the tempo
     * branches and carried across putSamples calls.
     */
    public int pendingCopy;
    /**
     * Defaults to 1.0; values above 1 shorten the output and values below 1 lengthen it.
     */
    public float tempo;

    public TimeStretcher(int sampleRate) {
        // Periods are searched from sampleRate/400 to sampleRate/65 samples, i.e. fundamentals
        // from 400 Hz down to 65 Hz; at 16000 Hz that is 40 to 246 samples.
        this.minPeriod = sampleRate / 400;
        this.maxPeriod = sampleRate / 65;
        // Two maximum periods, enough to compare a window with the one after it at the longest
        // period; 492 samples at 16000 Hz, which is also the starting size of every buffer.
        this.overlapLength = maxPeriod * 2;
        this.inputCapacity = overlapLength;
        this.inputBuffer = new short[overlapLength];
        this.outputCapacity = overlapLength;
        this.outputBuffer = new short[overlapLength];
        this.downsampled = new short[overlapLength];
        this.sampleRate = sampleRate;
        this.lastPeriod = 0;
        this.tempo = 1.0f;
    }

    // Linear crossfade from src1 (fading out) to src2 (fading in) over length samples.
    public static void crossfade(int length, short[] dst, int dstOffset, short[] src1, int src1Offset, short[] src2, int src2Offset) {
        for (int i = 0; i < length; ++i) {
            // At i=0 the sample is all src1, moving linearly toward src2; with length 4 and i=1 it
            // is (3*a + b)/4, with int division truncating toward zero. Length 0 writes nothing.
            dst[dstOffset] = (short) (((length - i) * src1[src1Offset] + i * src2[src2Offset]) / length);
            ++dstOffset;
            ++src1Offset;
            ++src2Offset;
        }
    }

    public final void ensureOutputCapacity(int length) {
        int required = outputCount + length;
        if (required > outputCapacity) {
            // Grows by half the old capacity plus the request, which always covers the need
            // because outputCount never exceeds capacity; capacity 492 needing 100 more becomes
            // 246+100+492 = 838.
            outputCapacity = (outputCapacity >> 1) + length + outputCapacity;
            outputBuffer = resizeArray(outputBuffer, outputCapacity);
        }
    }

    // Searches the period with the smallest average absolute difference between
    // neighbouring windows; also records the best and worst difference ratios.
    public final int findBestPeriod(short[] data, int startOffset, int minPeriod, int maxPeriod) {
        // With bestPeriod 0 the first test is 0 < period, so the first candidate always becomes
        // the best.
        int bestPeriod = 0;
        int bestDiff = 1;
        int worstPeriod = 255;
        int worstDiff = 0;

        for (int period = minPeriod; period <= maxPeriod; ++period) {
            int diff = 0;

            // data must hold startOffset + 2*period samples for each candidate, since each window
            // is compared with the one that follows it.
            for (int i = 0; i < period; ++i) {
                short a = data[startOffset + i];
                short b = data[startOffset + period + i];
                diff += a >= b ? a - b : b - a;
            }

            // Compares average difference per sample by cross-multiplying instead of dividing: 400
            // over 40 (10 per sample) against 900 over 100 (9 per sample) gives 36000 < 40000, so
            // period 100 wins.
            if (diff * bestPeriod < bestDiff * period) {
                bestPeriod = period;
                bestDiff = diff;
            }

            // The first nonzero diff always wins here because worstDiff starts at 0. If every diff is
            // 0, maxRatio ends at 0.
            if (diff * worstPeriod > worstDiff * period) {
                worstPeriod = period;
                worstDiff = diff;
            }
        }

        // Integer division truncates both ratios; with diffs below the period length they become
        // 0.
        minRatio = bestDiff / bestPeriod;
        maxRatio = worstDiff / worstPeriod;
        return bestPeriod;
    }

    /**
     * Copies at most maxSamples samples into buffer. The rest moves to the front for the next
     * call; an empty output is a no-op.
     */
    public final void receiveOutput(short[] buffer, int maxSamples) {
        int available = outputCount;
        if (available != 0) {
            int readCount;
            int remaining;
            if (available > maxSamples) {
                readCount = maxSamples;
                remaining = available - maxSamples;
            } else {
                readCount = available;
                remaining = 0;
            }

            // Copies from the front, so the oldest output leaves first.
            System.arraycopy(outputBuffer, 0, buffer, 0, readCount);
            short[] newBuffer = outputBuffer;
            // Shifts unread samples to index 0 so output always starts at the front of the buffer.
            System.arraycopy(newBuffer, readCount, newBuffer, 0, remaining);
            outputCount = remaining;
        }
    }

    /**
     * Copies as much of the old data as fits; a smaller newSize truncates the tail.
     */
    public final short[] resizeArray(short[] oldArray, int newSize) {
        short[] newArray = new short[newSize];
        int copyLength = oldArray.length <= newSize ? oldArray.length : newSize;
        System.arraycopy(oldArray, 0, newArray, 0, copyLength);
        return newArray;
    }

    public final void putSamples(short[] inputBuffer, int inputLength) {
        // Zero-length input skips the append but still processes whatever is already buffered.
        if (inputLength != 0) {
            int required = this.inputCount + inputLength;
            if (required > this.inputCapacity) {
                // Same growth rule as the output buffer: half the old capacity plus the new
                // length, added to the old capacity.
                this.inputCapacity = (this.inputCapacity >> 1) + inputLength + this.inputCapacity;
                this.inputBuffer = resizeArray(this.inputBuffer, this.inputCapacity);
            }

            System.arraycopy(inputBuffer, 0, this.inputBuffer, this.inputCount, inputLength);
            this.inputCount += inputLength;
        }

        float tempo = this.tempo;
        float ratio = tempo / 1.0f;
        // The tolerance band treats tiny float error around 1.0 as no change and sends it to the
        // pass-through branch.
        if (ratio > 1.00001 || ratio < 0.99999) {
            int localInputCount = this.inputCount;
            // Fewer than overlapLength samples cannot cover two maximum periods, so they wait for
            // more input.
            if (localInputCount < this.overlapLength) {
                return;
            }

            int p = 0;
            do {
                if (this.pendingCopy > 0) {
                    // copy samples left over from the previous period unchanged
                    int takeLen = this.pendingCopy;
                    // Capped at overlapLength per pass, so the loop condition is checked again
                    // before more input is used.
                    if (takeLen > this.overlapLength) {
                        takeLen = this.overlapLength;
                    }

                    short[] localInputBuffer = this.inputBuffer;
                    this.ensureOutputCapacity(takeLen);
                    System.arraycopy(localInputBuffer, p, outputBuffer, outputCount, takeLen);
                    outputCount += takeLen;
                    pendingCopy -= takeLen;
                    p += takeLen;
                } else {
                    short[] localInputBuffer = this.inputBuffer;
                    int stride;
                    // stride is the averaging factor that brings the coarse search near 4000 Hz:
                    // 16000 Hz gives 4 and 8000 Hz gives 2.
                    if (sampleRate > 4000) {
                        stride = sampleRate / 4000;
                    } else {
                        stride = 1;
                    }

                    int period;
                    if (stride == 1) {
                        period = this.findBestPeriod(localInputBuffer, p, minPeriod, maxPeriod);
                    } else {
                        // coarse search on downsampled data, then refine around the result
                        int downLen = overlapLength / stride;
                        // Averages each group of stride samples; downLen is 492/4 = 123 at 16000
                        // Hz.
                        for (int i = 0; i < downLen; ++i) {
                            int sum = 0;

                            for (int j = 0; j < stride; ++j) {
                                sum += localInputBuffer[p + i * stride + j];
                            }

                            downsampled[i] = (short) (sum / stride);
                        }

                        // The coarse search range is scaled by stride: 40/4 = 10 to 246/4 = 61 at
                        // 16000 Hz.
                        period = findBestPeriod(downsampled, 0, minPeriod / stride, maxPeriod / stride);
                        if (stride != 1) {
                            // Refines within four strides either side of the coarse result at full
                            // rate, clamped to the period limits; coarse 20 with stride 4 searches
                            // 64 to 96.
                            int start = period * stride - (stride << 2);
                            int end = period * stride + (stride << 2);
                            if (start < minPeriod) {
                                start = minPeriod;
                            }

                            if (end > maxPeriod) {
                                end = maxPeriod;
                            }

                            period = this.findBestPeriod(localInputBuffer, p, start, end);
                        }
                    }

                    // keep the previous period when the new estimate looks unreliable
                    int bestPeriod = this.minRatio != 0 && this.lastPeriod != 0 && this.maxRatio <= this.minRatio * 3 && this.minRatio * 2 > this.prevPeriod * 3 ? this.lastPeriod : period;
                    // Recorded after the choice so that the next pass compares against this pass;
                    // lastPeriod takes the raw estimate even when the old period was kept.
                    this.prevPeriod = this.minRatio;
                    this.lastPeriod = period;
                    if (ratio > 1.0) {
                        // speed up: blend two periods into one
                        int overlapLen;
                        short[] src = this.inputBuffer;
                        // Speed-up cases: from 2x upward no samples are copied; at ratio 3 with
                        // period 100, overlapLen 50 is emitted for 150 consumed, one third.
                        if (ratio >= 2.0F) {
                            overlapLen = (int) (bestPeriod / (ratio - 1.0F));
                        } else {
                            // Below 2x, unchanged samples are copied next; at ratio 1.5 with
                            // period 100, pendingCopy is 100, so 200 are emitted for 300 consumed.
                            this.pendingCopy = (int) ((2.0F - ratio) * bestPeriod / (ratio - 1.0F));
                            overlapLen = bestPeriod;
                        }

                        this.ensureOutputCapacity(overlapLen);
                        // Blends the period at p, fading out, into the next period, fading in, so
                        // two periods become one.
                        crossfade(overlapLen, outputBuffer, outputCount, src, p, src, p + bestPeriod);
                        outputCount += overlapLen;
                        p += bestPeriod + overlapLen;
                    } else {
                        // slow down: emit one period, then repeat it blended
                        short[] src = this.inputBuffer;
                        int extraLen;
                        // Slow-down cases: below 0.5 no samples are copied; at ratio 0.25 with
                        // period 100, extraLen 33 gives 133 out for 33 consumed.
                        if (ratio < 0.5F) {
                            extraLen = (int) (bestPeriod * ratio / (1.0F - ratio));
                        } else {
                            // From 0.5 up, unchanged samples are copied next; at ratio 0.75 with
                            // period 100, pendingCopy is 200, so 400 are emitted for 300 consumed.
                            this.pendingCopy = (int) (((2.0F * ratio) - 1.0F) * bestPeriod / (1.0F - ratio));
                            extraLen = bestPeriod;
                        }

                        int totalLen = bestPeriod + extraLen;
                        this.ensureOutputCapacity(totalLen);
                        // Writes the period once unchanged, then the blended repeat after it.
                        System.arraycopy(src, p, outputBuffer, outputCount, bestPeriod);
                        // Fades the next period out into the same period fading in, so the repeat
                        // joins smoothly onto the copied one.
                        crossfade(extraLen, outputBuffer, outputCount + bestPeriod, src, p + bestPeriod, src, p);
                        outputCount += totalLen;
                        // Only extraLen is consumed while bestPeriod+extraLen were written; the
                        // surplus is the added length.
                        p += extraLen;
                    }
                }
            } while (this.overlapLength + p <= localInputCount);

            // Unconsumed input moves to the front for the next call; a nonzero pendingCopy still
            // applies to it.
            int remaining = this.inputCount - p;
            short[] buf = this.inputBuffer;
            System.arraycopy(buf, p, buf, 0, remaining);
            inputCount = remaining;
        } else {
            // Pass-through: copies all buffered input to the output and empties the input.
            int localInputCount = this.inputCount;
            short[] localInputBuffer = this.inputBuffer;
            ensureOutputCapacity(localInputCount);
            System.arraycopy(localInputBuffer, 0, outputBuffer, outputCount, localInputCount);
            outputCount += localInputCount;
            inputCount = 0;
        }
    }
}
