package com.solrerio;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Wraps a base SSLSocketFactory, which creates the sockets, and wraps every socket it
 * creates in a {@link DelegatingSslSocket}.
 */
public final class TlsSocketFactory extends SSLSocketFactory {

    public final SSLSocketFactory delegate;

    /**
     * Wraps the platform's default SSL socket factory.
     */
    public TlsSocketFactory() {
        // Captures the default factory at construction time; later changes to the platform default
        // do not reach this instance.
        this(HttpsURLConnection.getDefaultSSLSocketFactory());
    }

    public TlsSocketFactory(SSLSocketFactory delegate) {
        this.delegate = delegate;
    }

    /**
     * Wraps the specified SSLSocket.
     *
     * @param socket delegate
     * @return an SSL wrapped socket
     */
    public SSLSocket wrapSocket(SSLSocket socket) {
        // Every socket handed out goes through here, so per-socket behaviour belongs in
        // DelegatingSslSocket rather than in each createSocket overload.
        return new DelegatingSslSocket(this, socket);
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        // The cast assumes the delegate always returns an SSLSocket; any other socket type throws
        // ClassCastException here.
        return wrapSocket((SSLSocket) delegate.createSocket(socket, host, port, autoClose));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return wrapSocket((SSLSocket) delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return wrapSocket((SSLSocket) delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return wrapSocket((SSLSocket) delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort)
        throws IOException {
        return wrapSocket((SSLSocket) delegate.createSocket(address, port, localAddress, localPort));
    }

    @Override
    public Socket createSocket() throws IOException {
        // The unconnected variant is wrapped too, so sockets connected later still carry the
        // wrapper.
        return wrapSocket((SSLSocket) delegate.createSocket());
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }
}
