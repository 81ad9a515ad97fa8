/*
 * Checks two chat-message list adapters through getView, called with no recycled view and a fresh
 * FrameLayout as parent. The first test shows that the first four molds in its array are shown
 * followed by the message text while the fifth shows its mold alone, in both adapters, and that a
 * group row hides its delete icon. The second test binds rows, deletes from rows bound earlier,
 * and shows that a delete whose bound position has run past the shrunken list is dropped.
 */
package com.dalbelix.wechat_creater.adapter;

import static org.junit.Assert.*;

import android.content.Context;
import android.view.View;
import android.widget.*;

import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.bean.*;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

/** The rules AloneAdapter and GroupAdapter rest on. */
@RunWith(RobolectricTestRunner.class)
public class MsgAdaptersTest {
    private final Context context = RuntimeEnvironment.getApplication();

    static View row(BaseAdapter adapter, int position) {
        // A null convertView makes each call inflate a new row, so every row is a separate view
        // that keeps its own binding.
        return adapter.getView(position, null, new FrameLayout(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void fourMoldsShowMoldAndTextOthersTheMoldAlone() {
        String[] molds = {"[文本]", "[时间]", "[系统提示]", "[视频聊天]", "[语音]"};
        List<MsgAloneBean> alone = new ArrayList<>();
        List<MsgGroupBean> group = new ArrayList<>();
        for (String m : molds) {
            // Ids count up from 0 as each list grows.
            alone.add(new MsgAloneBean((long) alone.size(), 1, m, "x"));
            group.add(new MsgGroupBean((long) group.size(), 0L, m, "x"));
        }
        AloneAdapter aloneAdapter = new AloneAdapter(context, alone, "", "", "");
        GroupAdapter groupAdapter = new GroupAdapter(context, group);
        for (int i = 0; i < molds.length; i++) {
            // For i below 4 the expected text is the mold followed by "x"; index 4 expects the
            // mold alone.
            String expected = i < 4 ? molds[i] + "x" : molds[i];
            assertEquals(expected, ((TextView) row(aloneAdapter, i).findViewById(R.id.tv_item_text)).getText().toString());
            assertEquals(expected, ((TextView) row(groupAdapter, i).findViewById(R.id.tv_item_text)).getText().toString());
        }
        // Only the group row is checked for a hidden delete icon.
        assertEquals(View.GONE, row(groupAdapter, 0).findViewById(R.id.iv_item_wxmain_delete).getVisibility());
    }

    @Test
    public void aDeleteOfARowBoundBeforeAnEarlierDeleteIsIgnoredPastTheEnd() {
        List<MsgAloneBean> msgs = new ArrayList<>();
        for (long id = 0; id < 3; id++) msgs.add(new MsgAloneBean(id, 1, "[文本]", "m" + id));
        AloneAdapter adapter = new AloneAdapter(context, msgs, "", "", "");
        List<Long> deleted = new ArrayList<>();
        adapter.setItemDeleteListener((position, id) -> deleted.add(id));
        // Both views are bound while the list still holds three items, first to position 0 and
        // last to position 2.
        View first = row(adapter, 0), last = row(adapter, 2);
        first.findViewById(R.id.iv_item_wxmain_delete).performClick();
        // After the first delete the list holds two items, so position 2 is past its end and this
        // click reports nothing and removes nothing.
        last.findViewById(R.id.iv_item_wxmain_delete).performClick();
        assertEquals(Arrays.asList(0L), deleted);
        assertEquals(2, msgs.size());
        // A freshly bound row at position 1 now holds the old third item, id 2, so its delete
        // reports id 2 and leaves m1 first.
        row(adapter, 1).findViewById(R.id.iv_item_wxmain_delete).performClick();
        assertEquals(Arrays.asList(0L, 2L), deleted);
        assertEquals("m1", msgs.get(0).getText());
    }
}
