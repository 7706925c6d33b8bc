// Stand-in for Forge: not the project's code.
package net.minecraftforge.fml.event.lifecycle;

public class FMLClientSetupEvent extends net.minecraftforge.eventbus.api.Event {
    public void enqueueWork(Runnable work) { work.run(); }
}
