package handler;

// The owner-forwarding receiver under the package the share screen imports (see receiver.AdsReceiver).
public class AdsReceiver<T extends receiver.AdsReceiver.ReceiverListener> extends receiver.AdsReceiver<T> {

    public AdsReceiver(T owner) {
        super(owner);
    }
}
