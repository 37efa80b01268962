// Stand-in back end for the app's "me" tab: my orders, collected drivers, messages, cars and the car catalogue, feedback,
// avatar and car photo uploads (served back at the returned URL), balance, transaction records and logout.
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static stubserver.AppData.*;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.route;

/**
 * Registers, when routes() is called, handlers keyed by host and path. Each handler reads request
 * fields through in(r), looks up or changes the collections shared through AppData and State's
 * users, and answers through ok, fail or page. Car catalogue ids come from positions in CATALOGUE:
 * a brand id is its index plus one, a series id is the brand id times 100 plus the series'
 * position, and a model id is the series id times 10 plus the model's position plus one. The
 * /app/202 and /app/203 handlers and models() decode these ids by division and remainder. Uploaded
 * files go into uploads under a generated path, which the upload host's catch-all route serves
 * back.
 */
class MineApi {
	static final String CARS = "mng.carservice.example", UPLOADS = "http://upload.carservice.example";
	/** Brand (first letter first), then its series, each "series:model,model". */
	private static final String[] CATALOGUE = {"A奥迪;A4L:2016款 1.8T 舒适型,2016款 2.0T 豪华型;Q5:2016款 2.0T 进取型,2016款 2.0T 技术型",
			"B宝马;3系:2016款 320Li 时尚型,2016款 328Li 豪华型;X1:2016款 sDrive18Li 时尚型", "B本田;雅阁:2016款 2.0L 舒适版,2016款 2.4L 豪华版;思域:2016款 1.5T 劲动版",
			"B比亚迪;秦:2016款 1.5T 尊贵型;宋:2016款 1.5T 豪华型,2016款 2.0T 旗舰型", "D大众;帕萨特:2016款 1.8TSI 尊荣版,2016款 2.0TSI 旗舰版;朗逸:2016款 1.6L 舒适版",
			"F丰田;凯美瑞:2016款 2.0G 豪华版,2016款 2.5G 至尊版;卡罗拉:2016款 1.6L GL", "J吉利;博瑞:2016款 1.8T 舒适型;帝豪:2016款 1.5L 精英型,2016款 1.5L 豪华型",
			"X现代;索纳塔:2016款 2.0L 领先型;途胜:2016款 1.6T 智能型,2016款 2.0L 舒适型"};
	private static final List<String> COLOURS = Arrays.asList("白色", "黑色", "银色", "灰色", "红色", "蓝色", "金色", "棕色");
	private static final Set<Long> welcomed = new HashSet<>();

	static void routes() {
		route(OrderApi.ORDERS, "/app/356", encrypted(K_ORDERS, r -> {
			JSONObject q = in(r);
			int tab = q.getIntValue("orderType");
			List<JSONObject> rows = new ArrayList<>();
			for (JSONObject o : orders.values())
				if (o.getLongValue("customerId") == q.getLongValue("customerId") && tab == Math.max(0, o.getIntValue("orderType") - 3))
					rows.add(0, OrderApi.details(o));
			return ok(page(rows, q.getIntValue("page"), 0, q.getIntValue("pageSize")), "获取成功");
		}));
		route(OrderApi.SHARED, "/api/usefulAddress/queryUsefulAddress.json", r -> ok(rowsOf(addresses, "customerId", in(r).getLongValue("customerId")), "获取成功"));
		route(OrderApi.SHARED, "/api/usefulAddress/saveUsefulAddress.json", r -> {
			JSONObject q = in(r);
			long customer = q.getLongValue("customerId");
			if (State.user(customer) == null || empty(q.getString("title")))
				return fail(State.user(customer) == null ? "用户不存在" : "请选择地址");
			for (JSONObject a : rowsOf(addresses, "customerId", customer))
				if (a.getString("title").equals(q.getString("title")) && java.util.Objects.equals(a.getString("address"), q.getString("address")))
					return fail("该地址已添加");
			addresses.add(0, new JSONObject(true).fluentPut("id", nextId()).fluentPut("customerId", customer).fluentPut("title", q.getString("title"))
					.fluentPut("address", q.getString("address")).fluentPut("latitude", q.getDoubleValue("latitude"))
					.fluentPut("longitude", q.getDoubleValue("longitude")));
			return ok(null, "添加常用地址成功");
		});
		route(OrderApi.SHARED, "/api/usefulAddress/batchDeleteCustomerAddress.json", r -> removeByIds(addresses, r.p("idList"), r.p("customerId"), "地址"));
		route(OrderApi.API, "/app/226", encrypted(K_API, r -> {
			JSONObject q = in(r);
			List<JSONObject> rows = new ArrayList<>();
			for (JSONObject c : rowsOf(collections, "customerId", q.getLongValue("customerId")))
				rows.add(driverAt(drivers.get(c.getLongValue("driverId")), q.getDoubleValue("latitude"), q.getDoubleValue("longitude")).fluentPut("isStored", 1));
			return ok(new JSONObject().fluentPut("favorDrivers", page(rows, q.getIntValue("page"), 0, q.getIntValue("pageSize"))), "获取成功");
		}));
		route(CARS, "/app/217", encrypted(K_ORDERS, r -> {
			JSONObject q = in(r);
			long customer = q.getLongValue("customerId");
			if (State.user(customer) == null)
				return fail("用户不存在");
			if (welcomed.add(customer))
				message(customer, "欢迎使用代驾", "感谢您注册代驾，酒后、商务、长途出行，一键呼叫专业司机。");
			return ok(page(rowsOf(messages, "customerId", customer), q.getIntValue("page"), 0, q.getIntValue("pageSize")), "获取成功");
		}));
		route(CARS, "/app/219", encrypted(K_ORDERS, r -> removeByIds(messages, r.p("customerMessageIds"), null, "消息")));
		StubServer.Handler myCars = r -> ok(rowsOf(cars, "customerId", in(r).getLongValue("customerId")), "获取成功");
		route(CARS, "/app/200", encrypted(K_ORDERS, myCars));
		route(OrderApi.MANAGE, "/app/200", encrypted(K_MANAGE, myCars));
		route(CARS, "/appUpload/204", encrypted(K_ORDERS, MineApi::addCar));
		route(CARS, "/app/206", encrypted(K_ORDERS, r -> removeByIds(cars, r.p("id"), r.p("customerId"), "车辆")));
		route(CARS, "/app/201", encrypted(K_ORDERS, r -> {
			List<JSONObject> brands = new ArrayList<>();
			for (int b = 0; b < CATALOGUE.length; b++)
				brands.add(new JSONObject(true).fluentPut("id", b + 1).fluentPut("brand", CATALOGUE[b].split(";")[0].substring(1))
						.fluentPut("firstLettler", CATALOGUE[b].substring(0, 1)));
			return ok(brands, "获取成功");
		}));
		route(CARS, "/app/202", encrypted(K_ORDERS, r -> {
			int brand = in(r).getIntValue("brandId");
			if (brand < 1 || brand > CATALOGUE.length)
				return fail("品牌不存在");
			List<JSONObject> series = new ArrayList<>();
			String[] parts = CATALOGUE[brand - 1].split(";");
			for (int s = 1; s < parts.length; s++)
				series.add(new JSONObject(true).fluentPut("id", brand * 100 + s).fluentPut("series", parts[s].split(":")[0]));
			return ok(series, "获取成功");
		}));
		route(CARS, "/app/203", encrypted(K_ORDERS, r -> {
			int series = in(r).getIntValue("seriesId");
			String[] models = models(series);
			if (models == null)
				return fail("车系不存在");
			List<JSONObject> types = new ArrayList<>();
			for (int m = 0; m < models.length; m++)
				types.add(new JSONObject(true).fluentPut("id", series * 10 + m + 1).fluentPut("model", models[m]));
			return ok(types, "获取成功");
		}));
		route(CARS, "/app/207", encrypted(K_ORDERS, r -> ok(COLOURS, "获取成功")));
		StubServer.Handler saveFeedback = r -> {
			JSONObject q = in(r);
			if (State.user(q.getLongValue("userId")) == null || empty(q.getString("content")))
				return fail(empty(q.getString("content")) ? "请输入反馈内容" : "用户不存在");
			feedback.add(q.fluentPut("createdDate", now()));
			return ok(null, "提交成功");
		};
		route(CARS, "/app/108", encrypted(K_ORDERS, saveFeedback));
		route(OrderApi.MANAGE, "/app/108", encrypted(K_MANAGE, saveFeedback));
		route("common.carservice.example", "/api/customer/uploadPhoto", r -> {
			State.User u = State.user(r.id("uId"));
			if (u == null || r.files.get("file") == null || r.files.get("file").length == 0)
				return fail(u == null ? "用户不存在" : "请选择图片");
			u.info.put("photo", upload(r.files.get("file")));
			return ok(new JSONObject().fluentPut("photo", u.info.getString("photo")), "上传成功");
		});
		route("common.carservice.example", "/api/agreement/agreementService.json", r -> "1".equals(r.p("type"))
				? ok(new JSONObject().fluentPut("type", 1).fluentPut("detailInfo", "车辆服务协议\n一、车主应如实填写车辆信息。\n二、平台仅为车主与司机提供信息服务。"), "获取成功")
				: fail("没有找到服务协议"));
		route("upload.carservice.example", "*", r -> {
			byte[] file = uploads.get(r.path.split("@")[0]);
			return file == null ? new StubServer.Reply(404, "text/plain", new byte[0])
					: new StubServer.Reply(200, file.length > 1 && file[0] == (byte) 0x89 ? "image/png" : "image/jpeg", file);
		});
		route(OrderApi.MANAGE, "/app/216", encrypted(K_MANAGE, r -> {
			State.User u = State.user(in(r).getLongValue("customerId"));
			return u == null ? fail("用户不存在") : ok(new JSONObject().fluentPut("customerMoney", money(balance(u.id)))
					.fluentPut("photo", u.info.getString("photo") == null ? "" : u.info.getString("photo")), "获取成功");
		}));
		route(CommonApi.HOSTS, "/api/transaction/query/wallet", r -> {
			JSONObject q = in(r);
			int type = q.getIntValue("type");
			List<JSONObject> rows = new ArrayList<>();
			for (JSONObject t : rowsOf(records, "customerId", q.getLongValue("uId")))
				if (type == 0 || t.getBooleanValue("income") == (type == 1))
					rows.add(t);
			return ok(page(rows, q.getIntValue("pageNo"), 1, q.getIntValue("pageSize")), "获取成功");
		});
		route(OrderApi.API, "/app/223", encrypted(K_API, r -> {
			long customer = in(r).getLongValue("customerId");
			if (State.user(customer) == null)
				return fail("用户不存在");
			deviceKeys.remove(customer);
			return ok(null, "已退出登录");
		}));
	}

	private static String[] models(int seriesId) {
		String[] parts = seriesId / 100 >= 1 && seriesId / 100 <= CATALOGUE.length ? CATALOGUE[seriesId / 100 - 1].split(";") : new String[0];
		return seriesId % 100 >= 1 && seriesId % 100 < parts.length ? parts[seriesId % 100].split(":")[1].split(",") : null;
	}

	/** Adds a car from the names the app sends; each must be in the catalogue, the model within its series. */
	private static Object addCar(StubServer.Request r) throws Exception {
		JSONObject q = in(r);
		if (State.user(q.getLongValue("customerId")) == null || q.getString("plateNum") == null
				|| !q.getString("plateNum").matches("[\u4e00-\u9fa5][a-zA-Z][a-zA-Z_0-9]{4}[a-zA-Z_0-9\u4e00-\u9fa5]"))
			return fail(State.user(q.getLongValue("customerId")) == null ? "用户不存在" : "车牌号格式不正确");
		for (JSONObject c : rowsOf(cars, "customerId", q.getLongValue("customerId")))
			if (c.getString("plateNum").equalsIgnoreCase(q.getString("plateNum")))
				return fail("该车辆已添加");
		boolean known = false;
		for (int b = 0; b < CATALOGUE.length; b++)
			if (CATALOGUE[b].split(";")[0].substring(1).equals(q.getString("brand")))
				for (int s = 1; s < CATALOGUE[b].split(";").length; s++)
					known |= CATALOGUE[b].split(";")[s].split(":")[0].equals(q.getString("series"))
							&& Arrays.asList(models((b + 1) * 100 + s)).contains(q.getString("model"));
		if (!known || !COLOURS.contains(q.getString("color")))
			return fail(known ? "颜色不正确" : "品牌、车系、车型不匹配");
		cars.add(new JSONObject(true).fluentPut("id", String.valueOf(nextId())).fluentPut("customerId", q.getString("customerId"))
				.fluentPut("plateNum", q.getString("plateNum").toUpperCase()).fluentPut("brand", q.getString("brand"))
				.fluentPut("series", q.getString("series")).fluentPut("model", q.getString("model")).fluentPut("color", q.getString("color"))
				.fluentPut("photo", r.files.get("file") == null ? "" : upload(r.files.get("file"))));
		return ok(null, "添加成功");
	}

	/** Keeps an uploaded file and returns the URL it is served at. */
	private static String upload(byte[] file) {
		String path = "/" + nextId() + ".jpg";
		uploads.put(path, file);
		return UPLOADS + path;
	}
}
