package unnamed;

import android.content.Context;
import android.content.Intent;
import android.media.MediaCodec;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The library code R8 had merged into DispatchHandler (ExoPlayer's asynchronous MediaCodec input queues, kinds 0, 1
 * and 12, and LocalBroadcastManager's dispatch, kind 7), moved out unchanged. Nothing in the app makes one; it needs
 * library internals not in the tree, so it stays in src/pending.
 */
public final class DispatchHandlerLibraryParts extends Handler {
    public final Object target;
    public final int type;

    public DispatchHandlerLibraryParts(Object target, Looper looper, int type) {
        super(looper);
        this.type = type;
        this.target = target;
    }

    private final void handleCodecMessage(Message msg) {
        OutputMirroringSurface owner = (OutputMirroringSurface) this.target;
        int what = msg.what;
        QueuedInput request = null;
        if (what != 1) {
            if (what != 2) {
                if (what != 3) {
                    if (what != 4) {
                        AtomicReference error = owner.pendingError;
                        IllegalStateException exception = new IllegalStateException(String.valueOf(what));
                        while (!error.compareAndSet(null, exception) && error.get() == null) {
                        }
                    } else {
                        Bundle bundle = (Bundle) msg.obj;
                        try {
                            owner.codec.setParameters(bundle);
                        } catch (RuntimeException e) {
                            AtomicReference error = owner.pendingError;
                            while (!error.compareAndSet(null, e) && error.get() == null) {
                            }
                        }
                    }
                } else {
                    owner.condition.open();
                }
            } else {
                request = (QueuedInput) msg.obj;
                int index = request.index;
                MediaCodec.CryptoInfo cryptoInfo = request.cryptoInfo;
                long presentationTimeUs = request.presentationTimeUs;
                int flags = request.flags;
                try {
                    Object lock = OutputMirroringSurface.queueLock;
                    synchronized (lock) {
                        owner.codec.queueSecureInputBuffer(index, 0, cryptoInfo, presentationTimeUs, flags);
                    }
                } catch (RuntimeException e2) {
                    AtomicReference error = owner.pendingError;
                    while (!error.compareAndSet(null, e2) && error.get() == null) {
                    }
                }
            }
        } else {
            request = (QueuedInput) msg.obj;
            int index = request.index;
            int size = request.size;
            long presentationTimeUs = request.presentationTimeUs;
            int flags = request.flags;
            try {
                owner.codec.queueInputBuffer(index, 0, size, presentationTimeUs, flags);
            } catch (RuntimeException e3) {
                AtomicReference error = owner.pendingError;
                while (!error.compareAndSet(null, e3) && error.get() == null) {
                }
            }
        }
        if (request != null) {
            ArrayDeque arrayDeque = OutputMirroringSurface.paramsPool;
            synchronized (arrayDeque) {
                arrayDeque.add(request);
            }
        }
    }

    private final void dispatchBroadcasts(Message msg) {
        if (msg.what != 1) {
            super.handleMessage(msg);
            return;
        }
        BroadcastDispatcher dispatcher = (BroadcastDispatcher) this.target;
        while (true) {
            int size;
            PendingBroadcast[] broadcasts;
            int i;
            synchronized ((HashMap) dispatcher.receivers) {
                size = ((ArrayList) dispatcher.pendingBroadcasts).size();
                if (size <= 0) {
                    return;
                }
                broadcasts = new PendingBroadcast[size];
                ((ArrayList) dispatcher.pendingBroadcasts).toArray(broadcasts);
                ((ArrayList) dispatcher.pendingBroadcasts).clear();
                i = 0;
            }
            for (; i < size; i++) {
                PendingBroadcast broadcast = broadcasts[i];
                int receiverCount = ((ArrayList) broadcast.receivers).size();
                for (int j = 0; j < receiverCount; j++) {
                    ReceiverRecord record = (ReceiverRecord) ((ArrayList) broadcast.receivers).get(j);
                    if (!record.dead) {
                        record.receiver.onReceive((Context) dispatcher.context, (Intent) broadcast.intent);
                    }
                }
            }
        }
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (this.type) {
            case 0: {
                InputBufferQueue queue = (InputBufferQueue) this.target;
                queue.getClass();
                int what = msg.what;
                PendingInput request = null;
                if (what != 0) {
                    if (what != 1) {
                        if (what != 2) {
                            AtomicReference error = queue.pendingError;
                            IllegalStateException exception = new IllegalStateException(String.valueOf(what));
                            while (!error.compareAndSet(null, exception) && error.get() == null) {
                            }
                        } else {
                            queue.condition.open();
                        }
                    } else {
                        request = (PendingInput) msg.obj;
                        int index = request.index;
                        MediaCodec.CryptoInfo cryptoInfo = request.cryptoInfo;
                        long presentationTimeUs = request.presentationTimeUs;
                        int flags = request.flags;
                        try {
                            Object lock = InputBufferQueue.queueLock;
                            synchronized (lock) {
                                queue.codec.queueSecureInputBuffer(index, 0, cryptoInfo, presentationTimeUs, flags);
                            }
                        } catch (RuntimeException e) {
                            AtomicReference error = queue.pendingError;
                            while (!error.compareAndSet(null, e) && error.get() == null) {
                            }
                        }
                    }
                } else {
                    request = (PendingInput) msg.obj;
                    int index = request.index;
                    int size = request.size;
                    long presentationTimeUs = request.presentationTimeUs;
                    int flags = request.flags;
                    try {
                        queue.codec.queueInputBuffer(index, 0, size, presentationTimeUs, flags);
                    } catch (RuntimeException e2) {
                        AtomicReference error = queue.pendingError;
                        while (!error.compareAndSet(null, e2) && error.get() == null) {
                        }
                    }
                }
                if (request != null) {
                    ArrayDeque arrayDeque = InputBufferQueue.paramsPool;
                    synchronized (arrayDeque) {
                        arrayDeque.add(request);
                    }
                }
                return;
            }
            case 1:
                handleCodecMessage(msg);
                return;
            case 7:
                dispatchBroadcasts(msg);
                return;
            default: {
                AsyncInputQueue queue = (AsyncInputQueue) this.target;
                queue.getClass();
                int what = msg.what;
                InputRequest request = null;
                if (what != 1) {
                    if (what != 2) {
                        if (what != 3) {
                            if (what != 4) {
                                AtomicReference error = queue.pendingError;
                                IllegalStateException exception = new IllegalStateException(String.valueOf(what));
                                while (!error.compareAndSet(null, exception) && error.get() == null) {
                                }
                            } else {
                                Bundle bundle = (Bundle) msg.obj;
                                try {
                                    queue.codec.setParameters(bundle);
                                } catch (RuntimeException e6) {
                                    AtomicReference error = queue.pendingError;
                                    while (!error.compareAndSet(null, e6) && error.get() == null) {
                                    }
                                }
                            }
                        } else {
                            queue.condition.signal();
                        }
                    } else {
                        request = (InputRequest) msg.obj;
                        int index = request.index;
                        MediaCodec.CryptoInfo cryptoInfo = request.cryptoInfo;
                        long presentationTimeUs = request.presentationTimeUs;
                        int flags = request.flags;
                        try {
                            if (Build.VERSION.SDK_INT >= 31) {
                                queue.codec.queueSecureInputBuffer(index, 0, cryptoInfo, presentationTimeUs, flags);
                            } else {
                                Object lock = AsyncInputQueue.queueLock;
                                synchronized (lock) {
                                    queue.codec.queueSecureInputBuffer(index, 0, cryptoInfo, presentationTimeUs, flags);
                                }
                            }
                        } catch (RuntimeException e7) {
                            AtomicReference error = queue.pendingError;
                            while (!error.compareAndSet(null, e7) && error.get() == null) {
                            }
                        }
                    }
                } else {
                    request = (InputRequest) msg.obj;
                    int index = request.index;
                    int size = request.size;
                    long presentationTimeUs = request.presentationTimeUs;
                    int flags = request.flags;
                    try {
                        queue.codec.queueInputBuffer(index, 0, size, presentationTimeUs, flags);
                    } catch (RuntimeException e10) {
                        AtomicReference error = queue.pendingError;
                        while (!error.compareAndSet(null, e10) && error.get() == null) {
                        }
                    }
                }
                if (request != null) {
                    ArrayDeque arrayDeque = AsyncInputQueue.paramsPool;
                    synchronized (arrayDeque) {
                        arrayDeque.add(request);
                    }
                }
                return;
            }
        }
    }
}
