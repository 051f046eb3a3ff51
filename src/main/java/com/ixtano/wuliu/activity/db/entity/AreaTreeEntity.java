package com.ixtano.wuliu.activity.db.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One node of the area tree: a province, city or district. An order's area points up to its
 * parents, the area tree reply points down to its children.
 */
public class AreaTreeEntity implements Serializable {
    public int areaCode;
    public String name;
    public AreaTreeEntity parent;
    public List<AreaTreeEntity> children;

    /**
     * The name of the topmost area above this one, or this area's own name when it has no parent.
     */
    public String getProvince() {
        AreaTreeEntity area = this;
        while (area.parent != null) {
            area = area.parent;
        }
        return area.name;
    }
}
