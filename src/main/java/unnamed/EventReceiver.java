package unnamed;

/** Receives events. (Its method, onEventReceived(ReceivedEvent), joins this type once ReceivedEvent stands in the tree.) */
public interface EventReceiver {
}
