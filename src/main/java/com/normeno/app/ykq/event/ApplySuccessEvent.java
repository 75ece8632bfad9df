package com.normeno.app.ykq.event;

/**
 * Posted on the RxBus after a want-group application succeeded.
 */
public class ApplySuccessEvent {
}
