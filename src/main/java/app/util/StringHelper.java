/*
 * Static helpers that join values into strings, append text to a StringBuilder the caller owns,
 * log at verbose level and color a TextView from a resource. None of them keeps any state between
 * calls.
 */
package app.util;

import android.app.Activity;
import android.util.Log;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.xmlpull.v1.XmlPullParser;

import androidx.core.content.ContextCompat;

/**
 * Small helpers for building strings, logging and setting text colors.
 */
public class StringHelper {

    /**
     * Example: obj 123 with offset 2 gives 3 + 2 = 5. A null obj counts as the four characters of
     * "null".
     */
    public static int lengthWithOffset(Object obj, int offset) {
        return String.valueOf(obj).length() + offset;
    }

    /**
     * capacity only sizes the builder and does not appear in the result. Numbers are appended as
     * decimal text, so ("run", 3, "x", 2) gives "run3x2".
     */
    public static String buildString(int capacity, String methodName, int methodNameLen,
                                     String jumpDest, int stackDepth) {
        return new StringBuilder(capacity)
                .append(methodName)
                .append(methodNameLen)
                .append(jumpDest)
                .append(stackDepth)
                .toString();
    }

    /**
     * Appends to the caller's builder, which keeps the added text, and returns its whole content
     * rather than only the added part.
     */
    public static String appendViewDescription(RecyclerView recyclerView,
                                               StringBuilder sb) {
        sb.append(recyclerView.toString());
        return sb.toString();
    }

    /**
     * Java string concatenation turns a null part into "null".
     */
    public static String concatObject(String prefix, Object value) {
        return prefix + value;
    }

    public static String concatStrings(String prefix, String suffix) {
        return prefix + suffix;
    }

    public static String concatThree(String prefix, String middle, String suffix) {
        return prefix + middle + suffix;
    }

    /**
     * The result is the parser's position description followed by the message, appended to the
     * caller's builder.
     */
    public static String appendParserPosition(XmlPullParser parser, StringBuilder sb,
                                              String message) {
        sb.append(parser.getPositionDescription());
        sb.append(message);
        return sb.toString();
    }

    public static StringBuilder newBuilder(String initial) {
        return new StringBuilder().append(initial);
    }

    /**
     * The color is resolved through the application context, so colorResId must be a color
     * resource id, not a color value.
     */
    public static void setTextColorFromResource(
            Activity activity,
            int colorResId,
            TextView textView
    )
    {
        int color = ContextCompat.getColor(activity.getApplicationContext(), colorResId);
        textView.setTextColor(color);
    }

    /**
     * The tag is the last argument; the logged text is the message followed by the value.
     */
    public static void logVerbose(String message,
                                  Object dynamicValue,
                                  String tagArg)
    {
        Log.v(tagArg, message + dynamicValue);
    }

    public static String formatMessage(String message,
                                       Object dynamicValue,
                                       String suffix)
    {
        return message + dynamicValue + suffix;
    }
}
