// Stand-in for the backend's GeoLocation-get_geo_location HTTP function (a cloud function, which can't be had here):
// a small working replacement on this machine (127.0.0.1) that answers the caller's country from the address its
// request comes from, as the function does, looked up in the address ranges it is given (nothing is built in).
// GET <any project>/<region>/GeoLocation-get_geo_location -> {"country": "<ISO code>"} for the most specific range
// holding the caller's address; 404 {"error": ...} when no range holds it. The app reaches it through the
// cloud_functions_url setting (src/main/res/values/config_placeholders.xml), http://127.0.0.1:5001/<project>/europe-west1,
// the port this server takes by default. JDK only. Start: new GeoLocationServer().addRange("127.0.0.0/8", "NO").start();
// or java geoservice.GeoLocationServer [--port N] [--range 10.0.0.0/8=NO ...].
package geoservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

public final class GeoLocationServer {
    public static final int DEFAULT_PORT = 5001;
    private static final String FUNCTION = "/GeoLocation-get_geo_location";

    /** An address range (network address and prefix length) and the country it lies in. */
    private static final class Range {
        final byte[] network;
        final int prefix;
        final String country;

        Range(byte[] network, int prefix, String country) {
            this.network = network;
            this.prefix = prefix;
            this.country = country;
        }

        boolean holds(byte[] address) {
            if (address.length != network.length) return false;
            int bits = address.length * 8;
            BigInteger mask = BigInteger.ONE.shiftLeft(bits).subtract(BigInteger.ONE).shiftRight(prefix).not();
            return new BigInteger(1, address).and(mask).equals(new BigInteger(1, network).and(mask));
        }
    }

    private final int requestedPort;
    private final List<Range> ranges = new CopyOnWriteArrayList<>();
    private HttpServer server;

    /** port 0 takes a free port. */
    public GeoLocationServer(int port) {
        this.requestedPort = port;
    }

    public GeoLocationServer() {
        this(DEFAULT_PORT);
    }

    /** Places the addresses of [cidr] ("a.b.c.d/n", or an IPv6 one) in [country] (an ISO code, e.g. "NO"). */
    public GeoLocationServer addRange(String cidr, String country) throws IOException {
        String[] parts = cidr.split("/", 2);
        byte[] network = InetAddress.getByName(parts[0]).getAddress();
        int prefix = parts.length == 2 ? Integer.parseInt(parts[1]) : network.length * 8;
        if (prefix < 0 || prefix > network.length * 8) throw new IllegalArgumentException("Bad prefix in " + cidr);
        ranges.add(new Range(network, prefix, country));
        return this;
    }

    public synchronized GeoLocationServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort), 0);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "geo-location-service");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            if (!exchange.getRequestURI().getPath().endsWith(FUNCTION)) {
                send(exchange, 404, "{\"error\":\"not found\"}");
            } else if (!"GET".equals(exchange.getRequestMethod())) {
                send(exchange, 405, "{\"error\":\"method not allowed\"}");
            } else {
                InetAddress caller = exchange.getRemoteAddress().getAddress();
                Range found = null;
                for (Range range : ranges) {
                    if (range.holds(caller.getAddress()) && (found == null || range.prefix > found.prefix)) found = range;
                }
                if (found == null) send(exchange, 404, "{\"error\":\"no country for " + caller.getHostAddress() + "\"}");
                else send(exchange, 200, "{\"country\":\"" + found.country + "\"}");
            }
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** java geoservice.GeoLocationServer [--port N] [--range cidr=COUNTRY ...] */
    public static void main(String[] args) throws Exception {
        int port = DEFAULT_PORT;
        List<String[]> given = new ArrayList<>();
        for (int a = 0; a < args.length; a++) {
            switch (args[a]) {
                case "--port": port = Integer.parseInt(args[++a]); break;
                case "--range": given.add(args[++a].split("=", 2)); break;
                default: throw new IllegalArgumentException("Unknown argument " + args[a]);
            }
        }
        GeoLocationServer s = new GeoLocationServer(port);
        for (String[] range : given) s.addRange(range[0], range[1]);
        s.start();
        System.out.println("Geo location function stand-in on http://127.0.0.1:" + s.port());
        Thread.currentThread().join();
    }
}
