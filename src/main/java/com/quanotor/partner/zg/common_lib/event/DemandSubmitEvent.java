package com.quanotor.partner.zg.common_lib.event;

/**
 * Posted by SubmissionDemandActivity when its success dialog opens (the demand is stored as
 * submitted in PrefsHelper); no payload.
 */
public class DemandSubmitEvent {
}
