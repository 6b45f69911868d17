/*
 * Runnable demo. It starts the example.xml context and sets the app name. It calls demoFacade once
 * successfully and once with an empty name, then prints every loaded data source config as JSON
 * before closing.
 */
package com.dravivan.framework.example;

import com.alibaba.fastjson.JSON;
import com.dravivan.framework.context.AppNameContextHolder;
import com.dravivan.framework.dynamicdatasource.service.DbConfigService;

import org.springframework.context.support.ClassPathXmlApplicationContext;

public class Example {

    public static void main(String[] args) {
        ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("example.xml");
        AppNameContextHolder.setAppName("example");
        DemoFacade demoFacade = context.getBean("demoFacade", DemoFacade.class);
        System.out.println(demoFacade.hello("world"));
        try {
            // DemoFacadeImpl refuses the empty name; the catch prints the reason so the demo
            // continues.
            demoFacade.hello("");
        } catch (IllegalArgumentException e) {
            System.out.println("refused: " + e.getMessage());
        }
        System.out.println(JSON.toJSONString(context.getBean(DbConfigService.class).loadAllDataSource()));
        context.close();
    }
}
