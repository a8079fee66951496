/*
 * Decoder that reports which inputs it handles and decodes a source at a given width and height.
 */
package unnamed;

public interface ResourceDecoder {

    boolean handles(Object data);

    LoadData decode(Object source, int width, int height, Options options);
}
