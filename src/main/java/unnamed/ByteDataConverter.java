package unnamed;

/** Turns loaded bytes into the data a loader hands on, and names that data's class (AdapterHub). */
public interface ByteDataConverter {
    Object convert(byte[] bytes);

    Class getDataClass();
}
