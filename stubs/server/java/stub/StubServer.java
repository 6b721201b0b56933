/*
 * Server stand-in for this app (the real server can't be had; see README). A small HTTP server on
 * the JDK's com.sun.net.httpserver: POST /request/api/1 takes the multipart form field "data"
 * (RSA-encrypted JSON of {module, method, parms}), answers it through StubApi and replies with the
 * RSA-encrypted JSON of {success, message, result}. It also serves the update file and the gallery
 * images under /files/ and a plain map page at /map/view. It holds the private half of the key
 * pair whose public half is in RSAUtils.
 */
package stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;

public class StubServer {

    public static final String API_PATH = "/request/api/1";
    public static final String MAP_PATH = "/map/view";

    private static final int BLOCK_SIZE = 256;

    private final HttpServer server;
    private final StubApi api;
    private final PrivateKey privateKey;

    public StubServer(int port) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        String base = baseUrl();
        api = new StubApi(JSON.parseObject(new String(read("data.json"), StandardCharsets.UTF_8)), base + "/files/");
        privateKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(
                Base64.getMimeDecoder().decode(read("private_key.txt"))));
        server.createContext(API_PATH, this::handleApi);
        server.createContext("/files/", this::handleFile);
        server.createContext(MAP_PATH, exchange -> send(exchange, 200, "text/html; charset=utf-8",
                api.mapPage().getBytes(StandardCharsets.UTF_8)));
        server.start();
        System.out.println("server stand-in on " + base + API_PATH + " (map page " + base + MAP_PATH + ")");
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public static void main(String[] args) throws Exception {
        new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 9000);
    }

    private void handleApi(HttpExchange exchange) throws IOException {
        JSONObject reply;
        try {
            String data = formField(exchange, "data");
            JSONObject request = JSON.parseObject(new String(rsa(Cipher.DECRYPT_MODE,
                    Base64.getDecoder().decode(data), BLOCK_SIZE), StandardCharsets.UTF_8));
            System.out.println("<- " + request.toJSONString());
            JSONObject parms = request.getJSONObject("parms");
            // PhoneReq carries its values beside module and method rather than in parms
            reply = api.call(request.getString("module"), request.getString("method"), parms != null ? parms : request);
        } catch (Exception e) {
            reply = StubApi.fail("请求数据错误");
        }
        System.out.println("-> " + reply.toJSONString());
        try {
            byte[] body = rsa(Cipher.ENCRYPT_MODE, reply.toJSONString().getBytes(StandardCharsets.UTF_8), BLOCK_SIZE - 11);
            send(exchange, 200, "text/plain", Base64.getEncoder().encode(body));
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    private void handleFile(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/files/".length());
        byte[] file = name.contains("/") ? null : read("files/" + name);
        System.out.println("<- GET " + exchange.getRequestURI() + (file != null ? "" : " (not found)"));
        if (file == null) {
            send(exchange, 404, "text/plain", new byte[0]);
        } else {
            send(exchange, 200, name.endsWith(".png") ? "image/png" : "application/vnd.android.package-archive", file);
        }
    }

    /** The value of one field of a multipart/form-data body. */
    private static String formField(HttpExchange exchange, String name) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String boundary = "--" + type.substring(type.indexOf("boundary=") + "boundary=".length());
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        for (String part : body.split(boundary)) {
            int split = part.indexOf("\r\n\r\n");
            if (split > 0 && part.substring(0, split).contains("name=\"" + name + "\"")) {
                return part.substring(split + 4, part.lastIndexOf("\r\n"));
            }
        }
        throw new IOException("no form field " + name);
    }

    /** RSA with PKCS#1 padding and the private key, block by block. */
    private byte[] rsa(int mode, byte[] input, int blockSize) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(mode, privateKey);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < input.length; i += blockSize) {
            out.write(cipher.doFinal(input, i, Math.min(blockSize, input.length - i)));
        }
        return out.toByteArray();
    }

    private static byte[] read(String resource) throws IOException {
        InputStream in = StubServer.class.getResourceAsStream("/stub/" + resource);
        return in == null ? null : readAll(in);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            return input.readAllBytes();
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
