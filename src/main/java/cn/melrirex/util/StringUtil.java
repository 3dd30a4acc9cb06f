package cn.melrirex.util;

import com.google.gson.GsonBuilder;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串工具：Unicode 转换、取数字、密码校验、Map 转 JSON
 */
public class StringUtil {

    /**
     * 每个字符转为 \\uXXXX，如 "好" 得 "\\u597d"（表情等也能原样提交）
     */
    public static String stringToUnicode(String string) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < string.length(); i++) {
            // charAt yields UTF-16 units, so a character outside the basic plane, such as an
            // emoji, becomes two surrogate escapes. %04x writes lowercase hex padded to four
            // digits.
            sb.append(String.format("\\u%04x", (int) string.charAt(i)));
        }
        return sb.toString();
    }

    /**
     * 把 \\uXXXX 还原为字符，其余内容不变
     */
    public static String unicodeToString(String string) {
        if (string == null) {
            return null;
        }
        Matcher matcher = Pattern.compile("\\\\u([0-9a-fA-F]{4})").matcher(string);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            char c = (char) Integer.parseInt(matcher.group(1), 16);
            // quoteReplacement is needed because a decoded backslash or '$' would otherwise be
            // read as replacement syntax.
            matcher.appendReplacement(sb, Matcher.quoteReplacement(String.valueOf(c)));
        }
        matcher.appendTail(sb);
        return sb.toString();
    }

    /**
     * 取出字符串中的第一个数字，如 "奖励100玩币" 得 "100"；没有数字返回 ""
     */
    public static String getNum(String string) {
        if (string == null) {
            return "";
        }
        // Matches an integer or a decimal: "costs 12.5 coins" gives "12.5", and "1.2.3" gives
        // "1.2".
        Matcher matcher = Pattern.compile("\\d+(\\.\\d+)?").matcher(string);
        return matcher.find() ? matcher.group() : "";
    }

    /**
     * 6 到 12 位，须同时含数字和字母
     */
    public static boolean pwdChecked(String pwd) {
        // The lookaheads require at least one digit and one letter anywhere, and the character
        // class allows only ASCII letters and digits. So "abc123" passes, while "abcdef" and
        // "abc_12" fail.
        return pwd != null && pwd.matches("^(?=.*\\d)(?=.*[a-zA-Z])[0-9a-zA-Z]{6,12}$");
    }

    /**
     * Map 转为带缩进的 JSON 文本，每行以 indent 开头
     */
    public static String format(String indent, Map<String, Object> map) {
        String json = new GsonBuilder().setPrettyPrinting().create().toJson(map);
        // The indent goes before the first line and after every newline, so the whole block shifts
        // right.
        return indent + json.replace("\n", "\n" + indent);
    }
}
