package com.lordevel.sports.user.data;

/**
 * Request body of a report.
 */
public class SendReportBean {
}
