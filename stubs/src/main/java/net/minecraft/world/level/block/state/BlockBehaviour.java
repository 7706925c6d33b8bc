// Stand-in for Minecraft: not the project's code.
package net.minecraft.world.level.block.state;

public abstract class BlockBehaviour {
    public final boolean solid, replaceable, liquid;
    protected BlockBehaviour(Properties p) { solid = p.solid; replaceable = p.replaceable; liquid = p.liquid; }

    /**
     * Keeps only collision, replaceable and liquid flags; strength and other settings are ignored.
     */
    public static class Properties {
        boolean solid = true, replaceable, liquid;
        /** of */ public static Properties m_284310_() { return new Properties(); }
        /** noCollission */ public Properties m_60910_() { solid = false; return this; }
        /** replaceable */ public Properties m_280170_() { replaceable = true; return this; }
        /** liquid */ public Properties m_278788_() { liquid = true; return this; }
        /** strength */ public Properties m_60978_(float s) { return this; }
    }
}
