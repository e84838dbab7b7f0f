/*
 * Serializable holder for a chosen set of maintenance items: four Sets of Integer codes and one
 * List of custom text entries, each stored and returned by reference with no copying or checks.
 */
package com.zensabex.station.main.model;

import java.io.Serializable;
import java.util.List;
import java.util.Set;

public class MaintenanceProject implements Serializable {
    /**
     * All five collections start null; Java serialization of an instance succeeds only if the Set
     * and List objects assigned here are themselves serializable.
     */
    private Set<Integer> customSet;
    private Set<Integer> baseSet;
    private Set<Integer> deepSet;
    private Set<Integer>  cleanSet;
    private List<String> customList;

    public Set<Integer> getCustomSet() {
        return customSet;
    }

    public void setCustomSet(Set<Integer> customSet) {
        this.customSet = customSet;
    }

    public Set<Integer> getBaseSet() {
        return baseSet;
    }

    public void setBaseSet(Set<Integer> baseSet) {
        this.baseSet = baseSet;
    }

    public Set<Integer> getDeepSet() {
        return deepSet;
    }

    public void setDeepSet(Set<Integer> deepSet) {
        this.deepSet = deepSet;
    }

    public Set<Integer>  getCleanSet() {
        return cleanSet;
    }

    public void setCleanSet(Set<Integer> cleanSet) {
        this.cleanSet = cleanSet;
    }

    public List<String> getCustomList() {
        return customList;
    }

    public void setCustomList(List<String> customList) {
        this.customList = customList;
    }
}
