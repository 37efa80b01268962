// Stand-in back end for what the common library (com.lg.common) calls: accounts, SMS codes, agreements, banners, apps, areas,
// the IP-location query, and the pictures and app files its answers point at.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.route;

class CommonApi {
	/** LgCommonHttpSetting's default host and the one MainActivity sets. */
	static final String HOSTS = "common.service.example service.example";
	static final String FILES = "http://static.service.example/";
	/** Wire name in /api/customer/save, then the UserInfo name it is returned under. */
	private static final String[] SAVED = {"nickName", "nickName", "proxyBirthday", "birthday", "sex", "sex", "industry",
			"industry", "school", "school", "appearPlace", "homecity", "hobby", "interest", "weixin", "weixin", "qq", "qq",
			"customerName", "customerName", "address", "nowcity"};
	private static final String[] AGREEMENTS = {null,
			"来过服务协议\n一、用户使用本平台服务前应完成注册并妥善保管帐号与密码。\n二、用户应提供真实、准确的个人信息。\n三、平台依法保护用户的个人信息。",
			"影子助手服务协议\n一、影子助手按用户委托提供生活服务。\n二、服务费用以双方确认的为准。\n三、用户可随时暂停或解除服务。", null, null,
			"委托代驾服务协议\n一、用户委托代驾司机驾驶用户车辆至指定地点。\n二、代驾费用按里程与时段计算，行程结束后支付。\n三、用户应保证车辆手续齐全、车况良好。"};
	/** Terminal code, page id, title. */
	private static final String[][] BANNERS = {{"021", "4", "代驾新用户首单立减"}, {"021", "4", "夜间代驾 安全到家"},
			{"021", "4", "邀请好友得代驾券"}};
	/** Type, name, package, description. */
	private static final String[][] APPS = {{"android", "代驾", "com.cyrevik.lj.user", "酒后代驾、预约代驾、长途代驾，一键下单。"},
			{"android", "影子助手", "com.lg.assistant", "如影随形的私人生活助理。"},
			{"android", "车服务", "com.lg.carservice", "洗车、保养、年检一站办理。"}};
	private static final String AREAS = "北京:北京;上海:上海;天津:天津;重庆:重庆;广东:深圳,广州,东莞,珠海,佛山;浙江:杭州,宁波,温州;"
			+ "江苏:南京,苏州,无锡;湖北:武汉,宜昌;四川:成都,绵阳;黑龙江:哈尔滨,大庆;内蒙古:呼和浩特,包头";

	static void routes() {
		route(HOSTS, "/api/mobileMessage/send", CommonApi::sendCode);
		route(HOSTS, "/api/mobileMessage/check",
				r -> Sms.check(r.p("mobile"), r.p("specifier"), r.p("code")) ? ok(null) : fail("验证码错误"));
		route(HOSTS, "/api/customer/register", CommonApi::register);
		route(HOSTS, "/api/customer/login", r -> {
			State.User u = State.userByMobile(r.p("mobile"));
			return u == null ? fail("该手机号未注册") : u.passwordIs(r.p("password")) ? ok(u.json()) : fail("密码错误");
		});
		route(HOSTS, "/api/customer/resetPwd", r -> {
			State.User u = State.userByMobile(r.p("mobile"));
			if (u == null || empty(r.p("password")))
				return fail(u == null ? "该手机号未注册" : "请输入密码");
			if (!Sms.take(u.mobile, "2", r.p("mobileCode")))
				return fail("验证码错误");
			u.password = r.p("password");
			return ok(null);
		});
		route(HOSTS, "/api/customer/updatePassword", r -> {
			State.User u = State.user(r.id("uId"));
			if (u == null || !u.passwordIs(r.p("oldPassword")) || empty(r.p("newPassword")))
				return fail(u == null ? "用户不存在" : empty(r.p("newPassword")) ? "请输入新密码" : "原密码错误");
			u.password = r.p("newPassword");
			return ok(null);
		});
		route(HOSTS, "/api/customer/resetPayPwd", r -> {
			State.User u = State.user(r.id("id"));
			if (u == null || !u.mobile.equals(r.p("mobile")) || empty(r.p("PayPassword")))
				return fail(u == null ? "用户不存在" : empty(r.p("PayPassword")) ? "请输入支付密码" : "手机号与帐号不符");
			if (!Sms.take(u.mobile, "3", r.p("mobileCode")))
				return fail("验证码错误");
			u.payPassword = r.p("PayPassword");
			return ok(null);
		});
		route(HOSTS, "/api/customer/bindMobile", CommonApi::bindMobile);
		route(HOSTS, "/api/customer/save", CommonApi::save);
		route(HOSTS, "/api/agreement/agreementService.json", r -> { // no agreement of that type: an empty body, which the app reports as not found
			int type = (int) r.id("type");
			String text = type >= 0 && type < AGREEMENTS.length ? AGREEMENTS[type] : null;
			return text == null ? "" : ok(new JSONObject().fluentPut("type", type).fluentPut("detailInfo", text));
		});
		route(HOSTS, "/api/advertis/findAdvertis", r -> { // a bare array: the banner callback parses the body as a list
			JSONArray banners = new JSONArray();
			for (int i = 0; i < BANNERS.length; i++)
				if (BANNERS[i][0].equals(r.p("mobileTerminalcode")) && BANNERS[i][1].equals(r.p("pageId")))
					banners.add(new JSONObject().fluentPut("id", i + 1).fluentPut("title", BANNERS[i][2])
							.fluentPut("pictureUrl", FILES + "img/banner" + (i + 1) + ".png"));
			return banners;
		});
		route(HOSTS, "/api/app/appInformationList.json", r -> {
			JSONArray apps = new JSONArray();
			for (int i = 0; i < APPS.length; i++)
				if (APPS[i][0].equals(r.p("appType")))
					apps.add(new JSONObject().fluentPut("id", i + 1).fluentPut("appName", APPS[i][1]).fluentPut("pkgName", APPS[i][2])
							.fluentPut("appDetailInfo", APPS[i][3]).fluentPut("appPicture", FILES + "img/app" + (i + 1) + ".png")
							.fluentPut("appBackGroudPicture", FILES + "img/app" + (i + 1) + "_bg.png")
							.fluentPut("downloadAddress", FILES + "apk/" + APPS[i][2] + ".apk"));
			return ok(apps);
		});
		route(HOSTS, "/api/areaData/data/appArea.json", r -> {
			JSONArray provinces = new JSONArray();
			for (String province : AREAS.split(";")) {
				JSONArray citys = new JSONArray();
				for (String city : province.split(":")[1].split(","))
					citys.add(new JSONObject().fluentPut("name", city));
				provinces.add(new JSONObject().fluentPut("name", province.split(":")[0]).fluentPut("citys", citys));
			}
			return ok(provinces);
		});
		route("ip.ws.126.net", "/ipquery", r -> { // this machine and its private network are placed in Shenzhen
			InetAddress a = InetAddress.getByName(r.remote);
			boolean local = a.isLoopbackAddress() || a.isSiteLocalAddress();
			// Only loopback and private-network callers get a place here; any other address gets
			// an empty city and province, whereas the public IP-location service answers with the
			// place it finds for that address.
			String json = new JSONObject().fluentPut("city", local ? "深圳市" : "").fluentPut("province", local ? "广东" : "").toJSONString();
			return new StubServer.Reply(200, "text/javascript; charset=GBK", ("var localAddress=" + json).getBytes(Charset.forName("GBK")));
		});
		// Nothing is looked up from storage: any path on this host gets a generated package or
		// picture built from the path itself, where a real file host would serve stored files.
		route("static.service.example", "*", r -> r.path.endsWith(".apk") ? apk(r.path) : png(r.path));
	}

	private static Object sendCode(StubServer.Request r) {
		String phone = r.p("mobile"), spec = r.p("specifier");
		if (spec == null || !spec.matches("[1-4]"))
			return fail("验证码类型错误");
		if (phone == null || !phone.matches("\\d{11}"))
			return fail("手机号格式不正确");
		boolean known = State.userByMobile(phone) != null; // 1 register and 4 bind want a new number, 2 and 3 a known one
		if (known != (spec.equals("2") || spec.equals("3")))
			return fail(known ? "该手机号已注册" : "该手机号未注册");
		Sms.send(phone, spec);
		return ok(null);
	}

	private static Object register(StubServer.Request r) {
		String phone = r.p("mobile");
		if (empty(phone) || empty(r.p("password")))
			return fail("请输入手机号和密码");
		if (State.userByMobile(phone) != null)
			return fail("该手机号已注册");
		if (!Sms.take(phone, "1", r.p("mobileCode")))
			return fail("验证码错误");
		State.addUser(phone, r.p("password"));
		return ok(null);
	}

	private static Object bindMobile(StubServer.Request r) {
		State.User u = State.user(r.id("id"));
		String phone = r.p("mobile");
		if (u == null || !u.passwordIs(r.p("password")))
			return fail(u == null ? "用户不存在" : "登录密码错误");
		if (State.userByMobile(phone) != null)
			return fail("该手机号已注册");
		if (!Sms.take(phone, "4", r.p("mobileCode")))
			return fail("验证码错误");
		u.mobile = phone;
		return ok(null);
	}

	private static Object save(StubServer.Request r) {
		State.User u = State.user(r.id("id"));
		if (u == null)
			return fail("用户不存在");
		if (r.p("sex") != null && !r.p("sex").matches("[01]"))
			return fail("性别格式不正确");
		for (int i = 0; i < SAVED.length; i += 2)
			if (r.p(SAVED[i]) != null)
				u.info.put(SAVED[i + 1], r.p(SAVED[i]));
		return ok(null);
	}

	private static boolean empty(String s) {
		return s == null || s.isEmpty();
	}

	/** A picture of one colour taken from its path, sized by the image server's "@{w}w_{h}h" suffix when present. */
	private static StubServer.Reply png(String path) throws Exception {
		Matcher size = Pattern.compile("@(\\d{1,4})w_(\\d{1,4})h").matcher(path);
		boolean sized = size.find();
		BufferedImage img = new BufferedImage(sized ? Math.max(1, Integer.parseInt(size.group(1))) : 640,
				sized ? Math.max(1, Integer.parseInt(size.group(2))) : 240, BufferedImage.TYPE_INT_RGB);
		int[] row = new int[img.getWidth()];
		Arrays.fill(row, path.split("@")[0].hashCode() & 0x7f7f7f | 0x404040);
		for (int y = 0; y < img.getHeight(); y++)
			img.setRGB(0, y, row.length, 1, row, 0, row.length);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return new StubServer.Reply(200, "image/png", out.toByteArray());
	}

	/** An app file: 64 KiB of bytes taken from its name (nothing installs it here). */
	private static StubServer.Reply apk(String path) {
		byte[] data = new byte[64 * 1024], name = path.getBytes(Charset.forName("UTF-8"));
		for (int i = 0; i < data.length; i++)
			data[i] = name[i % name.length];
		return new StubServer.Reply(200, "application/vnd.android.package-archive", data);
	}
}
