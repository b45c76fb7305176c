/*
 * Adds no members, so a reminder carries exactly the fields and behavior of EKEvent.
 */
package io.edo.utils.events;

public class EKReminder extends EKEvent {
}
