/*
 * Robolectric tests of the country lookup chain: remote config defaults and activation,
 * DHttpClient's success and failure callbacks, the main screen storing the looked-up country, and
 * parseJSONCountry keeping an earlier value. A JDK HttpServer on the loopback interface answers
 * /json with a fixed country body. Async tasks run on the calling thread, so each request finishes
 * before the looper is idled.
 */
package com.quasatix.amthanh.cuonghoa.amly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.quasatix.amthanh.cuonghoa.amly.datnuoc.DAsyncResponseHandler;
import com.quasatix.amthanh.cuonghoa.amly.datnuoc.DCountryUtil;
import com.quasatix.amthanh.cuonghoa.amly.datnuoc.DHttpClient;
import com.quasatix.amthanh.cuonghoa.amly.firebaseconfig.FRemoteConfigs;
import com.quasatix.amthanh.cuonghoa.amly.firebaseconfig.FRemoteKey;
import com.quasatix.amthanh.cuonghoa.amly.manhinh.AMainActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class CountryTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private HttpServer server;
    private String body;
    private boolean failed;

    @Before
    public void setUp() throws Exception {
        // With Runnable::run the AsyncTask work runs synchronously on the test thread; callbacks
        // it posts to the main looper still need the idle in get.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Port 0 lets the system pick a free port, which url() reads back; a backlog of 0 uses the
        // system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/json", exchange -> {
            byte[] answer = "{\"countryCode\":\"VN\"}".getBytes(StandardCharsets.UTF_8);
            // The exact byte count is sent as the length, so the client reads a complete,
            // fixed-length body.
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
    }

    @After
    public void tearDown() {
        // A delay of 0 closes the server at once and frees its port before the next test.
        server.stop(0);
    }

    /**
     * body and failed record which callback fired. JUnit builds a new instance for each test, so
     * they always start as null and false.
     */
    private void get(String url) {
        DHttpClient.get(url, new DAsyncResponseHandler() {
            @Override
            public void onSuccess(String content) {
                body = content;
            }

            @Override
            public void onFailure() {
                failed = true;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/json";
    }

    @Test
    public void remoteConfigGivesXmlDefaultsThenTheActivatedFetchedValue() {
        FirebaseRemoteConfig config = FRemoteConfigs.getInstance().getConfig();
        assertEquals("http://ip-api.com/json", config.getString(FRemoteKey.country_url));
        assertEquals("", config.getString(FRemoteKey.country_show_facebook_first));
        // A fetched value does not change getString until it is activated. It only shows after the
        // app's onCreate runs and the looper idles, so activation happens there.
        config.setFetchedForTest(Collections.singletonMap(FRemoteKey.country_show_facebook_first, "VN,TH"));
        ((VolumeApp) context).onCreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("VN,TH", FRemoteConfigs.getInstance().getConfig().getString(FRemoteKey.country_show_facebook_first));
    }

    @Test
    public void mainScreenStoresTheCountryFromTheConfiguredAddress() {
        FRemoteConfigs.getInstance().getConfig().setFetchedForTest(Collections.singletonMap(FRemoteKey.country_url, url()));
        // Activated before the activity is built, so the main screen asks this test server instead
        // of the default address.
        FRemoteConfigs.getInstance().getConfig().activateFetched();
        Robolectric.buildActivity(AMainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("VN", DCountryUtil.getCountry(context));
    }

    @Test
    public void getGivesTheBodyToOnSuccess() {
        get(url());
        assertEquals("{\"countryCode\":\"VN\"}", body);
        assertEquals(false, failed);
    }

    @Test
    public void refusedConnectionCallsOnFailure() throws Exception {
        int port;
        // Binding and then closing a socket gives a port that was free a moment ago and now has no
        // listener, so the connection is refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        get("http://127.0.0.1:" + port + "/json");
        assertNull(body);
        assertEquals(true, failed);
    }

    @Test
    public void parseKeepsTheEarlierCountryOnEmptyCodeOrBadJson() {
        assertNull(DCountryUtil.getCountry(context));
        DCountryUtil.parseJSONCountry(context, "{\"countryCode\":\"VN\"}");
        // An empty code, text that is not JSON and JSON without countryCode must all leave the
        // stored "VN" unchanged.
        DCountryUtil.parseJSONCountry(context, "{\"countryCode\":\"\"}");
        DCountryUtil.parseJSONCountry(context, "not json");
        DCountryUtil.parseJSONCountry(context, "{\"status\":\"fail\"}");
        assertEquals("VN", DCountryUtil.getCountry(context));
    }
}
