/*
 * Maps a numeric filter code to an entry in a list of ResFiltrateData.FiltrateDetails, returning
 * either its text or its position, and builds the range labels shown for price and area filters.
 * The lookups scan the list in order and stop at the first entry whose getNum equals the code, so
 * with duplicate codes the earliest entry wins.
 */
package com.quanotor.partner.zg.common_lib.utils;

import com.quanotor.partner.zg.common_lib.bean.ResFiltrateData;

import java.util.List;

public class FiltrateUtils {
    /**
     * A null code returns null at once, and a code that matches no entry also gives null.
     */
    public static String getTextByNum(Integer num,List<ResFiltrateData.FiltrateDetails> list){
        if(num == null){
            return null;
        }else{
            int num1 = num;
            for (int i = 0; i < list.size(); i++) {
                if (num1 == list.get(i).getNum()) {
                    return list.get(i).getText();
                }
            }
        }
        return null;
    }

    /**
     * A null code returns -1; otherwise a match returns the index of the first equal entry.
     */
    public static int getIndexByNum(Integer num,List<ResFiltrateData.FiltrateDetails> list){
        if(num == null){
            return -1;
        }else{
            int num1 = num;
            for (int i = 0; i < list.size(); i++) {
                if (num1 == list.get(i).getNum()) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * Example: 10 and 20 with priceType 1 give "10-20元/平米·月". Any other priceType uses the unit
     * "元/平米", and a single non-null bound is printed alone with its unit.
     */
    public static String formatPriceText(Integer minPrice, Integer maxPrice, Integer priceType) {
        if (minPrice == null&&maxPrice == null) {
            return "";
        }else if(minPrice!=null&&maxPrice!=null){

            return minPrice + "-" + maxPrice + (priceType == 1 ? "元/平米·月" : "元/平米");
        }else if(minPrice!=null&&maxPrice==null){

            return minPrice  + (priceType == 1 ? "元/平米·月" : "元/平米");
        }else if(minPrice==null&&maxPrice!=null){
            return maxPrice  + (priceType == 1 ? "元/平米·月" : "元/平米");
        }
        return "";
    }

    /**
     * Works like formatPriceText. areaType 1 uses "平米" and any other value uses "亩", and both
     * bounds null give "".
     */
    public static String formatAreaText(Integer minArea, Integer maxArea,Integer areaType) {
        if (minArea == null&&maxArea == null) {
            return "";
        }else if(minArea!=null&&maxArea!=null){

            return minArea + "-" + maxArea + (areaType ==1?"平米": "亩");
        }else if(minArea!=null&&maxArea==null){

            return minArea  + (areaType ==1?"平米": "亩");
        }else if(minArea==null&&maxArea!=null){
            return maxArea  + (areaType ==1?"平米": "亩");
        }
        return "";
    }
}
