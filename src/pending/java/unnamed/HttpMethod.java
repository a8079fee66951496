/*
 * An HTTP method identified by its name string, with equality by name, constants for GET, POST,
 * HEAD and OPTIONS, and a VALUES list of seven methods.
 */
package unnamed;

import java.util.List;

public final class HttpMethod {

  public final String name;

  public HttpMethod(final String name) {
    this.name = name;
  }

  public static final HttpMethod GET = new HttpMethod("GET");

  public static final HttpMethod POST = new HttpMethod("POST");

  public static final HttpMethod HEAD;

  public static final HttpMethod OPTIONS;

  public static final List VALUES;

  static {
    // Static field initializers and static blocks run in textual order, so GET and POST already
    // exist when they are copied here. PUT, PATCH and DELETE are reachable only through VALUES,
    // whose order is GET, POST, PUT, PATCH, DELETE, HEAD, OPTIONS.
    HttpMethod[] methods = new HttpMethod[7];
    HttpMethod put = new HttpMethod("PUT");
    HttpMethod patch = new HttpMethod("PATCH");
    HttpMethod delete = new HttpMethod("DELETE");
    HEAD = new HttpMethod("HEAD");
    OPTIONS = new HttpMethod("OPTIONS");
    methods[0] = GET;
    methods[1] = POST;
    methods[2] = put;
    methods[3] = patch;
    methods[4] = delete;
    methods[5] = HEAD;
    methods[6] = OPTIONS;
    VALUES = CollectionHelpers.listOf(methods);
  }

  @Override
  public boolean equals(final Object other) {
    if (this == other) return true;
    if (!(other instanceof HttpMethod)) return false;
    HttpMethod that = (HttpMethod) other;
    // String.equals is case-sensitive, so a method named "get" is not equal to GET.
    return name.equals(that.name);
  }

  @Override
  public int hashCode() {
    return name.hashCode();
  }

  @Override
  public String toString() {
    return name;
  }
}
