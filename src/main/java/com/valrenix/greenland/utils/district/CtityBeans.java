/*
 * Holds one mall entry for an alphabetised project list. The constructor derives a pinyin spelling
 * from the mall name and an index letter from that spelling's first character, using "#" when the
 * letter is not A to Z. compareTo orders entries by that index and pinyin, so "#" entries come
 * after all lettered ones.
 */
package com.valrenix.greenland.utils.district;

import com.valrenix.greenland.utils.Cn2Spell;

import java.util.ArrayList;
import java.util.List;

public class CtityBeans implements Comparable<CtityBeans>{
    private String name;
    private String index;
    private String pinyin;
    private String mallCode;
    private String mallName;
    private String stat;
    private int mallId;
    private String mallType;


    public CtityBeans(String name, String mallCode, String mallName, String stat, int mallId, String mallType) {
        this.name = name;

        // Pinyin and index come from mallName, not from name, so sorting and grouping follow the
        // displayed mall name.
        this.pinyin = Cn2Spell.getPinYin(mallName);
        // The pinyin must be non-empty, since substring(0, 1) on an empty string throws
        // StringIndexOutOfBoundsException.
        index = pinyin.substring(0, 1).toUpperCase();

        // 正则表达式，判断首字母是否是英文字母
        if (index.matches("[A-Z]")) {
            this.index = index;
        } else {
            this.index = "#";
        }

        this.mallCode = mallCode;
        this.mallName = mallName;
        this.stat = stat;
        this.mallId = mallId;
        this.mallType = mallType;
    }

    public String getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }
    public String getPinyin(){return pinyin;}
    public void setPinyin(String pinyin){this.pinyin = pinyin;}

    public String getMallCode() {
        return mallCode;
    }

    public void setMallCode(String mallCode) {
        this.mallCode = mallCode;
    }

    public String getMallName() {
        return mallName;
    }

    public void setMallName(String mallName) {
        this.mallName = mallName;
    }

    public String getStat() {
        return stat;
    }

    public void setStat(String stat) {
        this.stat = stat;
    }

    public int getMallId() {
        return mallId;
    }

    public void setMallId(int mallId) {
        this.mallId = mallId;
    }

    public String getMallType() {
        return mallType;
    }

    public void setMallType(String mallType) {
        this.mallType = mallType;
    }

    public static List<CtityBeans> getEnglishContacts() {
        return new ArrayList<>();
    }

    /**
     * 按首字母排序
     */
    @Override
    public int compareTo(CtityBeans anotherCityBeans) {

        // 索引为#的项排在最后
        if (index.equals("#") && !anotherCityBeans.getIndex().equals("#")) {
            // Example: this index "#" against another index "B" gives 1, so the "#" entry sorts
            // later.
            return 1;
        } else if (!index.equals("#") && anotherCityBeans.getIndex().equals("#")) {
            return -1;
        } else {
            // Both entries are lettered or both are "#", so pinyin decides. Because index is the
            // upper-cased first pinyin letter, this agrees with the grouping: "anhui" against
            // "Beijing" is negative.
            return this.pinyin.compareToIgnoreCase(anotherCityBeans.getPinyin());
        }
    }
}
