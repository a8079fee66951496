/*
 * An immutable record of one HTTP response: status, headers, body, version, the origin object and
 * the coroutine context, plus a trailers set built by HttpHeadersFactory.create(null).
 */
package unnamed;

public final class HttpResponseData {

    public final HttpStatus statusCode;
    public final CoroutineContext timing;
    public final HttpHeaders headers;
    public final HttpVersion version;
    public final HttpBody body;
    public final HttpHeaders trailers;
    public final Object origin;

    public HttpResponseData(HttpStatus statusCode, HttpHeaders headers, HttpBody body, HttpVersion version, ResultSlot resultSlot, CoroutineContext coroutineContext) {

        // getClass() throws NullPointerException for a null header set, version, result slot or
        // context; statusCode and body are not checked.
        headers.getClass();
        version.getClass();
        resultSlot.getClass();
        coroutineContext.getClass();

        this.statusCode = statusCode;
        this.headers = headers;
        this.body = body;
        this.version = version;
        this.origin = resultSlot;
        this.timing = coroutineContext;
        this.trailers = HttpHeadersFactory.create(null);
    }

    @Override
    public final String toString() {
        // Only the status code is printed, so headers and body do not appear in toString output.
        return "HttpResponseData=(" + "statusCode=" + statusCode + ')';
    }

}
