/*
 * Runs LGHttp.doPost against an in-process HttpServer on a free loopback port and records each
 * LgHttpJsonCallBack callback as a string. The handler echoes the request path as a JSON message
 * and adds a marker only when the POST form decodes to the exact expected pair. It answers 500 for
 * /error and a non-JSON body for /bad. post starts a request, then pumps the Robolectric main
 * looper until the finish event arrives, so the recorded list keeps the order in which callbacks
 * were delivered.
 */
package com.cyrevik.lj.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.lg.common.libary.LGHttp;
import com.lg.common.libary.callback.LgHttpJsonCallBack;
import com.lg.common.libary.http.RequestParams;
import com.lg.common.libary.json.JsonUtils;
import com.sun.net.httpserver.HttpServer;

import org.apache.http.Header;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** LGHttp with LgHttpJsonCallBack against a local server: callbacks in order on the main looper. */
@RunWith(RobolectricTestRunner.class)
public class LGHttpTest {
    /**
     * A new server is created before each test and stopped after it, so every test gets its own
     * port.
     */
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, which post reads back through getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // The whole body is URL-decoded as UTF-8 so the comparison below sees the plain
            // non-ASCII value; with no params the body is empty and formOk stays false.
            String form = URLDecoder.decode(new String(readAll(exchange.getRequestBody()), "UTF-8"), "UTF-8");
            // The pairs must come in exactly this order with no third field, so the null-valued
            // param from the first test must not reach the server.
            boolean formOk = "POST".equals(exchange.getRequestMethod()) && form.equals("name=张三&n=2");
            // For /echo with the right form the reply is {"message":"/echo form ok"}; /bad gets a
            // body that parseResponse cannot read as JSON.
            byte[] body = (path.equals("/bad") ? "not json" : "{\"message\":\"" + path + (formOk ? " form ok" : "") + "\"}").getBytes("UTF-8");
            // The length is taken from the byte array, so multi-byte characters are counted in
            // bytes, not chars.
            exchange.sendResponseHeaders(path.equals("/error") ? 500 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void postsFormAndDeliversParsedResult() throws Exception {
        RequestParams params = new RequestParams();
        params.put("name", "张三");
        params.put("n", 2);
        params.put("dropped", (String) null);
        // The int 2 must arrive as the text 2 for the marker to appear.
        assertEquals(Arrays.asList("start", "success 200 /echo form ok", "finish"), post("/echo", params));
    }

    @Test
    public void serverErrorAndUnparsableBodyGoToOnFailure() throws Exception {
        // A 500 still carries a parsable body, so onFailure receives the message /error.
        assertEquals(Arrays.asList("start", "failure 500 /error", "finish"), post("/error", null));
        // A 200 whose body cannot be parsed lands in onFailure with a null response, which the
        // callback renders as the word null.
        assertEquals(Arrays.asList("start", "failure 200 null", "finish"), post("/bad", null));
    }

    /**
     * If finish never arrives within ten seconds, the list comes back without it and the caller's
     * assertEquals fails instead of hanging.
     */
    private List<String> post(String path, RequestParams params) throws InterruptedException {
        final List<String> events = new ArrayList<>();
        LGHttp.getInstance().doPost(RuntimeEnvironment.getApplication(), "http://127.0.0.1:" + server.getAddress().getPort() + path,
                params, new LgHttpJsonCallBack<JSONObject>() {
                    @Override
                    public void onStart() {
                        add(events, "start");
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String raw, JSONObject response) {
                        add(events, "success " + statusCode + " " + response.getString("message"));
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable t, String raw, JSONObject response) {
                        add(events, "failure " + statusCode + " " + (response == null ? null : response.getString("message")));
                    }

                    @Override
                    public void onFinish() {
                        add(events, "finish");
                    }

                    @Override
                    protected JSONObject parseResponse(String raw, boolean isFailure) {
                        return JsonUtils.shareJsonUtils().parseJson2Obj(raw, JSONObject.class);
                    }
                });
        // Callbacks reach the list only when the main looper is idled, so the loop alternates
        // idling with short sleeps until finish is seen or the deadline passes.
        for (long end = System.currentTimeMillis() + 10000; !events.contains("finish") && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return events;
    }

    private static void add(List<String> events, String event) {
        // Any callback delivered off the main looper fails the test; this also keeps every write
        // to the unsynchronized list on one thread.
        assertSame(Looper.getMainLooper(), Looper.myLooper());
        events.add(event);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // Stops once read returns 0 or -1.
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
