/*
 * Holds a person's name and three performance check values as strings. The checks are separate
 * fields, not a list, so code handling all three must read each getter in turn.
 */
package com.valrenix.greenland.ui.menu.beans;

public class PersonPerformanceBean {
    private String personName;
    private String performanceCheck1;
    private String performanceCheck2;
    private String performanceCheck3;

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    /**
     * Null until it is set; no default or range applies to any of the three checks.
     */
    public String getPerformanceCheck1() {
        return performanceCheck1;
    }

    public void setPerformanceCheck1(String performanceCheck1) {
        this.performanceCheck1 = performanceCheck1;
    }

    public String getPerformanceCheck2() {
        return performanceCheck2;
    }

    public void setPerformanceCheck2(String performanceCheck2) {
        this.performanceCheck2 = performanceCheck2;
    }

    public String getPerformanceCheck3() {
        return performanceCheck3;
    }

    public void setPerformanceCheck3(String performanceCheck3) {
        this.performanceCheck3 = performanceCheck3;
    }
}
