// Stand-in for Forge: not the project's code.
package net.minecraftforge.network.simple;

import java.util.*;
import java.util.function.*;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.*;
import static net.minecraftforge.network.NetworkDirection.*;

/** Messages go as bytes (id, fields) and are decoded on the other side. */
@SuppressWarnings({ "unchecked", "rawtypes" })
public class SimpleChannel {
    private record Msg(int id, BiConsumer enc, Function<FriendlyByteBuf, ?> dec, BiConsumer handler, NetworkDirection dir) {}
    private final Map<Object, Msg> msgs = new HashMap<>();

    public <M> void registerMessage(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> enc, Function<FriendlyByteBuf, M> dec, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        registerMessage(id, type, enc, dec, handler, Optional.empty());
    }

    public <M> void registerMessage(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> enc, Function<FriendlyByteBuf, M> dec, BiConsumer<M, Supplier<NetworkEvent.Context>> handler, Optional<NetworkDirection> dir) {
        Msg m = new Msg(id, enc, dec, handler, dir.orElse(null));
        if (msgs.putIfAbsent(id, m) != null | msgs.putIfAbsent(type, m) != null) throw new IllegalStateException(type + " or id " + id + " registered twice");
    }

    public void sendToServer(Object msg) {
        Minecraft mc = Minecraft.m_91087_();
        deliver(msg, PLAY_TO_SERVER, mc.m_91092_().m_6846_().m_11259_(mc.f_91074_.m_20148_()), true);
    }

    public void send(PacketDistributor.PacketTarget target, Object msg) {
        var me = Minecraft.m_91087_().f_91074_;
        deliver(msg, PLAY_TO_CLIENT, null, me != null && target.players().stream().anyMatch(p -> p.m_20148_().equals(me.m_20148_())));
    }

    // Encodes then decodes in the same call, so the handler runs before send returns, not later
    // from the network as in Forge.
    private void deliver(Object msg, NetworkDirection dir, ServerPlayer sender, boolean arrives) {
        Msg m = Objects.requireNonNull(msgs.get(msg.getClass()), () -> "unregistered " + msg.getClass());
        if (m.dir != null && m.dir != dir) throw new IllegalStateException(msg.getClass().getSimpleName() + " is " + m.dir + ", refused as " + dir);
        FriendlyByteBuf buf = new FriendlyByteBuf(io.netty.buffer.Unpooled.buffer());
        buf.m_130130_(m.id);
        m.enc.accept(msg, buf);
        if (!arrives) return;
        Msg r = msgs.get(buf.m_130242_());
        NetworkEvent.Context ctx = new NetworkEvent.Context(dir, sender);
        r.handler.accept(r.dec.apply(buf), (Supplier<NetworkEvent.Context>) () -> ctx);
    }
}
