/*
 * MyBatis mapper that looks up data source configuration rows by environment and platform; the
 * @Param names are the keys the mapping statement binds.
 */
package com.dravivan.framework.dynamicdatasource.dao;

import com.dravivan.framework.dynamicdatasource.domain.DbConfig;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface DbConfigMapper {

	/**
	 * 根据环境标识和平台标识查询DbConfig信息
	 */
	List<DbConfig> selectAllByEnvAndPlatform(@Param(value = "activeProfile") String activeProfile,
			@Param(value = "platform") String platform);
}
