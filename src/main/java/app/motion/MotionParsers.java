package app.motion;

/**
 * Motion 动画参数解析工具
 * <p>
 * 提供解析动画控制点的方法。
 * </p>
 */
public final class MotionParsers {

    /**
     * 解析数组中指定位置的控制点值，值不在 [0, 1] 范围内时抛出异常。
     */
    public static float parseControlPoint(String[] keepPos, int start) {
        // Throws NumberFormatException on non-numeric text and ArrayIndexOutOfBounds if start is
        // past the array.
        float value = Float.parseFloat(keepPos[start]);
        // Bounds are inclusive: 0 and 1 pass, 1.01 throws. NaN fails both comparisons and is
        // returned as is.
        if (value < 0 || value > 1) {
            throw new IllegalArgumentException(
                    "Motion easing control point value must be between 0 and 1; instead got: " + value);
        }
        return value;
    }

    /**
     * 检查字符串是否为特定的函数调用形式。
     *
     * @param easing 要检查的字符串
     * @param tag    函数名
     * @return 如果字符串以指定的前缀开始并以 ")" 结束，返回 true；否则返回 false。
     */
    public static boolean isFunctionCall(String easing, String tag) {
        // For tag "cubic", "cubic(0.1,0.2)" matches but "cubic 0.1)" does not; the inside is not
        // checked.
        return easing.startsWith(tag.concat("(")) && easing.endsWith(")");
    }
}
