package unnamed;

/** Builder of a ResultValue; kind tells which result it builds. */
public final class ResultBuilder {
    public final int kind;

    public ResultBuilder(int kind) {
        this.kind = kind;
    }
}
