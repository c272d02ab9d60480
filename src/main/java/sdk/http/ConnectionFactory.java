/*
 * Opens URL connections and installs a shared TLS socket factory on HTTPS ones. The
 * TlsSocketFactory is built once in a static initializer and reused for every connection; a
 * failure to build it fails class initialization. HTTPS connections are returned after getting
 * that factory, while other connections are passed to the subclass's configure hook.
 */
package sdk.http;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import sdk.text.StringDecoder;

abstract class ConnectionFactory {

    /**
     * Created once per class load and shared by every connection this class opens.
     */
    private final static SSLSocketFactory
            sslSocketFactory;

    static {
        try {
            sslSocketFactory = new TlsSocketFactory();
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            // Throwing from the static block makes initialization of this class fail, so it cannot
            // open any connection.
            throw new RuntimeException(StringDecoder.decode(-103017749473856L), e);
        }
    }

    HttpURLConnection open(String url) throws IOException
    {
        HttpURLConnection conn =
                (HttpURLConnection) new URL(url).openConnection();
        if (conn instanceof HttpsURLConnection) {
            HttpsURLConnection connection = (HttpsURLConnection) conn;
            connection.setSSLSocketFactory(sslSocketFactory);
            return connection;
        }
        // Only non-HTTPS connections reach configure; HTTPS ones return above.
        return configure(conn);
    }

    /**
     * @param connection connection instance
     * @return configured connection
     */
    abstract HttpURLConnection configure(HttpURLConnection connection);
}
