/*
 * Empty common supertype that some entity classes here extend.
 */
package com.privevan.hxh.entity;

public class BaseEntity {
}
