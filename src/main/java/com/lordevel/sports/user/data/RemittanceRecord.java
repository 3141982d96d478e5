package com.lordevel.sports.user.data;

/**
 * Remittance records.
 */
public class RemittanceRecord {
}
