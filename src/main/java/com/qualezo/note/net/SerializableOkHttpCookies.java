/*
 * Lets an OkHttp cookie be stored through Java serialization by writing its fields by hand,
 * because the cookie is kept only in transient fields. Writing uses the cookie passed to the
 * constructor. Reading rebuilds a new cookie into clientCookies, and getCookies returns that
 * rebuilt cookie in place of the original when it exists. The read order must match the write
 * order field for field.
 */
package com.qualezo.note.net;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import okhttp3.Cookie;

public class SerializableOkHttpCookies implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Set only by the constructor; on an instance made by deserialization this transient field
	 * stays null.
	 */
	private transient final Cookie cookies;
	private transient Cookie clientCookies;

	public SerializableOkHttpCookies(Cookie cookies) {
		this.cookies =cookies;
	}

	/**
	 * Returns the rebuilt cookie when deserialization produced one, otherwise the cookie given to
	 * the constructor.
	 */
	public Cookie getCookies(){
		Cookie cookies=null;
		cookies = this.cookies;
		Cookie clientCookies = this.clientCookies;
		if (clientCookies != null) {
			cookies=clientCookies;
		}
		return cookies;
	}

	/**
	 * Writes name, value, expiry, domain, path, then the secure, httpOnly, hostOnly and persistent
	 * flags; readObject must read them back in exactly this order.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		out.writeObject(cookies.name());
		out.writeObject(cookies.value());
		out.writeLong(cookies.expiresAt());
		out.writeObject(cookies.domain());
		out.writeObject(cookies.path());
		out.writeBoolean(cookies.secure());
		out.writeBoolean(cookies.httpOnly());
		out.writeBoolean(cookies.hostOnly());
		out.writeBoolean(cookies.persistent());
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		String name = (String) in.readObject();
		String value = (String) in.readObject();
		long expiresAt = in.readLong();
		String domain = (String) in.readObject();
		String path = (String) in.readObject();
		boolean secure = in.readBoolean();
		boolean httpOnly = in.readBoolean();
		boolean hostOnly = in.readBoolean();
		// persistent flag is read but not restored
		in.readBoolean();
		Cookie.Builder builder = new Cookie.Builder();
		builder = builder.name(name);
		builder = builder.value(value);
		builder = builder.expiresAt(expiresAt);
		// A host-only cookie gets hostOnlyDomain so that it matches only that exact host, while
		// domain lets it match subdomains as well.
		builder = hostOnly ? builder.hostOnlyDomain(domain) : builder.domain(domain);
		builder = builder.path(path);
		// The secure and httpOnly builder calls take no argument, so each is applied only when its
		// flag was true.
		builder = secure ? builder.secure() : builder;
		builder = httpOnly ? builder.httpOnly() : builder;
		clientCookies = builder.build();
	}
}
