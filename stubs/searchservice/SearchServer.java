// Stand-in for the search service (an Elastic App Search server, which can't be had here): a small
// working replacement that runs on this machine (127.0.0.1) and really searches the documents it
// holds. Nothing is built in: documents are added through its own API (addDocuments, or
// POST /api/as/v1/engines/<engine>/documents with a JSON array), one set per engine.
// The app reaches it through the Remote Config keys search_books / search_app_meta
// ({"app_search_host", "app_search_host_proxy", "app_search_engine", "app_search_key"}); the
// shipped defaults point at http://127.0.0.1:8787, the port this server takes by default.
// Every call must carry "Authorization: Bearer <key>". Calls served (all POST, JSON body):
//   /api/as/v1/engines                          {"name"} creates an empty engine
//   /api/as/v1/engines/<engine>/documents       [doc, ...] adds or replaces (by "id")
//   /api/as/v1/engines/<engine>/search          query, page, filters, facets, sort, result_fields,
//                                               search_fields, boosts
//   /api/as/v1/engines/<engine>/multi_search    {"queries": [search body, ...]} -> array
//   /api/as/v1/engines/<engine>/click           query, document_id, request_id, tags
//   /covers/<isbn>[/<height>]                   GET the cover stored for an isbn (PUT/POST stores one)
// JDK only. Start: new SearchServer(port or 0, key).start().
package searchservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class SearchServer {
    public static final int DEFAULT_PORT = 8787;
    public static final String DEFAULT_KEY = "search-local-key";
    public static final String BOOKS_ENGINE = "books";
    public static final String APP_META_ENGINE = "app-meta";
    private static final String API = "/api/as/v1/engines";

    private final int requestedPort;
    private final String key;
    /**
     * Engines and their documents live only in memory, keyed by engine name and then by document
     * id, and are lost when the process ends, unlike App Search, which keeps them.
     */
    private final Map<String, Map<String, Map<String, Object>>> engines = new ConcurrentHashMap<>();
    private final Map<String, Object[]> covers = new ConcurrentHashMap<>();
    private HttpServer server;

    /** port 0 takes a free port; the key is the bearer key every call must carry. */
    public SearchServer(int port, String key) {
        this.requestedPort = port;
        this.key = key;
    }

    public SearchServer() {
        this(DEFAULT_PORT, DEFAULT_KEY);
    }

    public synchronized SearchServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort), 0);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "search-service");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    /** Lets the calls in flight finish first (up to a second): a connection cut after the headers gives the app an empty body. */
    public synchronized void stop() {
        if (server != null) server.stop(1);
        server = null;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    /** Value for the Remote Config key search_books / search_app_meta pointing at this server. */
    public String configJson(String engine) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("app_search_host", baseUrl());
        m.put("app_search_host_proxy", baseUrl());
        m.put("app_search_engine", engine);
        m.put("app_search_key", key);
        return Json.write(m);
    }

    public void createEngine(String engine) {
        engines.computeIfAbsent(engine, e -> new LinkedHashMap<>());
    }

    /** Adds or replaces documents (a JSON array of objects, or one object); returns the ids. */
    public List<String> addDocuments(String engine, String json) {
        Object parsed = Json.parse(json);
        List<Object> docs = parsed instanceof List ? asList(parsed) : Collections.singletonList(parsed);
        List<String> ids = new ArrayList<>();
        Map<String, Map<String, Object>> store = engines.computeIfAbsent(engine, e -> new LinkedHashMap<>());
        synchronized (store) {
            for (Object o : docs) {
                Map<String, Object> doc = new LinkedHashMap<>(asMap(o));
                Object id = doc.get("id");
                String sid = id == null ? UUID.randomUUID().toString().replace("-", "") : text(id);
                doc.put("id", sid);
                store.put(sid, doc);
                ids.add(sid);
            }
        }
        return ids;
    }

    public void putCover(String isbn, byte[] image, String contentType) {
        covers.put(isbn, new Object[]{image, contentType});
    }

    // ---- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            // Cover paths are handled before the key check, so reading a cover needs no key; only
            // storing one is checked, inside handleCover.
            if (path.startsWith("/covers/")) {
                handleCover(ex, method, path.substring("/covers/".length()));
                return;
            }
            // One bearer key serves every call here, whereas App Search tells public search keys
            // apart from private keys that may also write documents.
            if (!authorized(ex)) {
                send(ex, 401, errorBody("Invalid credentials"));
                return;
            }
            byte[] body = readAll(ex.getRequestBody());
            Object req = body.length == 0 ? new LinkedHashMap<String, Object>() : Json.parse(new String(body, StandardCharsets.UTF_8));
            if (path.equals(API) || path.equals(API + "/")) {
                String name = text(asMap(req).get("name"));
                createEngine(name);
                Map<String, Object> out = new LinkedHashMap<>();
                out.put("name", name);
                out.put("type", "default");
                send(ex, 200, Json.write(out));
                return;
            }
            if (!path.startsWith(API + "/")) {
                send(ex, 404, errorBody("Not found"));
                return;
            }
            String[] parts = path.substring(API.length() + 1).split("/");
            if (parts.length != 2) {
                send(ex, 404, errorBody("Not found"));
                return;
            }
            String engine = parts[0];
            String op = parts[1];
            // Documents go into the engine even if it was never created, with no cap on their
            // number and no check of field names, so each reply lists no errors; App Search
            // answers 404 for an unknown engine and takes at most 100 documents per request.
            if (op.equals("documents")) {
                List<Map<String, Object>> out = new ArrayList<>();
                for (String id : addDocuments(engine, new String(body, StandardCharsets.UTF_8))) {
                    Map<String, Object> r = new LinkedHashMap<>();
                    r.put("id", id);
                    r.put("errors", new ArrayList<>());
                    out.add(r);
                }
                send(ex, 200, Json.write(out));
                return;
            }
            Map<String, Map<String, Object>> store = engines.get(engine);
            if (store == null) {
                send(ex, 404, errorBody("Could not find engine."));
                return;
            }
            switch (op) {
                case "search":
                    send(ex, 200, Json.write(search(engine, store, asMap(req))));
                    break;
                case "multi_search": {
                    List<Object> out = new ArrayList<>();
                    // Runs every query with no cap on their number, unlike App Search's multi
                    // search, which takes at most ten.
                    for (Object q : asList(asMap(req).get("queries"))) out.add(search(engine, store, asMap(q)));
                    send(ex, 200, Json.write(out));
                    break;
                }
                case "click": {
                    Map<String, Object> click = asMap(req);
                    if (click.get("query") == null || click.get("document_id") == null) {
                        send(ex, 400, errorBody("query and document_id are required"));
                        break;
                    }
                    // The click is not recorded anywhere, whereas App Search keeps clicks for its
                    // analytics.
                    send(ex, 200, "");
                    break;
                }
                default:
                    send(ex, 404, errorBody("Not found"));
            }
        } catch (RuntimeException e) {
            send(ex, 400, errorBody(String.valueOf(e.getMessage())));
        } finally {
            ex.close();
        }
    }

    private void handleCover(HttpExchange ex, String method, String rest) throws IOException {
        String isbn = rest.contains("/") ? rest.substring(0, rest.indexOf('/')) : rest;
        if (method.equals("PUT") || method.equals("POST")) {
            if (!authorized(ex)) {
                send(ex, 401, errorBody("Invalid credentials"));
                return;
            }
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            putCover(isbn, readAll(ex.getRequestBody()), type == null ? "image/png" : type);
            send(ex, 200, "");
            return;
        }
        Object[] cover = covers.get(isbn);
        if (cover == null) {
            send(ex, 404, errorBody("No cover"));
            return;
        }
        byte[] data = (byte[]) cover[0];
        ex.getResponseHeaders().set("Content-Type", (String) cover[1]);
        ex.sendResponseHeaders(200, data.length == 0 ? -1 : data.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(data);
        }
    }

    private boolean authorized(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        return auth != null && auth.equals("Bearer " + key);
    }

    private static String errorBody(String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("errors", Collections.singletonList(message));
        return Json.write(m);
    }

    private static void send(HttpExchange ex, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    // ---- Search

    private static final class Hit {
        final Map<String, Object> doc;
        double score;
        final int order;

        Hit(Map<String, Object> doc, double score, int order) {
            this.doc = doc;
            this.score = score;
            this.order = order;
        }
    }

    Map<String, Object> search(String engine, Map<String, Map<String, Object>> store, Map<String, Object> req) {
        List<Map<String, Object>> docs;
        synchronized (store) {
            docs = new ArrayList<>(store.values());
        }
        List<String> terms = tokens(req.get("query") == null ? "" : text(req.get("query")));
        Map<String, Object> searchFields = req.get("search_fields") == null ? null : asMap(req.get("search_fields"));
        Object filters = req.get("filters");
        List<Hit> hits = new ArrayList<>();
        for (int i = 0; i < docs.size(); i++) {
            Map<String, Object> doc = docs.get(i);
            if (filters != null && !asMap(filters).isEmpty() && !matches(asMap(filters), doc)) continue;
            double score = textScore(doc, terms, searchFields);
            if (!terms.isEmpty() && score <= 0) continue;
            hits.add(new Hit(doc, score, i));
        }
        if (req.get("boosts") != null) applyBoosts(asMap(req.get("boosts")), hits);
        hits.sort(order(req.get("sort")));

        Map<String, Object> page = req.get("page") == null ? new LinkedHashMap<>() : asMap(req.get("page"));
        int size = page.get("size") == null ? 10 : Math.max(1, Math.min(1000, (int) number(page.get("size"))));
        int current = page.get("current") == null ? 1 : Math.max(1, (int) number(page.get("current")));
        int from = Math.min(hits.size(), (current - 1) * size);
        int to = Math.min(hits.size(), from + size);

        Map<String, Object> resultFields = req.get("result_fields") == null ? null : asMap(req.get("result_fields"));
        List<Object> results = new ArrayList<>();
        for (Hit h : hits.subList(from, to)) results.add(result(engine, h, resultFields, terms));

        Map<String, Object> meta = new LinkedHashMap<>();
        meta.put("alerts", new ArrayList<>());
        meta.put("warnings", new ArrayList<>());
        // Precision is always reported as 2, because the request's precision setting is ignored;
        // App Search uses that setting to tune how strictly terms must match.
        meta.put("precision", 2L);
        Map<String, Object> pageOut = new LinkedHashMap<>();
        pageOut.put("current", (long) current);
        pageOut.put("total_pages", (long) ((hits.size() + size - 1) / size));
        pageOut.put("total_results", (long) hits.size());
        pageOut.put("size", (long) size);
        meta.put("page", pageOut);
        Map<String, Object> engineOut = new LinkedHashMap<>();
        engineOut.put("name", engine);
        engineOut.put("type", "default");
        meta.put("engine", engineOut);
        meta.put("request_id", UUID.randomUUID().toString().replace("-", ""));

        Map<String, Object> out = new LinkedHashMap<>();
        out.put("meta", meta);
        out.put("results", results);
        if (req.get("facets") != null) out.put("facets", facets(asMap(req.get("facets")), hits));
        return out;
    }

    /** Tokens: lower-case runs of letters and digits. */
    static List<String> tokens(String s) {
        List<String> out = new ArrayList<>();
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (Character.isLetterOrDigit(c)) {
                b.append(Character.toLowerCase(c));
            } else if (b.length() > 0) {
                out.add(b.toString());
                b.setLength(0);
            }
        }
        if (b.length() > 0) out.add(b.toString());
        return out;
    }

    /** Every term must occur in a text field (the last one may be a word's beginning); 0 = no match. */
    private static double textScore(Map<String, Object> doc, List<String> terms, Map<String, Object> searchFields) {
        // Relevance is a sum of field weights over exact token hits, with half weight for a prefix
        // of the last term; unlike App Search, this does not stem words or tolerate typos.
        if (terms.isEmpty()) return 1;
        double total = 0;
        for (int t = 0; t < terms.size(); t++) {
            String term = terms.get(t);
            boolean last = t == terms.size() - 1;
            double termScore = 0;
            for (Map.Entry<String, Object> f : doc.entrySet()) {
                if (f.getKey().equals("id")) continue;
                double weight = 1;
                if (searchFields != null) {
                    if (!searchFields.containsKey(f.getKey())) continue;
                    Object spec = searchFields.get(f.getKey());
                    if (spec instanceof Map && asMap(spec).get("weight") != null) weight = number(asMap(spec).get("weight"));
                }
                for (Object v : values(f.getValue())) {
                    if (!(v instanceof String)) continue;
                    for (String tok : tokens((String) v)) {
                        if (tok.equals(term)) termScore += weight;
                        else if (last && tok.startsWith(term)) termScore += weight / 2;
                    }
                }
            }
            if (termScore == 0) return 0;
            total += termScore;
        }
        return total;
    }

    /**
     * App Search filters: {"all": [..], "any": [..], "none": [..], "<field>": value | [values] | {"from", "to"}}. A filter
     * with no field names nothing to match and matches no document (e.g. a series filter {"collection_title": null}, which
     * org.json sends as {}, for a book in no series); no filters at all ({}) leave every document in.
     */
    private static boolean matches(Map<String, Object> clause, Map<String, Object> doc) {
        if (clause.isEmpty()) return false;
        for (Map.Entry<String, Object> e : clause.entrySet()) {
            String k = e.getKey();
            Object v = e.getValue();
            switch (k) {
                case "all":
                    for (Object c : clauses(v)) if (!matches(asMap(c), doc)) return false;
                    break;
                case "any": {
                    List<Object> cs = clauses(v);
                    boolean any = cs.isEmpty();
                    for (Object c : cs) if (matches(asMap(c), doc)) { any = true; break; }
                    if (!any) return false;
                    break;
                }
                case "none":
                    for (Object c : clauses(v)) if (matches(asMap(c), doc)) return false;
                    break;
                default:
                    if (!fieldMatches(doc.get(k), v)) return false;
            }
        }
        return true;
    }

    private static List<Object> clauses(Object v) {
        return v instanceof List ? asList(v) : Collections.singletonList(v);
    }

    private static boolean fieldMatches(Object docValue, Object filter) {
        List<Object> have = values(docValue);
        if (filter instanceof Map) {
            Map<String, Object> range = asMap(filter);
            for (Object h : have) {
                if (range.get("from") != null && compareValues(h, range.get("from")) < 0) continue;
                if (range.get("to") != null && compareValues(h, range.get("to")) >= 0) continue;
                return true;
            }
            return false;
        }
        for (Object want : values(filter)) {
            for (Object h : have) if (compareValues(h, want) == 0) return true;
        }
        return false;
    }

    private static List<Object> values(Object v) {
        if (v == null) return Collections.emptyList();
        return v instanceof List ? asList(v) : Collections.singletonList(v);
    }

    /** Numbers (or numeric text) compare as numbers, anything else as its text. */
    private static int compareValues(Object a, Object b) {
        Double x = toDouble(a);
        Double y = toDouble(b);
        if (x != null && y != null) return Double.compare(x, y);
        return text(a).compareTo(text(b));
    }

    private static Double toDouble(Object v) {
        if (v instanceof Number) return ((Number) v).doubleValue();
        if (v instanceof String) {
            try {
                return Double.parseDouble(((String) v).trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    /** Value boosts: {"<field>": [{"type": "value", "value": [..], "operation": "add"|"multiply", "factor": n}]}. */
    private static void applyBoosts(Map<String, Object> boosts, List<Hit> hits) {
        for (Map.Entry<String, Object> e : boosts.entrySet()) {
            for (Object b : clauses(e.getValue())) {
                Map<String, Object> boost = asMap(b);
                // Only value boosts are applied; other boost types, such as App Search's
                // functional and proximity boosts, are skipped without an error.
                if (!"value".equals(boost.get("type"))) continue;
                double factor = boost.get("factor") == null ? 1 : number(boost.get("factor"));
                boolean multiply = "multiply".equals(boost.get("operation"));
                for (Hit h : hits) {
                    if (fieldMatches(h.doc.get(e.getKey()), boost.get("value"))) {
                        h.score = multiply ? h.score * factor : h.score + factor;
                    }
                }
            }
        }
    }

    /** {"<field>" | "_score": "asc" | "desc"} or a list of them; default relevance. */
    private static Comparator<Hit> order(Object sort) {
        Comparator<Hit> byScore = (a, b) -> Double.compare(b.score, a.score);
        Comparator<Hit> cmp = null;
        if (sort != null) {
            for (Object s : clauses(sort)) {
                for (Map.Entry<String, Object> e : asMap(s).entrySet()) {
                    boolean desc = "desc".equalsIgnoreCase(text(e.getValue()));
                    Comparator<Hit> c;
                    if (e.getKey().equals("_score")) {
                        c = desc ? byScore : byScore.reversed();
                    } else {
                        String field = e.getKey();
                        c = (a, b) -> {
                            Object x = first(a.doc.get(field));
                            Object y = first(b.doc.get(field));
                            if (x == null || y == null) return x == null ? (y == null ? 0 : 1) : -1;
                            int r = x instanceof String && y instanceof String
                                    ? ((String) x).compareToIgnoreCase((String) y) : compareValues(x, y);
                            return desc ? -r : r;
                        };
                    }
                    cmp = cmp == null ? c : cmp.thenComparing(c);
                }
            }
        }
        cmp = cmp == null ? byScore : cmp.thenComparing(byScore);
        return cmp.thenComparingInt(h -> h.order);
    }

    private static Object first(Object v) {
        List<Object> vs = values(v);
        return vs.isEmpty() ? null : vs.get(0);
    }

    /** Value facets over every hit: {"<field>": [{"type": "value", "data": [{"value", "count"}]}]}. */
    private static Map<String, Object> facets(Map<String, Object> spec, List<Hit> hits) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : spec.entrySet()) {
            List<Object> list = new ArrayList<>();
            for (Object f : clauses(e.getValue())) {
                Map<String, Object> facet = asMap(f);
                // Every facet is counted as a value facet whatever its type, so a range facet,
                // which App Search counts by the ranges it is given, comes back as counts of
                // single values.
                int size = facet.get("size") == null ? 10 : (int) number(facet.get("size"));
                Map<String, long[]> counts = new LinkedHashMap<>();
                Map<String, Object> firstSeen = new LinkedHashMap<>();
                for (Hit h : hits) {
                    for (Object v : values(h.doc.get(e.getKey()))) {
                        counts.computeIfAbsent(text(v), x -> new long[1])[0]++;
                        firstSeen.putIfAbsent(text(v), v);
                    }
                }
                List<Map.Entry<String, long[]>> sorted = new ArrayList<>(counts.entrySet());
                sorted.sort((a, b) -> Long.compare(b.getValue()[0], a.getValue()[0]));
                List<Object> data = new ArrayList<>();
                for (Map.Entry<String, long[]> c : sorted.subList(0, Math.min(size, sorted.size()))) {
                    Map<String, Object> d = new LinkedHashMap<>();
                    d.put("value", firstSeen.get(c.getKey()));
                    d.put("count", c.getValue()[0]);
                    data.add(d);
                }
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("type", "value");
                r.put("data", data);
                list.add(r);
            }
            out.put(e.getKey(), list);
        }
        return out;
    }

    /** One result: each asked field as {"raw": v} and/or {"snippet": ...}; "id" and "_meta" always. */
    private static Map<String, Object> result(String engine, Hit h, Map<String, Object> resultFields, List<String> terms) {
        Map<String, Object> r = new LinkedHashMap<>();
        Map<String, Object> idField = new LinkedHashMap<>();
        idField.put("raw", h.doc.get("id"));
        r.put("id", idField);
        if (resultFields == null) {
            for (Map.Entry<String, Object> e : h.doc.entrySet()) {
                Map<String, Object> f = new LinkedHashMap<>();
                f.put("raw", e.getValue());
                r.put(e.getKey(), f);
            }
        } else {
            for (Map.Entry<String, Object> e : resultFields.entrySet()) {
                if (!h.doc.containsKey(e.getKey())) continue;
                Object value = h.doc.get(e.getKey());
                Map<String, Object> how = e.getValue() == null ? new LinkedHashMap<>() : asMap(e.getValue());
                Map<String, Object> f = new LinkedHashMap<>();
                if (how.containsKey("raw")) f.put("raw", value);
                if (how.containsKey("snippet")) {
                    Map<String, Object> s = how.get("snippet") == null ? new LinkedHashMap<>() : asMap(how.get("snippet"));
                    int size = s.get("size") == null ? 100 : (int) number(s.get("size"));
                    f.put("snippet", snippet(value, terms, Boolean.TRUE.equals(s.get("fallback")), size));
                }
                r.put(e.getKey(), f);
            }
        }
        Map<String, Object> meta = new LinkedHashMap<>();
        meta.put("id", h.doc.get("id"));
        meta.put("engine", engine);
        meta.put("score", h.score);
        r.put("_meta", meta);
        return r;
    }

    /** HTML-escaped text with the matched words in <em>; the plain text when fallback and no match. */
    private static String snippet(Object value, List<String> terms, boolean fallback, int size) {
        String fallbackText = null;
        for (Object v : values(value)) {
            if (v == null || v instanceof Map || v instanceof List) continue;
            String s = text(v);
            if (fallbackText == null) fallbackText = s;
            StringBuilder out = new StringBuilder();
            boolean hit = false;
            int i = 0;
            while (i < s.length() && out.length() < size) {
                if (Character.isLetterOrDigit(s.charAt(i))) {
                    int j = i;
                    while (j < s.length() && Character.isLetterOrDigit(s.charAt(j))) j++;
                    String word = s.substring(i, j);
                    String low = word.toLowerCase(Locale.ROOT);
                    boolean m = false;
                    for (int t = 0; t < terms.size(); t++) {
                        if (low.equals(terms.get(t)) || (t == terms.size() - 1 && low.startsWith(terms.get(t)))) m = true;
                    }
                    if (m) {
                        out.append("<em>").append(escape(word)).append("</em>");
                        hit = true;
                    } else {
                        out.append(escape(word));
                    }
                    i = j;
                } else {
                    out.append(escape(String.valueOf(s.charAt(i))));
                    i++;
                }
            }
            if (hit) return out.toString();
        }
        if (!fallback || fallbackText == null) return null;
        String t = fallbackText.length() > size ? fallbackText.substring(0, size) : fallbackText;
        return escape(t);
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---- small helpers

    @SuppressWarnings("unchecked")
    private static Map<String, Object> asMap(Object o) {
        if (!(o instanceof Map)) throw new IllegalArgumentException("Expected a JSON object, got " + o);
        return (Map<String, Object>) o;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> asList(Object o) {
        if (!(o instanceof List)) throw new IllegalArgumentException("Expected a JSON array, got " + o);
        return (List<Object>) o;
    }

    private static double number(Object o) {
        Double d = toDouble(o);
        if (d == null) throw new IllegalArgumentException("Expected a number, got " + o);
        return d;
    }

    /** Text form of a value; whole numbers print without ".0" so 3 and 3.0 filter alike. */
    private static String text(Object v) {
        if (v instanceof Double || v instanceof Float) {
            double d = ((Number) v).doubleValue();
            if (d == Math.rint(d) && Math.abs(d) < 1e15) return Long.toString((long) d);
        }
        return String.valueOf(v);
    }

    /** Minimal JSON: objects are LinkedHashMap, arrays ArrayList, numbers Long or Double, null is null. */
    static final class Json {
        private final String s;
        private int i;

        private Json(String s) {
            this.s = s;
        }

        static Object parse(String text) {
            Json p = new Json(text);
            Object v = p.value();
            p.ws();
            if (p.i != p.s.length()) throw p.error("trailing characters");
            return v;
        }

        private IllegalArgumentException error(String what) {
            return new IllegalArgumentException("Bad JSON at " + i + ": " + what);
        }

        private void ws() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
        }

        private Object value() {
            ws();
            if (i >= s.length()) throw error("unexpected end");
            char c = s.charAt(i);
            if (c == '{') {
                i++;
                Map<String, Object> m = new LinkedHashMap<>();
                ws();
                if (s.charAt(i) == '}') { i++; return m; }
                while (true) {
                    ws();
                    if (s.charAt(i) != '"') throw error("expected a key");
                    String k = string();
                    ws();
                    if (s.charAt(i++) != ':') throw error("expected ':'");
                    m.put(k, value());
                    ws();
                    char d = s.charAt(i++);
                    if (d == '}') return m;
                    if (d != ',') throw error("expected ',' or '}'");
                }
            }
            if (c == '[') {
                i++;
                List<Object> l = new ArrayList<>();
                ws();
                if (s.charAt(i) == ']') { i++; return l; }
                while (true) {
                    l.add(value());
                    ws();
                    char d = s.charAt(i++);
                    if (d == ']') return l;
                    if (d != ',') throw error("expected ',' or ']'");
                }
            }
            if (c == '"') return string();
            if (s.startsWith("true", i)) { i += 4; return Boolean.TRUE; }
            if (s.startsWith("false", i)) { i += 5; return Boolean.FALSE; }
            if (s.startsWith("null", i)) { i += 4; return null; }
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
            String num = s.substring(start, i);
            if (num.isEmpty()) throw error("unexpected '" + c + "'");
            if (num.contains(".") || num.contains("e") || num.contains("E")) return Double.parseDouble(num);
            try {
                return Long.parseLong(num);
            } catch (NumberFormatException e) {
                return Double.parseDouble(num);
            }
        }

        private String string() {
            i++;
            StringBuilder b = new StringBuilder();
            while (true) {
                if (i >= s.length()) throw error("unterminated string");
                char c = s.charAt(i++);
                if (c == '"') return b.toString();
                if (c != '\\') { b.append(c); continue; }
                char e = s.charAt(i++);
                switch (e) {
                    case 'b': b.append('\b'); break;
                    case 'f': b.append('\f'); break;
                    case 'n': b.append('\n'); break;
                    case 'r': b.append('\r'); break;
                    case 't': b.append('\t'); break;
                    case 'u': b.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
                    default: b.append(e);
                }
            }
        }

        static String write(Object v) {
            StringBuilder b = new StringBuilder();
            write(v, b);
            return b.toString();
        }

        private static void write(Object v, StringBuilder b) {
            if (v == null) {
                b.append("null");
            } else if (v instanceof String) {
                b.append('"');
                String s = (String) v;
                for (int k = 0; k < s.length(); k++) {
                    char c = s.charAt(k);
                    switch (c) {
                        case '"': b.append("\\\""); break;
                        case '\\': b.append("\\\\"); break;
                        case '\n': b.append("\\n"); break;
                        case '\r': b.append("\\r"); break;
                        case '\t': b.append("\\t"); break;
                        default:
                            if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
                            else b.append(c);
                    }
                }
                b.append('"');
            } else if (v instanceof Map) {
                b.append('{');
                boolean firstEntry = true;
                for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                    if (!firstEntry) b.append(',');
                    firstEntry = false;
                    write(String.valueOf(e.getKey()), b);
                    b.append(':');
                    write(e.getValue(), b);
                }
                b.append('}');
            } else if (v instanceof List) {
                b.append('[');
                boolean firstItem = true;
                for (Object o : (List<?>) v) {
                    if (!firstItem) b.append(',');
                    firstItem = false;
                    write(o, b);
                }
                b.append(']');
            } else {
                b.append(v);
            }
        }
    }
}
