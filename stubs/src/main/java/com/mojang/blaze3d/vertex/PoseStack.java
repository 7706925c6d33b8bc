// Stand-in for Minecraft: not the project's code.
package com.mojang.blaze3d.vertex;

import java.util.*;
import org.joml.Matrix4f;

/**
 * Poses here carry no normal matrix, which Minecraft's PoseStack keeps and scales.
 */
public class PoseStack {
    final Deque<Pose> stack = new ArrayDeque<>(List.of(new Pose(new Matrix4f())));
    /** pushPose */ public void m_85836_() { stack.push(new Pose(new Matrix4f(m_85850_().m_252922_()))); }
    /** popPose */ public void m_85849_() { stack.pop(); }
    /** translate */ public void m_85837_(double x, double y, double z) { m_252880_((float) x, (float) y, (float) z); }
    /** translate */ public void m_252880_(float x, float y, float z) { m_85850_().m_252922_().translate(x, y, z); }
    /** scale */ public void m_85841_(float x, float y, float z) { m_85850_().m_252922_().scale(x, y, z); }
    /** last */ public Pose m_85850_() { return stack.peek(); }
    /** m_252922_: pose */ public record Pose(Matrix4f m_252922_) {}
}
