package com.quanotor.partner.zg.common_lib.event;

/**
 * Posted by JpushHandler after it has raised the stored push-message count (SPUtils key
 * "message"); no payload, subscribers re-read the count.
 */
public class MessageCountEvent {
}
