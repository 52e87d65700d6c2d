/*
 * Carries one row of investment data as strings: brand name, project status, projectToPerson, the
 * last time, an ongoing count and a sort flag. The setters store what they are given with no
 * checks, and any field not set stays null.
 */
package com.valrenix.greenland.ui.menu.beans;

public class ItemInvestBean {

    private String brandName;
    private String projectStatus;
    private String projectToPerson;
    private String lastTime;//上次时间
    private String projectOngoing;//项目进行中数量
    private String sortFlag;



    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getProjectStatus() {
        return projectStatus;
    }

    public void setProjectStatus(String projectStatus) {
        this.projectStatus = projectStatus;
    }

    public String getProjectToPerson() {
        return projectToPerson;
    }

    public void setProjectToPerson(String projectToPerson) {
        this.projectToPerson = projectToPerson;
    }

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    /**
     * The count is a String, so callers must parse it before any arithmetic and must handle null
     * when it was never set.
     */
    public String getProjectOngoing() {
        return projectOngoing;
    }

    /**
     * Kept as text; nothing in this class sorts by it or limits its values.
     */
    public String getSortFlag() {
        return sortFlag;
    }

    public void setSortFlag(String sortFlag) {
        this.sortFlag = sortFlag;
    }

    public void setProjectOngoing(String projectOngoing) {
        this.projectOngoing = projectOngoing;
    }
}
