/*
 * Offers a single constant, so every condition compares by EQUALS.
 */
package com.evsafen.platform.rbac.api.rule;

/**
 * How a condition compares its value.
 */
public enum OperatorEnum {
    EQUALS,
}
