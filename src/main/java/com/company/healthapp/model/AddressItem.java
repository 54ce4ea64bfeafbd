/*
 * A node of the region tree read from JSON, holding a name and the node's child regions. Provinces
 * hold cities and cities hold districts, so one class serves every level.
 */
package com.company.healthapp.model;

import java.util.List;

/**
 * 行政区划节点（assets/China_address.json）：省 → 市 → 区，逐级放在 children 中
 * JSON：[{"name":"北京市","children":[{"name":"北京市","children":[{"name":"东城区"}]}]}]
 */
public class AddressItem {

    /**
     * Only getters exist, so the values come from the parsed JSON.
     */
    private String name;

    // 下级区划，区县级为空
    private List<AddressItem> children;

    public String getName() {
        return name;
    }

    public List<AddressItem> getChildren() {
        return children;
    }
}
