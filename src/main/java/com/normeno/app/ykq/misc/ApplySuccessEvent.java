package com.normeno.app.ykq.misc;

/**
 * Another name of {@link com.normeno.app.ykq.event.ApplySuccessEvent}.
 */
public class ApplySuccessEvent extends com.normeno.app.ykq.event.ApplySuccessEvent {
}
