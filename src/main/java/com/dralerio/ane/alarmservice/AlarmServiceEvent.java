/*
 * Defines the event name string for alarms as one constant.
 */
package com.dralerio.ane.alarmservice;

public class AlarmServiceEvent {
    public static final String ALARM = "alarm";
}
