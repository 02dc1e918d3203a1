package messaging;

/**
 * Holds the listener told whether a shown message was selected or dismissed, and whether an answer
 * is still pending; MessageHandler delivers the answer (what 1: selected, 2: dismissed) and then
 * clears the pending state.
 */
public class MessagePresenter {

    public interface Listener {
        void onSelected();

        void onDismissed();
    }

    private Listener listener;
    private boolean pending;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }

    public boolean isPending() {
        return pending;
    }

    public static Listener getListener(MessagePresenter presenter) {
        return presenter.listener;
    }

    public static void clearPending(MessagePresenter presenter) {
        presenter.pending = false;
    }
}
