/*
 * Loads the data source configurations for the running application. It picks an environment from
 * the Spring profiles, reads the platform from PlatformConfig, and passes both to the mapper
 * query. The mapper's list is returned unchanged.
 */
package com.dravivan.framework.dynamicdatasource.service.impl;

import com.dravivan.framework.domain.PlatformConfig;
import com.dravivan.framework.dynamicdatasource.dao.DbConfigMapper;
import com.dravivan.framework.dynamicdatasource.domain.DbConfig;
import com.dravivan.framework.dynamicdatasource.service.DbConfigService;

import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Service;

@Service
public class DbConfigServiceImpl implements DbConfigService {

	private static final Logger log = LoggerFactory.getLogger(DbConfigServiceImpl.class);

	@Resource
	private DbConfigMapper dbConfigMapper;
	
	@Resource
	private Environment env;
	
	@Override
	public List<DbConfig> loadAllDataSource() {
		// spring.profiles.active标识当前环境
		String[] envs = env.getActiveProfiles();
		// Only the first active profile selects configs; with none, Spring's default profile does.
		String activeProfile = (envs.length > 0 ? envs : env.getDefaultProfiles())[0];
		// 平台标识
		String platform = PlatformConfig.getPlatform();
		// Platform and profile are logged on separate lines with no labels, so their order tells
		// them apart.
		log.info(platform);
		log.info(activeProfile);

		// Whatever the mapper returns goes to the caller as is, for example an empty list when no
		// row matches both values.
		return dbConfigMapper.selectAllByEnvAndPlatform(activeProfile, platform);
	}
	
}
