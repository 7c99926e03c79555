package com.jalnorix.adapter;

/**
 * The grid adapter over pojo.Item that MainActivity declares; the menu grid itself uses
 * LazyAdapter1.
 */
public class CustomGridViewAdaptor {
}
