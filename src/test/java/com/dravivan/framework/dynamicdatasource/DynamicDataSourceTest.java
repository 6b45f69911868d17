/*
 * Checks that the DbConfigService in example.xml returns the dev rows when the dev profile is
 * active, and the default rows otherwise. It also checks that DataSourceChangeNotify keeps its
 * bizKey through Java serialization.
 */
package com.dravivan.framework.dynamicdatasource;

import com.dravivan.framework.dynamicdatasource.domain.DataSourceChangeNotify;
import com.dravivan.framework.dynamicdatasource.service.DbConfigService;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.util.SerializationUtils;

import static org.junit.Assert.assertEquals;

public class DynamicDataSourceTest {

	@Test
	public void loadsTheRowsOfActiveProfileAndPlatform() {
		// The property is set before the context is built so it takes effect at startup. It is
		// cleared in finally so the other tests run without an active profile.
		System.setProperty("spring.profiles.active", "dev");
		try (ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("example.xml")) {
			// Sorting makes the assertion independent of the order in which the rows are returned.
			List<String> loaded = context.getBean(DbConfigService.class).loadAllDataSource().stream()
					.map(config -> config.getBizKey() + " " + config.getUrl()).sorted().collect(Collectors.toList());
			assertEquals(Arrays.asList("order jdbc:mysql://dev-db/order", "user jdbc:mysql://dev-db/user"), loaded);
		} finally {
			System.clearProperty("spring.profiles.active");
		}
	}

	@Test
	public void withoutActiveProfileLoadsTheDefaultProfileRows() {
		try (ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("example.xml")) {
			assertEquals("jdbc:h2:mem:order", context.getBean(DbConfigService.class).loadAllDataSource().get(0).getUrl());
		}
	}

	@Test
	public void changeNotifyKeepsBizKeyThroughSerialization() {
		// Spring's SerializationUtils round-trips the object through standard Java serialization.
		Object read = SerializationUtils.deserialize(SerializationUtils.serialize(new DataSourceChangeNotify("order")));
		assertEquals("order", ((DataSourceChangeNotify) read).getBizKey());
	}
}
