package com.normeno.app.ykq.event;

/**
 * The application-success event as posted; handlers of either ApplySuccessEvent receive it.
 */
public class ApplyGroupBuyEvent extends com.normeno.app.ykq.misc.ApplySuccessEvent {
}
