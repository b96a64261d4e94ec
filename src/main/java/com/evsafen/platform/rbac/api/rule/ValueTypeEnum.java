/*
 * Lists three ways a condition's value can be entered, in this declared order.
 */
package com.evsafen.platform.rbac.api.rule;

/**
 * How a condition's value is entered.
 */
public enum ValueTypeEnum {
    TEXT,
    DROP_DOWN_LIST,
    SUGGEST,
}
