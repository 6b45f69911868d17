package com.dravivan.framework.dynamicdatasource.service;

import com.dravivan.framework.dynamicdatasource.domain.DbConfig;

import java.util.List;

public interface DbConfigService {

	/**
	 * 加载当前环境和平台的全部数据源配置
	 */
	List<DbConfig> loadAllDataSource();
}
