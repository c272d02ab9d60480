package co.gallara.apimodule;

import okhttp3.HttpUrl;

/**
 * The one setting that points every backend host the code names (the base URLs of ApiCaller,
 * ApiV2..V5, ContentApi, ZendeskApi; BuildConfig.SERV_HOST) at another server: the system
 * property "gallara.server" (e.g. "http://127.0.0.1:8080/"). When it is set, a base URL keeps its
 * path and takes the scheme, host and port of that server; when it is unset, the URL is unchanged.
 */
public final class ServerHost {
    public static final String PROPERTY = "gallara.server";

    private ServerHost() {}

    public static String url(String url) {
        String server = System.getProperty(PROPERTY);
        if (server == null || server.isEmpty()) return url;
        HttpUrl target = HttpUrl.get(server);
        return HttpUrl.get(url).newBuilder()
                .scheme(target.scheme()).host(target.host()).port(target.port())
                .build().toString();
    }

    /**
     * The server's "host:port" when the setting is set, for clients that take an origin rather
     * than a URL (the real-time client), else null.
     */
    public static String origin() {
        String server = System.getProperty(PROPERTY);
        if (server == null || server.isEmpty()) return null;
        HttpUrl target = HttpUrl.get(server);
        return target.host() + ":" + target.port();
    }
}
