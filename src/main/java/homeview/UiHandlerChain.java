/*
 * Keeps PullRefreshUiHandler instances in a singly linked list whose head node is itself a
 * handler, forwarding each callback to every node's handler in list order. add appends a handler
 * at the tail unless that same instance is already present, and fills an empty head first. remove
 * unlinks every node holding the instance and returns the head that callers must keep using.
 * Handlers are matched by identity, not equals.
 */
package homeview;

import com.norlebex.greenway.home.widget.CustomPtrFrameLayout;

/**
 * 负责管理 PullRefreshUiHandler 链表、代理 UI 回调
 */
public class UiHandlerChain implements PullRefreshUiHandler {

    public PullRefreshUiHandler handler;

    /**
     * next 可能为空，判空后使用。
     */
    public UiHandlerChain next;


    public static UiHandlerChain remove(UiHandlerChain head , PullRefreshUiHandler handler) {
        // A null head is returned as null. An empty head is returned unchanged, without walking
        // the rest of the list.
        if (head == null || handler == null || head.handler == null) {
            return head;
        }
        UiHandlerChain pre = null;
        UiHandlerChain headBackup = head;
        // The walk continues after a match, so all duplicates are removed. With the list A, B, A,
        // removing A returns head B with its next cleared.
        do {
            if (head.holdsHandler(handler)) {
                // 当前结点是头结点
                if (pre == null) {
                    // 移动头结点。
                    headBackup = head.next;
                    // 置空
                    head.next = null;
                    head = headBackup;
                } else {
                    pre.next = head.next;
                    head.next = null;
                    head = pre.next;
                }
            } else {
                pre = head;
                head = head.next;
            }
        } while (head != null);
        // When every node matched, a fresh empty chain is returned, so a non-empty input never
        // yields null.
        return headBackup == null ? new UiHandlerChain() : headBackup;
    }

    public static void add(UiHandlerChain head , PullRefreshUiHandler handler) {
        if (handler == null || head == null) {
            return;
        }
        // Only the head is checked for emptiness. An empty head takes the handler without scanning
        // later nodes.
        if (head.handler == null) {
            head.handler = handler;
            // 首次添加，返回
            return;
        }
        do {
            // 存在相同的 handler 就跳出
            if (head.holdsHandler(handler)) {
                break;
            }
            // next 为空意味着查找到尾部了，需要补齐
            if (head.next == null) {
                // New handlers go to the tail, so callbacks reach them after the earlier ones.
                head.next = create();
                head.next.handler = handler;
                break;
            } else {
                head = head.next;
            }
        } while (head != null);
    }

    public static UiHandlerChain create() {
        return new UiHandlerChain();
    }

    private PullRefreshUiHandler getHandler() {
        return handler;
    }

    private boolean holdsHandler(PullRefreshUiHandler handler) {
        // 判空
        // 同属于一个对象
        return this.handler != null && this.handler == handler;
    }

    public boolean hasHandler() {
        return handler != null;
    }

    @Override
    public void onUIRefreshPrepare(CustomPtrFrameLayout frame) {
        // Unlike the other callbacks, this one returns at once when the head holds no handler, so
        // later nodes are not reached.
        if (!hasHandler()) {
            return;
        }
        UiHandlerChain current = this;
        do {
            PullRefreshUiHandler h = current.getHandler();
            if (h != null) {
                h.onUIRefreshPrepare(frame);
            }
            current = current.next;
        } while (current != null);
    }

    @Override
    public void onUIRefreshBegin(CustomPtrFrameLayout frame) {
        // The do-while visits the head first, and nodes with no handler are skipped.
        UiHandlerChain current = this;
        do {
            PullRefreshUiHandler h = current.getHandler();
            if (h != null) {
                h.onUIRefreshBegin(frame);
            }
            current = current.next;
        } while (current != null);
    }

    @Override
    public void onUIRefreshComplete(CustomPtrFrameLayout frame) {
        UiHandlerChain current = this;
        do {
            PullRefreshUiHandler h = current.getHandler();
            if (h != null) {
                h.onUIRefreshComplete(frame);
            }
            current = current.next;
        } while (current != null);
    }

    @Override
    public void onUIPositionChange(CustomPtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        UiHandlerChain current = this;
        do {
            PullRefreshUiHandler h = current.getHandler();
            if (h != null) {
                h.onUIPositionChange(frame, isUnderTouch, status, ptrIndicator);
            }
            current = current.next;
        } while (current != null);
    }

    @Override
    public void onUIReset(CustomPtrFrameLayout frame) {
        UiHandlerChain current = this;
        do {
            PullRefreshUiHandler h = current.getHandler();
            if (h != null) {
                h.onUIReset(frame);
            }
            current = current.next;
        } while (current != null);
    }
}
