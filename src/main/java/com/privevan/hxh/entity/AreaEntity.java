/*
 * Area tree node: id, name and nested child areas.
 */
package com.privevan.hxh.entity;

import java.util.List;

public class AreaEntity {
    public String areaId;
    public String areaName;
    public List<AreaEntity> subArea;
}
