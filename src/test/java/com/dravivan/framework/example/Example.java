package com.dravivan.framework.example;

import com.dravivan.framework.context.AppNameContextHolder;

import org.springframework.context.support.ClassPathXmlApplicationContext;

public class Example {

    public static void main(String[] args) {
        ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("example.xml");
        AppNameContextHolder.setAppName("example");
        DemoFacade demoFacade = context.getBean("demoFacade", DemoFacade.class);
        System.out.println(demoFacade.hello("world"));
        try {
            demoFacade.hello("");
        } catch (IllegalArgumentException e) {
            System.out.println("refused: " + e.getMessage());
        }
        context.close();
    }
}
