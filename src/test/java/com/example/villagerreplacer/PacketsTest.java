/*
 * Sends each villager packet through NetworkHandler.CHANNEL and checks its effect on the server
 * villager, on the client's copy and in the client's shown messages. Each test instance gets a new
 * GameHost and human player. villager places a saiyan at (3, 3) in the overworld with a squad
 * owner chosen by the caller. serverPackets replays every server-bound packet from packets on an
 * owned villager, notOwnedChangesNothing replays the same packets on a villager owned by others,
 * and wireFormat encodes messages into a buffer and decodes them back.
 */
package com.example.villagerreplacer;

import static com.example.villagerreplacer.data.VillagerCharacterData.*;
import static org.junit.jupiter.api.Assertions.*;

import com.example.villagerreplacer.network.*;
import host.GameHost;
import io.netty.buffer.*;
import java.util.*;
import java.util.function.BiConsumer;
import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.npc.Villager;
import net.minecraftforge.network.PacketDistributor;
import org.junit.jupiter.api.Test;

class PacketsTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own host and player.
     */
    private final GameHost host = GameHost.start();
    private final ServerPlayer player = Play.player(host, host.overworld, "human");
    private final UUID me = player.m_20148_();

    @Test
    void serverPackets() {
        // The villager's squad owner is the sender, and in this test every packet below takes
        // effect on it.
        Villager v = villager(me); int id = v.m_19879_(); CompoundTag d = v.getPersistentData();
        send(new UpdateChildDataPacket(id, look("#112233")));
        assertEquals("#112233", get(v).getBodyColor());
        send(new VillagerCommandPacket(id, "follow"));
        assertTrue(d.m_128471_("dmz_following"));
        // While following, the villager closes the gap after the player moves to x 30.
        player.m_6021_(30, v.m_20186_(), 3); host.tick(60);
        assertTrue(v.m_20280_(player) < 9);
        // The packets are sent in list order, so stay ends the following before the player moves
        // again.
        packets(id).forEach(PacketsTest::send);
        player.m_6021_(3, v.m_20186_(), 3); host.tick(5);
        // Told to stay, the villager keeps the x of 30 it reached while following.
        assertEquals(30, v.m_20185_());
        // ProduceVillagerPacket made a baby, found here as the first baby villager in the level.
        CompoundTag baby = host.overworld.m_8583_().stream().filter(e -> e instanceof Villager b && b.m_6162_()).findFirst().orElseThrow().getPersistentData();
        // The rename trims ' Gohan ' to Gohan. The clothing colour is read from the client's copy,
        // so it must have been synced.
        assertEquals(List.of("#445566", "saiyan", v.m_20148_(), "saiyan", Set.of("kicontrol"), false, me, "#123456", "Gohan"), List.of(get(v).getBodyColor(),
                get(v).getRaceName(), baby.m_128342_("dmz_parent_a"), baby.m_128461_("dmz_race"), d.m_128469_("dmz_skills").m_128431_(), d.m_128471_("dmz_following"),
                d.m_128342_("dmz_follow_owner"), copy(id).getPersistentData().m_128469_("dmz_clothing").m_128461_("Color1"), v.m_7755_().getString()));
        // Only the chat reply and the affection after 'up' reach the client, and the affection
        // reads 10.
        assertEquals(List.of("Villager: I am Gohan, a saiyan. My job: none.", "Villager's affection for you: 10"), Play.shown());
    }

    @Test
    void clientPackets() {
        int id = villager(me).m_19879_(); var copy = copy(id);
        toClient(new VillagerMeleeAnimationPacket(id));
        assertTrue(copy.f_20911_);
        // Each animation packet sets f_20911_ on the client copy, so it is reset before the second
        // one.
        copy.f_20911_ = false;
        toClient(new VillagerKiAnimationPacket(id));
        assertTrue(copy.f_20911_);
        toClient(new NpcChatResponsePacket(id, "Hi"));
        toClient(new ActivateNpcConversationPacket(id));
        toClient(new RelationshipStatePacket(id, -20));
        assertEquals(List.of("Villager: Hi", "Villager wants to talk to you.", "Villager's affection for you: -20"), Play.shown());
        // Sending a client-bound packet toward the server throws IllegalStateException.
        assertThrows(IllegalStateException.class, () -> send(new VillagerKiAnimationPacket(id)));
    }

    @Test
    void notOwnedChangesNothing() {
        Villager v = villager(UUID.randomUUID()), mine = villager(me); int id = v.m_19879_();
        // Neither the squad owner nor the player parent is the sender.
        v.getPersistentData().m_128362_("dmz_player_parent", UUID.randomUUID());
        // Snapshot taken before any packet; the entity count would also catch a produced baby.
        String before = dump(v.getPersistentData()); int entities = host.overworld.m_8583_().size();
        send(new UpdateChildDataPacket(id, look("#112233")));
        packets(id).forEach(PacketsTest::send);
        // No sender: it arrives on the client.
        toClient(new RenameChildPacket(mine.m_19879_(), "G"));
        // The tag, the entity count and both names are unchanged, and nothing is shown.
        assertEquals(List.of(before, entities, "Villager", "Villager", List.of()),
                List.of(dump(v.getPersistentData()), host.overworld.m_8583_().size(), v.m_7755_().getString(), mine.m_7755_().getString(), Play.shown()));
    }

    @Test
    void wireFormat() {
        var set = new CreateDragonBallSetPacket(7, 5, "god", 3, "a", "#F00000", "#0F0000", "Kami", "b", "c", "d");
        assertEquals(set, CreateDragonBallSetPacket.decode(wire(set, CreateDragonBallSetPacket::encode)));
        // A 41-character name is refused while encoding.
        assertThrows(IllegalArgumentException.class, () -> wire(new CreateDragonBallSetPacket(7, 5, "god", 3, "", "", "", "x".repeat(41), "", "", ""), CreateDragonBallSetPacket::encode));
        // A null name and mode decode as empty strings, and amount 99 comes back as 10.
        assertEquals(List.of("", "human", "", 10), egg(null, look("#123456"), null, 99));
        // A null appearance decodes with no Race, and amount 0 comes back as 1.
        assertEquals(List.of("Dende", "", "egg", 1), egg("Dende", null, "egg", 0));
    }

    private Villager villager(UUID owner) {
        Villager v = host.villager(host.overworld, 3, 3);
        save(v, createForRace("saiyan", "male"));
        v.getPersistentData().m_128362_("dmz_squad_owner", owner);
        return v;
    }

    private static List<Object> packets(int id) {
        return List.of(new UpdateVillagerAppearancePacket(id, look("#445566")), new ProduceVillagerPacket(id), new TrainVillagerPacket(id, "kicontrol"),
                new VillagerCommandPacket(id, "stay"), new UpdateVillagerClothingPacket(id, look("#123456")), new RenameChildPacket(id, " Gohan "),
                new NpcChatRequestPacket(id, "Hi"), new RelationshipActionPacket(id, "up"));
    }

    private static Villager copy(int id) {return (Villager) Minecraft.m_91087_().f_91073_.m_6815_(id);}
    private static void send(Object msg) {NetworkHandler.CHANNEL.sendToServer(msg);}
    private void toClient(Object msg) {NetworkHandler.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), msg);}
    private static CompoundTag look(String color) {var c = createForRace("human", "female"); c.setBodyColor(color); return c.save();}

    /**
     * Returns the decoded name, appearance race, mode and amount, in that order.
     */
    private static List<Object> egg(String name, CompoundTag look, String mode, int amount) {
        var e = CreateNamekianEggPacket.decode(wire(new CreateNamekianEggPacket(name, look, mode, amount), CreateNamekianEggPacket::encode));
        return List.of(e.childName(), e.appearance().m_128461_("Race"), e.offspringMode(), e.childAmount());
    }

    /**
     * The buffer is returned unread, so decode starts from the first byte written.
     */
    private static <M> FriendlyByteBuf wire(M msg, BiConsumer<M, FriendlyByteBuf> encode) {
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer()); encode.accept(msg, buf); return buf;
    }

    /**
     * Serialises the tag and hex-dumps the bytes, so two dumps match only if every key and value
     * matches.
     */
    private static String dump(CompoundTag t) {ByteBuf raw = Unpooled.buffer(); new FriendlyByteBuf(raw).m_130079_(t); return ByteBufUtil.hexDump(raw);}
}
