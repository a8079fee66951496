package remoteres;

/** A file the app can fetch from its resource server: its name on the server and on the device. */
public interface RemoteResource {
    String fileName();
}
