/*
 * Static helpers for checking and converting strings: regex checks for plates, passwords and
 * emails, suffix checks for audio and MP4 names, list join and split, and number parsing with
 * fallbacks. The methods keep no state and do not call each other; isAudioFile has the one side
 * effect, logging the suffix through Logger2 at level 2.
 */
package app.util;

import android.text.TextUtils;

import app.util.log.Logger2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
    /**
     * Accepts 7 or 8 characters: one leading character from the listed set or A-Z, one letter A-Z,
     * four or five letters or digits, then one closing character from its own set.
     */
    public static Pattern platePattern = Pattern.compile("^[京津冀晋蒙辽吉黑沪苏浙皖闽赣鲁豫鄂湘粤桂琼川贵云渝藏陕甘青宁新使领A-Z]{1}[A-Z]{1}[A-Z0-9]{4,5}[A-Z0-9学警港澳]{1}$");

    /** A login password: 8-20 characters with a digit, a lower-case and an upper-case letter. */
    public static final Pattern PATTERN = Pattern.compile("(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z]).{8,20}$");

    /**
     * email是否合法
     */
    public static boolean isValidEmail(String email) {
        String regex = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(email);
        return m.matches();
    }

    /**
     * 手机号验证
     */
    public static boolean isPhoneNumber(String mobiles) {
        try {
            // Only the length is checked, so any 11 characters pass; a null argument throws inside
            // the try and gives false.
            return mobiles.length() == 11;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 判断是否为0
     */
    public static boolean isZero(String status) {
        return "0".equals(status);
    }

    /**
     * 文件是否是音频文件
     */
    public static boolean isAudioFile(String fileName) {
        // The suffix is the text after the last dot: "a.b.mp3" gives "mp3".
        int dot = fileName.lastIndexOf('.');
        // A name without a dot gives an empty suffix and so returns false; lower-casing lets
        // "A.MP3" match.
        String suffix = dot < 0 ? "" : fileName.substring(dot + 1);
        suffix = suffix.toLowerCase();
        Logger2.log("fileUpload 后缀：" + suffix, 2);
        return suffix.equals("mp3") || suffix.equals("amr");
    }

    /**
     * 判断是否为1
     */
    public static boolean isOne(String status) {
        return "1".equals(status);
    }

    /**
     * 判断是否以mp4 或者MP4结尾
     */
    public static boolean isMp4File(String file) {
        try {
            // Only these two spellings match, so "clip.Mp4" gives false; a null name throws inside
            // the try and gives false.
            if (file.endsWith("MP4") || file.endsWith("mp4")) {
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 拼接字符串
     */
    public static String join(List<String> list, String separator) {
        if (list != null && list.size() > 0) {
            StringBuffer sb = new StringBuffer();
            for (String str : list) {
                // No separator goes before the first element: ["a","b"] with "," gives "a,b", and
                // a null or empty list gives "".
                if (sb.length() == 0) {
                    sb.append(str);
                    continue;
                }
                sb.append(separator);
                sb.append(str);
            }
            return sb.toString();
        }
        return "";
    }

    /**
     * 分解字符串
     */
    public static List<String> split(String content, String separator) {
        List<String> result = new ArrayList<String>();
        if (!TextUtils.isEmpty(content)) {
            if (content.contains(separator)) {
                // String.split reads the separator as a regular expression and drops trailing
                // empty strings: "a,b,," with "," gives [a, b].
                String[] arr = content.split(separator);
                result.addAll(Arrays.asList(arr));
            } else {
                result.add(content);
            }
        }
        return result;
    }
    /** The number in s, or 0 when s is null or not a number. */
    public static long getLong(String s) {
        try {
            // Whitespace is trimmed first, so " 42 " gives 42; text outside the long range also
            // throws NumberFormatException and gives 0.
            return s == null ? 0L : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /** The number in s, or defaultValue when s is null or not a number. */
    public static int getInt(String s, int defaultValue) {
        try {
            return s == null ? defaultValue : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
