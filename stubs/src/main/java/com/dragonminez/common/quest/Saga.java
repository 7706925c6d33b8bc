// Stand-in for DragonMineZ: not the project's code.
package com.dragonminez.common.quest;

public class Saga {
    private final String id;
    private final java.util.List<Quest> quests;
    public Saga(String id, java.util.List<Quest> quests) { this.id = id; this.quests = quests; }
    public String getId() { return id; }
    public java.util.List<Quest> getQuests() { return quests; }
}
