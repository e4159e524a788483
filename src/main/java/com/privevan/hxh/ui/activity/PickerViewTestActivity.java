/*
 * Demonstrates a three-column PickerView with a hard-coded province, city and district tree.
 * loadAreaData builds the tree, one "请选择" placeholder per column and the first selector list of
 * top-level areas; onCreate then gives these to the picker's adapters. Each selection moves one
 * level down. selectedPath records the chosen entities, and selectorItems is refilled in place
 * with the chosen entity's children, followed by notifyDataSetChanged on the selector adapter.
 */
package com.privevan.hxh.ui.activity;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.privevan.hxh.app.R;
import com.privevan.hxh.entity.AreaEntity;
import com.privevan.hxh.ui.core.BaseActivity;
import com.privevan.hxh.ui.picker.adapter.AreaAdapter;
import com.privevan.hxh.ui.picker.adapter.StringPickerSubject;
import com.privevan.hxh.view.picker.PickerView;

import java.util.ArrayList;
import java.util.List;

public class PickerViewTestActivity extends BaseActivity {
    @BindView(R.id.pkv_adress)
    PickerView pkv_address;

    /**
     * One title per column, shown before anything in that column is picked.
     */
    private List<String> placeholders;
    private List<AreaEntity> areas;
    /**
     * Only ever cleared and refilled, never reassigned, so the instance given to AreaAdapter in
     * onCreate stays the one that changes.
     */
    private List<AreaEntity> selectorItems = new ArrayList<AreaEntity>();
    /**
     * Entities picked so far, from the root down. The last one is the parent whose children the
     * next pos refers to.
     */
    private List<AreaEntity> selectedPath = new ArrayList<AreaEntity>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picker_view_test);
        ButterKnife.bind(this);

        // Must run before the adapters are built, because placeholders is assigned here and would
        // still be null otherwise.
        loadAreaData();

        pkv_address.setColumnNum(3);
        pkv_address.setPicker_subject_adapter(new StringPickerSubject(this, placeholders));
        pkv_address.setRv_subject_selector_adapter(new AreaAdapter(this, selectorItems));
        pkv_address.setOnSelectedListener(new PickerView.OnSelectedListener() {
            @Override
            public void onSelected(int columnIndex, int pos) {
                Logger.d("onselect: columnIndex = " + columnIndex + ", pos = " + pos);
                AreaEntity selectedEntity;
                if (selectedPath.size() > 0) {
                    AreaEntity parentEntity = selectedPath.get(selectedPath.size() - 1);
                    selectedEntity = parentEntity.subArea.get(pos);
                } else {
                    selectedEntity = areas.get(pos);
                }
                selectedPath.add(selectedEntity);

                List<AreaEntity> subAreas = selectedEntity.subArea;
                pkv_address.setSelectSubjectName(selectedEntity.areaName);

                // Leaf entities keep subArea null. Using an empty list keeps the null out of
                // addAll and clears the selector.
                if (subAreas == null) {
                    subAreas = new ArrayList<AreaEntity>();
                }

                selectorItems.clear();
                selectorItems.addAll(subAreas);
                pkv_address.getRv_subject_selector_adapter().notifyDataSetChanged();
            }
        });
        pkv_address.setOnCancelClickListener(new PickerView.OnCancelClickListener() {
            @Override
            public void onCancel() {
                // Only logs the cancel; selectedPath and selectorItems stay as they are.
                Logger.d("on cancel");
            }
        });
    }

    private void loadAreaData() {


        // Three placeholders, matching setColumnNum(3) in onCreate.
        placeholders = new ArrayList<String>();
        placeholders.add("请选择");
        placeholders.add("请选择");
        placeholders.add("请选择");

        //data
        areas = new ArrayList<AreaEntity>();

        //湖北
        AreaEntity wuchang = new AreaEntity();
        // Ids are the strings "1" to "16" in build order. Children are built before their parents
        // so each parent's subArea list can hold them.
        wuchang.areaId = "1";
        wuchang.areaName = "武昌区";

        AreaEntity hongshan = new AreaEntity();
        hongshan.areaId = "2";
        hongshan.areaName = "洪山区";

        AreaEntity wuhan = new AreaEntity();
        wuhan.areaId = "3";
        wuhan.areaName = "武汉市";
        List<AreaEntity> subOfWuhan = new ArrayList<AreaEntity>();
        subOfWuhan.add(wuchang);
        subOfWuhan.add(hongshan);
        wuhan.subArea = subOfWuhan;

        AreaEntity xialu = new AreaEntity();
        xialu.areaId = "4";
        xialu.areaName = "下陆区";

        AreaEntity huangshigang = new AreaEntity();
        huangshigang.areaId = "5";
        huangshigang.areaName = "黄石港区";

        AreaEntity huangshi = new AreaEntity();
        huangshi.areaId = "6";
        huangshi.areaName = "黄石市";
        List<AreaEntity> subOfhuangshi = new ArrayList<AreaEntity>();
        subOfhuangshi.add(xialu);
        subOfhuangshi.add(huangshigang);
        huangshi.subArea = subOfhuangshi;


        // Hubei has two cities with two districts each, so its selections always fill all three
        // columns.
        AreaEntity hubei = new AreaEntity();
        hubei.areaId = "7";
        hubei.areaName = "湖北省";
        List<AreaEntity> subOfHubei = new ArrayList<AreaEntity>();
        subOfHubei.add(wuhan);
        subOfHubei.add(huangshi);
        hubei.subArea = subOfHubei;

        //江西
        AreaEntity chaisang = new AreaEntity();
        chaisang.areaId = "8";
        chaisang.areaName = "柴桑区";

        AreaEntity xunyang = new AreaEntity();
        xunyang.areaId = "9";
        xunyang.areaName = "浔阳区";

        AreaEntity jiujiang = new AreaEntity();
        jiujiang.areaId = "10";
        jiujiang.areaName = "九江市";
        List<AreaEntity> subOfJiujiang = new ArrayList<AreaEntity>();
        subOfJiujiang.add(chaisang);
        subOfJiujiang.add(xunyang);
        jiujiang.subArea = subOfJiujiang;

        AreaEntity qingshanhu = new AreaEntity();
        qingshanhu.areaId = "11";
        qingshanhu.areaName = "青山湖区";

        AreaEntity xihu = new AreaEntity();
        xihu.areaId = "12";
        xihu.areaName = "西湖区";

        AreaEntity nanchang = new AreaEntity();
        nanchang.areaId = "13";
        nanchang.areaName = "南昌市";
        List<AreaEntity> subOfNanchang = new ArrayList<AreaEntity>();
        subOfNanchang.add(qingshanhu);
        subOfNanchang.add(xihu);
        nanchang.subArea = subOfNanchang;


        AreaEntity jiangxi = new AreaEntity();
        jiangxi.areaId = "14";
        jiangxi.areaName = "江西省";

        // A childless entry at city level, so a selection can end after the second column.
        AreaEntity noSubArea = new AreaEntity();
        noSubArea.areaId = "15";
        noSubArea.areaName = "无下级";

        List<AreaEntity> subOfJiangxi = new ArrayList<AreaEntity>();
        subOfJiangxi.add(jiujiang);
        subOfJiangxi.add(nanchang);
        subOfJiangxi.add(noSubArea);
        jiangxi.subArea = subOfJiangxi;


        // A childless top-level entry, so a selection can end after the first column.
        AreaEntity childlessProvince = new AreaEntity();
        childlessProvince.areaId = "16";
        childlessProvince.areaName = "无下级";


        // This order fixes the first-column positions: 0 is 湖北省, 1 is 江西省, 2 is 无下级.
        areas.add(hubei);
        areas.add(jiangxi);
        areas.add(childlessProvince);

        // Seeds the selector with the top level; after this, only onSelected changes the list.
        selectorItems.addAll(areas);
    }
}
