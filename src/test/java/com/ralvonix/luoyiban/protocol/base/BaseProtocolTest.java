/*
 * Runs the app's protocol classes against a local JDK HTTP server and checks the requests they
 * send and how an HTTP error reaches the caller. Before each test the server binds to a free
 * loopback port, and its address is put into the "luoyiban.host" property. After each test the
 * property is cleared and the server stopped. The handler keeps the most recent exchange in last,
 * so a test makes a call and then reads that call's method, path, query and headers. Every path
 * gets a 200 success body except one ending in "userLogins/", which gets a 400 carrying a message.
 */
package com.ralvonix.luoyiban.protocol.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.ralvonix.luoyiban.net.ErrorThrowable;
import com.ralvonix.luoyiban.net.RequestParams;
import com.ralvonix.luoyiban.parser.JsonParser;
import com.ralvonix.luoyiban.protocol.CreditProtocol;
import com.ralvonix.luoyiban.protocol.UserProtocol;
import com.ralvonix.luoyiban.utils.SPUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

/** Protocol calls reach a loopback server through the "luoyiban.host" setting, as the jobs make them. */
@RunWith(RobolectricTestRunner.class)
public class BaseProtocolTest {
    private HttpServer server;
    /**
     * Volatile because the handler writes it on the server's thread while the test reads it on its
     * own. It is set before the response is sent, so once a blocking call returns it holds that
     * call's exchange.
     */
    private volatile HttpExchange last;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, and a backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            last = exchange;
            // Only the login path fails, which gives the error test a 400 to turn into an
            // ErrorThrowable.
            boolean login = exchange.getRequestURI().getPath().endsWith("userLogins/");
            byte[] body = (login ? "{\"message\":\"密码错误\"}" : "{\"code\":200,\"msg\":\"success\"}")
                    .getBytes(StandardCharsets.UTF_8);
            // The length must be the UTF-8 byte count, not the character count: the error body is
            // 18 characters but 26 bytes, because each of its four Chinese characters takes three
            // bytes.
            exchange.sendResponseHeaders(login ? 400 : 200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // This is set only after start, because the port chosen by the system is known only once
        // the server is bound.
        System.setProperty("luoyiban.host", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        // The property is cleared before the server stops, so later tests never point at a closed
        // port.
        System.clearProperty("luoyiban.host");
        server.stop(0);
    }

    @Test
    public void postCarriesTheUserTokenOnlyWhenLoggedIn() {
        // A token alone is not enough: with no USER_IDENTITY stored, the request below carries no
        // token header.
        SPUtils.putString(SPUtils.USER_TOKEN, "t-1");
        assertEquals("{\"code\":200,\"msg\":\"success\"}", new UserProtocol().getUser().toBlocking().single());
        assertEquals("POST", last.getRequestMethod());
        assertEquals("/api/userInfo/getUser/", last.getRequestURI().getPath());
        // getFirst gives null when the header is absent, which is the expected case here.
        assertNull(last.getRequestHeaders().getFirst("token"));

        // Storing an identity is what makes the next request carry the stored token as its "token"
        // header.
        SPUtils.putString(SPUtils.USER_IDENTITY, "1");
        new UserProtocol().getUser().toBlocking().single();
        assertEquals("t-1", last.getRequestHeaders().getFirst("token"));
    }

    @Test
    public void getCarriesItsQuery() {
        RequestParams params = new RequestParams();
        params.put("compName", "漯河");
        // The query shows the mapping: the first two arguments become category and infoCode, and
        // the params become a percent-encoded JSON object in conditions. The last two arguments
        // become currentPage and pageSize.
        new CreditProtocol().getCreditData("fr_detail_base", "fr_base_list", params, "1", "10").toBlocking().single();
        assertEquals("GET", last.getRequestMethod());
        assertEquals("/luohe-app/publicity_info/verbose_list", last.getRequestURI().getPath());
        assertEquals("category=fr_detail_base&infoCode=fr_base_list&conditions=%7B%22compName%22%3A%22%E6%BC%AF%E6%B2%B3%22%7D"
                + "&currentPage=1&pageSize=10", last.getRequestURI().getRawQuery());
    }

    @Test
    public void httpErrorReachesTheCallerAsErrorThrowableAndIsToasted() throws Exception {
        // A real activity is needed as the context for the toast raised by JsonParser.fromError.
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final AtomicReference<Throwable> error = new AtomicReference<>();
        final CountDownLatch done = new CountDownLatch(1);
        new UserProtocol().getUserLogins(new RequestParams())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        done.countDown();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        error.set(throwable);
                        JsonParser.fromError(throwable, activity);
                    }
                });
        // This waits up to 10 s for the network call to end; the assertion fails if it times out.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        // Idling the main looper runs the queued error delivery, so error is set and the toast is
        // shown before the checks below.
        shadowOf(Looper.getMainLooper()).idle();

        // assertSame on the class requires exactly ErrorThrowable, not a subclass.
        assertSame(ErrorThrowable.class, error.get().getClass());
        assertEquals("{\"message\":\"密码错误\"}", ((ErrorThrowable) error.get()).getErrorJson());
        // fromError takes the "message" field of the error JSON and shows it as the toast text.
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
    }
}
