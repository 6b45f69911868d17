/*
 * Supplies the configured data sources as DbConfig objects.
 */
package com.dravivan.framework.dynamicdatasource.service;

import com.dravivan.framework.dynamicdatasource.domain.DbConfig;

import java.util.List;

public interface DbConfigService {

	List<DbConfig> loadAllDataSource();
}
