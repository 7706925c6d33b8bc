// Stand-in for DragonMineZ: not the project's code.
package com.dragonminez.common.init.entities.dragon;

import net.minecraft.world.entity.*;

public class DragonWishEntity extends Mob {
    private String definitionId = "";
    public DragonWishEntity(EntityType<? extends DragonWishEntity> type, net.minecraft.world.level.Level level) { super(type, level); }
    public void setDragonDefinitionId(String id) { definitionId = id; }
}
