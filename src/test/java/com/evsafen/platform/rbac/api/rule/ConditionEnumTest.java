/*
 * Checks that getConditionEnumByCode maps code 11 to ROLE_CODE and answers null, not an exception,
 * for code 10.
 */
package com.evsafen.platform.rbac.api.rule;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

class ConditionEnumTest {

    @Test
    void findsTheConstantOfADeclaredCodeAndNullForTen() {
        assertSame(ConditionEnum.ROLE_CODE, ConditionEnum.getConditionEnumByCode(11));
        assertNull(ConditionEnum.getConditionEnumByCode(10));
    }
}
