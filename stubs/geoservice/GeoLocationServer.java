// Stand-in for the backend's GeoLocation-get_geo_location HTTP function (a cloud function, which can't be had here):
// a small working replacement on this machine (127.0.0.1) that answers the caller's country from the address its
// request comes from, as the function does, looked up in the address ranges it is given (nothing is built in).
// GET <any project>/<region>/GeoLocation-get_geo_location -> {"country": "<ISO code>"} for the most specific range
// holding the caller's address; 404 {"error": ...} when no range holds it. The app reaches it through the
// cloud_functions_url setting (src/main/res/values/config_placeholders.xml), http://127.0.0.1:5001/<project>/europe-west1,
// the port this server takes. JDK only. Start: new GeoLocationServer().addRange("127.0.0.0/8", "NO").start().
package geoservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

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

    private final List<Range> ranges = new CopyOnWriteArrayList<>();
    private HttpServer server;

    /** Places the addresses of [cidr] ("a.b.c.d/n", or an IPv6 one) in [country] (an ISO code, e.g. "NO"). */
    public GeoLocationServer addRange(String cidr, String country) throws IOException {
        String[] parts = cidr.split("/", 2);
        byte[] network = InetAddress.getByName(parts[0]).getAddress();
        int prefix = parts.length == 2 ? Integer.parseInt(parts[1]) : network.length * 8;
        ranges.add(new Range(network, prefix, country));
        return this;
    }

    public synchronized GeoLocationServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), DEFAULT_PORT), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            if (!exchange.getRequestURI().getPath().endsWith(FUNCTION)) {
                send(exchange, 404, "{\"error\":\"not found\"}");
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
}
