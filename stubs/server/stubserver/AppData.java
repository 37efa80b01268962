// Stand-in back end for the designated-driver app: its shared state (drivers, cities and their price rules, orders, balances,
// device keys, messages, ...), the small seed data it starts with, and the helpers for BF/DES bodies, paging and prices.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import static java.nio.charset.StandardCharsets.UTF_8;

public class AppData {
	/** The key DesUtil.encrypt and the one-argument DesUtil.decrypt use (the app's config.DesUtil). */
	static final String BUILTIN_KEY = "BUILTIN_KEY_PLACEHOLDER";
	/** The keys the callers pass to DesUtil.decrypt, per back end. */
	static final String K_ORDERS = "DES_KEY_PLACEHOLDER", K_API = "YOUR_KEY", K_MANAGE = "YOUR_DES_KEY", K_MAP = "CHANGEME";
	static final String PHOTOS = CommonApi.FILES + "img/";
	/** Waiting is free for this many minutes, then costs this much a minute. */
	static final int FREE_WAIT = 10, WAIT_PER_MINUTE = 1;
	/** Baidu city code, name, latitude, longitude; base price for the first base km, price per further km, out-of-city deposit. */
	static final Object[][] CITIES = {{"340", "深圳市", 22.5431, 114.0579, 39, 10, 3, 200}, {"257", "广州市", 23.1291, 113.2644, 35, 10, 3, 200},
			{"131", "北京市", 39.9042, 116.4074, 39, 10, 4, 300}, {"289", "上海市", 31.2304, 121.4737, 39, 10, 4, 300}};

	public static final Map<Long, JSONObject> drivers = new LinkedHashMap<>(), orders = new LinkedHashMap<>();
	/** Customer id → balance in yuan, and → the device key (LeanCloud installation id) of the device it last logged in on. */
	public static final Map<Long, Double> balances = new HashMap<>();
	public static final Map<Long, String> deviceKeys = new HashMap<>();
	/** Rows with a customerId (or driverId) field each. */
	public static final List<JSONObject> comments = new ArrayList<>(), posts = new ArrayList<>(), collections = new ArrayList<>(),
			addresses = new ArrayList<>(), messages = new ArrayList<>(), records = new ArrayList<>(), cars = new ArrayList<>(),
			feedback = new ArrayList<>(), complaints = new ArrayList<>();
	/** Uploaded files by the path they are served under. */
	static final Map<String, byte[]> uploads = new HashMap<>();
	private static long nextId = 1;

	static {
		String[] seed = {"张师傅,22.5431,113.9510,1,8,1260,湖南长沙,大众 丰田", "李师傅,22.5368,113.9392,1,5,820,广东梅州,本田 日产",
				"王师傅,22.5480,113.9423,1,12,2310,湖北武汉,奥迪 宝马 奔驰", "赵师傅,22.5322,113.9530,0,3,310,江西赣州,别克",
				"陈师傅,22.5450,113.9600,1,2,150,广西桂林,比亚迪 吉利", "刘师傅,22.5290,113.9350,2,10,1780,四川成都,丰田 雷克萨斯"};
		for (int i = 0; i < seed.length; i++) {
			String[] d = seed[i].split(",");
			long id = 2001 + i;
			drivers.put(id, new JSONObject(true).fluentPut("driverId", id).fluentPut("name", d[0])
					.fluentPut("photo", PHOTOS + "driver" + id + ".png").fluentPut("latitude", Double.valueOf(d[1]))
					.fluentPut("longitude", Double.valueOf(d[2])).fluentPut("dutyStatus", Integer.valueOf(d[3]))
					.fluentPut("driveAge", Integer.valueOf(d[4])).fluentPut("driveNum", Integer.valueOf(d[5]))
					.fluentPut("driverCode", "SZ" + id).fluentPut("account", "1380000" + id).fluentPut("birthplace", d[6])
					.fluentPut("familiarCarType", d[7]));
			for (int s = 0; s < 2; s++)
				comments.add(new JSONObject(true).fluentPut("driverId", id).fluentPut("score", 5 - (i + s) % 3)
						.fluentPut("content", s == 0 ? "准时到达，开车很稳" : "态度好，路线熟悉").fluentPut("customerName", s == 0 ? "周先生" : "吴女士")
						.fluentPut("createdDate", "2016-0" + (s + 3) + "-1" + i + " 21:30:00"));
			posts.add(new JSONObject(true).fluentPut("driverId", id).fluentPut("content", "代驾" + d[4] + "年，熟悉" + d[7] + "，欢迎预约。")
					.fluentPut("createdTime", "2016-02-0" + (i + 1) + " 10:00:00"));
			score(id);
		}
	}

	static void routes() {
		OrderApi.routes();
		MineApi.routes();
		Driver.routes();
	}

	static synchronized long nextId() {
		return nextId++;
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/** DES/CBC/PKCS5Padding, key and IV the first 8 bytes of the key's UTF-8, Base64 text: as the app's DesUtil. */
	static String des(boolean encrypt, String key, String text) throws Exception {
		byte[] k = Arrays.copyOf(key.getBytes(UTF_8), 8);
		Cipher c = Cipher.getInstance("DES/CBC/PKCS5Padding");
		c.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, new SecretKeySpec(k, "DES"), new IvParameterSpec(k));
		return encrypt ? Base64.getEncoder().encodeToString(c.doFinal(text.getBytes(UTF_8)))
				: new String(c.doFinal(Base64.getMimeDecoder().decode(text.replace(' ', '+'))), UTF_8);
	}

	/** The request's fields: the decrypted BF JSON when there is one, else the plain form params. */
	static JSONObject in(StubServer.Request r) throws Exception {
		String bf = r.p("BF");
		return bf != null ? JSON.parseObject(des(false, BUILTIN_KEY, bf)) : new JSONObject(new HashMap<String, Object>(r.params));
	}

	/** A handler whose JSON answer is DES-encrypted with the key its caller decrypts with. */
	static StubServer.Handler encrypted(String key, StubServer.Handler h) {
		return r -> des(true, key, JSON.toJSONString(h.handle(r)));
	}

	static boolean empty(String s) {
		return s == null || s.trim().isEmpty();
	}

	static JSONObject ok(Object data, String message) {
		return StubServer.ok(data).fluentPut("message", message);
	}

	/** Page index (counted from first) of size rows; size 0 means 10. */
	static <T> List<T> page(List<T> rows, int index, int first, int size) {
		size = size > 0 ? size : 10;
		int from = Math.max(0, Math.min(rows.size(), (index - first) * size));
		return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
	}

	static List<JSONObject> rowsOf(List<JSONObject> rows, String key, long id) {
		List<JSONObject> mine = new ArrayList<>();
		for (JSONObject row : rows)
			if (row.getLongValue(key) == id)
				mine.add(row);
		return mine;
	}

	/** Removes the comma-separated ids (of the customer, when given); refuses when none is given or one is unknown. */
	static Object removeByIds(List<JSONObject> rows, String ids, String customerId, String what) {
		List<JSONObject> gone = new ArrayList<>();
		List<String> wanted = ids == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(ids.trim().split("\\s*,\\s*")));
		wanted.removeIf(AppData::empty);
		for (JSONObject row : rows)
			if (wanted.contains(row.getString("id")) && (customerId == null || row.getString("customerId").equals(customerId)))
				gone.add(row);
		if (wanted.isEmpty() || gone.size() < wanted.size())
			return StubServer.fail(wanted.isEmpty() ? "请选择要删除的" + what : what + "不存在");
		rows.removeAll(gone);
		return ok(null, "删除成功");
	}

	/** Great-circle distance in metres. */
	static double distance(double lat1, double lng1, double lat2, double lng2) {
		double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2), dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
		double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
		return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	static Object[] city(String code) {
		for (Object[] c : CITIES)
			if (c[0].equals(code))
				return c;
		return null;
	}

	/** The served city within 100 km of the point, or null. */
	static Object[] cityAt(double lat, double lng) {
		for (Object[] c : CITIES)
			if (distance(lat, lng, (Double) c[2], (Double) c[3]) < 100000)
				return c;
		return null;
	}

	/** The city's price for a distance: the base price, plus the price per km for each started km past the base km. */
	static double price(Object[] city, double km) {
		return (Integer) city[4] + Math.ceil(Math.max(0, km - (Integer) city[5])) * (Integer) city[6];
	}

	static String money(double yuan) {
		return BigDecimal.valueOf(yuan).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
	}

	static double balance(long customerId) {
		return balances.getOrDefault(customerId, 0.0);
	}

	/** Adds (or, when negative, takes) money from a balance and keeps the transaction record. */
	static void pay(long customerId, double yuan, String type, String transactionId) {
		balances.put(customerId, balance(customerId) + yuan);
		records.add(0, new JSONObject(true).fluentPut("customerId", customerId).fluentPut("orderMoney", money(Math.abs(yuan)))
				.fluentPut("orderId", transactionId).fluentPut("orderDate", now()).fluentPut("orderTransactionType", type)
				.fluentPut("income", yuan > 0));
	}

	/** The pay password the app sends, as typed or as its MD5, against the user's stored MD5. */
	static boolean payPasswordIs(State.User u, String typed) throws Exception {
		if (u.payPassword == null || typed == null)
			return false;
		StringBuilder md5 = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest(typed.getBytes(UTF_8)))
			md5.append(String.format("%02x", b));
		return u.payPassword.equalsIgnoreCase(md5.toString()) || u.payPassword.equalsIgnoreCase(typed);
	}

	static void message(long customerId, String title, String content) {
		messages.add(0, new JSONObject(true).fluentPut("id", String.valueOf(nextId())).fluentPut("customerId", customerId)
				.fluentPut("title", title).fluentPut("content", content).fluentPut("createdDate", now()));
	}

	/** A driver's score: the rounded mean of the scores of their comments. */
	static void score(long driverId) {
		double sum = 0;
		List<JSONObject> rows = rowsOf(comments, "driverId", driverId);
		for (JSONObject c : rows)
			sum += c.getDoubleValue("score");
		drivers.get(driverId).put("score", rows.isEmpty() ? 0 : (int) Math.round(sum / rows.size()));
	}

	/** The driver as the lists show it, with its distance in metres from the point. */
	static JSONObject driverAt(JSONObject d, double lat, double lng) {
		return d.clone().fluentPut("distance",
				Math.round(distance(lat, lng, d.getDoubleValue("latitude"), d.getDoubleValue("longitude"))));
	}
}
