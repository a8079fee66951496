package unnamed;

/** Told what the app's purchase server answered about a purchase (PurchaseAckThread): code 0 is OK, data its message. */
public interface PurchaseAckListener {
    void onResult(int code, String data);
}
