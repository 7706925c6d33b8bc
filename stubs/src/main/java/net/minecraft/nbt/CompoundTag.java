// Stand-in for Minecraft: not the project's code.
package net.minecraft.nbt;

import io.netty.buffer.*;
import java.util.*;
import static java.nio.charset.StandardCharsets.UTF_8;

public class CompoundTag implements Tag {
    final Map<String, Object> map = new HashMap<>();

    public void putInt(String k, int v) { map.put(k, v); }
    /** putInt */ public void m_128405_(String k, int v) { map.put(k, v); }
    public int getInt(String k) { return map.get(k) instanceof Number n ? n.intValue() : 0; }
    /** getInt */ public int m_128451_(String k) { return getInt(k); }
    /** putLong */ public void m_128356_(String k, long v) { map.put(k, v); }
    /** getLong */ public long m_128454_(String k) { return map.get(k) instanceof Number n ? n.longValue() : 0; }
    /** putFloat */ public void m_128350_(String k, float v) { map.put(k, v); }
    /** getFloat */ public float m_128457_(String k) { return map.get(k) instanceof Number n ? n.floatValue() : 0; }
    public void putBoolean(String k, boolean v) { map.put(k, (byte) (v ? 1 : 0)); }
    /** putBoolean */ public void m_128379_(String k, boolean v) { putBoolean(k, v); }
    /** getBoolean */ public boolean m_128471_(String k) { return map.get(k) instanceof Number n && n.byteValue() != 0; }
    public void putString(String k, String v) { map.put(k, v); }
    /** putString */ public void m_128359_(String k, String v) { map.put(k, v); }
    public String getString(String k) { return map.get(k) instanceof String s ? s : ""; }
    /** getString */ public String m_128461_(String k) { return getString(k); }
    /**
     * Stores the UUID object itself, where Minecraft stores a UUID as a four-int array tag.
     */
    public void putUUID(String k, UUID u) { map.put(k, u); }
    /** putUUID */ public void m_128362_(String k, UUID u) { map.put(k, u); }
    /** getUUID */ public UUID m_128342_(String k) { return (UUID) map.get(k); }
    /** hasUUID */ public boolean m_128403_(String k) { return map.get(k) instanceof UUID; }
    /** putLongArray */ public void m_128428_(String k, List<Long> v) { map.put(k, v.stream().mapToLong(Long::longValue).toArray()); }
    /** getLongArray */ public long[] m_128467_(String k) { return map.get(k) instanceof long[] a ? a : new long[0]; }
    public void put(String k, Tag t) { map.put(k, t instanceof Value v ? v.v : t); }
    /** put */ public void m_128365_(String k, Tag t) { put(k, t); }
    /** get */ public Tag m_128423_(String k) { Object v = map.get(k); return v == null || v instanceof Tag ? (Tag) v : new Value(v); }
    public CompoundTag getCompound(String k) { return map.get(k) instanceof CompoundTag c ? c : new CompoundTag(); }
    /** getCompound */ public CompoundTag m_128469_(String k) { return getCompound(k); }
    /** contains */ public boolean m_128441_(String k) { return map.containsKey(k); }
    public boolean isEmpty() { return map.isEmpty(); }
    public void remove(String k) { map.remove(k); }
    /** remove */ public void m_128473_(String k) { map.remove(k); }
    /** getAllKeys */ public Set<String> m_128431_() { return map.keySet(); }
    /** merge */ public CompoundTag m_128391_(CompoundTag o) { o.map.forEach((k, v) -> map.put(k, v instanceof CompoundTag c && map.get(k) instanceof CompoundTag m ? m.m_128391_(c) : copy(v))); return this; }
    public CompoundTag m_6426_() { CompoundTag c = new CompoundTag(); map.forEach((k, v) -> c.map.put(k, copy(v))); return c; }
    static Object copy(Object v) { return v instanceof CompoundTag t ? t.m_6426_() : v instanceof long[] a ? a.clone() : v; }
    record Value(Object v) implements Tag { public Tag m_6426_() { return new Value(copy(v)); } }

    // write/read: per entry a type byte, the key, the value; a 0 byte ends it
    public void write(ByteBuf b) {
        map.forEach((k, v) -> {
            // These type bytes belong to this stub and are not NBT tag ids. Every number that is
            // not a float is written as a long, so an int reads back as a Long. Minecraft writes
            // each tag with its own NBT id and width.
            b.writeByte(v instanceof Float ? 2 : v instanceof Number ? 1 : v instanceof String ? 3 : v instanceof CompoundTag ? 4 : v instanceof UUID ? 5 : 6);
            utf(b, k);
            if (v instanceof Float f) b.writeFloat(f);
            else if (v instanceof Number n) b.writeLong(n.longValue());
            else if (v instanceof String s) utf(b, s);
            else if (v instanceof CompoundTag c) c.write(b);
            else if (v instanceof UUID u) b.writeLong(u.getMostSignificantBits()).writeLong(u.getLeastSignificantBits());
            else { b.writeInt(((long[]) v).length); for (long l : (long[]) v) b.writeLong(l); }
        });
        b.writeByte(0);
    }
    static void utf(ByteBuf b, String s) { b.writeInt(ByteBufUtil.utf8Bytes(s)).writeCharSequence(s, UTF_8); }

    public static CompoundTag read(ByteBuf b) {
        CompoundTag c = new CompoundTag();
        for (int t; (t = b.readByte()) != 0; ) c.map.put(b.readCharSequence(b.readInt(), UTF_8).toString(), switch (t) {
            case 1 -> (Object) b.readLong();
            case 2 -> b.readFloat();
            case 3 -> b.readCharSequence(b.readInt(), UTF_8).toString();
            case 4 -> read(b);
            case 5 -> new UUID(b.readLong(), b.readLong());
            default -> { long[] a = new long[b.readInt()]; for (int i = 0; i < a.length; i++) a[i] = b.readLong(); yield a; }
        });
        return c;
    }
}
