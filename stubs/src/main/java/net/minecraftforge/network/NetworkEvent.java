// Stand-in for Forge: not the project's code.
package net.minecraftforge.network;

public class NetworkEvent {
    public record Context(NetworkDirection getDirection, net.minecraft.server.level.ServerPlayer getSender) {
        public void enqueueWork(Runnable work) { work.run(); }
        public void setPacketHandled(boolean handled) {}
    }
}
