/*
 * Defines an abstract contract with no behavior of its own, through which callers get channel
 * services: creating channels, load balancers and name resolvers, logging, scheduling, shutdown,
 * and pushing picker or subchannel-state updates. It also holds three shared attribute keys for
 * the remote address, local address and SSL session.
 */
package app.channel;

import java.net.URI;
import java.util.concurrent.ScheduledExecutorService;

public abstract class ChannelHelper {
    /**
     * Each key is built once from a fixed name string and shared by every user of this class.
     */
    public static final AttributeKey REMOTE_ADDR_KEY = new AttributeKey("io.grpc.Grpc.TRANSPORT_ATTR_REMOTE_ADDR");
    public static final AttributeKey LOCAL_ADDR_KEY = new AttributeKey("io.grpc.Grpc.TRANSPORT_ATTR_LOCAL_ADDR");
    public static final AttributeKey SSL_SESSION_KEY = new AttributeKey("io.grpc.Grpc.TRANSPORT_ATTR_SSL_SESSION");

    public abstract ChannelRegistry getRegistry();

    public abstract String getAuthority();

    public abstract ChannelHelper getDelegate();

    public abstract AppConfigHolder createChannel(app.common.ChannelArgs channelArgs);

    public abstract void log(int msg, String what);

    public abstract void logFormatted(int msg, String what, Object... params);

    public abstract ScheduledExecutorService getScheduledExecutor();

    public abstract LoadBalancer createLoadBalancer(HelperArgs helperArgs, GoogleAuthHelper authHelper);

    public abstract app.resolver.NameResolver newNameResolver(URI uri, ConnectionMapper addressMapper);

    public abstract void refreshNameResolution();

    public abstract void shutdown();

    public abstract void resetConnectBackoff();

    public abstract void updatePicker(ChannelPicker picker);

    /**
     * Unlike updatePicker, this passes a subchannel state along with the picker.
     */
    public abstract void handleSubchannelState(SubchannelState subchannelState, ChannelPicker picker);
}
