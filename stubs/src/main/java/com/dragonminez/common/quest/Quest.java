// Stand-in for DragonMineZ: not the project's code.
package com.dragonminez.common.quest;

public class Quest {
    private final int id;
    private final String stringId;
    public Quest(int id, String stringId) { this.id = id; this.stringId = stringId; }
    public int getId() { return id; }
    public String getStringId() { return stringId; }
    /** The string id, else the number. */
    public String getEffectiveId() { return stringId == null || stringId.isEmpty() ? "" + id : stringId; }
}
