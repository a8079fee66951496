package unnamed;

/** Takes the image reference handed to it (SwitchTask). */
public interface Receiver {
    void receive(ImageRef imageRef);
}
