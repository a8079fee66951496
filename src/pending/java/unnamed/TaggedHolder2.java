/*
 * Packs many unrelated roles into one class. The tag set by each constructor, and which
 * constructor ran, decide what the untyped payload and extra fields hold. Each method casts those
 * fields to the types its role expects, so calling a method that belongs to another role fails
 * with a ClassCastException. One group of methods shares an int[] position table in payload and an
 * ascending list of SpanItem records in extra: ensureCapacity grows the table, and the insert,
 * delete and trim methods keep the table and list in step. Other roles wrap a CameraManager with a
 * handler queue, pool per-key locks, parse transport-stream program tables and caption tracks,
 * build media renderers, and route future, task and action-mode callbacks, with onSuccess and
 * onFailure switching on the tag.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.provider.Settings;
import android.util.Log;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Surface;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest;
import com.google.android.gms.common.moduleinstall.internal.zaf;
import com.google.android.gms.common.moduleinstall.internal.zay;
import com.google.android.gms.common.moduleinstall.internal.zaz;
import com.google.android.gms.internal.base.zaa;
import com.google.android.gms.internal.base.zac;
import com.google.android.gms.measurement.internal.zzfy;
import com.google.android.gms.measurement.internal.zzgu;
import com.google.android.gms.measurement.internal.zzic;
import com.google.android.gms.measurement.internal.zzlj;
import com.google.android.gms.measurement.internal.zzoh;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import stepcounter.pedometer.stepstracker.billing.StartBillingHelper;
import stepcounter.pedometer.stepstracker.billing.removead.RemoveAdInfo;

public class TaggedHolder2 implements ActionModeCallback, ChannelMessageHandler, SuccessContinuation, InstallReferrerStateListener, StreamChunkReader, MarkerInterface, SectionReaderCallback, RemoteCall {
   public final int tag;
   /**
    * Untyped state whose meaning depends on the role. Examples are the int[] position table for
    * the lookup methods, the CameraManager for tag 5, or a FutureBuilder for several callback
    * tags.
    */
   public Object payload;
   /**
    * Second untyped slot. Examples are the ascending SpanItem list for the lookup methods, which
    * addEntrySorted creates on first use, or the HandlerQueue for tag 5.
    */
   public Object extra;

   public TaggedHolder2(int tag) {
      this.tag = tag;
      // Tags without a case here get a HashMap plus a LockPool of one. That is the layout
      // releaseLock expects for its per-key lock map and its recycled entries.
      switch (tag) {
         case 11: {
            // Tag 11 keeps the byte buffer in payload and a DataOutputStream that writes into that
            // same buffer in extra, so bytes written through extra show up in payload.
            ByteArrayOutputStream stream = new ByteArrayOutputStream(512);
            this.payload = stream;
            this.extra = new DataOutputStream(stream);
            break;
         }
         case 18:
            this.payload = new AtomicReference<>();
            this.extra = new ArrayMap2(0);
            break;
         case 19:
            this.payload = new AtomicInteger();
            this.extra = new AtomicInteger();
            break;
         case 28:
            // Tag 28 starts with a 16-slot vector of references next to a queue for them.
            this.payload = new NodeVector(new Reference[16]);
            this.extra = new ReferenceQueue<>();
            break;
         default:
            this.payload = new HashMap<>();
            this.extra = new LockPool(1);
      }

   }

   public TaggedHolder2(SectionPayloadReader2 reader) {
      // The 4-byte scratch matches the width of one program entry, which parsePackets copies out
      // of each table.
      this.tag = 26;
      this.extra = reader;
      this.payload = new BitScratch(new byte[4], 4, 2, (byte) 0);
   }

   public TaggedHolder2(List formats) {
      this.tag = 27;
      this.payload = formats;
      // One output slot per caption format, left empty until setupCaptionTracks fills slot i for
      // format i. parseHeader hands this array on.
      this.extra = new SampleWriter2[formats.size()];
   }

   public TaggedHolder2(Context context, HandlerQueue handlerQueue) {
      this.tag = 5;
      this.payload = (CameraManager) context.getSystemService("camera");
      this.extra = handlerQueue;
   }

   /**
    * Leaves both fields null. The position-table methods accept this starting state, because
    * ensureCapacity allocates the table and addEntrySorted creates the list on first use.
    */
   public TaggedHolder2(int tag, boolean unused) {
      this.tag = tag;
   }

   public TaggedHolder2(int tag, Object extra, Object payload) {
      this.tag = tag;
      this.payload = payload;
      this.extra = extra;
   }

   public TaggedHolder2(Object payload, Object extra, boolean unused, int tag) {
      this.tag = tag;
      this.payload = payload;
      this.extra = extra;
   }

   public TaggedHolder2(RootLayoutNode root) {
      this.tag = 14;
      // getClass() serves as a null check, so a null root fails here instead of at a later use.
      root.getClass();
      this.payload = root;
      this.extra = new CompositeBridge(7);
   }

   public TaggedHolder2(ArgsReceiver receiver) {
      this.tag = 16;
      this.payload = new ProductParams(16, false);
      this.extra = receiver;
   }

   public TaggedHolder2(Context context) {
      this.tag = 9;
      this.payload = context;
      this.extra = new AdLogger(22);
   }

   public TaggedHolder2(CardView cardView) {
      this.tag = 6;
      this.extra = cardView;
   }

   private final void ignoreFailure(Throwable error) {
   }

   /**
    * Scans from the last entry backwards and returns the first entry whose position equals the
    * argument. Returns null when the list is absent or nothing matches.
    */
   public SpanItem findEntry(int position) {
      List items = (ArrayList) this.extra;
      if (items != null) {
         for (int i = items.size() - 1; i >= 0; --i) {
            SpanItem item = (SpanItem) ((ArrayList) this.extra).get(i);
            if (item.position == position) {
               return item;
            }
         }
      }

      return null;
   }

   public Object stashArgs(Object first, Object second) {
      ProductParams params = (ProductParams) this.payload;
      params.first = first;
      params.second = second;
      return (ArgsReceiver) this.extra;
   }

   /**
    * Resets the table from position up to and including the position of the next SpanItem at or
    * after it, or to the end of the table, and returns the exclusive end of the reset range. A
    * return of -1 means the table is missing or position lies past it. Example: length 20 with
    * entries at 5 and 12; trimFrom(7) removes the entry at 12, fills slots 7 to 12 with -1 and
    * returns 13.
    */
   public int trimFrom(int position) {
      int[] data = (int[]) this.payload;
      if (data == null || position >= data.length) {
         return -1;
      }

      int end;
      if ((ArrayList) this.extra == null) {
         end = -1;
      } else {
         // An entry exactly at position is dropped first, so the search below can only find one
         // strictly beyond it.
         SpanItem existing = this.findEntry(position);
         if (existing != null) {
            ((ArrayList) this.extra).remove(existing);
         }

         int size = ((ArrayList) this.extra).size();

         int index;
         for (index = 0; index < size; ++index) {
            if (((SpanItem) ((ArrayList) this.extra).get(index)).position >= position) {
               break;
            }
         }

         // No entry at or after position, so the whole tail of the table gets reset.
         if (index >= size) {
            index = -1;
         }

         if (index == -1) {
            end = -1;
         } else {
            SpanItem next = (SpanItem) ((ArrayList) this.extra).get(index);
            ((ArrayList) this.extra).remove(index);
            end = next.position;
         }
      }

      data = (int[]) this.payload;
      if (end == -1) {
         Arrays.fill(data, position, data.length, -1);
         return ((int[]) this.payload).length;
      } else {
         // The clamp stops an entry past the table's end from pushing the fill out of bounds.
         int limit = Math.min(end + 1, data.length);
         Arrays.fill((int[]) this.payload, position, limit, -1);
         return limit;
      }
   }

   /**
    * Opens count slots at position. The table grows to cover position+count, and the slots from
    * position onward shift right by count, with the last count values falling off the end. The
    * opened slots become -1, and every entry at or after position moves up by count. Example:
    * length 11 and insertGap(4, 2) copies slots 4 to 8 into 6 to 10, then clears slots 4 and 5.
    */
   public void insertGap(int position, int count) {
      int[] data = (int[]) this.payload;
      // Does nothing when the table is absent or position lies past it, so a gap is never opened
      // beyond the current table.
      if (data != null && position < data.length) {
         int end = position + count;
         this.ensureCapacity(end);
         int[] grown = (int[]) this.payload;
         System.arraycopy(grown, position, grown, end, grown.length - position - count);
         Arrays.fill((int[]) this.payload, position, end, -1);
         List items = (ArrayList) this.extra;
         if (items != null) {
            for (int i = items.size() - 1; i >= 0; --i) {
               SpanItem item = (SpanItem) ((ArrayList) this.extra).get(i);
               int itemPosition = item.position;
               if (itemPosition >= position) {
                  item.position = itemPosition + count;
               }
            }
         }

      }
   }

   /**
    * Removes count slots at position. Later slots shift left by count and the freed tail becomes
    * -1. Entries inside [position, position+count) are dropped, and later entries move down by
    * count. Example: entries at 3, 6 and 9 with deleteRange(5, 2) keep 3, drop 6 and move 9 to 7.
    */
   public void deleteRange(int position, int count) {
      int[] data = (int[]) this.payload;
      if (data != null && position < data.length) {
         int end = position + count;
         this.ensureCapacity(end);
         int[] grown = (int[]) this.payload;
         System.arraycopy(grown, end, grown, position, grown.length - position - count);
         data = (int[]) this.payload;
         Arrays.fill(data, data.length - count, data.length, -1);
         List items = (ArrayList) this.extra;
         if (items != null) {
            // Walking backwards keeps the indices of entries not yet visited valid while entries
            // are removed.
            for (int i = items.size() - 1; i >= 0; --i) {
               SpanItem item = (SpanItem) ((ArrayList) this.extra).get(i);
               int itemPosition = item.position;
               if (itemPosition >= position) {
                  if (itemPosition < end) {
                     ((ArrayList) this.extra).remove(i);
                  } else {
                     item.position = itemPosition - count;
                  }
               }
            }
         }

      }
   }

   /**
    * Wraps the callback so its events are delivered through the given executor, then opens the
    * camera on the queue's handler. An access failure surfaces as CameraError.
    */
   public void openCameraDevice(String cameraId, Executor executor, CameraDevice.StateCallback callback) throws CameraError {
      // getClass() makes a null executor or callback throw before the camera is touched.
      executor.getClass();
      callback.getClass();
      ExecutorStateCallback wrapped = new ExecutorStateCallback(executor, callback);
      HandlerQueue queue = (HandlerQueue) this.extra;

      try {
         ((CameraManager) this.payload).openCamera(cameraId, wrapped, queue.handler);
      } catch (CameraAccessException e) {
         throw new CameraError(e);
      }
   }

   /**
    * Looks up or creates one CameraPriorityHolder per callback while holding the map's lock.
    * Registering the same callback again therefore hands the same wrapper object to the manager.
    */
   public void registerAvailabilityListener(TaskQueue executor, CameraReopenGuard callback) {
      HandlerQueue queue = (HandlerQueue) this.extra;
      CameraPriorityHolder holder;
      synchronized (queue.callbacks) {
         holder = (CameraPriorityHolder) queue.callbacks.get(callback);
         if (holder == null) {
            holder = new CameraPriorityHolder(executor, callback);
            queue.callbacks.put(callback, holder);
         }
      }

      ((CameraManager) this.payload).registerAvailabilityCallback(holder, queue.handler);
   }

   /**
    * Drops one interest in the lock for safeKey. When the count reaches zero, the entry leaves the
    * map and returns to the pool, which accepts entries only while it holds fewer than 10. A
    * missing key fails the not-null check, and a count already below 1 throws
    * IllegalStateException.
    */
   public void releaseLock(String safeKey) {
      LockEntry entry;
      synchronized (this) {
         Object found = ((HashMap) this.payload).get(safeKey);
         Preconditions3.checkNotNull(found, "Argument must not be null");
         entry = (LockEntry) found;
         int held = entry.interestedThreads;
         if (held < 1) {
            throw new IllegalStateException("Cannot release a lock that is not held, safeKey: " + safeKey
                  + ", interestedThreads: " + entry.interestedThreads);
         }

         entry.interestedThreads = held - 1;
         if (entry.interestedThreads == 0) {
            LockEntry removed = (LockEntry) ((HashMap) this.payload).remove(safeKey);
            // Guards against the map holding a different entry for this key than the one just
            // decremented.
            if (!removed.equals(entry)) {
               throw new IllegalStateException("Removed the wrong lock, expected to remove: " + entry
                     + ", but actually removed: " + removed + ", safeKey: " + safeKey);
            }

            LockPool pool = (LockPool) this.extra;
            synchronized (pool.queue) {
               if (pool.queue.size() < 10) {
                  pool.queue.offer(removed);
               }
            }
         }
      }

      // The entry's lock is unlocked after the bookkeeping and outside this object's monitor. This
      // happens on every non-throwing path, including when the entry was just returned to the
      // pool.
      entry.lock.unlock();
   }

   /**
    * Stores the four values in the card's d rect, then passes each one, summed with the matching
    * side of the c rect, to CardView.a.
    */
   public void setCardPadding(int left, int top, int right, int bottom) {
      CardView cardView = (CardView) this.extra;
      cardView.d.set(left, top, right, bottom);
      Rect bounds = cardView.c;
      CardView.a(cardView, left + bounds.left, top + bounds.top, right + bounds.right, bottom + bounds.bottom);
   }

   /**
    * Removes the holder that registerAvailabilityListener created and disables it before
    * unregistering it from the manager. A null or never-registered callback leads to unregistering
    * a null holder.
    */
   public void unregisterAvailabilityListener(CameraManager.AvailabilityCallback callback) {
      CameraPriorityHolder holder;
      if (callback == null) {
         holder = null;
      } else {
         HandlerQueue queue = (HandlerQueue) this.extra;
         synchronized (queue.callbacks) {
            holder = (CameraPriorityHolder) queue.callbacks.remove(callback);
         }
      }

      if (holder != null) {
         // The flag is set under the holder's own lock, so code that reads it under that lock sees
         // the change.
         synchronized (holder.lock) {
            holder.disabled = true;
         }
      }

      ((CameraManager) this.payload).unregisterAvailabilityCallback(holder);
   }

   @Override
   public void onDataReady(ByteCursor2 adjuster, FrameInfo output, Encoder3 idGenerator) {
   }

   /**
    * Keeps the list sorted by ascending position. The item goes before the first entry at or after
    * its position, and an existing entry with the same position is removed first, so the new item
    * replaces it. Example: with positions 2, 5 and 8, an item at 5 removes the old 5 and is
    * inserted at index 1; an item at 9 is appended.
    */
   public void addEntrySorted(SpanItem item) {
      if ((ArrayList) this.extra == null) {
         this.extra = new ArrayList<>();
      }

      int size = ((ArrayList) this.extra).size();
      int i = 0;

      while (true) {
         List items = (ArrayList) this.extra;
         if (i >= size) {
            items.add(item);
            return;
         }

         SpanItem current = (SpanItem) items.get(i);
         if (current.position == item.position) {
            ((ArrayList) this.extra).remove(i);
         }

         if (current.position >= item.position) {
            ((ArrayList) this.extra).add(i, item);
            return;
         }

         ++i;
      }
   }

   @Override
   public void readInto(QueueFileInputStream in, int length) throws IOException {
      // A one-element array used as a shared write offset, so successive calls append into the
      // payload buffer one after another.
      int[] offset = (int[]) this.extra;

      // The stream is closed in every case, even when the read fails. The offset advances only
      // after the read returns without throwing.
      try {
         in.read((byte[]) this.payload, offset[0], length);
         offset[0] += length;
      } finally {
         in.close();
      }
   }

   /**
    * Reads an MPEG transport-stream program association section. The table id must be 0 and the
    * section syntax bit must be set. Each 4-byte entry then holds a 16-bit program number, 3
    * reserved bits and a 13-bit PID.
    */
   @Override
   public void parsePackets(BitBuffer packet) {
      SectionPayloadReader2 reader = (SectionPayloadReader2) this.extra;
      SparseArray readers = reader.readers;
      BitScratch scratch = (BitScratch) this.payload;
      if (packet.readUnsignedByte() == 0 && (packet.readUnsignedByte() & 128) != 0) {
         // Skips the rest of the header after the first length byte: the second length byte, the
         // 2-byte stream id, the version byte and the two section-number bytes.
         packet.skipBytes(6);
         // Each remaining group of 4 bytes is treated as one entry; for example, 12 bytes left
         // give 3 entries.
         int programCount = packet.bytesLeft() / 4;

         for (int i = 0; i < programCount; ++i) {
            packet.readBytes(0, 4, scratch.data);
            scratch.setPosition(0);
            int programNumber = scratch.readBits(16);
            scratch.skipBits(3);
            // Program number 0 carries the network PID, which is skipped rather than given a
            // reader.
            if (programNumber == 0) {
               scratch.skipBits(13);
            } else {
               int pid = scratch.readBits(13);
               // A PID that is already present keeps its reader, so repeated tables neither
               // register duplicates nor raise the pending count twice.
               if (readers.get(pid) == null) {
                  readers.put(pid, new SectionReaderWrapper(new ProgramMapReader(reader, pid)));
                  ++reader.remainingPmtCount;
               }
            }
         }

         // Outside mode 2, the reader for PID 0 is removed, so later copies of this table are no
         // longer parsed.
         if (reader.mode != 2) {
            readers.remove(0);
         }

      }
   }

   @Override
   public boolean onActionItemClicked(ActionMode2 mode, MenuItem item) {
      return ((ActionModeCallback) this.payload).onActionItemClicked(mode, item);
   }

   /**
    * After forwarding to the wrapped callback, this cancels a pending popup show and fades any
    * action-mode view to transparent. It then notifies the app callback, clears the delegate's
    * action mode, and requests new window insets and a back-callback update.
    */
   @Override
   public void onDestroyActionMode(ActionMode2 mode) {
      ActionModeCallback callback = (ActionModeCallback) this.payload;
      ScrollingHeaderDelegate delegate = (ScrollingHeaderDelegate) this.extra;
      callback.onDestroyActionMode(mode);
      if (delegate.actionModePopup != null) {
         delegate.window.getDecorView().removeCallbacks(delegate.showActionModePopup);
      }

      if (delegate.actionModeView != null) {
         // An earlier fade is cancelled first, so two animations do not drive the same view.
         ViewAnimator running = delegate.fadeAnimation;
         if (running != null) {
            running.cancel();
         }

         ViewAnimator fade = ViewCache.animate(delegate.actionModeView);
         fade.alpha(0.0F);
         delegate.fadeAnimation = fade;
         fade.setListener(new ActionModeFadeListener(this, 2));
      }

      delegate.appCompatCallback.onSupportActionModeFinished(delegate.actionMode);
      delegate.actionMode = null;
      ViewGroup subDecor = delegate.subDecor;
      WeakHashMap animators = ViewCache.animators;
      WindowInsetsHelper2.requestApplyInsets(subDecor);
      delegate.updateBackCallbackState();
   }

   /**
    * Builds a fresh pair from both providers on each call; nothing is cached here.
    */
   @Override
   public Object get() {
      PrimaryComponent first = (PrimaryComponent) ((InstanceProvider) this.payload).get();
      SecondaryComponent second = (SecondaryComponent) ((InstanceProvider) this.extra).get();
      return new ComponentPair(first, second);
   }

   /**
    * Extends the hit-path tree for pointerId along nodes, starting at the root held in extra. It
    * follows existing children while each next node matches one, marking each match active and
    * adding the pointer id only if it is absent. From the first mismatch on, it creates a new
    * chain below. Example: nodes A, B, C with an existing A→B path reuse A and B and add C under
    * B.
    */
   public void buildChain(long pointerId, List nodes) {
      nodes.getClass();
      CompositeBridge parent = (CompositeBridge) this.extra;
      int size = nodes.size();
      boolean matching = true;

      for (int i = 0; i < size; ++i) {
         PointerInputNode node = (PointerInputNode) nodes.get(i);
         if (matching) {
            NodeVector children = (NodeVector) parent.children;
            int count = children.size;
            PointerNode found = null;
            if (count > 0) {
               Object[] content = children.content;
               int j = 0;
               do {
                  PointerNode child = (PointerNode) content[j];
                  if (ObjectChecks.areEqual(child.node, node)) {
                     found = child;
                     break;
                  }
               } while (++j < count);
            }

            if (found != null) {
               NodeVector pointerIds = found.pointerIds;
               found.active = true;
               if (!pointerIds.contains(new PointerKey(pointerId))) {
                  pointerIds.add(new PointerKey(pointerId));
               }

               parent = found;
               continue;
            }

            // Once one node is missing, none of the later nodes are searched for, because the
            // newly created chain has no children yet.
            matching = false;
         }

         PointerNode created = new PointerNode(node);
         PointerKey key = new PointerKey(pointerId);
         created.pointerIds.add(key);
         ((NodeVector) parent.children).add(created);
         parent = created;
      }

   }

   /**
    * Decodes the message with the channel codec and hands it to the receiver together with a reply
    * wrapper. A RuntimeException is logged under the channel name and answered with a null reply,
    * so the sender still gets a response.
    */
   @Override
   public void handleMessage(ByteBuffer message, BinaryReply reply) {
      MessageChannel channel = (MessageChannel) this.extra;

      try {
         ((MessageReceiver) this.payload).onMessage(((ChannelCodec) channel.codec).decodeMessage(message), new ProductParams(3, this, reply));
      } catch (RuntimeException e) {
         Log.e("BasicMessageChannel#" + (String) channel.name, "Failed to handle message", e);
         reply.send(null);
      }

   }

   /**
    * Tag 13 drops both fields. Every other tag keeps the table allocated but resets each slot to
    * -1 and discards the entry list.
    */
   public void clearState() {
      switch (this.tag) {
         case 13:
            this.payload = null;
            this.extra = null;
            break;
         default:
            int[] data = (int[]) this.payload;
            if (data != null) {
               Arrays.fill(data, -1);
            }

            this.extra = null;
      }

   }

   /**
    * Needs at least 9 bytes for two ints and a byte. A matching payload is passed to the outputs
    * that setupCaptionTracks created.
    */
   public void parseHeader(long timeUs, ByteCursor data) {
      if (data.bytesLeft() >= 9) {
         int userDataStartCode = data.readInt();
         int userDataIdentifier = data.readInt();
         int userDataTypeCode = data.readUnsignedByte();
         // user data start code 0x1B2 with the "GA94" identifier and type 3
         if (userDataStartCode == 434 && userDataIdentifier == 1195456820 && userDataTypeCode == 3) {
            Dimension.consume(timeUs, data, (SampleWriter2[]) this.extra);
         }
      }

   }

   /**
    * Builds the renderers in a fixed order: video, audio, text, metadata, then camera motion. Text
    * and metadata use the handler's looper.
    */
   public MediaRenderer[] buildRenderers(Handler handler, RendererOutput videoOutput, RendererOutput audioOutput, RendererOutput textOutput, RendererOutput metadataOutput) {
      ArrayList renderers = new ArrayList<>();
      Context context = (Context) this.payload;
      AdLogger selector = (AdLogger) this.extra;
      renderers.add(new VideoTrackRenderer(context, selector, handler, videoOutput));
      AppHelper3 sinkBuilder = new AppHelper3(27);
      AudioCapabilitySet capabilities = AudioCapabilitySet.DEFAULT;
      sinkBuilder.capabilities = capabilities;
      sinkBuilder.sizeProvider = GoalRecordHelper.defaultProvider;
      // The intent returned for the HDMI audio plug filter. Its plug state, encodings and channel
      // count are read below when nothing earlier decides the capabilities.
      Intent plugIntent = ListUtil.registerReceiverCompat(context, null, new IntentFilter("android.media.action.HDMI_AUDIO_PLUG"));
      int sdkInt = ListUtil.sdkInt;
      // Priority order: on two named manufacturers, a global surround setting of 1 wins. Next, a
      // TV or automotive device on API 29 or higher gets every surround encoding with 8 channels.
      // Next, a plugged HDMI sink supplies its own encodings and channel count, with 8 if the
      // count is absent. Otherwise the default set stays.
      detect: {
         if (sdkInt >= 17) {
            String manufacturer = ListUtil.manufacturer;
            if (("Amazon".equals(manufacturer) || "Xiaomi".equals(manufacturer))
                  && Settings.Global.getInt(context.getContentResolver(), "external_surround_sound_enabled", 0) == 1) {
               capabilities = AudioCapabilitySet.EXTERNAL_SURROUND;
               break detect;
            }
         }

         if (sdkInt >= 29 && (ListUtil.isTv(context)
               || sdkInt >= 23 && context.getPackageManager().hasSystemFeature("android.hardware.type.automotive"))) {
            capabilities = new AudioCapabilitySet(SurroundEncodings.all(), 8);
         } else if (plugIntent != null && plugIntent.getIntExtra("android.media.extra.AUDIO_PLUG_STATE", 0) != 0) {
            capabilities = new AudioCapabilitySet(plugIntent.getIntArrayExtra("android.media.extra.ENCODINGS"),
                  plugIntent.getIntExtra("android.media.extra.MAX_CHANNEL_COUNT", 8));
         }
      }

      // getClass() rejects a null capability set before it is stored.
      capabilities.getClass();
      sinkBuilder.capabilities = capabilities;
      // An empty processor chain is supplied when none was set.
      if ((AppHelper3) sinkBuilder.processorChain == null) {
         sinkBuilder.processorChain = new AppHelper3LibraryParts(new AudioStage[0]);
      }

      AudioOutputSink sink = new AudioOutputSink(sinkBuilder);
      Context audioContext = (Context) this.payload;
      renderers.add(new AudioTrackRenderer(audioContext, selector, handler, audioOutput, sink));
      Looper textLooper = handler.getLooper();
      renderers.add(new TextTrackRenderer(textOutput, textLooper));
      Looper metadataLooper = handler.getLooper();
      renderers.add(new MetadataTrackRenderer(metadataOutput, metadataLooper));
      renderers.add(new CameraMotionTrackRenderer());
      return (MediaRenderer[]) renderers.toArray(new MediaRenderer[0]);
   }

   @Override
   public boolean onCreateActionMode(ActionMode2 mode, Menu menu) {
      return ((ActionModeCallback) this.payload).onCreateActionMode(mode, menu);
   }

   /**
    * Creates one caption track per format, each with a new id and track type 3, and fails on any
    * MIME type other than CEA-608 or CEA-708. Each track's format copies the selection flags,
    * language, accessibility channel and initialization data, and takes the generated format id.
    */
   public void setupCaptionTracks(SubtitleSink output, Encoder3 idGenerator) {
      SampleWriter2[] outputs = (SampleWriter2[]) this.extra;

      for (int i = 0; i < outputs.length; ++i) {
         // A new id is generated for each track before trackId and formatId are read, so each
         // caption output gets its own ids.
         idGenerator.generateNewId();
         idGenerator.checkInitialized();
         SampleWriter2 trackOutput = output.track(idGenerator.trackId, 3);
         Format2 format = (Format2) ((List) this.payload).get(i);
         String mimeType = format.sampleMimeType;
         boolean valid = "application/cea-608".equals(mimeType) || "application/cea-708".equals(mimeType);
         CommonUtils2.ensureTrue("Invalid closed caption MIME type provided: " + mimeType, valid);
         FormatBuilder builder = new FormatBuilder();
         idGenerator.checkInitialized();
         builder.id = idGenerator.formatId;
         builder.sampleMimeType = MimeUtil.normalize(mimeType);
         builder.selectionFlags = format.selectionFlags;
         builder.language = format.language;
         builder.accessibilityChannel = format.accessibilityChannel;
         builder.initializationData = format.initializationData;
         trackOutput.format(new Format2(builder));
         outputs[i] = trackOutput;
      }

   }

   @Override
   public void onInstallReferrerServiceDisconnected() {
   }

   /**
    * Hands the response code, referrer client and context to a coroutine launched on the analytics
    * scope. The disconnect callback above does nothing.
    */
   @Override
   public void onInstallReferrerSetupFinished(int responseCode) {
      CoroutineLauncher.launch(Analytics3.scope(), null, null, new SuspendRequestCoroutine(responseCode, (InstallReferrerClient) this.payload, (Context) this.extra, null), 3);
   }

   /**
    * Dispatches on the tag. Tag 4 finishes closing a capture session, 17 releases a surface and
    * its texture, 20 completes the future with the stored outcome, and any other tag completes it
    * with null.
    */
   @Override
   public void onSuccess(Object result) {
      switch (this.tag) {
         case 4: {
            Void ignored = (Void) result;
            ((CameraController) this.extra).closingSessions.remove((CaptureSessionHandle) this.payload);
            // The session leaves the closing set before the state is checked, so the emptiness
            // test below can see that the last one is gone.
            int state = CommonUtils3.decrement(((CameraController) this.extra).internalState);
            // States 1 and 4 go straight to the close check. State 5, or 6 with a nonzero error
            // code, first logs that a reopen is needed. Any other state returns without closing.
            if (state != 1 && state != 4) {
               if (state != 5 && (state != 6 || ((CameraController) this.extra).errorCode == 0)) {
                  return;
               }

               ((CameraController) this.extra).debugLog("Camera reopen required. Checking if the current camera can be closed safely.", null);
            }

            // The device closes only when no sessions are still closing, and the field is then
            // cleared to null.
            if (((CameraController) this.extra).closingSessions.isEmpty()) {
               CameraController controller = (CameraController) this.extra;
               if (controller.cameraDevice != null) {
                  controller.debugLog("closing camera", null);
                  ((CameraController) this.extra).cameraDevice.close();
                  ((CameraController) this.extra).cameraDevice = null;
               }
            }
            break;
         }
         case 17: {
            Void ignored = (Void) result;
            ((Surface) this.payload).release();
            ((SurfaceTexture) this.extra).release();
            break;
         }
         case 20: {
            Void ignored = (Void) result;
            ((FutureBuilder) this.payload).set((CaptureOutcome) this.extra);
            break;
         }
         default: {
            Void ignored = (Void) result;
            AtomicHelper.verify(null, ((FutureBuilder) this.payload).set(null));
            break;
         }
      }

   }

   /**
    * Writes a callback wrapping the request and completion source, the feature request, and a null
    * into a parcel obtained from the service, then sends it with code 2.
    */
   @Override
   public void p(Api.AnyClient client, TaskCompletionSource source) {
      zay request = (zay) this.payload;
      BaseGmsClient gmsClient = (zaz) client;
      RemoteResultCallback callback = new RemoteResultCallback(request, source, 1);
      zaa service = (zaf) gmsClient.C();
      ApiFeatureRequest featureRequest = (ApiFeatureRequest) this.extra;
      Parcel parcel = service.A();
      zac.c(parcel, callback);
      zac.b(parcel, featureRequest);
      zac.c(parcel, null);
      service.d0(parcel, 2);
   }

   /**
    * Posts delivery of the update to the handler; with no handler, the update is dropped.
    */
   public void postUpdate(StatusUpdate update) {
      synchronized (update) {
      }

      Handler handler = (Handler) this.payload;
      if (handler != null) {
         handler.post(new DispatchRunnable(8, this, update));
      }
   }

   /**
    * Builds the hit cache first. Only if that succeeds are two passes run over every child, main
    * then final, followed by cleanup of the hit records. Returns true when any child reported
    * handling in either pass.
    */
   public boolean dispatchChanges(PointerEventBatch event, boolean isInBounds) {
      CompositeBridge root = (CompositeBridge) this.extra;
      LinkedHashMap changes = (LinkedHashMap) event.changes;
      LayoutCoords coordinates = (LayoutCoords) this.payload;
      boolean cacheBuilt = root.buildCache(changes, coordinates, event, isInBounds);
      NodeVector children = (NodeVector) root.children;
      if (cacheBuilt) {
         boolean mainDispatched = false;
         int count = children.size;
         if (count > 0) {
            Object[] content = children.content;
            int i = 0;
            do {
               // The call sits to the left of ||, so every child is dispatched even after an
               // earlier one has reported handling.
               mainDispatched = ((PointerNode) content[i]).dispatchMainEventPass(changes, coordinates, event, isInBounds) || mainDispatched;
            } while (++i < count);
         }

         boolean finalDispatched = false;
         int finalCount = children.size;
         if (finalCount > 0) {
            Object[] content = children.content;
            int i = 0;
            do {
               finalDispatched = ((PointerNode) content[i]).dispatchFinalEventPass(event) || finalDispatched;
            } while (++i < finalCount);
         }

         root.cleanUpHits(event);
         if (finalDispatched || mainDispatched) {
            return true;
         }
      }

      return false;
   }

   /**
    * Makes the table cover index position, with new slots set to -1. A missing table starts at
    * max(position, 10) + 1 slots, for example 11 for position 3. An existing table doubles until
    * it is longer than position, for example 11 → 22 → 44 for position 30.
    */
   public void ensureCapacity(int position) {
      int[] data = (int[]) this.payload;
      if (data == null) {
         int[] created = new int[Math.max(position, 10) + 1];
         this.payload = created;
         Arrays.fill(created, -1);
         return;
      }

      if (position >= data.length) {
         int length = data.length;
         while (length <= position) {
            length *= 2;
         }

         int[] grown = new int[length];
         this.payload = grown;
         System.arraycopy(data, 0, grown, 0, data.length);
         Arrays.fill(grown, data.length, grown.length, -1);
      }
   }

   @Override
   public boolean onPrepareActionMode(ActionMode2 mode, Menu menu) {
      // Requests fresh insets before the wrapped callback prepares the menu.
      ViewGroup subDecor = ((ScrollingHeaderDelegate) this.extra).subDecor;
      WeakHashMap animators = ViewCache.animators;
      WindowInsetsHelper2.requestApplyInsets(subDecor);
      return ((ActionModeCallback) this.payload).onPrepareActionMode(mode, menu);
   }

   /**
    * Continues on the user's send decision. False deletes the cached crash files and every
    * session, report and priority-report file, marks unsent reports handled, and returns a
    * finished task. True records approval and chains further work on the worker executor after the
    * stored task.
    */
   @Override
   public Task then(Object value) {
      Boolean send = (Boolean) value;
      CrashReporter2 reporter = (CrashReporter2) this.extra;
      if (!send) {
         if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", "Deleting cached crash reports...", null);
         }

         CrashFileStore store = reporter.fileStore;
         CrashFileFilter filter = CrashReporter2.crashFileFilter;
         for (File file : (List<File>) CrashFileStore.safeList(((File) store.filesDir).listFiles(filter))) {
            file.delete();
         }

         CrashFileStore reportStore = ((FileNameConfig) reporter.reportingCoordinator.reportPersistence).fileStore;
         FileNameConfig.deleteFiles(CrashFileStore.safeList(((File) reportStore.sessionsDir).listFiles()));
         FileNameConfig.deleteFiles(CrashFileStore.safeList(((File) reportStore.reportsDir).listFiles()));
         FileNameConfig.deleteFiles(CrashFileStore.safeList(((File) reportStore.priorityReportsDir).listFiles()));
         reporter.unsentReportsHandled.trySetResult(null);
         return Tasks.forResult(null);
      }

      if (Log.isLoggable("FirebaseCrashlytics", 3)) {
         Log.d("FirebaseCrashlytics", "Sending cached crash reports...", null);
      }

      boolean approved = send;
      CollectionGate gate = reporter.dataCollection;
      if (approved) {
         ((TaskCompletionSource) gate.approvalSource).trySetResult(null);
         return ((Task) this.payload).onSuccessTask((WorkerExecutor) reporter.worker.executor, new TaskStep(this, 18));
      }

      gate.getClass();
      SwitchDispatcher.throwIllegalState("An invalid data collection token was used.");
      return null;
   }

   /**
    * Discards every entry at or after position, then resets the table from position to its end.
    * With no entries left at or beyond position, trimFrom finds no bound.
    */
   public void removeFrom(int position) {
      List items = (ArrayList) this.extra;
      if (items != null) {
         for (int i = items.size() - 1; i >= 0; --i) {
            if (((SpanItem) ((ArrayList) this.extra).get(i)).position >= position) {
               ((ArrayList) this.extra).remove(i);
            }
         }
      }

      this.trimFrom(position);
   }

   /**
    * Turns each rollout in the metadata into an assignment for its first affected key. The value
    * comes from the active config, else the defaults, else an empty string, and every assignment
    * carries the template version. Any JSON error becomes a RemoteConfigError.
    */
   public RolloutsState2 parseRollouts(ConfigContainer container) throws RemoteConfigError {
      JSONArray rollouts = container.rolloutsMetadata;
      long templateVersion = container.templateVersion;
      HashSet assignments = new HashSet<>();

      int i = 0;
      while (i < rollouts.length()) {
         try {
            JSONObject rollout = rollouts.getJSONObject(i);
            String rolloutId = rollout.getString("rolloutId");
            JSONArray parameterKeys = rollout.getJSONArray("affectedParameterKeys");
            // Only key 0 is used; any extra keys are logged and ignored.
            if (parameterKeys.length() > 1) {
               Log.w("FirebaseRemoteConfig", String.format("Rollout has multiple affected parameter keys.Only the first key will be included in RolloutsState. rolloutId: %s, affectedParameterKeys: %s", rolloutId, parameterKeys));
            }

            String parameterKey = parameterKeys.optString(0, "");
            ConfigContainer active = ((ConfigCache) this.payload).getCurrent();
            String defaultValue = null;
            String value;
            if (active != null) {
               try {
                  // getString throws for a missing key, which counts here as no value and leads to
                  // the defaults.
                  value = active.configs.getString(parameterKey);
               } catch (JSONException e) {
                  value = null;
               }
            } else {
               value = null;
            }

            if (value == null) {
               ConfigContainer defaults = ((ConfigCache) this.extra).getCurrent();
               if (defaults != null) {
                  try {
                     defaultValue = defaults.configs.getString(parameterKey);
                  } catch (JSONException e) {
                  }
               }

               if (defaultValue != null) {
                  value = defaultValue;
               } else {
                  value = "";
               }
            }

            int encoding = RolloutEncoding.encodingVersion;
            RolloutAssignmentBuilder builder = new RolloutAssignmentBuilder();
            if (rolloutId == null) {
               throw new NullPointerException("Null rolloutId");
            }

            builder.rolloutId = rolloutId;
            String variantId = rollout.getString("variantId");
            if (variantId == null) {
               throw new NullPointerException("Null variantId");
            }

            builder.variantId = variantId;
            if (parameterKey == null) {
               throw new NullPointerException("Null parameterKey");
            }

            builder.parameterKey = parameterKey;
            builder.parameterValue = value;
            builder.templateVersion = templateVersion;
            builder.setFlags |= 1;
            // Assignments go into a HashSet, so ones the built type considers equal are kept once.
            assignments.add(builder.build());
            ++i;
         } catch (JSONException e) {
            throw new RemoteConfigError("Exception parsing rollouts metadata to create RolloutsState.", e);
         }
      }

      return new RolloutsState2(assignments);
   }

   /**
    * Dispatches on the tag. Tag 4 ignores failures, 17 rethrows any failure as
    * IllegalStateException, and 20 passes the error to the future. Other tags cancel the extra
    * future without interruption when the error is a CancelledError, and otherwise complete the
    * payload future with null.
    */
   @Override
   public void onFailure(Throwable error) {
      switch (this.tag) {
         case 0: {
            zzlj measurement = (zzlj) this.extra;
            measurement.R();
            zzic service = (zzic) measurement.b;
            measurement.j = false;
            // The failed item is added back to the list returned by q0.
            measurement.q0().add((zzoh) this.payload);
            // Once k exceeds this configured maximum, k resets to 1 and the failure is only
            // logged. Otherwise a retry is scheduled after k seconds. Example: k of 2 schedules
            // after 2000 ms and leaves 4 for the next failure.
            int maxDelay = (Integer) zzfy.v0.a(null);
            if (measurement.k > maxDelay) {
               measurement.k = 1;
               zzgu logger = service.f;
               zzic.g(logger);
               logger.j.c(zzgu.Z(service.n().X()), zzgu.Z(error.toString()),
                     "registerTriggerAsync failed. May try later. App ID, throwable");
            } else {
               zzgu logger = service.f;
               zzic.g(logger);
               logger.j.d("registerTriggerAsync failed. App ID, delay in seconds, throwable", zzgu.Z(service.n().X()),
                     zzgu.Z(String.valueOf(measurement.k)), zzgu.Z(error.toString()));
               int delay = measurement.k;
               // The delayed task is created once and reused for later retries.
               if (measurement.l == null) {
                  measurement.l = new DelayedTask(measurement, service, 1);
               }

               measurement.l.schedule(delay * 1000L);
               int current = measurement.k;
               // doubles the retry delay for the next failure
               measurement.k = current + current;
            }
            return;
         }
         case 4:
            return;
         case 17:
            throw new IllegalStateException("Future should never fail. Did it get completed by GC?", error);
         case 20:
            ((FutureBuilder) this.payload).setException(error);
            return;
         default:
            if (error instanceof CancelledError) {
               AtomicHelper.verify(null, ((CancellableFuture) this.extra).cancel(false));
            } else {
               AtomicHelper.verify(null, ((FutureBuilder) this.payload).set(null));
            }
      }
   }

   /**
    * Wraps CameraAccessException as CameraError, as openCameraDevice does.
    */
   public CameraCharacteristics getCharacteristics(String cameraId) throws CameraError {
      try {
         return ((CameraManager) this.payload).getCameraCharacteristics(cameraId);
      } catch (CameraAccessException e) {
         throw new CameraError(e);
      }
   }

   public Set getCameraIds() throws CameraError {
      return Collections.EMPTY_SET;
   }

   /**
    * Returns the first entry whose position lies in [minPosition, maxPosition) and that, unless
    * gapDirection is 0, has a matching direction or a gap after it. The ascending order kept by
    * addEntrySorted lets the scan stop at the first position at or past maxPosition.
    */
   public SpanItem findEntryInRange(int minPosition, int maxPosition, int gapDirection) {
      List items = (ArrayList) this.extra;
      if (items != null) {
         int size = items.size();

         for (int i = 0; i < size; ++i) {
            SpanItem item = (SpanItem) ((ArrayList) this.extra).get(i);
            int position = item.position;
            if (position >= maxPosition) {
               return null;
            }

            if (position >= minPosition && (gapDirection == 0 || item.gapDirection == gapDirection || item.hasGapAfter)) {
               return item;
            }
         }

         return null;
      } else {
         return null;
      }
   }
}
