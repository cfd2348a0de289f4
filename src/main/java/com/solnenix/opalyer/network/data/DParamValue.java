/*
 * A plain name-value pair whose two fields are public and mutable.
 */
package com.solnenix.opalyer.network.data;

public class DParamValue {
    public String name;
    public String value;

    public DParamValue(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
