/*
 * Mutable set of HTTP client settings with defaults. The socket factory, protocols, connection
 * specs, hostname verifier and certificate pinner come from the platform and OkHttp. Connect, read
 * and write timeouts start at 10000 and the web socket compression threshold at 1024. Proxy and
 * TLS fields stay null until assigned, and the interceptor lists start empty.
 */
package unnamed;

import java.net.ProxySelector;
import java.util.ArrayList;
import java.util.List;

import javax.net.SocketFactory;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Authenticator;
import okhttp3.CertificatePinner;
import okhttp3.ConnectionPool;
import okhttp3.ConnectionSpec;
import okhttp3.CookieJar;
import okhttp3.Dispatcher;
import okhttp3.Dns;
import okhttp3.EventListener;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.internal.Util;
import okhttp3.internal.tls.CertificateChainCleaner;
import okhttp3.internal.tls.OkHostnameVerifier;

public final class NetworkConfig {
	/**
	 * proxy, proxySelector, sslSocketFactory, trustManager and certificateChainCleaner are never
	 * set here, so they begin null.
	 */
	public java.net.Proxy proxy;
	public ProxySelector proxySelector;
	public SSLSocketFactory sslSocketFactory;
	public X509TrustManager trustManager;
	public CertificateChainCleaner certificateChainCleaner;
	/**
	 * The constructor does not set callTimeout, so it starts at 0.
	 */
	public int callTimeout;
	/**
	 * Each config gets its own connection pool and dispatcher, so no two configs share them.
	 */
	public ConnectionPool connectionPool = new ConnectionPool();
	public Dispatcher dispatcher = new Dispatcher();
	public final ArrayList interceptors = new ArrayList();
	public final ArrayList networkInterceptors = new ArrayList();
	/**
	 * The default listener factory hands out EventListener.NONE.
	 */
	public EventListener.Factory eventListenerFactory = Util.asFactory(EventListener.NONE);
	public boolean retryOnConnectionFailure = true;
	public Authenticator authenticator = Authenticator.NONE;
	public boolean followRedirects = true;
	public boolean followSslRedirects = true;
	public CookieJar cookieJar = CookieJar.NO_COOKIES;
	public Dns dns = Dns.SYSTEM;
	public Authenticator proxyAuthenticator = Authenticator.NONE;
	public SocketFactory socketFactory;
	public List<Protocol> protocols;
	public List<ConnectionSpec> connectionSpecs;
	public HostnameVerifier hostnameVerifier;
	public CertificatePinner certificatePinner;
	public int connectTimeout;
	public int readTimeout;
	public int writeTimeout;
	public long minWebSocketMessageToCompress;

	public NetworkConfig() {
		SocketFactory socketFactory = SocketFactory.getDefault();
		// Fails fast if the platform returns no default socket factory.
		socketFactory.getClass();
		this.socketFactory = socketFactory;
		// Protocols and connection specs begin as OkHttp's default lists.
		this.protocols = OkHttpClient.Companion.getDEFAULT_PROTOCOLS$okhttp();
		this.connectionSpecs = OkHttpClient.Companion.getDEFAULT_CONNECTION_SPECS$okhttp();
		this.hostnameVerifier = OkHostnameVerifier.INSTANCE;
		this.certificatePinner = CertificatePinner.DEFAULT;
		this.connectTimeout = 10000;
		this.readTimeout = 10000;
		this.writeTimeout = 10000;
		this.minWebSocketMessageToCompress = 1024L;
	}
}
