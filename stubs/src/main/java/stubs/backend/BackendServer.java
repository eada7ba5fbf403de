package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

/**
 * Stand-in for the app's own backend server (the base URL in app/request/BaseRepository.kt), for
 * the pay server's purchase check (pay/PayHelper.kt, which it always refuses) and for the daily
 * web-view script map (app/media/NewsMediaRequestTask.kt). An HTTP server on 127.0.0.1:
 * POST /api/... answered by Backend, GET /img/*.png placeholder images, GET /news/*.html article
 * pages, GET /video/*.html a video news' player page and /voice/*.wav its audio (a short tone),
 * GET /config/embed-inject.json. Start it in-process with {@link #start(int)} (0 = a free
 * port) or alone with main; point the app at {@link #url()} through the system property
 * localnews.api.url (and localnews.pay.url for the pay server).
 */
public final class BackendServer {
    private final Backend backend = new Backend();
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private HttpServer server;
    private ExecutorService executor;

    private BackendServer() {
    }

    public static BackendServer start(int port) throws IOException {
        BackendServer s = new BackendServer();
        s.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.executor = Executors.newFixedThreadPool(4);
        s.server.setExecutor(s.executor);
        s.server.createContext("/", s::serve);
        s.server.start();
        s.backend.setBaseUrl(s.url());
        return s;
    }

    /** Base URL with a trailing slash, e.g. http://127.0.0.1:41234/ */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Test hook, not reachable over HTTP: the only way a user becomes VIP. */
    public void setVip(long userId, boolean vip) {
        backend.setVip(userId, vip);
    }

    /** Test hook: the newest version the version check offers (client_version in version.json). */
    public void setNewestVersion(String version) {
        backend.setNewestVersion(version);
    }

    /** The user a token belongs to, or null when the server does not know it. */
    public Long userIdForToken(String token) {
        return backend.userIdForToken(token);
    }

    /** Test hook: forget a token, so that its next use gets -8. */
    public void revokeToken(String token) {
        backend.revokeToken(token);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            if (path.startsWith("/api/") && "POST".equals(method)) {
                String body = readBody(exchange);
                JsonObject base = Backend.parseObject(exchange.getRequestHeaders().getFirst("base"));
                String token = exchange.getRequestHeaders().getFirst("token");
                JsonObject reply = backend.handle(path, Backend.parseObject(body), token, base);
                send(exchange, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/payment/")) {
                readBody(exchange);
                JsonObject reply = Backend.envelope(-1, "payment check refused", com.google.gson.JsonNull.INSTANCE);
                send(exchange, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/config/embed-inject.json")) {
                send(exchange, 200, "application/json; charset=utf-8",
                        gson.toJson(backend.embedScripts()).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/img/") && path.endsWith(".png")) {
                send(exchange, 200, "image/png", placeholder(path));
            } else if (path.startsWith("/news/") && path.endsWith(".html")) {
                String id = path.substring("/news/".length(), path.length() - ".html".length());
                String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>News " + id
                        + "</title></head><body><p>Article " + id + " of the local news stand-in.</p></body></html>";
                send(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/video/") && path.endsWith(".html")) {
                String html = "<!DOCTYPE html><html><body style=\"margin:0\"><video controls width=\"100%\" poster=\""
                        + path.replace("/video/", "/img/").replace(".html", ".png") + "\"></video></body></html>";
                send(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/voice/") && path.endsWith(".wav")) {
                send(exchange, 200, "audio/wav", tone());
            } else {
                send(exchange, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            JsonObject reply = Backend.envelope(-500, String.valueOf(e), com.google.gson.JsonNull.INSTANCE);
            send(exchange, 500, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static String readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Two seconds of a quiet 440 Hz tone, 8 kHz 16-bit mono, as a WAV file. */
    private static byte[] tone() throws IOException {
        AudioFormat format = new AudioFormat(8000f, 16, 1, true, false);
        byte[] pcm = new byte[2 * 16000];
        for (int i = 0; i < 16000; i++) {
            short v = (short) (3000 * Math.sin(2 * Math.PI * 440 * i / 8000.0));
            pcm[2 * i] = (byte) v;
            pcm[2 * i + 1] = (byte) (v >> 8);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(pcm), format, 16000), AudioFileFormat.Type.WAVE, out);
        return out.toByteArray();
    }

    /** A small image in a colour taken from its name, with a lighter band across the middle. */
    private static byte[] placeholder(String name) throws IOException {
        int hash = name.hashCode();
        Color color = Color.getHSBColor((hash & 0xff) / 255f, 0.45f, 0.75f);
        BufferedImage image = new BufferedImage(160, 96, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, 160, 96);
        g.setColor(color.brighter());
        g.fillRect(0, 36, 160, 24);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** Runs the stand-in alone: the port is the first argument (default 8090, 0 = a free port). */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        BackendServer server = start(port);
        System.out.println("Local news backend stand-in at " + server.url()
                + " (point the app at it with -Dlocalnews.api.url=" + server.url() + ")");
    }
}
