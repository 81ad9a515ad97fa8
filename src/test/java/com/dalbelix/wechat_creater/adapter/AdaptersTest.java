/*
 * Renders the two adapters inside a bare RecyclerView with a vertical LinearLayoutManager and
 * reads rows through VipTestSupport.row. The MainFucAdapter test checks that a row is a single
 * TextView carrying its icon as the top compound drawable. The VipDialogAdapter test saves a
 * config, feeds three goods whose payway strings differ, compares both price lines of each row,
 * then clicks a row to check the highlight and the listener.
 */
package com.dalbelix.wechat_creater.adapter;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.VipTestSupport;
import com.dalbelix.wechat_creater.model.MainFuc;
import com.gtdev5.geetolsdk.mylibrary.beans.Gds;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** MainFucAdapter and VipDialogAdapter (price lines by PayUtil.checkType) in a RecyclerView. */
@RunWith(RobolectricTestRunner.class)
public class AdaptersTest extends VipTestSupport {

    private static RecyclerView list(RecyclerView.Adapter<?> adapter) {
        RecyclerView rv = new RecyclerView(RuntimeEnvironment.getApplication());
        rv.setLayoutManager(new LinearLayoutManager(rv.getContext()));
        rv.setAdapter(adapter);
        return rv;
    }

    private static String line(View row, int id) {
        TextView tv = row.findViewById(id);
        // A hidden line reads as "-", so each row reports as "first|second".
        return tv.getVisibility() == View.VISIBLE ? tv.getText().toString() : "-";
    }

    @Test
    public void mainFucAdapterShowsTitleOverIcon() {
        List<MainFuc> data = new ArrayList<>();
        data.add(new MainFuc("拼图", R.mipmap.back));
        TextView tv = (TextView) row(list(new MainFucAdapter(data)), 0);
        assertEquals("拼图", tv.getText().toString());
        // Index 1 of getCompoundDrawables is the top drawable, so the icon sits above the title.
        assertNotNull(tv.getCompoundDrawables()[1]);
    }

    @Test
    public void vipDialogAdapterShowsPricesByPaywayAndMovesTheHighlight() throws Exception {
        // The config is saved before the adapter is built.
        config("{issucc:true,wxid:wx1}");
        List<Gds> gds = list("[{price:'10',xwprice:'11',payway:'[1][2]'},{price:'20',xwprice:'21',payway:'[1]'},"
                + "{price:'30',xwprice:'31',payway:'[2]'}]", Gds.class);
        VipDialogAdapter adapter = new VipDialogAdapter(RuntimeEnvironment.getApplication(), gds);
        int[] clicked = {-1};
        adapter.setOnItemClickListener((g, position) -> clicked[0] = position);
        RecyclerView rv = list(adapter);
        String shown = "";
        // Each row reads as its first line, a bar, its second line and a space.
        for (int i = 0; i < 3; i++) shown += line(row(rv, i), R.id.tv_pricess) + "|" + line(row(rv, i), R.id.tv_wx_pricess) + " ";
        // payway "[1][2]" shows both lines, "[1]" only the second line and "[2]" only the first.
        assertEquals("小支¥10|小微¥11 -|小微¥21 小支¥30|- ", shown);
        // Before any click the highlight sits on position 2, the last row.
        assertEquals(2, adapter.getCurrentposion());
        // Clicking row 0 both moves the highlight there and reports position 0 to the listener.
        row(rv, 0).performClick();
        assertEquals(0, adapter.getCurrentposion());
        assertEquals(0, clicked[0]);
    }
}
