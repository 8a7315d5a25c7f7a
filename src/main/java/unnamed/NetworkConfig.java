package unnamed;

import java.net.ProxySelector;
import java.util.ArrayList;
import java.util.List;

import javax.net.SocketFactory;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Mutable settings object that starts with defaults. Callers adjust the public fields directly
 * before use.
 */
public final class NetworkConfig {
	public FeatureGroup proxyConfig;
	public ProxySelector proxySelector;
	public SSLSocketFactory sslSocketFactory;
	public X509TrustManager trustManager;
	public CallbackInvoker certificatePinner2;
	public int callTimeout;
	public DrawCanvas connectionPool = new DrawCanvas(8);
	public FeatureGroupResolver dispatcher = new FeatureGroupResolver(14);
	/**
	 * Both interceptor lists are final, so callers add to them rather than replace them.
	 */
	public final ArrayList interceptors = new ArrayList();
	public final ArrayList networkInterceptors = new ArrayList();
	public CookieJarFactory cookieJar = new ErrorReporter(29);
	public boolean retryOnConnectionFailure = true;
	public AuthConfig authenticator = AuthConfig.DEFAULT_AUTHENTICATOR;
	public boolean followRedirects = true;
	public boolean followSslRedirects = true;
	public CookieJar cache = CookieJar.z;
	public AuthConfig proxyAuthenticator = AuthConfig.DEFAULT_PROXY_AUTHENTICATOR;
	/**
	 * The second authenticator field shares the same default as the first.
	 */
	public AuthConfig authenticator2 = AuthConfig.DEFAULT_AUTHENTICATOR;
	public SocketFactory socketFactory;
	public List protocols;
	public List connectionSpecs;
	public HostnameVerifier hostnameVerifier;
	public CertificatePinner certificatePinner;
	public int connectTimeout;
	public int readTimeout;
	public int writeTimeout;
	public long pingInterval;

	public NetworkConfig() {
		SocketFactory socketFactory = SocketFactory.getDefault();
		// getClass() makes construction fail at once with a NullPointerException if the default
		// socket factory is null.
		socketFactory.getClass();
		this.socketFactory = socketFactory;
		this.protocols = CallFactory.DEFAULT_PROTOCOLS;
		this.connectionSpecs = CallFactory.DEFAULT_CONNECTION_SPECS;
		this.hostnameVerifier = HostnameVerifiers.INSTANCE;
		this.certificatePinner = CertificatePinner.c;
		// Connect, read and write timeouts all default to 10000. callTimeout is not set and stays
		// 0.
		this.connectTimeout = 10000;
		this.readTimeout = 10000;
		this.writeTimeout = 10000;
		this.pingInterval = 1024L;
	}
}
