/*
 * Remote settings: area data URL and a version defaulting to 1.
 */
package com.privevan.hxh.entity;

public class RemoteConfigEntity extends BaseEntity{
    public String areaDataUrl;
    public int areaDataVersion = 1;
}
