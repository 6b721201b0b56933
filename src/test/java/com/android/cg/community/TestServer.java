package com.android.cg.community;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.PrintStream;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stub.StubServer;

/** Starts the server stand-in once on a free loopback port and points the app at it. */
public final class TestServer {

    private static StubServer server;
    private static final StringBuffer log = new StringBuffer();

    private TestServer() {
    }

    public static synchronized StubServer start() throws Exception {
        if (server == null) {
            PrintStream out = System.out;
            System.setOut(new PrintStream(out, true) {
                @Override
                public void println(String line) {
                    log.append(line).append('\n');
                    super.println(line);
                }
            });
            server = new StubServer(0);
            System.setProperty("community.host", server.baseUrl() + StubServer.API_PATH);
            System.setProperty("community.map", server.baseUrl() + StubServer.MAP_PATH);
        }
        return server;
    }

    /** The last code the stand-in logged for the phone, as a user reads it there. */
    public static String code(String phone) {
        Matcher matcher = Pattern.compile("code for " + phone + ": (\\d{4})").matcher(log);
        String code = null;
        while (matcher.find()) {
            code = matcher.group(1);
        }
        return code;
    }

    /** Runs the main looper until the condition holds, as replies arrive from the server. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            if (condition.getAsBoolean()) {
                return;
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        fail("condition not reached");
    }
}
