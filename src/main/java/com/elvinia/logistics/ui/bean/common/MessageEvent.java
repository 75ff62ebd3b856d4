package com.elvinia.logistics.ui.bean.common;

/**
 * EventBus message: flag says what happened (1 theme changed, 2 user updated, 3 app update
 * available, 4 bookings synced), data carries its payload if any.
 */
public class MessageEvent {

    private int flag;
    private Object data;

    public MessageEvent(int flag) {
        this.flag = flag;
    }

    public MessageEvent(int flag, Object data) {
        this.flag = flag;
        this.data = data;
    }

    public int getFlag() {
        return flag;
    }

    public Object getData() {
        return data;
    }
}
