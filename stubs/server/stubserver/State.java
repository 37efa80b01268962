// Stand-in back end: the in-memory state that every area of the stub server shares (areas may keep more in their own files).
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

public class State {
	public static class User {
		public final long id;
		public final String registerDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		/** password and payPassword are the MD5 hex the app sends; payPassword is null until set. */
		public String mobile, password, payPassword;
		/** Profile fields under the names of com.lg.common.bean.UserInfoResult.UserInfo (nickName, sex "0"/"1", photo, ...). */
		public final JSONObject info = new JSONObject();

		User(long id, String mobile, String password) {
			this.id = id;
			this.mobile = mobile;
			this.password = password;
		}

		public boolean passwordIs(String md5) {
			return md5 != null && md5.equalsIgnoreCase(password);
		}

		/** The user as UserInfo reads it (login's data). */
		public JSONObject json() {
			JSONObject o = (JSONObject) info.clone();
			o.fluentPut("uId", id).fluentPut("customerId", String.valueOf(id)).fluentPut("mobile", mobile)
					.fluentPut("registerDate", registerDate).fluentPut("setPayPwd", payPassword != null)
					.fluentPut("bindMobile", mobile != null);
			return o;
		}
	}

	public static final Map<Long, User> users = new LinkedHashMap<>();
	private static long nextUserId = 10001;

	public static synchronized User addUser(String mobile, String md5Password) {
		User u = new User(nextUserId++, mobile, md5Password);
		users.put(u.id, u);
		return u;
	}

	public static synchronized User user(long id) {
		return users.get(id);
	}

	public static synchronized User userByMobile(String mobile) {
		for (User u : users.values())
			if (u.mobile != null && u.mobile.equals(mobile))
				return u;
		return null;
	}
}
