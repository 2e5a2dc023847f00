package com.lx.whsq.edmk.common;

/**
 * Addresses of the app's own server. The values are those of cuinet.NetClass. toServer() is the one
 * setting that points the app at another server: when the System property "whsq.server" is set
 * (e.g. http://127.0.0.1:8080), a URL on one of the app's hosts (*.example) goes there instead.
 */
public class NetClass extends com.lx.whsq.cuinet.NetClass {

    public static final String SERVER_PROPERTY = "whsq.server";

    public static String toServer(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.isEmpty() || url == null) {
            return url;
        }
        java.util.regex.Matcher m = java.util.regex.Pattern
                .compile("^https?://[^/:?#]+\\.example(:\\d+)?").matcher(url);
        return m.find() ? server.replaceAll("/+$", "") + url.substring(m.end()) : url;
    }
}
