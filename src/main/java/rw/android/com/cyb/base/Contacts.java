/*
 * Plain data for one row of the letter-grouped contact list; getHeader turns the sort pinyin into
 * that row's group letter.
 */
package rw.android.com.cyb.base;

import android.text.TextUtils;

/**
 * 通讯录（按首字母分组的列表）中的一行
 */
public class Contacts {
    /**
     * 昵称
     */
    public String name;
    /**
     * 聊天用户 id；"10000" 为固定的"我的群组"一行
     */
    public String userid;
    /**
     * 排序用的拼音：中文取首字的全拼，英文取大写首字母，其他为 "#"
     */
    public String pinyin;
    /**
     * 头像地址，没有时为 ""
     */
    public String resId;
    /**
     * 是否显示选择框（建群选人时）
     */
    public boolean showCheck;
    /**
     * 是否已选中
     */
    public boolean select;
    /**
     * 是否可以选择；已在群里的成员设为 false，默认可选
     */
    public boolean isSelect = true;
    /**
     * 是否作为图片分组（侧边栏显示图片而不是字母）
     */
    public boolean top;

    /**
     * 分组标题：拼音的首字母（大写），不是字母时为 "#"
     */
    public String getHeader() {
        if (TextUtils.isEmpty(pinyin)) {
            return "#";
        }
        // Only ASCII A to Z count as letters. Example: pinyin "zhang" gives "Z"; "3abc", null or
        // "" gives "#".
        char c = Character.toUpperCase(pinyin.charAt(0));
        if (c >= 'A' && c <= 'Z') {
            return String.valueOf(c);
        }
        return "#";
    }
}
