package unnamed;

public abstract class ByteArrayHolder extends DataSource {

    public abstract byte[] toByteArray();
}
