/*
 * Thin adapter that turns the codec-queue calls from two interfaces into direct MediaCodec calls.
 * Both queue variants and both parameter methods forward to the same codec methods. Every
 * lifecycle method, including start, stop, flush and shutdown, has an empty body, so none of them
 * touches the codec.
 */
package unnamed;

import android.media.MediaCodec;
import android.os.Bundle;

import com.google.android.gms.internal.ads.zziv;

public final class MediaCodecAdapter implements CodecBufferEnqueuer, CodecBufferQueue {

    public final MediaCodec codec;

    public MediaCodecAdapter(MediaCodec mediaCodec) {
        this.codec = mediaCodec;
    }

    @Override 
    public void setParameters(Bundle bundle) {
        this.codec.setParameters(bundle);
    }

    @Override 
    public void queueInputBuffer(int index, int size, int flags, long presentationTimeUs) {
        // The interface's argument order is turned into MediaCodec's (index, offset, size, time,
        // flags). The offset is always 0, so input data must start at the beginning of the buffer.
        this.codec.queueInputBuffer(index, 0, size, presentationTimeUs, flags);
    }

    @Override 
    public void queueSecureInputBuffer(int index, zziv cryptoData, long presentationTimeUs, int flags) {
        // The framework CryptoInfo is taken from field i of the zziv wrapper.
        MediaCodec.CryptoInfo cryptoInfo = cryptoData.i;
        this.codec.queueSecureInputBuffer(index, 0, cryptoInfo, presentationTimeUs, flags);
    }

    @Override 
    public void applyParameters(Bundle bundle) {
        this.codec.setParameters(bundle);
    }

    @Override 
    public void queueInputBufferAlt(int index, int size, int flags, long presentationTimeUs) {
        this.codec.queueInputBuffer(index, 0, size, presentationTimeUs, flags);
    }

    @Override 
    public void queueSecureInputBufferAlt(int index, CryptoInfoHolder cryptoInfo, long presentationTimeUs, int flags) {
        // Same call as queueSecureInputBuffer, but with the CryptoInfo taken from a
        // CryptoInfoHolder.
        this.codec.queueSecureInputBuffer(index, 0, cryptoInfo.frameworkCryptoInfo, presentationTimeUs, flags);
    }

    @Override 
    public void zza() {
    }

    @Override 
    public void zzf() {
    }

    @Override 
    public void zze() {
    }

    @Override 
    public void start() {
    }

    @Override 
    public void stop() {
    }

    @Override 
    public void flush() {
    }

    @Override 
    public void zzg() {
    }

    @Override 
    public void shutdown() {
    }
}
