/*
 * Routes Handler messages to the presenter's listener. Code 1 calls onSelected and code 2 calls
 * onDismissed, and then MessagePresenter.clearPending runs. Any other code, or a null listener, is
 * consumed with no further action.
 */
package messaging;

import android.os.Handler;
import android.os.Message;

public final class MessageHandler implements Handler.Callback {

    public final MessagePresenter presenter;

    public MessageHandler(MessagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                if (MessagePresenter.getListener(presenter) == null) return true;
                MessagePresenter.getListener(presenter).onSelected();
                break;
            }
            case 2: {
                if (MessagePresenter.getListener(presenter) == null) return true;
                MessagePresenter.getListener(presenter).onDismissed();
                break;
            }
            default:
                return true;
        }
        // Reached only after a listener callback, because every other path returns early.
        MessagePresenter.clearPending(presenter);
        return true;
    }
}
