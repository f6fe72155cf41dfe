package com.jallara.crm.jlrcrm.event;

/**
 * EventBus payload: a code that tells what changed, and the optional data that goes with it.
 */
public class EventMessage {
    private int code;
    private Object data;

    public EventMessage(int code) {
        this.code = code;
    }

    public EventMessage(int code, Object data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }
}
