/*
 * Builds an expandable list of names grouped by initial letter. The constructor files each name
 * under the letter from getFirstLetter in HashList, which keeps the letters in a list whose index
 * is the group position. The group and child getters all resolve through that list and map.
 * Tapping a child returns its name to the hosting activity and finishes it.
 */
package com.velritor.eds.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.velritor.eds.R;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 按拼音首字母分组的小区列表：组是字母 A-Z（其他开头的归到 #，排在最后），
 * 组内是该字母开头的小区名。点击小区把名称以 "city" 返回给上一页并关闭本页。
 */
public class PinyinAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * Built once in the constructor; the other methods only read it.
     */
    private Assort assort = new Assort();

    public PinyinAdapter(Context context, List<String> names) {
        this.context = context;
        HashList hashList = assort.hashList;
        for (String name : names) {
            String key = getFirstLetter(name);
            // Names keep their input order within a group, and a duplicate name is added again.
            List<String> group = hashList.values.get(key);
            if (group == null) {
                group = new ArrayList<String>();
                hashList.values.put(key, group);
                // A letter is recorded the first time it is seen, and the letters are sorted once
                // the loop ends.
                hashList.keys.add(key);
            }
            group.add(name);
        }
        // "#" 的字符值小于字母，先排序再移到最后
        Collections.sort(hashList.keys);
        // Example: 北京, 上海 and 123 give B, S and #. Sorting yields #, B, S, and moving # gives B,
        // S, #.
        if (hashList.keys.remove("#")) {
            hashList.keys.add("#");
        }
    }

    /**
     * 名称的拼音首字母（大写），按整词取拼音，"重庆" 这样的多音字词取常用读音；不是字母时为 "#"
     */
    private static String getFirstLetter(String name) {
        String pinyin;
        try {
            // The last argument keeps characters that have no pinyin as they are, so abc gives A
            // and 123 gives #.
            pinyin = PinyinHelper.toHanYuPinyinString(name, new HanyuPinyinOutputFormat(), "", true);
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            return "#";
        }
        // An empty name yields no pinyin and lands in #.
        if (pinyin == null || pinyin.length() == 0) {
            return "#";
        }
        char c = Character.toUpperCase(pinyin.charAt(0));
        if (c >= 'A' && c <= 'Z') {
            return String.valueOf(c);
        }
        return "#";
    }

    public Assort getAssort() {
        return assort;
    }

    @Override
    public int getGroupCount() {
        return assort.hashList.keys.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return getChildList(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return assort.hashList.keys.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getChildList(groupPosition).get(childPosition);
    }

    private List<String> getChildList(int groupPosition) {
        // Group position leads to a letter through keys, then to names through values; an
        // out-of-range position throws.
        return assort.hashList.values.get(assort.hashList.keys.get(groupPosition));
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups and are unique only within one group.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // The ids are positions, which stay fixed because the grouping never changes after
        // construction.
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_group_item, null);
        }
        ((TextView) convertView.findViewById(R.id.name)).setText((String) getGroup(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        if (convertView == null) {
            // Rows are recycled, so the click listener is set again on each bind to capture the
            // current name.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_chat, null);
        }
        final String name = (String) getChild(groupPosition, childPosition);
        ((TextView) convertView.findViewById(R.id.name)).setText(name);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context must be an Activity, because the tap answers it with setResult and
                // then finishes it.
                Activity activity = (Activity) context;
                activity.setResult(Activity.RESULT_OK, new Intent().putExtra("city", name));
                activity.finish();
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * 分组结果
     */
    public static class Assort {

        private HashList hashList = new HashList();

        public HashList getHashList() {
            return hashList;
        }
    }

    /**
     * 有序的 字母 -> 小区名列表，字母的下标就是组的位置
     */
    public static class HashList {

        private List<String> keys = new ArrayList<String>();
        private Map<String, List<String>> values = new HashMap<String, List<String>>();

        /**
         * 字母所在的组位置，没有该字母的组时为 -1
         */
        public int indexOfKey(String key) {
            return keys.indexOf(key);
        }
    }
}
