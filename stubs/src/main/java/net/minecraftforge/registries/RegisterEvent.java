// Stand-in for Forge: not the project's code.
package net.minecraftforge.registries;

/** Host side, once per registry. */
public class RegisterEvent extends net.minecraftforge.eventbus.api.Event {
    final IForgeRegistry<?> registry;
    public RegisterEvent(IForgeRegistry<?> registry) { this.registry = registry; }
}
