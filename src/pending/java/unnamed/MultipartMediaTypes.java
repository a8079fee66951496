/*
 * Holds the multipart/form-data media type, built with an empty parameter list, in
 * MULTIPART_FORM_DATA.
 */
package unnamed;

public abstract class MultipartMediaTypes {

    public static final MediaType MULTIPART_FORM_DATA;

    static {
        EmptyList empty = EmptyList.INSTANCE;
        new MediaType("multipart", "*", empty);
        new MediaType("multipart", "mixed", empty);
        new MediaType("multipart", "alternative", empty);
        new MediaType("multipart", "related", empty);
        MULTIPART_FORM_DATA = new MediaType("multipart", "form-data", empty);
        new MediaType("multipart", "signed", empty);
        new MediaType("multipart", "encrypted", empty);
        new MediaType("multipart", "byteranges", empty);
    }
}
