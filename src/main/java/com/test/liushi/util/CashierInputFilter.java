/*
 * Limits an EditText to a money amount. Only digits and one decimal point are allowed, with at
 * most two digits after the point, no leading point, no digit after a lone 0, and a value no
 * greater than Integer.MAX_VALUE. filter checks the incoming text against the current content and
 * then accepts it, returns an empty string so nothing is inserted, or returns the replaced part of
 * dest so the content stays as it was.
 */
package com.test.liushi.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 金额输入限制
 * 怎么使用
 * 在放editText的地方添加如下代码：
 * editText.setFilters(new InputFilter[]{new CashierInputFilter()});
 */
public class CashierInputFilter implements InputFilter {
    private Pattern mPattern;
    private static final int POINTER_LENGTH = 2; //小数点后面保留两位
    private static final int MAX_VALUE = Integer.MAX_VALUE;//最大值为Integer的最大值
    private static final String POINTER = "."; //小数点
    private static final String ZERO = "0"; //0

    public CashierInputFilter() {
        mPattern = Pattern.compile("([0-9]|\\.)*");
    }

    /**
     * @param source 新输入的字符串
     * @param start  新输入的字符串起始下标，一般为0
     * @param end    新输入的字符串终点下标，一般为source长度
     * @param dest   输入之前文本框内容
     * @param dstart 原内容中被替换部分的起始坐标
     * @param dend   原内容中被替换部分的终点坐标
     * @return 输入内容
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourceText = source.toString();
        String destText = dest.toString();

        // 验证删除等按键
        if (TextUtils.isEmpty(sourceText)) {
            // For a deletion source is empty, and returning empty lets the removal go ahead.
            return "";
        }

        Matcher matcher = mPattern.matcher(source);

        // 已经输入小数点的情况下，只能输入数字
        if (destText.contains(POINTER)) {
            if (!matcher.matches()) {
                return "";
            }
            // 不能再输入小数点
            if (POINTER.equals(source.toString())) {
                return "";
            }
            //小数点后最多两位
            if ((dend - destText.indexOf(POINTER)) > POINTER_LENGTH) {
                return dest.subSequence(dstart, dend);
            }
        } else {
            if (!matcher.matches()) {
                return "";
            } else {
                // 首位输入判断
                if (POINTER.equals(source.toString()) && TextUtils.isEmpty(destText)) {
                    return "";
                }
                // When dest is exactly 0, only a point may follow, so 0 can become 0. but never
                // 05.
                if(!POINTER.equals(source.toString()) && ZERO.equals(destText)){
                    return "";
                }
            }
        }

        // 必须是合法的double类型: the text as it would be after the edit
        double valueNumber;
        try {
            // Checks the whole text as it would read after the edit. This catches a second point
            // that arrives with other characters, e.g. 1.2 plus 3.4 giving 1.23.4, which fails to
            // parse; a trailing point as in 12. still parses.
            valueNumber = Double.parseDouble(destText.substring(0, dstart) + source.subSequence(start, end) + destText.substring(dend));
        } catch (NumberFormatException e) {
            return "";
        }
        if (valueNumber > MAX_VALUE) {//金额越界
            return dest.subSequence(dstart, dend);
        }

        return source.subSequence(start, end);
    }
}
