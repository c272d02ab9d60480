package sdk.http;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import sdk.text.StringDecoder;

/**
 * SSLSocketFactory that delegates socket creation to an SSLContext's factory and restricts each
 * socket it returns to a fixed list of enabled protocols. The context is fetched by protocol name
 * and initialised with null arguments, so JSSE uses its default key managers, trust managers and
 * random source. Every createSocket overload passes its result through enableProtocols, while
 * cipher suite queries go straight to the delegate unchanged.
 */
final class TlsSocketFactory extends SSLSocketFactory {

    private final SSLSocketFactory
            delegate;
    private final String[]
            protocols;

    TlsSocketFactory()
            throws KeyManagementException, NoSuchAlgorithmException {
        // getInstance throws NoSuchAlgorithmException when the platform lacks this protocol, and
        // init can throw KeyManagementException; both propagate to ConnectionFactory's static
        // block.
        SSLContext sslContext = SSLContext.getInstance(StringDecoder.decode(-101385661901376L));
        sslContext.init(null, null, null);
        delegate = sslContext.getSocketFactory();
        // A single-element array; the same array is applied to every socket created.
        protocols = new String[] {StringDecoder.decode(-101402841770560L)};
    }

    private Socket enableProtocols(Socket socket) {
        // Sockets that are not SSLSocket are returned untouched.
        if (socket instanceof SSLSocket) {
            ((SSLSocket) socket).setEnabledProtocols(protocols);
        }
        return socket;
    }

    @Override
    public Socket createSocket() throws IOException
    {
        // The unconnected socket gets its protocols before any handshake can occur.
        return enableProtocols(delegate.createSocket());
    }

    @Override
    public String[] getDefaultCipherSuites()
    {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites()
    {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean
            autoClose) throws IOException
    {
        // Layers TLS over the existing socket s; autoClose decides whether closing the TLS socket
        // closes s.
        return enableProtocols(delegate.createSocket(s, host, port, autoClose));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException
    {
        return enableProtocols(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress
            localHost, int localPort) throws IOException
    {
        return enableProtocols(delegate.createSocket(host, port, localHost,
                localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws
            IOException
    {
        return enableProtocols(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port,
                               InetAddress localAddress, int localPort) throws IOException
    {
        return enableProtocols(delegate.createSocket(address, port,
                localAddress, localPort));
    }
}
