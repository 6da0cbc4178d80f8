package net.minecraftforge.eventbus.api;

/**
 * Stand-in for Forge's event base class: an event may be canceled only when its class is marked
 * {@link Cancelable}.
 */
public class Event {
    private boolean canceled;

    public boolean isCancelable() {
        return getClass().isAnnotationPresent(Cancelable.class);
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void setCanceled(boolean cancel) {
        if (!isCancelable()) {
            throw new UnsupportedOperationException(getClass().getName() + " is not cancelable");
        }
        this.canceled = cancel;
    }
}
