/*
 * Message payload that names, through its business key, which data source changed; it inherits the
 * shared message base fields and is serializable.
 */
package com.dravivan.framework.dynamicdatasource.domain;

import com.dravivan.framework.message.BaseMessageDto;

import java.io.Serializable;

public class DataSourceChangeNotify extends BaseMessageDto implements Serializable {

	/**
	 * 序列化id
	 */
	private static final long serialVersionUID = -5661490701157603574L;

	/**
	 * 业务唯一标识
	 */
	private String bizKey;
	
	public void setBizKey(String bizKey) {
		this.bizKey = bizKey;
	}
	
	public String getBizKey() {
		return bizKey;
	}
	
	public DataSourceChangeNotify() {
		super();
	}

	/**
	 * Sets only the key; the inherited fields keep whatever the base constructor gives them.
	 */
	public DataSourceChangeNotify(String bizKey) {
		super();
		this.bizKey = bizKey;
	}
}
