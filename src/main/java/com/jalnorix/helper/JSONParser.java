package com.jalnorix.helper;

/**
 * Kept for the screens that create one; the calls go through ServiceHandler.
 */
public class JSONParser {
}
