/*
 * Tree node for regions: each node has a code, a name and its children in subs, so one list of
 * roots describes the whole hierarchy.
 */
package cn.melrirex.model.city;

import java.util.List;

/**
 * 省市区编码，subs 为下级
 */
public class AreaCodeModel {
    private String code;
    private String name;
    /**
     * Null unless set, so code that walks the tree checks for both null and empty at leaves.
     */
    private List<AreaCodeModel> subs;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public List<AreaCodeModel> getSubs() {
        return subs;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSubs(List<AreaCodeModel> subs) {
        this.subs = subs;
    }
}
