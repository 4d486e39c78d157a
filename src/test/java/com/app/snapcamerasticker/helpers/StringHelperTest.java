/*
 * Runs each StringHelper method on worked values. The string builders are checked by their exact
 * results. The two appenders are checked to write into the caller's StringBuilder. The colour
 * setter is checked through a TextView, and verbose logging through Robolectric's captured log.
 */
package com.app.snapcamerasticker.helpers;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.util.*;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.StringHelper;
import com.app.facestickercamera.R;

import java.io.StringReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;
import org.xmlpull.v1.XmlPullParser;

/** Every StringHelper call on hand-worked values. */
@RunWith(RobolectricTestRunner.class)
public class StringHelperTest {
    @Test
    public void helpersBuildStringsSetColorAndLog() throws Exception {
        // The results match the text length of the value plus the offset: "123" gives 3 + 2 = 5,
        // and null, read as "null", gives 4 + 0 = 4.
        assertEquals(5, StringHelper.lengthWithOffset(123, 2));
        assertEquals(4, StringHelper.lengthWithOffset(null, 0));
        // The leading 1 does not appear in the result; the other four arguments are joined in
        // order.
        assertEquals("foo3bar2", StringHelper.buildString(1, "foo", 3, "bar", 2));
        assertEquals("n=null|ab|abc|x=4;|err: 7", StringHelper.concatObject("n=", null) + "|"
                + StringHelper.concatStrings("a", "b") + "|" + StringHelper.concatThree("a", "b", "c")
                + "|" + StringHelper.formatMessage("x=", 4, ";") + "|" + StringHelper.newBuilder("err: ").append(7));

        // Both appenders change the caller's builder and return its whole text.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        StringBuilder sb = new StringBuilder("list ");
        // The expected text uses the list's own toString, so the test does not depend on how a
        // view describes itself.
        assertEquals("list " + list, StringHelper.appendViewDescription(list, sb));
        assertEquals("list " + list, sb.toString());
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader("<a><b/></a>"));
        parser.next();
        // The first next() moves from the start of the document to the tag a and the second to b,
        // so the parser's position is at the b tag.
        parser.next();
        StringBuilder at = new StringBuilder(">");
        // The expected text is built from the parser's own position description, so its format
        // need not be known.
        String positioned = ">" + parser.getPositionDescription() + "bad tag";
        assertEquals(positioned, StringHelper.appendParserPosition(parser, at, "bad tag"));
        assertEquals(positioned, at.toString());

        TextView text = new TextView(activity);
        StringHelper.setTextColorFromResource(activity, R.color.hover_color, text);
        // The colour is read from the colour resource, and the text takes its full opaque value.
        assertEquals(0xFFD84315, text.getCurrentTextColor());

        StringHelper.logVerbose("count=", 3, "HelperTag");
        // The message and the value are joined without a separator, under the tag given last, at
        // verbose level.
        ShadowLog.LogItem log = ShadowLog.getLogsForTag("HelperTag").get(0);
        assertEquals(Log.VERBOSE, log.type);
        assertEquals("count=3", log.msg);
    }
}
