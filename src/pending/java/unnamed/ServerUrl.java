/*
 * Holds a server address whose identity is the url string alone. equals, hashCode and toString all
 * use url, so two instances with the same url are equal whatever their other fields hold. Derived
 * parts such as path segments, query, fragment, user info and host name are Lazy2 values built
 * from SwitchTask3 and UrlPartInitializer tasks. Those tasks only run when the value is read.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

public final class ServerUrl implements Serializable {
    public static final ServerUrlCompanion Companion = new ServerUrlCompanion();
    public final String host;
    public final int port;
    public final String username;
    public final String password;
    public final boolean secure;
    public final String url;
    public final SchemeType scheme;
    public final SchemeType resolvedScheme;
    public final Lazy2 pathSegments;
    public final Lazy2 query;
    public final Lazy2 fragment;
    public final Lazy2 userInfo;
    public final Lazy2 hostName;

    public ServerUrl(SchemeType scheme, String host, int port, ArrayList segments, QueryMap parameters, String fragmentText, String username, String password, boolean secure, String url) {
        // The getClass calls throw NullPointerException for a null host, parameters or
        // fragmentText before any field is set.
        host.getClass();
        parameters.getClass();
        fragmentText.getClass();
        this.host = host;
        this.port = port;
        this.username = username;
        this.password = password;
        this.secure = secure;
        this.url = url;
        // Accepts ports 0 through 65535. A value such as 70000 or -1 is rejected through
        // SwitchDispatcher, with a message that names the port.
        if (port < 0 || port >= 65536) {
            SwitchDispatcher.throwIllegalArgumentFor(ErrorFactory.formatMessage(port, "Port must be between 0 and 65535, or 0 if not set. Provided: "));
            throw null;
        }
        new Lazy2(new SegmentList(segments, 2));
        this.scheme = scheme;
        // A null scheme is kept as given in scheme, while resolvedScheme falls back to
        // SchemeType.DEFAULT.
        this.resolvedScheme = scheme == null ? SchemeType.DEFAULT : scheme;
        this.pathSegments = new Lazy2(new SwitchTask3(15, segments, this));
        this.query = new Lazy2(new UrlPartInitializer(this, 0));
        new Lazy2(new UrlPartInitializer(this, 1));
        this.fragment = new Lazy2(new UrlPartInitializer(this, 2));
        this.userInfo = new Lazy2(new UrlPartInitializer(this, 3));
        this.hostName = new Lazy2(new UrlPartInitializer(this, 4));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ServerUrl.class != obj.getClass()) {
            return false;
        }
        ServerUrl other = (ServerUrl) obj;
        return this.url.equals(other.url);
    }

    @Override
    public final int hashCode() {
        return this.url.hashCode();
    }

    @Override
    public final String toString() {
        return this.url;
    }
}
