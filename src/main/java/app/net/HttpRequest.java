/*
 * Holds one outgoing HTTP request: URL text, optional headers, a flag that picks POST when 1 and
 * GET otherwise, and a body kept both as a string and as its bytes.
 */
package app.net;

import java.net.URL;
import java.util.HashMap;

public final class HttpRequest {
	public int usePost = 1;
	public String url;
	public String body;
	public HashMap headers;

	public byte[] bodyBytes;

	public final URL toUrl() {
		URL u = null;

		// Returns null instead of throwing when the URL text is null or malformed.
		try {
			u = new URL(this.url);
		} catch (Exception ignored) {
		}

		return u;
	}

	public final void setBody( String value) {
		// A null value leaves any earlier body unchanged; otherwise the bytes use the platform
		// default charset.
		if(value != null) {

			this.bodyBytes = value.getBytes();
			this.body = value;
		}
	}

	public final String getMethod() {
		return this.usePost == 1 ? "POST" : "GET";
	}

	public final String getBody() {
		return this.body;
	}

	public final HashMap getHeaders() {
		return this.headers;
	}

	public HttpRequest( String url) {
		super();
		this.url = url;
		this.headers = null;
		this.bodyBytes = null;
	}

}
