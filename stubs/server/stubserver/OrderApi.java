// Stand-in back end for the app's order flow: nearby drivers, ordering, order details, cancelling, paying (cash, balance,
// deposit), comments, complaints, drivers and their collection, prices, usual addresses, city codes, device keys, and the
// recharge orders the UnionPay/Baofu pay pages and transaction numbers stand on (payment itself always stays unpaid).
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static stubserver.AppData.*;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.route;

/**
 * Registers, when routes() is called, ordering and paying handlers that share AppData's orders,
 * drivers, collections, comments and balance, plus the payOrders map declared here. An order's
 * orderStatus gates each step: makeOrder creates it at 0, and cancel accepts 0 to 2 and sets -1,
 * refunding a paid deposit. The pay handlers need 4 and, through paid(), set 5, while comment
 * needs 5 and sets 6. due() works out the money: a price of 120 with a deposited 200 gives {120,
 * 200, 0, -80}, so paid() refunds 80 to the balance. order() is the shared lookup and returns null
 * when the request's customerId does not own the order.
 */
class OrderApi {
	static final String ORDERS = "mng.orders.example", API = "api.service.example", MANAGE = "manage.drivehub.example";
	static final String SHARED = "shared.drivehub.example shared.service.example";
	static final String PAY_HOSTS = "payserver.example common.example pay-service.example pay.example " + CommonApi.HOSTS;
	/** Recharge (pay) orders by id: customerId, money, paid. */
	static final Map<String, JSONObject> payOrders = new HashMap<>();

	static void routes() {
		route("app-server.example", "/app/100", encrypted(K_MAP, OrderApi::nearDrivers));
		route(ORDERS, "/app/300", encrypted(BUILTIN_KEY, OrderApi::makeOrder));
		route(ORDERS, "/app/357", encrypted(BUILTIN_KEY, r -> {
			JSONObject o = order(in(r));
			return o == null ? fail("订单不存在") : ok(details(o), "获取成功");
		}));
		route(ORDERS, "/app/363", encrypted(K_ORDERS, r -> cancel(in(r))));
		route(ORDERS, "/app/370", encrypted(K_ORDERS, r -> cancel(in(r))));
		route(ORDERS, "/app/366", encrypted(K_ORDERS, OrderApi::payByCash));
		route(ORDERS, "/app/367", encrypted(K_ORDERS, OrderApi::payDetails));
		route(ORDERS, "/app/368", encrypted(K_ORDERS, OrderApi::payByBalance));
		route(ORDERS, "/app/369", encrypted(K_ORDERS, r -> {
			JSONObject o = order(in(r));
			return o == null || o.getIntValue("orderType") != 5 ? fail("订单不存在") : ok(new JSONObject(true)
					.fluentPut("customerMoney", balance(o.getLongValue("customerId"))).fluentPut("deposit", o.getDoubleValue("deposit"))
					.fluentPut("orderCode", o.getString("orderCode")).fluentPut("onLinePayReturnUrl", "")
					.fluentPut("additionalInfo", o.getString("orderCode")), "获取成功");
		}));
		route(MANAGE, "/app/351", encrypted(K_MANAGE, OrderApi::payDeposit));
		route(MANAGE, "/app/355", encrypted(K_MANAGE, OrderApi::comment));
		route(ORDERS, "/app/221", encrypted(K_ORDERS, r -> {
			JSONObject q = in(r), o = order(q);
			if (o == null || o.getLongValue("driverId") != q.getLongValue("driverId") || empty(q.getString("content")))
				return fail(o == null ? "订单不存在" : empty(q.getString("content")) ? "请填写投诉内容" : "司机信息不符");
			complaints.add(q.fluentPut("createdDate", now()));
			return ok(null, "投诉成功，我们会尽快处理");
		}));
		route(API, "/app/227", encrypted(K_API, r -> {
			JSONObject q = in(r), d = drivers.get(q.getLongValue("driverId"));
			return d == null ? fail("司机不存在") : ok(driverAt(d, q.getDoubleValue("latitude"), q.getDoubleValue("longitude"))
					.fluentPut("isStored", collected(q.getLongValue("customerId"), d.getLongValue("driverId")) != null ? 1 : 0), "获取成功");
		}));
		route(API, "/app/224", encrypted(K_API, r -> {
			JSONObject q = in(r);
			long customer = q.getLongValue("customerId"), driver = q.getLongValue("driverId");
			if (State.user(customer) == null || !drivers.containsKey(driver) || collected(customer, driver) != null)
				return fail(State.user(customer) == null ? "用户不存在" : !drivers.containsKey(driver) ? "司机不存在" : "已收藏该司机");
			collections.add(0, new JSONObject().fluentPut("customerId", customer).fluentPut("driverId", driver));
			return ok(null, "收藏成功");
		}));
		route(API, "/app/225", encrypted(K_API, r -> {
			JSONObject q = in(r);
			List<JSONObject> gone = new ArrayList<>();
			for (Object id : JSONArray.parseArray(q.getString("driverIds")))
				if (id != null)
					gone.add(collected(q.getLongValue("customerId"), Long.parseLong(id.toString())));
			if (gone.isEmpty() || gone.contains(null))
				return fail(gone.isEmpty() ? "请选择司机" : "未收藏该司机");
			collections.removeAll(gone);
			return ok(null, "取消收藏成功");
		}));
		route(MANAGE, "/app/109", encrypted(K_MANAGE, r -> {
			JSONObject q = in(r);
			return ok(page(rowsOf(comments, "driverId", q.getLongValue("driverId")), q.getIntValue("pageNum"), 0, q.getIntValue("pageSize")), "获取成功");
		}));
		StubServer.Handler driverPosts = r -> {
			JSONObject q = in(r);
			return ok(page(rowsOf(posts, "driverId", q.getLongValue("driverId")), q.getIntValue("pageNum"), 0, q.getIntValue("pageSize")), "获取成功");
		};
		route(MANAGE, "/app/113", encrypted(K_MANAGE, driverPosts));
		route(MineApi.CARS, "/app/113", encrypted(K_ORDERS, driverPosts));
		route(MANAGE, "/app/373", encrypted(K_MANAGE, r -> {
			JSONObject q = in(r);
			Object[] city = city(q.getString("cityCode"));
			return city == null ? fail("该城市暂未开通代驾服务").fluentPut("data", new JSONObject())
					: ok(new JSONObject().fluentPut("money", money(price(city, q.getDoubleValue("distanceKm")))), "获取成功");
		}));
		route("mng.app.example " + MANAGE, "/price", OrderApi::pricePage);
		route(SHARED, "/api/area/location", r -> {
			JSONObject q = in(r);
			Object[] city = cityAt(q.getDoubleValue("y"), q.getDoubleValue("x"));
			return city == null ? fail("当前位置暂未开通代驾服务").fluentPut("data", new JSONObject())
					: ok(new JSONObject(true).fluentPut("cityCode", city[0]).fluentPut("cityName", city[1])
					.fluentPut("latitude", q.getDoubleValue("y")).fluentPut("longitude", q.getDoubleValue("x")), "获取成功");
		});
		route(API, "/app/215", encrypted(K_API, r -> empty(in(r).getString("deviceKey")) ? fail("设备号为空") : ok(null, "成功")));
		route(API, "/app/214", encrypted(K_API, r -> {
			JSONObject q = in(r);
			long customer = q.getLongValue("customerId");
			if (State.user(customer) == null || empty(q.getString("deviceKey")))
				return fail(State.user(customer) == null ? "用户不存在" : "设备号为空");
			String key = q.getString("deviceKey"), before = deviceKeys.get(customer);
			deviceKeys.values().removeIf(key::equals); // a device belongs to the customer who logged in on it last
			deviceKeys.put(customer, key);
			if (before != null && !before.equals(key))
				Driver.kick(before);
			return ok(null, "成功");
		}));
		StubServer.Handler recharge = r -> {
			JSONObject q = in(r);
			State.User u = State.user(q.getLongValue("uId"));
			if (u == null || !(q.getDoubleValue("payMoney") > 0))
				return fail(u == null ? "用户不存在" : "金额不正确");
			String id = "LJ" + now().replaceAll("\\D", "") + nextId();
			payOrders.put(id, new JSONObject().fluentPut("customerId", u.id).fluentPut("money", q.getDoubleValue("payMoney")).fluentPut("paid", false));
			return ok(new JSONObject().fluentPut("orderId", id), "下单成功");
		};
		route("shared.service.example " + CommonApi.HOSTS, "/api/transaction/recharge", recharge);
		route(PAY_HOSTS, "/api/transaction/baofu/getUnionPaytn", r -> {
			JSONObject p = payOrders.get(r.p("orderId"));
			return p == null || p.getBooleanValue("paid") ? fail(p == null ? "订单不存在" : "订单已支付")
					: ok(r.p("orderId").substring(2) + nextId(), "获取成功");
		});
		route(CommonApi.HOSTS, "/api/transaction/baofu/pay", r -> {
			JSONObject p = payOrders.get(r.p("orderId"));
			return html(p == null ? "订单不存在" : "宝付支付", p == null ? "<p>没有找到订单 " + r.p("orderId") + "</p>"
					: "<p>订单号：" + r.p("orderId") + "</p><p>金额：" + money(p.getDoubleValue("money")) + " 元</p><p>支付未完成，请稍后重试。</p>");
		});
	}

	static Object html(String title, String body) {
		return new StubServer.Reply(200, "text/html; charset=UTF-8", ("<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>" + title
				+ "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>").getBytes(java.nio.charset.StandardCharsets.UTF_8));
	}

	/** The order named by orderId, when it belongs to the customerId the request gives (if it gives one); else null. */
	static JSONObject order(JSONObject q) {
		JSONObject o = orders.get(q.getLongValue("orderId"));
		return o == null || q.containsKey("customerId") && q.getLongValue("customerId") != o.getLongValue("customerId") ? null : o;
	}

	static JSONObject collected(long customerId, long driverId) {
		for (JSONObject c : rowsOf(collections, "customerId", customerId))
			if (c.getLongValue("driverId") == driverId)
				return c;
		return null;
	}

	/** The order with its driver's name, code, phone, photo, score and age (OrderDetailsBean). */
	static JSONObject details(JSONObject o) {
		JSONObject out = o.clone(), d = drivers.get(o.getLongValue("driverId"));
		if (d != null)
			out.fluentPut("driverName", d.get("name")).fluentPut("driverCode", d.get("driverCode")).fluentPut("driverMobile", d.get("account"))
					.fluentPut("driverPhoto", d.get("photo")).fluentPut("driverScore", d.get("score")).fluentPut("driveAge", d.get("driveAge"));
		return out;
	}

	private static Object nearDrivers(StubServer.Request r) throws Exception {
		JSONObject q = in(r);
		String sortBy = q.getString("sortBy") == null ? "distance" : q.getString("sortBy");
		List<JSONObject> near = new ArrayList<>();
		for (JSONObject d : drivers.values()) {
			JSONObject at = driverAt(d, q.getDoubleValue("latitude"), q.getDoubleValue("longitude"));
			if (at.getLongValue("distance") < 30000)
				near.add(at);
		}
		near.sort(sortBy.equals("distance") ? Comparator.comparingLong(d -> d.getLongValue("distance"))
				: Comparator.comparingLong((JSONObject d) -> d.getLongValue(sortBy)).reversed());
		return ok(new JSONObject().fluentPut("drivers", near), "获取成功");
	}

	/**
	 * Order types: 0 reserve, 1 now, 2 several drivers, 3 保单, 4 in-city pick-up (with hours), 5 out of the city (with a deposit).
	 * The time asked for is the order's reserveTime, and its startTime until the trip starts (Driver.start stamps the real one).
	 */
	private static Object makeOrder(StubServer.Request r) throws Exception {
		JSONObject q = in(r);
		State.User u = State.user(q.getLongValue("customerId"));
		int type = q.getIntValue("orderType");
		Object[] city = q.getString("cityCode") != null ? city(q.getString("cityCode")) : cityAt(q.getDoubleValue("latitude"), q.getDoubleValue("longitude"));
		if (u == null || empty(q.getString("startPlace")) || type < 0 || type > 5)
			return fail(u == null ? "用户不存在" : empty(q.getString("startPlace")) ? "请选择出发地" : "订单类型不正确");
		if (city == null || (type == 0 || type >= 4) && empty(q.getString("startTime")) || type == 5 && empty(q.getString("endPlace")))
			return fail(city == null ? "该城市暂未开通代驾服务" : type == 5 ? "请选择出发时间和目的地" : "请选择预约时间");
		if (q.containsKey("driverId") && !drivers.containsKey(q.getLongValue("driverId")))
			return fail("司机不存在");
		long id = 5880000 + nextId();
		JSONObject o = new JSONObject(true).fluentPut("orderId", id).fluentPut("orderCode", "LJ" + now().substring(0, 10).replace("-", "") + id)
				.fluentPut("customerId", u.id).fluentPut("orderType", type).fluentPut("orderStatus", 0).fluentPut("cityCode", city[0])
				.fluentPut("startPlace", q.getString("startPlace")).fluentPut("endPlace", q.getString("endPlace"))
				.fluentPut("latitude", q.getDoubleValue("latitude")).fluentPut("longitude", q.getDoubleValue("longitude"))
				.fluentPut("customerMobile", q.getString("customerMobile")).fluentPut("customerName", q.getString("customerName"))
				.fluentPut("reserveTime", q.getString("startTime")).fluentPut("startTime", q.getString("startTime"))
				.fluentPut("driveTime", q.getIntValue("driveTime"))
				.fluentPut("isDeposited", 0).fluentPut("deposit", type == 5 ? (Integer) city[7] : 0).fluentPut("applyTime", now())
				.fluentPut("createdDate", now()).fluentPut("driverId", q.getLongValue("driverId"));
		orders.put(id, o);
		return ok(new JSONObject(true).fluentPut("orderId", String.valueOf(id)).fluentPut("isAccepted", true).fluentPut("orderStatus", 0), "下单成功");
	}

	/** Until the trip starts the customer may cancel; a deposit goes back to the balance. */
	static Object cancel(JSONObject q) {
		JSONObject o = order(q);
		if (o == null || o.getIntValue("orderStatus") < 0 || o.getIntValue("orderStatus") > 2)
			return fail(o == null ? "订单不存在" : o.getIntValue("orderStatus") < 0 ? "订单已取消" : "代驾已开始，无法取消订单");
		Driver.free(o);
		o.fluentPut("orderStatus", -1).fluentPut("cancelReason", q.getString("reason")).fluentPut("orderOverTime", now());
		if (o.getIntValue("isDeposited") == 1)
			pay(o.getLongValue("customerId"), o.getDoubleValue("deposit"), "refund", o.getString("orderCode"));
		return ok(null, "订单已取消");
	}

	/** What is due once the deposit is counted: {price, deposit, due (≥0), price − deposit (<0: given back)}. */
	static double[] due(JSONObject o) {
		double price = o.getDoubleValue("orderPrice"), deposit = o.getIntValue("isDeposited") == 1 ? o.getDoubleValue("deposit") : 0;
		return new double[]{price, deposit, Math.max(0, price - deposit), price - deposit};
	}

	/** Marks an ended order paid; a deposit above the price goes back to the balance. */
	static void paid(JSONObject o, String how) {
		double[] due = due(o);
		if (due[3] < 0)
			pay(o.getLongValue("customerId"), -due[3], "refund", o.getString("orderCode"));
		o.fluentPut("orderStatus", 5).fluentPut("paidBy", how).fluentPut("payTime", now()).fluentPut("orderOverTime", now());
	}

	private static Object payByCash(StubServer.Request r) throws Exception {
		JSONObject o = order(in(r));
		if (o == null || o.getIntValue("orderStatus") != 4)
			return fail(o == null ? "订单不存在" : "订单不在待支付状态");
		double[] due = due(o);
		paid(o, "cash");
		return ok(new JSONObject(true).fluentPut("price", due[0]).fluentPut("deposit", due[1]).fluentPut("needReallyPay", due[2])
				.fluentPut("needToPayOrBack", due[3]), "请向司机支付现金");
	}

	private static Object payDetails(StubServer.Request r) throws Exception {
		JSONObject o = order(in(r));
		if (o == null || o.getIntValue("orderStatus") != 4)
			return fail(o == null ? "订单不存在" : "订单不在待支付状态");
		double[] due = due(o);
		return ok(new JSONObject(true).fluentPut("distanceKm", o.getDoubleValue("distanceKm")).fluentPut("waitCost", o.getDoubleValue("waitCost"))
				.fluentPut("price", due[0]).fluentPut("deposit", due[1]).fluentPut("customerMoney", balance(o.getLongValue("customerId")))
				.fluentPut("orderCode", o.getString("orderCode")).fluentPut("onLinePayReturnUrl", "").fluentPut("additionalInfo", o.getString("orderCode"))
				.fluentPut("isShowPayType", due[2] > 0).fluentPut("orderId", o.getLongValue("orderId")).fluentPut("orderStatus", 4), "获取成功");
	}

	/** Pays what is due from the balance (payType only says which way the app chose; the amount comes from the order). */
	private static Object payByBalance(StubServer.Request r) throws Exception {
		JSONObject q = in(r), o = order(q);
		if (o == null || o.getIntValue("orderStatus") != 4)
			return fail(o == null ? "订单不存在" : "订单不在待支付状态");
		long customer = o.getLongValue("customerId");
		double[] due = due(o);
		if (!payPasswordIs(State.user(customer), q.getString("payPassword")))
			return fail(State.user(customer).payPassword == null ? "请先设置支付密码" : "支付密码错误");
		if (due[2] > balance(customer))
			return fail("余额不足");
		if (due[2] > 0)
			pay(customer, -due[2], "pay", o.getString("orderCode"));
		paid(o, "balance");
		return ok(null, "支付成功");
	}

	private static Object payDeposit(StubServer.Request r) throws Exception {
		JSONObject q = in(r), o = order(q);
		if (o == null || o.getIntValue("orderType") != 5 || o.getIntValue("isDeposited") == 1 || o.getIntValue("orderStatus") < 0)
			return fail(o == null || o.getIntValue("orderType") != 5 ? "订单不存在" : o.getIntValue("isDeposited") == 1 ? "押金已支付" : "订单已取消");
		long customer = o.getLongValue("customerId");
		if (empty(q.getString("customerName")) || !String.valueOf(q.getString("idNumber")).matches("\\d{17}[\\dXx]|\\d{15}"))
			return fail(empty(q.getString("customerName")) ? "请输入姓名" : "身份证号码不正确");
		if (!payPasswordIs(State.user(customer), q.getString("payPassword")))
			return fail(State.user(customer).payPassword == null ? "请先设置支付密码" : "支付密码错误");
		if (o.getDoubleValue("deposit") > balance(customer))
			return fail("余额不足");
		pay(customer, -o.getDoubleValue("deposit"), "deposit", o.getString("orderCode"));
		o.fluentPut("isDeposited", 1).fluentPut("idNumber", q.getString("idNumber"));
		return ok(new JSONObject().fluentPut("orderId", o.getLongValue("orderId")), "交押金成功");
	}

	private static Object comment(StubServer.Request r) throws Exception {
		JSONObject q = in(r), o = order(q);
		if (o == null || o.getIntValue("orderStatus") != 5 || o.getLongValue("driverId") != q.getLongValue("driverId"))
			return fail(o == null ? "订单不存在" : o.getIntValue("orderStatus") != 5 ? "订单不在待评价状态" : "司机信息不符");
		int score = Math.round(q.getFloatValue("score"));
		if (score < 1 || score > 5 || empty(q.getString("content")))
			return fail(empty(q.getString("content")) ? "请填写评价内容" : "请选择评分");
		comments.add(0, new JSONObject(true).fluentPut("driverId", o.getLongValue("driverId")).fluentPut("orderId", o.getLongValue("orderId"))
				.fluentPut("score", score).fluentPut("content", q.getString("content"))
				.fluentPut("customerName", q.getString("customerName")).fluentPut("createdDate", now()));
		score(o.getLongValue("driverId"));
		o.put("orderStatus", 6);
		return ok(null, "评价成功");
	}

	private static Object pricePage(StubServer.Request r) {
		Object[] c = city(r.p("cityCode"));
		return c == null ? html("价格表", "<p>该城市暂未开通代驾服务</p>") : html(c[1] + "代驾价格表", "<table border=\"1\"><tr><td>起步价（含" + c[5]
				+ "公里）</td><td>" + c[4] + "元</td></tr><tr><td>超出部分</td><td>" + c[6] + "元/公里</td></tr><tr><td>等候费（" + FREE_WAIT
				+ "分钟内免费）</td><td>" + WAIT_PER_MINUTE + "元/分钟</td></tr><tr><td>长途代驾押金</td><td>" + c[7] + "元</td></tr></table>");
	}
}
