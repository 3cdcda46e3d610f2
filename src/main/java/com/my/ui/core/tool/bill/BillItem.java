package com.my.ui.core.tool.bill;

/** An in-app purchase item, passed to ActionResolver.onBuyItem. */
public class BillItem {
}
