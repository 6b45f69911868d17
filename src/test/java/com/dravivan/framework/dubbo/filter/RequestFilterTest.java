/*
 * Starts the example.xml Spring context with a logback ListAppender on the root logger. It then
 * checks the JSON lines written to ACTION_LOG. Three tests go through the context's demoFacade
 * bean. The fourth invokes ProviderRequestFilter directly with an invoker built for a rest URL.
 * The context and the appender are shared by every test.
 */
package com.dravivan.framework.dubbo.filter;

import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.read.ListAppender;
import com.alibaba.dubbo.common.URL;
import com.alibaba.dubbo.common.utils.NetUtils;
import com.alibaba.dubbo.rpc.RpcInvocation;
import com.alibaba.dubbo.rpc.proxy.javassist.JavassistProxyFactory;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dravivan.framework.context.AppNameContextHolder;
import com.dravivan.framework.domain.PlatformConfig;
import com.dravivan.framework.example.DemoFacade;
import com.dravivan.framework.example.DemoFacadeImpl;
import com.dravivan.framework.util.LogUtils;
import com.dravivan.framework.util.RequestIdUtils;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.slf4j.LoggerFactory;
import org.springframework.context.support.ClassPathXmlApplicationContext;

import static org.junit.Assert.*;

public class RequestFilterTest {

    private static ClassPathXmlApplicationContext context;
    private static DemoFacade demoFacade;
    private static final ListAppender<ILoggingEvent> logs = new ListAppender<>();

    @BeforeClass
    public static void start() {
        // A ListAppender stores events only after it is started.
        logs.start();
        ((Logger) LoggerFactory.getLogger(Logger.ROOT_LOGGER_NAME)).addAppender(logs);
        context = new ClassPathXmlApplicationContext("example.xml");
        demoFacade = context.getBean("demoFacade", DemoFacade.class);
    }

    @AfterClass
    public static void stop() {
        context.close();
    }

    @Before
    public void clearLogs() {
        // Clearing here makes actionLog(0) the first action of the current test.
        logs.list.clear();
    }

    private List<ILoggingEvent> events(String loggerName) {
        return logs.list.stream().filter(e -> e.getLoggerName().equals(loggerName)).collect(Collectors.toList());
    }

    private JSONObject actionLog(int index) {
        // The formatted message is the JSON string written by ActionLoggerImpl.save.
        return JSON.parseObject(events("ACTION_LOG").get(index).getFormattedMessage());
    }

    @Test
    public void callCarriesConsumerSideToProvider() {
        // Removing any earlier id forces a fresh root on this thread. The two calls are then
        // expected to log root.1 and root.2, where root is the id left on this thread afterwards.
        RequestIdUtils.removeRequestId();
        AppNameContextHolder.setAppName("caller");
        // The reply includes "caller", so the app name set on this thread reaches DemoFacadeImpl.
        assertEquals("Hello a from caller", demoFacade.hello("a"));
        // This second call exists only to produce the .2 step checked below.
        demoFacade.hello("b");

        JSONObject log = actionLog(0);
        assertEquals("DemoFacade-hello", log.getString("action"));
        assertEquals("TCP", log.getString("requestType"));
        assertEquals("platformA", log.getString("sourcePlatform"));
        assertEquals("order", log.getString("system"));
        assertEquals("platformA", log.getString("currentPlatform"));
        assertEquals(RequestIdUtils.getRequestId() + ".1", log.getString("requestId"));
        assertEquals(RequestIdUtils.getRequestId() + ".2", actionLog(1).getString("requestId"));
        assertEquals("[\"a\"]", log.getString("requestContent"));
        assertEquals(NetUtils.getLocalHost(), log.getString("serverIP"));
        // Client and server run on the same host here, so both IPs equal the local address.
        assertEquals(NetUtils.getLocalHost(), log.getString("clientIP"));
        assertEquals(DemoFacade.class.getName(), log.getString("requestURI"));
    }

    @Test
    public void serviceExceptionIsLoggedAndRecorded() {
        try {
            // An empty name makes DemoFacadeImpl throw, so fail() runs only if nothing was thrown.
            demoFacade.hello("");
            fail();
        } catch (IllegalArgumentException expected) {
        }
        // The expected value is e.toString(), the form LogUtils.logException records.
        assertEquals("java.lang.IllegalArgumentException: name is empty", actionLog(0).getString("exception"));
        List<ILoggingEvent> errors = events(LogUtils.class.getName());
        // Exactly one error event is logged through LogUtils for the failed call.
        assertEquals(1, errors.size());
        assertEquals("name is empty", errors.get(0).getThrowableProxy().getMessage());
    }

    @Test
    public void requestContentIsLeftOutWhenDetailIsOff() {
        PlatformConfig platformConfig = context.getBean(PlatformConfig.class);
        // "0" turns the request content off. The finally block resets it because PlatformConfig's
        // fields are static and would otherwise leak into later tests.
        platformConfig.setPrintRequestInfoDetail("0");
        try {
            demoFacade.hello("a");
        } finally {
            platformConfig.setPrintRequestInfoDetail(null);
        }
        // fastjson omits null fields, so getString returns null here.
        assertNull(actionLog(0).getString("requestContent"));
    }

    @Test
    public void restCallWithoutRequestIdGetsHttpActionAndGeneratedId() {
        // The expected action takes UserFacade from this URL's path, not the DemoFacade interface
        // name.
        URL url = URL.valueOf("rest://localhost:8080/api/UserFacade");
        // No caller has set a request id on this path, so the filter has to produce one itself.
        new ProviderRequestFilter().invoke(new JavassistProxyFactory().getInvoker(new DemoFacadeImpl(), DemoFacade.class, url),
                new RpcInvocation("hello", new Class<?>[] {String.class}, new Object[] {"a"}));

        JSONObject log = actionLog(0);
        assertEquals("UserFacade-hello", log.getString("action"));
        assertEquals("HTTP", log.getString("requestType"));
        // A bare 32-hex id with no .n suffix, the shape generateDefaultRequestId returns.
        assertTrue(log.getString("requestId").matches("[0-9a-f]{32}"));
    }
}
