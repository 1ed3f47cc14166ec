// Stand-in for the app's wallpaper REST backend (the API in api/APIInterface.kt, not reachable
// here): serves categories and paged wallpapers from /backend/wallpapers.json on the classpath,
// counts views and downloads in memory, and serves /media/<name> from /backend/media/.
package backend;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.ToIntFunction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class WallpaperBackend {
    private static final int PAGE_SIZE = 10;
    private static final int TOP_LIMIT = 20;
    private static final Pattern CATEGORY = Pattern.compile("/api/wallpapers/categories/([^/]+)");
    private static final Pattern INCREMENT = Pattern.compile("/api/wallpapers/([^/]+)/increment-(views|downloads)");
    private static final Pattern PAGE = Pattern.compile("(?:^|&)page=(\\d{1,6})");

    static final class Category { @SerializedName("_id") String id; String name; }

    static final class Wallpaper {
        @SerializedName("_id") String id;
        String wallpaperUrl, thumbnailUrl, categoryId;
        int views, downloads, likes;
    }

    static final class Data { List<Category> categories; List<Wallpaper> wallpapers; }

    // What the server emits, in this key order; counts are strings, as the app's model reads them.
    record Item(String _id, String wallpaperUrl, String thumbnailUrl, String categoryId, String views, String downloads, String likes) { }
    record Pagination(int currentPage, int totalPages, int maxItemsPerPage) { }
    record Metadata(Pagination pagination) { }
    record Page(List<Item> data, Metadata metadata) { }
    record Message(int status, String message) { }

    private final Gson gson = new Gson();
    private final Data data;
    private final HttpServer server;

    private WallpaperBackend(int port) throws IOException {
        try (InputStream in = WallpaperBackend.class.getResourceAsStream("/backend/wallpapers.json")) {
            if (in == null) throw new IOException("/backend/wallpapers.json is not on the classpath");
            data = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Data.class);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    /** Starts a server on 127.0.0.1 with fresh counts from the data file; port 0 picks a free one. */
    public static WallpaperBackend start(int port) throws IOException {
        WallpaperBackend backend = new WallpaperBackend(port);
        backend.server.start();
        return backend;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws Exception {
        WallpaperBackend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8099);
        System.out.println("Wallpaper backend at " + backend.url());
        Thread.currentThread().join();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            Matcher m;
            if (method.equals("GET") && path.startsWith("/media/")) {
                serveMedia(ex, path.substring("/media/".length()));
            } else if (method.equals("GET") && path.equals("/api/categories/get")) {
                sendJson(ex, 200, Map.of("data", data.categories));
            } else if (method.equals("GET") && path.equals("/api/wallpapers/most-viewed")) {
                sendJson(ex, 200, top(w -> w.views));
            } else if (method.equals("GET") && path.equals("/api/wallpapers/most-downloaded")) {
                sendJson(ex, 200, top(w -> w.downloads));
            } else if (method.equals("GET") && (m = CATEGORY.matcher(path)).matches()) {
                categoryPage(ex, m.group(1));
            } else if (method.equals("POST") && (m = INCREMENT.matcher(path)).matches()) {
                increment(ex, m.group(1), m.group(2));
            } else {
                sendJson(ex, 404, new Message(404, "Not found: " + method + " " + path));
            }
        } finally {
            ex.close();
        }
    }

    private void categoryPage(HttpExchange ex, String categoryId) throws IOException {
        if (data.categories.stream().noneMatch(c -> c.id.equals(categoryId))) {
            sendJson(ex, 404, new Message(404, "Category not found"));
            return;
        }
        String query = ex.getRequestURI().getRawQuery();
        Matcher m = PAGE.matcher(query == null ? "" : query);
        int page = m.find() ? Math.max(1, Integer.parseInt(m.group(1))) : 1;
        List<Item> all;
        synchronized (this) {
            all = data.wallpapers.stream().filter(w -> w.categoryId.equals(categoryId)).map(this::json).toList();
        }
        List<Item> items = all.subList(Math.min(all.size(), (page - 1) * PAGE_SIZE), Math.min(all.size(), page * PAGE_SIZE));
        sendJson(ex, 200, wallpaperPage(items, page, Math.max(1, (all.size() + PAGE_SIZE - 1) / PAGE_SIZE), PAGE_SIZE));
    }

    /** Still wallpapers (the Live category's videos are left out), highest count first; ties keep file order. */
    private synchronized Page top(ToIntFunction<Wallpaper> count) {
        String live = data.categories.stream().filter(c -> c.name.equals("Live")).map(c -> c.id).findFirst().orElse("");
        List<Item> items = data.wallpapers.stream()
                .filter(w -> !w.categoryId.equals(live))
                .sorted(Comparator.comparingInt(count).reversed())
                .limit(TOP_LIMIT)
                .map(this::json)
                .toList();
        return wallpaperPage(items, 1, 1, items.size());
    }

    private void increment(HttpExchange ex, String id, String what) throws IOException {
        Wallpaper found;
        synchronized (this) {
            found = data.wallpapers.stream().filter(w -> w.id.equals(id)).findFirst().orElse(null);
            if (found != null && what.equals("views")) found.views++;
            else if (found != null) found.downloads++;
        }
        if (found == null) sendJson(ex, 404, new Message(404, "Wallpaper not found"));
        else sendJson(ex, 200, new Message(200, "Wallpaper " + what + " incremented"));
    }

    private void serveMedia(HttpExchange ex, String name) throws IOException {
        InputStream in = name.isEmpty() || name.contains("/") || name.contains("..") ? null
                : WallpaperBackend.class.getResourceAsStream("/backend/media/" + name);
        if (in == null) {
            sendJson(ex, 404, new Message(404, "Media not found"));
            return;
        }
        try (in) {
            byte[] body = in.readAllBytes();
            String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
            send(ex, 200, Map.of("jpg", "image/jpeg", "jpeg", "image/jpeg", "png", "image/png", "mp4", "video/mp4")
                    .getOrDefault(ext, "application/octet-stream"), body);
        }
    }

    private Item json(Wallpaper w) {
        return new Item(w.id, w.wallpaperUrl, w.thumbnailUrl, w.categoryId,
                String.valueOf(w.views), String.valueOf(w.downloads), String.valueOf(w.likes));
    }

    private static Page wallpaperPage(List<Item> items, int page, int totalPages, int perPage) {
        return new Page(items, new Metadata(new Pagination(page, totalPages, perPage)));
    }

    private void sendJson(HttpExchange ex, int status, Object body) throws IOException {
        send(ex, status, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
