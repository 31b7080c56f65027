/*
 * Drives RequestUtil and MyRequest against two local HTTP servers and records which of the three
 * RequestCallBack methods fires, with its code and text, as one string in outcome. The Backend
 * answers the login flow, while fixed is a JDK HttpServer whose contexts return preset statuses
 * and bodies. Each request first clears outcome, then TestSupport.waitUntil polls until a callback
 * sets it. The no-network test asserts right after getHead without waiting, so its callback has to
 * fire before getHead returns.
 */
package com.test.liushi.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;
import com.test.liushi.R;
import com.test.liushi.TestSupport;
import com.test.liushi.backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

/** RequestUtil's outcomes through the OkGo stand-in, against the backend stand-in and a server of fixed answers. */
@RunWith(RobolectricTestRunner.class)
public class RequestUtilTest {
    private Backend backend;
    private HttpServer fixed;
    private Activity activity;
    private String outcome;

    @Before
    public void start() throws Exception {
        backend = Backend.start();
        // Port 0 lets the OS choose a free port, which fixedGet reads back through getAddress; a
        // backlog of 0 takes the system default.
        fixed = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        answer("/empty", 200, "");
        answer("/refused", 200, "{\"code\":300,\"msg\":\"\",\"data\":\"名额已满\"}");
        answer("/broken", 500, "{\"code\":500,\"msg\":\"服务器维护中\"}");
        answer("/gateway", 502, "<html>Bad Gateway</html>");
        // Every context is registered before start, so all four paths answer from the first
        // request on.
        fixed.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stop() {
        fixed.stop(0);
        backend.stop();
    }

    private void answer(String path, int status, String body) {
        fixed.createContext(path, ex -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // For HttpServer a length of -1 means no body follows, while 0 would mean a chunked
            // body of unknown length, so the empty /empty answer needs -1.
            ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        });
    }

    /**
     * Each callback becomes "kind code text", for example error(500, msg) gives "error 500 msg",
     * so one assertEquals checks the method, the code and the text together.
     */
    private final RequestCallBack record = new RequestCallBack() {
        @Override
        public void response(int code, String data) {
            outcome = "response " + code + " " + data;
        }

        @Override
        public void error(int code, String msg) {
            outcome = "error " + code + " " + msg;
        }

        @Override
        public void noNetwork(int code, String msg) {
            outcome = "noNetwork " + code + " " + msg;
        }
    };

    private String fixedGet(String path) {
        outcome = null;
        // The URL is built from the port chosen at start, and the parameter map is a fresh empty
        // one each call.
        RequestUtil.get(activity, "http://127.0.0.1:" + fixed.getAddress().getPort() + path, new HashMap<>(), record);
        TestSupport.waitUntil(() -> outcome != null);
        return outcome;
    }

    @Test
    public void loginWithTheIssuedCodeGivesTheApprovedDriver() {
        MyRequest.sendMessage(activity, "13800000001", record);
        TestSupport.waitUntil(() -> outcome != null);
        assertEquals("response 200 ", outcome);

        outcome = null;
        MyRequest.userLogin(activity, "13800000001", backend.smsCode("13800000001"), record);
        TestSupport.waitUntil(() -> outcome != null);
        // Cutting the "response 200 " prefix leaves only the data text, which has to parse as the
        // driver's JSON object.
        JSONObject driver = JSON.parseObject(outcome.substring("response 200 ".length()));
        assertEquals("1001", driver.getString("id"));
        assertEquals(1, (int) driver.getInteger("checkState"));
        assertNotEquals("", driver.getString("token"));

        outcome = null;
        // Picks whichever of 0000 and 1111 differs from the issued code, so this login is wrong
        // whatever code the Backend issued.
        String wrong = backend.smsCode("13800000001").equals("0000") ? "1111" : "0000";
        MyRequest.userLogin(activity, "13800000001", wrong, record);
        TestSupport.waitUntil(() -> outcome != null);
        assertEquals("error 500 验证码错误", outcome);
    }

    @Test
    public void bodyErrorsAndHttpErrors() {
        // another body code with an empty msg: data's text is the message
        assertEquals("error 300 名额已满", fixedGet("/refused"));
        assertEquals("error 904 The server is busy. Please try again later", fixedGet("/empty"));
        // an HTTP error: msg from the raw body, else the load_error text
        assertEquals("error 500 服务器维护中", fixedGet("/broken"));
        assertEquals("error 502 " + activity.getString(R.string.load_error), fixedGet("/gateway"));
    }

    @Test
    public void noNetworkGives902() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the request is refused as noNetwork; the URL's host is not part
        // of what this test checks.
        shadowOf(cm).setActiveNetworkInfo(null);
        RequestUtil.getHead(activity, "http://service.example/driver/homePage/getHomePage", record);
        assertEquals("noNetwork 902 " + activity.getString(R.string.not_net), outcome);
    }
}
