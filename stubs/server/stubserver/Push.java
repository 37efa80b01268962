// Stand-in for the push server: queues push data per installation id until the LeanCloud stand-in fetches it.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import java.util.HashMap;
import java.util.Map;

public class Push {
	private static final Map<String, JSONArray> QUEUES = new HashMap<>();

	/** Queues a push (a JSON object such as {"action":..., "alert":...}) for the device with that installation id. */
	public static synchronized void queue(String installationId, String dataJson) {
		QUEUES.computeIfAbsent(installationId, k -> new JSONArray()).add(JSON.parseObject(dataJson));
	}

	private static synchronized JSONArray take(String installationId) {
		JSONArray queued = QUEUES.remove(installationId);
		return queued == null ? new JSONArray() : queued;
	}

	static void routes() {
		StubServer.route("push.leancloud.stub", "/pushes", r -> take(r.p("installationId")));
	}
}
