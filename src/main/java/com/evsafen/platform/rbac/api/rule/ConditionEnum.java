/*
 * Lists the user attributes a rule condition can test, pairing each with a numeric code, a display
 * label, its operator and the kind of input its value takes. Callers turn a stored code back into
 * its constant through the lookup, which scans the constants in declaration order.
 */
package com.evsafen.platform.rbac.api.rule;

public enum ConditionEnum {
    USER_CN(1, "中文名", OperatorEnum.EQUALS, ValueTypeEnum.TEXT),
    SEX(2, "性别", OperatorEnum.EQUALS, ValueTypeEnum.DROP_DOWN_LIST),
    EMAIL(3, "邮箱", OperatorEnum.EQUALS, ValueTypeEnum.TEXT),
    DEPARTMENT(4, "组织架构", OperatorEnum.EQUALS, ValueTypeEnum.SUGGEST),
    USER_CODE(5, "工号", OperatorEnum.EQUALS, ValueTypeEnum.TEXT),
    HIRE_TYPE(6, "用工形式", OperatorEnum.EQUALS, ValueTypeEnum.DROP_DOWN_LIST),
    ROLE_NAME(7, "角色", OperatorEnum.EQUALS, ValueTypeEnum.TEXT),
    STATE(8, "在职状态", OperatorEnum.EQUALS, ValueTypeEnum.DROP_DOWN_LIST),
    JOB_NAME(9, "职位", OperatorEnum.EQUALS, ValueTypeEnum.TEXT),
    /**
     * Codes skip 10, so a lookup for 10 returns null.
     */
    ROLE_CODE(11, "角色编码", OperatorEnum.EQUALS, ValueTypeEnum.TEXT),
    USER_NAME(12, "英文名字", OperatorEnum.EQUALS, ValueTypeEnum.TEXT),

    ;

    private ConditionEnum(int code, String name, OperatorEnum operator,
                          ValueTypeEnum valueType){
        this.code = code;
        this.name = name;
        this.operator = operator;
        this.valueType = valueType;
    }

    private int code;
    private String name;
    private OperatorEnum operator;
    private ValueTypeEnum valueType;

    public int getCode() {
        return code;
    }

    /**
     * Constants are shared singletons, so each setter changes the value every caller sees,
     * including what later lookups by code match.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public OperatorEnum getOperator() {
        return operator;
    }

    public void setOperator(OperatorEnum operator) {
        this.operator = operator;
    }

    public ValueTypeEnum getValueType() {
        return valueType;
    }

    public void setValueType(ValueTypeEnum valueType) {
        this.valueType = valueType;
    }

    /**
     * Returns the first constant whose current code equals the argument, e.g. 5 gives USER_CODE,
     * or null when none matches.
     */
    public static ConditionEnum getConditionEnumByCode(int code){
        for(ConditionEnum info : ConditionEnum.values()){
            if(code == info.getCode()){
                return info;
            }
        }
        return null;
    }
}
