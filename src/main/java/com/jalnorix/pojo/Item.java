package com.jalnorix.pojo;

/**
 * A dashboard grid entry; MainActivity keeps a list of them for CustomGridViewAdaptor.
 */
public class Item {
}
