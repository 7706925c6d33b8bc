// Stand-in for Minecraft: not the project's code.
package net.minecraft.world;

/** m_19089_ getResult, m_19095_ getObject */
public record InteractionResultHolder<T>(InteractionResult m_19089_, T m_19095_) {
    /** success */ public static <T> InteractionResultHolder<T> m_19090_(T o) { return new InteractionResultHolder<>(InteractionResult.SUCCESS, o); }
    /** consume */ public static <T> InteractionResultHolder<T> m_19096_(T o) { return new InteractionResultHolder<>(InteractionResult.CONSUME, o); }
    /** pass */ public static <T> InteractionResultHolder<T> m_19098_(T o) { return new InteractionResultHolder<>(InteractionResult.PASS, o); }
}
