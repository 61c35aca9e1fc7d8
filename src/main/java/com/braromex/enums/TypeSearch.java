package com.braromex.enums;

public enum TypeSearch {
    NONE(""), EN_TO_VI("en-vi"), VI_TO_EN("vi-en");
    private String value;

    private TypeSearch(String value) {
        this.value = value;
    }

    /**
     * Matching ignores case, e.g. "EN-VI" gives EN_TO_VI. Unknown or null input gives NONE.
     */
    public static TypeSearch parseTypeSearch(String typeSearch) {
        TypeSearch result = NONE;
        for (TypeSearch type : values()) {
            if (type.getValue().equalsIgnoreCase(typeSearch)) {
                result = type;
            }
        }
        return result;
    }

    public String getValue() {
        return value;
    }
}
