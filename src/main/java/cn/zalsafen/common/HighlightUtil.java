/*
 * Colors text for display: when both text and search are present, a method puts a base foreground
 * span over the whole text, then keyword spans over the matched ranges, and sets the result on the
 * TextView when one is given. wrap finds a keyword with indexOf, so only its first occurrence;
 * wrapx, wrapxII and wrapxIII compile each search string as a regular expression and color every
 * match, with wrapxIII taking a color and optional size per keyword through FitColor. A color of 0
 * means default: black for the text, red for keywords. The wrapx methods also return the builder.
 */
package cn.zalsafen.common;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 高亮
 */

public class HighlightUtil {

    /**
     * 高亮用户搜索
     * @param arg 原始文本
     * @param keyword 用户搜索内容  textColor 普通文本颜色 keywordColor 高亮颜色
     * @param v 需要设置高亮的 TextView
     */
    public static void wrap(String arg, String keyword, int textColor, int keywordColor, TextView v) {
        // If either string is null or empty, the text is set unstyled at the end of the method.
        if (!TextUtils.isEmpty(arg) && !TextUtils.isEmpty(keyword)) {
            int start = arg.indexOf(keyword);
            SpannableStringBuilder spannable = new SpannableStringBuilder(arg);
            // 0 stands for the default, so Color.TRANSPARENT, which is 0, cannot be chosen here.
            if (textColor == 0) {
                textColor = Color.BLACK;
            }
            ForegroundColorSpan span = new ForegroundColorSpan(textColor);
            // EXCLUSIVE_INCLUSIVE lets text inserted at the span's end take the base color as
            // well.
            spannable.setSpan(span, 0, arg.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            if (start != -1) {
                if (keywordColor == 0) {
                    keywordColor = Color.RED;
                }
                span = new ForegroundColorSpan(keywordColor);
                // Example: arg "hello world" with keyword "wor" gives start 6 and colors offsets 6
                // to 9; in "a-b-a" with "a" only offsets 0 to 1 are colored.
                spannable.setSpan(span, start, start + keyword.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            if (v != null) {
                v.setText(spannable);
            }
            return;
        }
        if (v != null) {
            v.setText(arg);
        }
    }

    public static void wrap(String arg, String keyword, TextView v) {
        wrap(arg, keyword, 0, 0 ,v);
    }

    public static SpannableStringBuilder wrapx(String targetStr, String searchStr, int textColor,int keywordColor, TextView v){
        SpannableStringBuilder spannable = new SpannableStringBuilder(targetStr);
        // Unlike wrap, empty input returns an unstyled builder without touching the TextView.
        if (TextUtils.isEmpty(targetStr) || TextUtils.isEmpty(searchStr)) {
            return spannable;
        }
        List<Integer> indexs=new ArrayList<>();
        List<Integer> ends=new ArrayList<>();
        // The search string is regex syntax, so characters such as '.' or '(' act as pattern
        // operators, not literal text.
        Pattern p = Pattern.compile(searchStr);
        Matcher m = p.matcher(targetStr);
        // Start and end offsets go into two parallel lists; for "abab" and "ab" they become [0, 2]
        // and [2, 4].
        while (m.find()) {
            System.out.println(m.group());
            System.out.println(m.start());

            // The highlight covers the match itself, from its start to its end.
            indexs.add(m.start());
            ends.add(m.end());
            System.out.println("---------------");
        }
        if (textColor == 0) {
            textColor = Color.BLACK;
        }
        ForegroundColorSpan span = new ForegroundColorSpan(textColor);
        spannable.setSpan(span, 0, targetStr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        if(!indexs.isEmpty()){

            for(int i=0;i<indexs.size();i++){
                int start=indexs.get(i);
                if (start != -1) {
                    if (keywordColor == 0) {
                        keywordColor = Color.RED;
                    }
                    span = new ForegroundColorSpan(keywordColor);
                    // The keyword span is attached after the base span, so its color shows over
                    // the base color.
                    spannable.setSpan(span, start, ends.get(i), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
            }
        }
        if (v != null) {

            v.setText(spannable);
        }
        return spannable;
    }

    public static SpannableStringBuilder wrapx(String targetStr, String searchStr,TextView v){
       return wrapx(targetStr, searchStr, 0, 0 ,v);
    }


    /**
     * Sorts the list in place in ascending order; equal values compare as 0.
     */
    public static void  sort(List<Integer> list){

        Collections.sort(list,new Comparator<Integer>() {
            public int compare(Integer arg0, Integer arg1) {
                return arg0<arg1?-1:(arg0>arg1?1:arg0==arg1?0:0);
            }
        });

    }


    public static SpannableStringBuilder  wrapxII(String targetStr
            ,TextView v,String... searchs){

        return wrapxII(targetStr, 0, 0, v, searchs);
    }

    /**
     * Like wrapx, but matches several patterns and gives every match the same keyword color.
     */
    public static SpannableStringBuilder  wrapxII(String targetStr, int foregroundColor
            ,int keywordColor,TextView v,String... searchs){
        SpannableStringBuilder spannable = new SpannableStringBuilder(targetStr);
        // A null searchs array returns the plain builder; an empty one yields only the base color.
        if (TextUtils.isEmpty(targetStr) ||searchs==null) {
            return spannable;
        }
        // One length is kept per start offset, so when two patterns match at the same offset the
        // last one found sets the length of both spans.
        Map<Integer, Integer> lengthMapper=new LinkedHashMap<Integer,Integer>();
        List<Integer> indexs=new ArrayList<>();
        for(int i=0;i<searchs.length;i++){
            String cur=searchs[i];
            Pattern p = Pattern.compile(cur);
            Matcher m = p.matcher(targetStr);
            while (m.find()) {
                System.out.println(m.group());
                System.out.println(m.start());
                int start=m.start();
                indexs.add(start);
                lengthMapper.put(start, m.end() - start);
                System.out.println("---------------");
            }
        }
        if (foregroundColor == 0) {
            foregroundColor = Color.BLACK;
        }
        ForegroundColorSpan span = new ForegroundColorSpan(foregroundColor);
        spannable.setSpan(span, 0, targetStr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        if(!indexs.isEmpty()){

            for(int i=0;i<indexs.size();i++){
                int start=indexs.get(i);
                if (start != -1) {
                    if (keywordColor == 0) {
                        keywordColor = Color.RED;
                    }
                    span = new ForegroundColorSpan(keywordColor);
                    spannable.setSpan(span, start, start + lengthMapper.get(start), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
            }
        }
        if (v != null) {

            v.setText(spannable);
        }
        return spannable;
    }

    /**
     * 设置关键字颜色
     */
    public static SpannableStringBuilder  wrapxIII(String targetStr
            , FitColor... searchs){

        // Passes a null TextView, so the result is only returned.
        return wrapxIII(targetStr, null,searchs);
    }

    public static SpannableStringBuilder  wrapxIII(String targetStr
            , TextView v, FitColor... searchs){

        // A foreground of 0 selects black.
        return wrapxIII(targetStr,0, v,searchs);
    }

    public static SpannableStringBuilder  wrapxIII(String targetStr, int foregroundColor
                              , TextView v, FitColor... searchs){
        SpannableStringBuilder spannable = new SpannableStringBuilder(targetStr);
        if (TextUtils.isEmpty(targetStr) ||searchs==null) {
            return spannable;
        }
        // colorMapper is keyed by keyword position in searchs; the other three maps are keyed by
        // match start offset.
        Map<Integer, Integer> lengthMapper=new LinkedHashMap<Integer,Integer>();
        Map<Integer, Integer> colorMapper=new LinkedHashMap<Integer,Integer>();
        Map<Integer, Integer> indexMapper=new LinkedHashMap<Integer,Integer>();
        Map<Integer, Boolean> sizeMapper=new LinkedHashMap<Integer,Boolean>();
        List<Integer> indexs=new ArrayList<>();
        for(int i=0;i<searchs.length;i++){
            FitColor cur=searchs[i];
            String word = cur.key;
            Pattern p = Pattern.compile(word);
            Matcher m = p.matcher(targetStr);
            // The color is stored per keyword before matching, so the later lookup by keyword
            // position finds it.
            colorMapper.put(i,cur.color);
            while (m.find()) {
                System.out.println(m.group());
                System.out.println(m.start());
                int start=m.start();
                indexs.add(start);
                lengthMapper.put(start, m.end() - start);
                // A later keyword matching at the same offset overwrites the earlier one's keyword
                // position, length and size flag, so both spans at that offset take the later
                // values.
                indexMapper.put(start,i);
                sizeMapper.put(start,cur.chmodSize);
                System.out.println("---------------");
            }
        }
        if (foregroundColor == 0) {
            foregroundColor = Color.BLACK;
        }
        ForegroundColorSpan span = new ForegroundColorSpan(foregroundColor);
        spannable.setSpan(span, 0, targetStr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        if(!indexs.isEmpty()){

            for(int i=0;i<indexs.size();i++){
                int start=indexs.get(i);

                if (start != -1) {
                    int position = indexMapper.get(start);
                    Boolean chmodSize = sizeMapper.get(start);
                    if(chmodSize==null){
                        chmodSize=false;
                    }
                    System.out.println("index"+start+"|position="+position);
                    Integer integer = colorMapper.get(position);
                    // A color of 0, as left by the FitColor(String) constructor, becomes red.
                    if (integer == null||integer==0) {
                        integer = Color.RED;
                        span = new ForegroundColorSpan(integer);
                        spannable.setSpan(span, start, start + lengthMapper.get(start), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        if (chmodSize) {
                           // 25 with dip true sizes the match at 25 density-independent pixels;
                           // INCLUSIVE_EXCLUSIVE extends it to text inserted at its start.
                           AbsoluteSizeSpan  sizeSpan = new AbsoluteSizeSpan(25, true);
                            spannable.setSpan(sizeSpan, start, start + lengthMapper.get(start), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                    } else {
                        span = new ForegroundColorSpan(integer);
                        spannable.setSpan(span, start, start + lengthMapper.get(start), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        if(chmodSize){
                            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(25,true);
                            spannable.setSpan(sizeSpan, start, start + lengthMapper.get(start), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                    }
                }
            }
        }
        if (v != null) {

            v.setText(spannable);
        }
        return spannable;
    }

    /**
     * One keyword for wrapxIII: key is compiled as a regex, color 0 means red, and chmodSize adds
     * the 25 dip size span.
     */
    public static class FitColor{


        public String key;
        public int color;
        public boolean chmodSize;


        public FitColor(String key, int color) {
            this.key = key;
            this.color = color;
        }


        public FitColor(String key){

            this.key=key;
        }

        public FitColor(String key, int color, boolean isChmodForeground){

            this.key=key;
            this.color=color;
            this.chmodSize=isChmodForeground;
        }


        /**
         * Leaves key null; wrapxIII needs key set before use, since it compiles key as a pattern.
         */
        public FitColor(){}

    }



}
