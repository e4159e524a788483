/*
 * Holds the location of address.json in the app's files directory, computed once when the class
 * loads. Utils.init must have run before that.
 */
package com.privevan.hxh.address;

import com.blankj.utilcode.util.Utils;

import java.io.File;

/**
 * 本地缓存的地区数据文件
 */
public class AddressFile {
    public static File addressFile = new File(Utils.getApp().getFilesDir(), "address.json");
}
