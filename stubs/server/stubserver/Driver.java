// Stand-in for the driver side of the back end: a driver accepts, arrives, starts and ends an order (HTTP on host driver.stub
// or these static methods); each step queues the order-status push for the customer's device, as the push server would.
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.function.Supplier;

import static stubserver.AppData.*;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.route;

public class Driver {
	/** The broadcast action of the app's pushes (WaitingDriverActivity/WaitMultyDriversActivity ORDERED; MessageReceiver's filter). */
	public static final String ACTION = "com.cyrevik.lg.user.ORDERED";
	public static final int ORDER_STATUS = 3, LOGGED_IN_ELSEWHERE = 5;

	static void routes() {
		String host = "driver.stub";
		route(host, "/accept", r -> accept(r.id("orderId"), r.id("driverId")));
		route(host, "/arrive", r -> arrive(r.id("orderId")));
		route(host, "/start", r -> start(r.id("orderId")));
		route(host, "/end", r -> end(r.id("orderId"), r.p("distanceKm") == null ? -1 : Double.parseDouble(r.p("distanceKm"))));
		route(host, "/kick", r -> loggedInElsewhere(r.id("customerId")));
		route(host, "/orders", r -> StubServer.ok(new ArrayList<>(orders.values())));
	}

	/** The driver (or, with driverId -1, the order's chosen driver or else the nearest on-duty one) takes a waiting order. */
	public static JSONObject accept(long orderId, long driverId) {
		return locked(() -> {
			JSONObject o = orders.get(orderId), d = null;
			if (o == null || o.getIntValue("orderStatus") != 0)
				return fail(o == null ? "订单不存在" : "订单不在待接单状态");
			long wanted = driverId > 0 ? driverId : o.getLongValue("driverId");
			for (JSONObject c : drivers.values())
				if (wanted > 0 ? c.getLongValue("driverId") == wanted : c.getIntValue("dutyStatus") == 1 && (d == null || far(o, d) > far(o, c)))
					d = c;
			if (d == null || d.getIntValue("dutyStatus") != 1 || o.getLongValue("driverId") > 0 && o.getLongValue("driverId") != d.getLongValue("driverId"))
				return fail(d == null ? "没有空闲的司机" : d.getIntValue("dutyStatus") != 1 ? "司机不在空闲状态" : "该订单已指定其他司机");
			d.put("dutyStatus", 2);
			o.put("driverId", d.getLongValue("driverId"));
			return step(o, 0, 1, "acceptTime", "司机" + d.getString("name") + "已接单，正在赶来");
		});
	}

	/** An out-of-city order goes on only once its deposit is paid (the app offers the deposit up to status 1). */
	public static JSONObject arrive(long orderId) {
		return locked(() -> {
			JSONObject o = orders.get(orderId);
			return o != null && o.getIntValue("orderType") == 5 && o.getIntValue("isDeposited") == 0 ? fail("长途订单须先支付押金")
					: step(o, 1, 2, "arriveTime", "司机已到达出发地");
		});
	}

	public static JSONObject start(long orderId) {
		return locked(() -> step(orders.get(orderId), 2, 3, "startTime", "代驾已开始"));
	}

	/** Ends the trip: the price is the city's price for the distance plus the waiting past the free minutes. */
	public static JSONObject end(long orderId, double distanceKm) {
		return locked(() -> {
			JSONObject o = orders.get(orderId);
			if (o == null || o.getIntValue("orderStatus") != 3 || distanceKm < 0)
				return fail(o == null ? "订单不存在" : distanceKm < 0 ? "里程不正确" : "订单不在代驾中");
			long wait = (o.getDate("startTime").getTime() - o.getDate("arriveTime").getTime()) / 60000;
			double waitCost = Math.max(0, wait - FREE_WAIT) * WAIT_PER_MINUTE;
			o.fluentPut("distanceKm", money(distanceKm)).fluentPut("waitTime", wait).fluentPut("waitCost", waitCost)
					.fluentPut("orderPrice", money(price(city(o.getString("cityCode")), distanceKm) + waitCost));
			free(o);
			JSONObject d = drivers.get(o.getLongValue("driverId"));
			d.put("driveNum", d.getIntValue("driveNum") + 1);
			return step(o, 3, 4, "endTime", "代驾已结束，本次费用" + o.getString("orderPrice") + "元，请支付");
		});
	}

	/** Queues the "logged in elsewhere" push for the device the customer last logged in on. */
	public static JSONObject loggedInElsewhere(long customerId) {
		return locked(() -> {
			String key = deviceKeys.get(customerId);
			if (key == null)
				return fail("该用户没有登录的设备");
			kick(key);
			return StubServer.ok(null);
		});
	}

	/** Java callers (tests) take the lock the server's handlers run under. */
	private static JSONObject locked(Supplier<JSONObject> change) {
		synchronized (StubServer.class) {
			return change.get();
		}
	}

	static void kick(String deviceKey) {
		Push.queue(deviceKey, new JSONObject(true).fluentPut("alert", "您的账号已在其他设备上登录").fluentPut("title", "代驾")
				.fluentPut("action", ACTION).fluentPut("pushMessageType", LOGGED_IN_ELSEWHERE).toJSONString());
	}

	/** A driver who had the order is free again. */
	static void free(JSONObject o) {
		JSONObject d = drivers.get(o.getLongValue("driverId"));
		if (d != null && o.getIntValue("orderStatus") >= 1)
			d.put("dutyStatus", 1);
	}

	private static double far(JSONObject o, JSONObject d) {
		return distance(o.getDoubleValue("latitude"), o.getDoubleValue("longitude"), d.getDoubleValue("latitude"), d.getDoubleValue("longitude"));
	}

	/** Moves the order from one status to the next, stamps the time, and tells the customer (push and message). */
	private static JSONObject step(JSONObject o, int from, int to, String timeField, String text) {
		if (o == null || o.getIntValue("orderStatus") != from)
			return fail(o == null ? "订单不存在" : "订单状态不正确");
		long customer = o.getLongValue("customerId");
		o.fluentPut("orderStatus", to).fluentPut(timeField, now());
		message(customer, "订单消息", text);
		if (deviceKeys.containsKey(customer))
			Push.queue(deviceKeys.get(customer), new JSONObject(true).fluentPut("alert", o.getLongValue("orderId") + "," + text)
					.fluentPut("title", "代驾").fluentPut("action", ACTION).fluentPut("pushMessageType", ORDER_STATUS)
					.fluentPut("data", new JSONObject().fluentPut("orderId", o.getLongValue("orderId"))).toJSONString());
		return StubServer.ok(OrderApi.details(o));
	}
}
