// Stand-in for Minecraft: not the project's code.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Wraps a ByteBuf without extending it, unlike Minecraft, where FriendlyByteBuf is itself a
 * ByteBuf.
 */
public class FriendlyByteBuf {
    final ByteBuf buf;
    public FriendlyByteBuf(ByteBuf buf) { this.buf = buf; }
    /** writeVarInt */ public FriendlyByteBuf m_130130_(int v) { for (; (v & -128) != 0; v >>>= 7) buf.writeByte(v & 127 | 128); buf.writeByte(v); return this; }
    public FriendlyByteBuf writeVarInt(int v) { return m_130130_(v); }
    /** readVarInt */ public int m_130242_() {
        int v = 0, i = 0; byte b;
        do { if (i == 5) throw new IllegalStateException("VarInt too big"); b = buf.readByte(); v |= (b & 127) << i++ * 7; } while (b < 0);
        return v;
    }
    public int readVarInt() { return m_130242_(); }
    /** writeUtf */ public FriendlyByteBuf m_130072_(String s, int max) {
        byte[] b = s.getBytes(UTF_8);
        if (s.length() > max || b.length > max * 3) throw new IllegalArgumentException("String too big");
        m_130130_(b.length); buf.writeBytes(b); return this;
    }
    public FriendlyByteBuf writeUtf(String s, int max) { return m_130072_(s, max); }
    /** readUtf */ public String m_130136_(int max) {
        int n = m_130242_();
        String s = n > max * 3 ? null : buf.readCharSequence(n, UTF_8).toString();
        // Throws IllegalStateException here, where Minecraft throws netty's DecoderException.
        if (s == null || s.length() > max) throw new IllegalStateException("String too big");
        return s;
    }
    public String readUtf(int max) { return m_130136_(max); }
    /** writeNbt */ public FriendlyByteBuf m_130079_(CompoundTag t) { buf.writeBoolean(t != null); if (t != null) t.write(buf); return this; }
    /** readNbt */ public CompoundTag m_130260_() { return buf.readBoolean() ? CompoundTag.read(buf) : null; }
    /** writeBlockPos */ public FriendlyByteBuf m_130064_(BlockPos p) { buf.writeLong(p.m_121878_()); return this; }
    /** readBlockPos */ public BlockPos m_130135_() { return BlockPos.m_122022_(buf.readLong()); }
}
