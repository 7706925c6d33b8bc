// Stand-in for DragonMineZ: not the project's code.
package com.dragonminez.common.quest;

import java.util.*;

/** Empty until the host registers sagas. */
public final class QuestRegistry {
    private static final Map<String, Quest> QUESTS = new LinkedHashMap<>();
    private static final Map<String, Saga> SAGAS = new LinkedHashMap<>();
    /** by effective id */
    public static Map<String, Quest> getAllQuests() { return QUESTS; }
    public static Map<String, Saga> getAllSagas() { return SAGAS; }
    public static void register(Saga saga) { SAGAS.put(saga.getId(), saga); saga.getQuests().forEach(q -> QUESTS.put(q.getEffectiveId(), q)); }
}
