// Stand-in for Forge: not the project's code.
package net.minecraftforge.eventbus.api;

public class Event {
    private boolean canceled;
    public boolean isCancelable() { return false; }
    public boolean isCanceled() { return canceled; }
    public void setCanceled(boolean c) { if (!isCancelable()) throw new UnsupportedOperationException(getClass() + " is not cancelable"); canceled = c; }
}
