/*
 * Reads metadata samples from the stream, decodes them, flattens metadata nested inside entries,
 * and delivers each batch once playback reaches its time. At most one decoded batch waits in
 * pendingMetadata: render reads a new sample only when nothing is pending and releases the pending
 * batch when its adjusted time is due. Delivery goes through a Handler on the output looper when
 * one was given, and otherwise happens inline. Either way, dispatchMetadata merges the entries
 * into the player's media metadata and queues listener events. offsetUs, set on each stream
 * change, maps sample times onto the playback position's timeline.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Renderer that decodes metadata and passes it to the player host.
 */
public final class MetadataRenderer extends BaseRenderer implements Handler.Callback {

  /**
   * Null when no output looper was given, in which case render dispatches inline.
   */
  public final Handler handler;
  public final PlayerHost host;
  public final MetadataDecoderFactory decoderFactory;
  public final DecoderInputBuffer inputBuffer;

  public MetadataDecoder decoder;
  /**
   * Set when a sample carrying flag 4 is read, after which render reads no more samples.
   */
  public boolean inputEnded;
  /**
   * Set once input has ended and nothing is pending; isEnded returns it.
   */
  public boolean outputEnded;

  /**
   * Taken from the latest format read and stamped onto each buffer before decoding.
   */
  public long subsampleOffsetUs;
  /**
   * The single decoded batch waiting for its time; while it is set, render reads no new sample.
   */
  public TimedMetadata pendingMetadata;
  /**
   * Holds -9223372036854775807 until the first stream change; adjustTimeUs rejects that value.
   */
  public long offsetUs;

  /**
   * @param host The player host that receives the decoded metadata.
   * @param outputLooper The looper on which decoded metadata is delivered, or {@code null} to
   *     deliver it directly from {@link #render}.
   */
  public MetadataRenderer(PlayerHost host, Looper outputLooper) {
    super(5);
    MetadataDecoderFactory decoderFactory = MetadataDecoderFactory.DEFAULT;
    this.host = host;
    handler =
        outputLooper == null ? null : new Handler(outputLooper, /* callback= */ this);
    this.decoderFactory = decoderFactory;
    inputBuffer = new DecoderInputBuffer(1);
    offsetUs = -9223372036854775807L;
  }

  @Override
  public final int supportsFormat(Format2 format) {
    if (decoderFactory.supportsFormat(format)) {
      return BaseRenderer.createCapabilities(format.cryptoType == 0 ? 4 : 2, 0, 0, 0);
    } else {
      return BaseRenderer.createCapabilities(0, 0, 0, 0);
    }
  }

  /**
   * Flattens entries into list. An entry whose wrapped format the factory supports is decoded with
   * a new decoder, and the result is recursed into; a null result adds nothing. Any other entry,
   * including one with no wrapped format, is added unchanged. Reuses inputBuffer, which render has
   * finished decoding by the time this runs.
   */
  public final void decodeWrappedMetadata(TimedMetadata timedMetadata, ArrayList list) {
    for (int i = 0; i < timedMetadata.entries.length; i++) {
      Format2 format = timedMetadata.entries[i].getWrappedMetadataFormat();
      MetadataDecoderFactory metadataDecoderFactory;
      if (format != null && (metadataDecoderFactory = this.decoderFactory).supportsFormat(format)) {
        MetadataDecoder metadataDecoder = metadataDecoderFactory.createDecoder(format);
        byte[] wrappedMetadataBytes = timedMetadata.entries[i].getWrappedMetadataBytes();

        Objects.requireNonNull(wrappedMetadataBytes);
        DecoderInputBuffer buffer = inputBuffer;
        buffer.clear();
        buffer.ensureSpaceForWrite(wrappedMetadataBytes.length);
        buffer.data.put(wrappedMetadataBytes);
        buffer.flip();
        TimedMetadata inner = metadataDecoder.decode(buffer);
        if (inner != null) {
          decodeWrappedMetadata(inner, list);
        }
      } else {
        list.add(timedMetadata.entries[i]);
      }
    }
  }

  /**
   * Subtracts the stream offset; for example, a sample at 10,000,000 µs with an offset of
   * 1,000,000 maps to 9,000,000. Both values must be set.
   */
  public final long adjustTimeUs(long timeUs) {
    CommonUtils2.ensureTrueOrFail(timeUs != -9223372036854775807L);
    CommonUtils2.ensureTrueOrFail(offsetUs != -9223372036854775807L);
    return timeUs - offsetUs;
  }

  /**
   * Each entry populates a builder seeded from the current static-and-dynamic metadata. The
   * player's media metadata is then recomputed, and event 14 is queued only if it changed. Event
   * 28, carrying the raw batch, is always queued, and then the queue is flushed.
   */
  public final void dispatchMetadata(TimedMetadata metadata) {
    PlayerHost playerHost = host;
    PlayerCore player = playerHost.player;
    MediaMetadata2 mediaMetadata2 = player.staticAndDynamicMediaMetadata;
    ListenerSet listeners = player.listeners;
    ReportDetailBinder2 builder = mediaMetadata2.buildUpon();
    for (int i = 0; i < metadata.entries.length; i++) {
      metadata.entries[i].populateMediaMetadata(builder);
    }
    player.staticAndDynamicMediaMetadata = new MediaMetadata2(builder);
    MediaMetadata2 mediaMetadata2StaticCopy = player.buildUpdatedMediaMetadata();
    if (!mediaMetadata2StaticCopy.equals(player.mediaMetadata)) {
      player.mediaMetadata = mediaMetadata2StaticCopy;
      listeners.queueEvent(
          14,
          new SwitchCallbackLibraryParts(playerHost, 0));
    }
    listeners.queueEvent(
        28,
        new SwitchCallbackLibraryParts(metadata, 2));
    listeners.flushEvents();
  }

  @Override
  public final boolean handleMessage(Message msg) {
    // Only message 1, sent from render, is handled.
    if (msg.what == 1) {
      dispatchMetadata((TimedMetadata) msg.obj);
      return true;
    } else {
      Logger2.reportUnexpected();
      return false;
    }
  }

  @Override
  public final String getName() {
    return "MetadataRenderer";
  }

  @Override
  public final boolean isEnded() {
    return outputEnded;
  }

  @Override
  public final boolean isReady() {
    return true;
  }

  @Override
  public final void onDisabled() {
    // Returning offsetUs to the sentinel means adjustTimeUs cannot pass until the next stream
    // change.
    pendingMetadata = null;
    decoder = null;
    offsetUs = -9223372036854775807L;
  }

  @Override
  public final void onPositionReset(long positionUs, boolean joining) {
    // Drops any pending batch and reopens input, so reading resumes after a seek.
    pendingMetadata = null;
    inputEnded = false;
    outputEnded = false;
  }

  @Override
  public final void onStreamChanged(Format2[] formats, long startPositionUs, long offsetUs) {
    Format2 format = formats[0];
    // A new decoder is made from the first format. A pending batch is re-timed to keep its place
    // under the new offset: with an old offset of 1,000 and a new one of 3,000, a time of 5,000
    // becomes 3,000.
    decoder = decoderFactory.createDecoder(format);
    TimedMetadata timedMetadata = pendingMetadata;
    if (timedMetadata != null) {
      long metadataTime =
          timedMetadata.presentationTimeUs + this.offsetUs - offsetUs;
      if (metadataTime != timedMetadata.presentationTimeUs) {
        timedMetadata = new TimedMetadata(metadataTime, timedMetadata.entries);
      }
      pendingMetadata = timedMetadata;
    }
    this.offsetUs = offsetUs;
  }

  @Override
  public final void render(long positionUs, long elapsedRealtimeUs) {
    boolean renderedFirstFrame = true;
    // Loops while a batch was just released, so several due batches can go out in one call; it
    // stops once nothing is pending or the pending batch is not yet due.
    while (renderedFirstFrame) {
      if (!inputEnded && pendingMetadata == null) {
        DecoderInputBuffer decoderInputBuffer = this.inputBuffer;
        decoderInputBuffer.clear();
        TaggedHolder2 holder = this.formatHolder;
        holder.clear();
        // -4 means a sample buffer was read and -5 means a format was read; any other result adds
        // nothing on this pass.
        int result = readSource(holder, decoderInputBuffer, 0);
        if (result == -4) {
          if (decoderInputBuffer.getFlag(4)) {
            this.inputEnded = true;
          } else if (decoderInputBuffer.timeUs >= this.lastResetPositionUs) {
            decoderInputBuffer.subsampleOffsetUs = subsampleOffsetUs;
            decoderInputBuffer.flip();
            MetadataDecoder metadataDecoder = decoder;
            int sdkInt = Util2.SDK_INT;
            TimedMetadata decodedMetadata = metadataDecoder.decode(decoderInputBuffer);
            if (decodedMetadata != null) {
              ArrayList decodedMetadataEntries = new ArrayList(decodedMetadata.entries.length);
              decodeWrappedMetadata(decodedMetadata, decodedMetadataEntries);
              // If flattening leaves no entries, nothing becomes pending.
              if (!decodedMetadataEntries.isEmpty()) {
                pendingMetadata = new TimedMetadata(
                  adjustTimeUs(decoderInputBuffer.timeUs),
                    (MetadataEntry[]) decodedMetadataEntries.toArray(new MetadataEntry[0]));
              }
            }
          }
        } else if (result == -5) {
          Format2 format = (Format2) holder.extra;
          Objects.requireNonNull(format);
          subsampleOffsetUs = format.subsampleOffsetUs;
        }
      }
      TimedMetadata timedMetadata = pendingMetadata;
      // A batch is due when its time is at or before the adjusted playback position.
      if (timedMetadata != null && timedMetadata.presentationTimeUs <= adjustTimeUs(positionUs)) {
        TimedMetadata metadata = pendingMetadata;
        Handler handler = this.handler;
        if (handler != null) {
          handler.obtainMessage(1, metadata).sendToTarget();
        } else {
          dispatchMetadata(metadata);
        }
        pendingMetadata = null;
        renderedFirstFrame = true;
      } else {
        renderedFirstFrame = false;
      }
      // End of output is reported only after the last pending batch has been released.
      if (inputEnded && pendingMetadata == null) {
        outputEnded = true;
      }
    }
  }
}
