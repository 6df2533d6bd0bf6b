package com.branotor.facial.siteattendance.constant;

/**
 * The roles a user may have. getValue is the text the server puts in the token's "rol" claim.
 */
public enum UserRole {
    ADMIN("Admin"),
    SUPER_ADMIN("SuperAdmin"),
    OPERATOR("Operator"),
    MANAGER("Manager"),
    EMPLOYEE("Employee");

    private final String value;

    UserRole(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
