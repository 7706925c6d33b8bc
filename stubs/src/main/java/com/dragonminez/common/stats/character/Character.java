// Stand-in for DragonMineZ: not the project's code.
package com.dragonminez.common.stats.character;

import net.minecraft.nbt.CompoundTag;

/** New: a male human. */
public class Character {
    private CompoundTag t = new CompoundTag();
    public Character() { setRace("human"); setGender("male"); }
    public CompoundTag save() { return t.m_6426_(); }
    public void load(CompoundTag tag) { t = tag.m_6426_(); }
    private String s(String k) { return t.m_128461_(k); }
    private void s(String k, String v) { t.m_128359_(k, v); }
    private int i(String k) { return t.m_128451_(k); }
    private void i(String k, int v) { t.m_128405_(k, v); }
    public String getRaceName() { return s("Race"); } public void setRace(String v) { s("Race", v); }
    public String getGender() { return s("Gender"); } public void setGender(String v) { s("Gender", v); }
    public int getBodyType() { return i("Body"); } public void setBodyType(int v) { i("Body", v); }
    public int getEyesType() { return i("Eyes"); } public void setEyesType(int v) { i("Eyes", v); }
    public int getNoseType() { return i("Nose"); } public void setNoseType(int v) { i("Nose", v); }
    public int getMouthType() { return i("Mouth"); } public void setMouthType(int v) { i("Mouth", v); }
    public String getActiveHeadBone() { return s("Head"); } public void setActiveHeadBone(String v) { s("Head", v); }
    public String getBodyColor() { return s("Color1"); } public void setBodyColor(String v) { s("Color1", v); }
    public String getBodyColor2() { return s("Color2"); } public void setBodyColor2(String v) { s("Color2", v); }
    public String getBodyColor3() { return s("Color3"); } public void setBodyColor3(String v) { s("Color3", v); }
    public String getEye1Color() { return s("Eye1"); } public void setEye1Color(String v) { s("Eye1", v); }
    public String getEye2Color() { return s("Eye2"); } public void setEye2Color(String v) { s("Eye2", v); }
    public String getAuraColor() { return s("Aura"); } public void setAuraColor(String v) { s("Aura", v); }
}
