package unnamed;

/** Attaches the completer of a future it will complete, and returns a tag for it (SwitchTask). */
public interface CompleterSource {
    Object attach(FutureBuilder completer);
}
