// Stand-in for the web sites the downloaders read and for the video-lookup web service (GET /json?url=U):
// an HTTP proxy that serves <folder>/<host>/<path> for any host, and a lookup computed from the page it names.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LocalServer {
    private static final Pattern META = Pattern.compile("<meta\\s+property=\"og:([a-z_:]+)\"\\s+content=\"([^\"]*)\"");

    public final File sites;
    public final HttpServer server;

    /** Serves the site folder on the given port (0 picks a free one) until stop(). */
    public LocalServer(File sites, int port) throws IOException {
        this.sites = sites;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base URL of the lookup service, for the app's "api.baseUrl" setting. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** Points this JVM's plain-HTTP traffic (the pages the downloaders read) and the lookup service at this server. */
    public void useForApp() {
        // Only the http.proxy settings are set, so HTTPS requests still go to the real hosts, not
        // this server.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
        System.setProperty("api.baseUrl", baseUrl());
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String host = uri.getHost() != null ? uri.getHost() : exchange.getRequestHeaders().getFirst("Host").split(":")[0];
        if (uri.getPath().equals("/json") && (host.equals("127.0.0.1") || host.equals("localhost"))) {
            String url = query(uri.getRawQuery(), "url");
            String reply = url == null ? null : lookup(url);
            send(exchange, reply == null ? 404 : 200, "application/json",
                    (reply == null ? "{\"error\":\"no video found\"}" : reply).getBytes(StandardCharsets.UTF_8));
            return;
        }
        // Only host and path pick the file: the query string and the request method are ignored,
        // whereas a live site may answer differently for them.
        File file = file(host, uri.getPath());
        if (file == null) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            // Only .html files get a text type; images, video and everything else are sent as
            // application/octet-stream rather than their own media types.
            send(exchange, 200, file.getName().endsWith(".html") ? "text/html" : "application/octet-stream", Files.readAllBytes(file.toPath()));
        }
    }

    /** <folder>/<host>/<path>, with index.html for a folder; null when there is no such file. */
    private File file(String host, String path) {
        File file = new File(new File(sites, host), path == null ? "" : path);
        if (file.isDirectory()) file = new File(file, "index.html");
        return file.isFile() ? file : null;
    }

    /**
     * Reads page url from the site folder: one og:video (or og:video:url) gives id, title, url and thumbnail; several
     * give entries[0] with the first one's url and a format per video; none gives null.
     */
    public String lookup(String url) throws IOException {
        URI page = URI.create(url);
        File file = page.getHost() == null ? null : file(page.getHost(), page.getPath());
        if (file == null) return null;
        String html = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        String title = "", thumbnail = "";
        List<String> videos = new ArrayList<>();
        Matcher m = META.matcher(html);
        while (m.find()) {
            String property = m.group(1), content = m.group(2).replace("&amp;", "&");
            if (property.equals("title")) title = content;
            else if (property.equals("image")) thumbnail = content;
            else if ((property.equals("video") || property.equals("video:url")) && !videos.contains(content)) videos.add(content);
        }
        if (videos.isEmpty()) return null;
        String id = new File(page.getPath().isEmpty() ? page.getHost() : page.getPath()).getName();
        String head = "{\"id\":" + quote(id) + ",\"title\":" + quote(title);
        if (videos.size() == 1) {
            return head + ",\"url\":" + quote(videos.get(0)) + ",\"thumbnail\":" + quote(thumbnail) + "}";
        }
        StringBuilder formats = new StringBuilder();
        for (int i = 0; i < videos.size(); i++) {
            String video = videos.get(i);
            String name = URI.create(video).getPath();
            String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "";
            formats.append(i == 0 ? "" : ",").append("{\"url\":").append(quote(video))
                    .append(",\"format_id\":").append(quote(String.valueOf(i))).append(",\"ext\":").append(quote(ext)).append("}");
        }
        return head + ",\"entries\":[{\"url\":" + quote(videos.get(0)) + ",\"thumbnail\":" + quote(thumbnail)
                + ",\"formats\":[" + formats + "]}]}";
    }

    private static String query(String rawQuery, String name) {
        if (rawQuery == null) return null;
        for (String pair : rawQuery.split("&")) {
            if (pair.startsWith(name + "=")) return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
        }
        return null;
    }

    private static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
