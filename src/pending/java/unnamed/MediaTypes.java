/*
 * Creates text media types with the shared empty parameter list when the class first loads; only
 * the text/plain instance is stored, as PLAIN_TEXT, and the rest are not kept.
 */
package unnamed;

public abstract class MediaTypes {
    public static final MediaType PLAIN_TEXT;

    static {
        EmptyList emptyList = EmptyList.INSTANCE;
        new MediaType("text", "*", emptyList);
        PLAIN_TEXT = new MediaType("text", "plain", emptyList);
        new MediaType("text", "css", emptyList);
        new MediaType("text", "csv", emptyList);
        new MediaType("text", "html", emptyList);
        new MediaType("text", "javascript", emptyList);
        new MediaType("text", "vcard", emptyList);
        new MediaType("text", "xml", emptyList);
        new MediaType("text", "event-stream", emptyList);
    }
}
