/*
 * The login answer: the BaseBean envelope plus one UserInfo under data. UserInfo is a plain
 * serializable holder of the user's account and profile fields, in addition to the flags the app
 * sets itself. Nothing here validates or converts the values; dates, sex and cities stay as the
 * strings they were set to.
 */
package com.lg.common.bean;

import java.io.Serializable;

/**
 * Answer of the login request: the user under data.
 */
public class UserInfoResult extends BaseBean {
	private UserInfo data;

	public UserInfo getData() {
		return data;
	}

	public void setData(UserInfo data) {
		this.data = data;
	}

	/**
	 * The user: sex is "0" for male and "1" for female; username, password and the login flag are
	 * set by the app. The password is transient, so it is not written where the user is stored.
	 */
	public static class UserInfo implements Serializable {
		/**
		 * This is public and also reachable through isLogin and setLogin, so both paths change the
		 * same value; it defaults to false.
		 */
		public boolean isLogin;
		private long uId;
		private String username;
		/**
		 * Because the field is transient, Java serialization skips it, and a deserialized copy has
		 * a null password until setPassword is called again.
		 */
		private transient String password;
		private String mobile;
		private String nickName;
		private String photo;
		private String sex;
		/**
		 * Kept as raw strings and never parsed here, like registerDate.
		 */
		private String birthday;
		private String industry;
		private String school;
		private String homecity;
		private String interest;
		private String weixin;
		private String qq;
		private String customerName;
		private String customerId;
		private String nowcity;
		private String registerDate;
		/**
		 * Both booleans default to false when the answer leaves them out.
		 */
		private boolean setPayPwd;
		private boolean bindMobile;

		public boolean isLogin() {
			return isLogin;
		}

		/**
		 * Writes the public isLogin field, so a direct assignment elsewhere has the same effect.
		 */
		public void setLogin(boolean login) {
			isLogin = login;
		}

		public long getuId() {
			return uId;
		}

		public void setuId(long uId) {
			this.uId = uId;
		}

		public String getUsername() {
			return username;
		}

		public void setUsername(String username) {
			this.username = username;
		}

		public String getPassword() {
			return password;
		}

		public void setPassword(String password) {
			this.password = password;
		}

		public String getMobile() {
			return mobile;
		}

		public void setMobile(String mobile) {
			this.mobile = mobile;
		}

		public String getNickName() {
			return nickName;
		}

		public void setNickName(String nickName) {
			this.nickName = nickName;
		}

		public String getPhoto() {
			return photo;
		}

		public void setPhoto(String photo) {
			this.photo = photo;
		}

		public String getSex() {
			return sex;
		}

		public void setSex(String sex) {
			this.sex = sex;
		}

		public String getBirthday() {
			return birthday;
		}

		public void setBirthday(String birthday) {
			this.birthday = birthday;
		}

		public String getIndustry() {
			return industry;
		}

		public void setIndustry(String industry) {
			this.industry = industry;
		}

		public String getSchool() {
			return school;
		}

		public void setSchool(String school) {
			this.school = school;
		}

		public String getHomecity() {
			return homecity;
		}

		public void setHomecity(String homecity) {
			this.homecity = homecity;
		}

		public String getInterest() {
			return interest;
		}

		public void setInterest(String interest) {
			this.interest = interest;
		}

		public String getWeixin() {
			return weixin;
		}

		public void setWeixin(String weixin) {
			this.weixin = weixin;
		}

		public String getQq() {
			return qq;
		}

		public void setQq(String qq) {
			this.qq = qq;
		}

		public String getCustomerName() {
			return customerName;
		}

		public void setCustomerName(String customerName) {
			this.customerName = customerName;
		}

		public String getCustomerId() {
			return customerId;
		}

		public void setCustomerId(String customerId) {
			this.customerId = customerId;
		}

		public String getNowcity() {
			return nowcity;
		}

		public void setNowcity(String nowcity) {
			this.nowcity = nowcity;
		}

		public String getRegisterDate() {
			return registerDate;
		}

		public void setRegisterDate(String registerDate) {
			this.registerDate = registerDate;
		}

		public boolean isSetPayPwd() {
			return setPayPwd;
		}

		public void setSetPayPwd(boolean setPayPwd) {
			this.setPayPwd = setPayPwd;
		}

		public boolean isBindMobile() {
			return bindMobile;
		}

		public void setBindMobile(boolean bindMobile) {
			this.bindMobile = bindMobile;
		}
	}
}
