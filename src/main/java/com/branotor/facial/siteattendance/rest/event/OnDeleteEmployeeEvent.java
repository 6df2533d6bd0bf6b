package com.branotor.facial.siteattendance.rest.event;

/**
 * EventBus message posted when an employee row is tapped: the employee and the row's position in
 * the adapter.
 */
public class OnDeleteEmployeeEvent {
    private final String id;
    private final String name;
    private final String code;
    private final int currentPosition;

    public OnDeleteEmployeeEvent(String id, String name, String code, int currentPosition) {
        this.id = id;
        this.name = name;
        this.code = code;
        this.currentPosition = currentPosition;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }
}
