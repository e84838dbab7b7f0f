/*
 * Holds a chosen repair as three sets of integer positions plus a list of free texts, with plain
 * getters and setters. It implements Serializable, so the whole choice can be serialized, but only
 * when the set and list objects put in it are serializable too.
 */
package com.zensabex.station.main.model;

import java.io.Serializable;
import java.util.List;
import java.util.Set;

/**
 * The repair items chosen: positions in the common, other and custom tags, and the custom texts.
 */
public class RepairProject implements Serializable {
    /**
     * Null until setCommonSet is called, as are the other three fields. The setters keep the
     * caller's collection itself, so later changes to it show here.
     */
    private Set<Integer> commonSet;
    private Set<Integer> otherSet;
    private Set<Integer> customSet;
    private List<String> customList;

    public Set<Integer> getCommonSet() {
        return commonSet;
    }

    public void setCommonSet(Set<Integer> commonSet) {
        this.commonSet = commonSet;
    }

    public Set<Integer> getOtherSet() {
        return otherSet;
    }

    public void setOtherSet(Set<Integer> otherSet) {
        this.otherSet = otherSet;
    }

    public Set<Integer> getCustomSet() {
        return customSet;
    }

    public void setCustomSet(Set<Integer> customSet) {
        this.customSet = customSet;
    }

    public List<String> getCustomList() {
        return customList;
    }

    public void setCustomList(List<String> customList) {
        this.customList = customList;
    }
}
