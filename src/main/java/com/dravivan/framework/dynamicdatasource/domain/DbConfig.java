/*
 * Carries one data source's settings, keyed by bizKey with its URL and credentials, as a
 * serializable bean.
 */
package com.dravivan.framework.dynamicdatasource.domain;

import java.io.Serializable;

/**
 * db_config表的一行：一个数据源的配置
 */
public class DbConfig implements Serializable {

	/**
	 * With a fixed value, serialized instances stay readable as long as the fields remain
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;

	private String bizKey;

	private String url;

	private String username;

	private String password;

	public String getBizKey() {
		return bizKey;
	}

	public void setBizKey(String bizKey) {
		this.bizKey = bizKey;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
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
}
