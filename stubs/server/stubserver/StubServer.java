// Stand-in for the app's back-end servers: one JDK HttpServer on 127.0.0.1, reached through http.proxyHost/http.proxyPort, routed by host and path.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Each area adds its routes in its own file (a static routes() method calling route(...)) and one line in start().
 * Handlers run one at a time under one lock, so the areas' static state needs no further locking.
 */
public class StubServer {
	public interface Handler {
		/** Returns a Reply, a String (text), a byte[] (binary) or any other object (sent as JSON). */
		Object handle(Request r) throws Exception;
	}

	public static class Reply {
		final int status;
		final String type;
		final byte[] body;

		public Reply(int status, String type, byte[] body) {
			this.status = status;
			this.type = type;
			this.body = body;
		}
	}

	private static final Map<String, Handler> ROUTES = new HashMap<>();
	private static int port;

	/** Starts the server once per JVM on a free port and points the JVM's HTTP proxy at it; returns the port. */
	public static synchronized int start() {
		if (port != 0)
			return port;
		CommonApi.routes();
		Push.routes();
		AppData.routes();
		try {
			final HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
			server.setExecutor(Executors.newCachedThreadPool(r -> {
				Thread t = new Thread(r, "stub-server");
				t.setDaemon(true);
				return t;
			}));
			server.createContext("/", StubServer::serve);
			Thread starter = new Thread(server::start); // the dispatcher thread inherits daemon, so the JVM can end
			starter.setDaemon(true);
			starter.start();
			starter.join();
			port = server.getAddress().getPort();
		} catch (IOException | InterruptedException e) {
			throw new IllegalStateException(e);
		}
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
		return port;
	}

	public static void main(String[] args) throws InterruptedException {
		System.out.println("stub server on 127.0.0.1:" + start() + " (use it as an HTTP proxy)");
		Thread.currentThread().join();
	}

	/** Serves path on each host in the space-separated list; host "*" serves any host, path "*" any path of the host. */
	public static synchronized void route(String hosts, String path, Handler handler) {
		for (String host : hosts.split(" "))
			ROUTES.put(host + path, handler);
	}

	/** The envelope {result, code, message, data} of a success; data may be null. */
	public static JSONObject ok(Object data) {
		return new JSONObject(true).fluentPut("result", true).fluentPut("code", 0).fluentPut("message", "成功")
				.fluentPut("data", data);
	}

	/** The envelope of a refusal, with the message the app shows. */
	public static JSONObject fail(String message) {
		return new JSONObject(true).fluentPut("result", false).fluentPut("code", 1).fluentPut("message", message);
	}

	private static void serve(HttpExchange ex) throws IOException {
		Reply reply;
		try {
			Request r = new Request(ex);
			Handler h;
			synchronized (StubServer.class) {
				h = ROUTES.get(r.host + r.path);
				h = h != null ? h : ROUTES.get("*" + r.path);
				h = h != null ? h : ROUTES.get(r.host + "*");
			}
			if (h == null) {
				System.err.println("stub server: no route for " + r.method + " http://" + r.host + r.path);
				reply = new Reply(404, "text/plain; charset=UTF-8", ("no route: " + r.host + r.path).getBytes(UTF_8));
			} else {
				Object o;
				synchronized (StubServer.class) {
					o = h.handle(r);
				}
				reply = toReply(o);
			}
		} catch (Exception e) {
			e.printStackTrace();
			reply = new Reply(500, "text/plain; charset=UTF-8", String.valueOf(e).getBytes(UTF_8));
		}
		ex.getResponseHeaders().set("Content-Type", reply.type);
		ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(reply.body);
		}
	}

	private static Reply toReply(Object o) {
		if (o instanceof Reply)
			return (Reply) o;
		if (o instanceof byte[])
			return new Reply(200, "application/octet-stream", (byte[]) o);
		if (o instanceof String)
			return new Reply(200, "text/plain; charset=UTF-8", ((String) o).getBytes(UTF_8));
		return new Reply(200, "application/json; charset=UTF-8", JSON.toJSONString(o).getBytes(UTF_8));
	}

	/** One request: host (from the Host header), path (with "//" folded), the query, form or multipart params, and files. */
	public static class Request {
		public final String method, host, path, remote;
		public final byte[] body;
		public final Map<String, String> params = new HashMap<>();
		/** Multipart file parts by field name; params holds their file names. */
		public final Map<String, byte[]> files = new HashMap<>();

		Request(HttpExchange ex) throws IOException {
			method = ex.getRequestMethod();
			remote = ex.getRemoteAddress().getAddress().getHostAddress();
			String uri = ex.getRequestURI().toString(), host = ex.getRequestHeaders().getFirst("Host");
			if (uri.startsWith("http://")) { // absolute form, as a proxy receives it
				int slash = uri.indexOf('/', 7);
				host = host != null ? host : uri.substring(7, slash < 0 ? uri.length() : slash);
				uri = slash < 0 ? "/" : uri.substring(slash);
			}
			this.host = host == null ? "" : host.replaceFirst(":\\d+$", "");
			int q = uri.indexOf('?');
			path = (q < 0 ? uri : uri.substring(0, q)).replaceAll("/{2,}", "/");
			if (q >= 0)
				form(uri.substring(q + 1));
			body = readAll(ex.getRequestBody());
			String type = ex.getRequestHeaders().getFirst("Content-Type");
			if (type != null && type.startsWith("multipart/form-data"))
				multipart(type.replaceFirst(".*boundary=\"?([^\";]+).*", "$1"));
			else if (type == null || type.startsWith("application/x-www-form-urlencoded"))
				form(new String(body, UTF_8));
		}

		/** The param, or null when absent. */
		public String p(String name) {
			return params.get(name);
		}

		/** The param as a number, or -1 when absent or not a number. */
		public long id(String name) {
			try {
				return Long.parseLong(params.get(name));
			} catch (NumberFormatException e) {
				return -1;
			}
		}

		private void form(String s) throws IOException {
			for (String kv : s.split("&")) {
				int eq = kv.indexOf('=');
				if (!kv.isEmpty())
					params.put(URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), "UTF-8"),
							eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
			}
		}

		private void multipart(String boundary) {
			for (String part : new String(body, ISO_8859_1).split(Pattern.quote("--" + boundary))) {
				int split = part.indexOf("\r\n\r\n");
				Matcher name = Pattern.compile("\\bname=\"([^\"]*)\"").matcher(part);
				if (split < 0 || !name.find() || name.start() > split)
					continue;
				Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, split));
				byte[] data = part.substring(split + 4, part.length() - (part.endsWith("\r\n") ? 2 : 0)).getBytes(ISO_8859_1);
				String fileName = file.find() ? file.group(1) : null;
				if (fileName != null)
					files.put(name.group(1), data);
				params.put(name.group(1), fileName != null ? fileName : new String(data, UTF_8));
			}
		}

		private static byte[] readAll(InputStream in) throws IOException {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) != -1; )
				out.write(buf, 0, n);
			return out.toByteArray();
		}
	}
}
