package com.raldera.babynames.Extra;

/**
 * One form field of a request: a name and its value.
 */
public class param {
    String name;
    String value;

    public param(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
