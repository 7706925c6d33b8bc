// Stand-in for DragonMineZ: not the project's code.
package com.dragonminez.common.stats.character;

import net.minecraft.nbt.CompoundTag;

public class Stats {
    private static final String[] KEYS = { "STR", "SKP", "RES", "VIT", "PWR", "ENE" };
    private CompoundTag t = new CompoundTag();
    public Stats() { for (String k : KEYS) t.m_128405_(k, 10); }
    public CompoundTag save() { return t.m_6426_(); }
    public void load(CompoundTag tag) { t = tag.m_6426_(); }
    public int getStrength() { return t.m_128451_("STR"); } public void setStrength(int v) { t.m_128405_("STR", v); }
    public int getStrikePower() { return t.m_128451_("SKP"); } public void setStrikePower(int v) { t.m_128405_("SKP", v); }
    public int getResistance() { return t.m_128451_("RES"); } public void setResistance(int v) { t.m_128405_("RES", v); }
    public int getVitality() { return t.m_128451_("VIT"); } public void setVitality(int v) { t.m_128405_("VIT", v); }
    public int getKiPower() { return t.m_128451_("PWR"); } public void setKiPower(int v) { t.m_128405_("PWR", v); }
    public int getEnergy() { return t.m_128451_("ENE"); } public void setEnergy(int v) { t.m_128405_("ENE", v); }
    public int getTotalStats() { int sum = 0; for (String k : KEYS) sum += t.m_128451_(k); return sum; }
}
