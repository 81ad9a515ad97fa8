/*
 * Opens each chat-building screen as a user would, by clicking a position in MainActivity's
 * gv_main_fun grid and building the activity from the intent that click starts. It then checks
 * what reaches the database through SQLdaoManager. The tests use positions 0 to 3 for the single
 * chat, the person list, the group chat and the change page. The helpers fill the spinners and
 * text and press add, force a layout so ListView rows exist before deleting, and walk a dialog's
 * views to collect NumberPickers. Database rows persist within a test, so persons inserted before
 * opening the group chat appear in its spinner.
 */
package com.dalbelix.wechat_creater.ui.activity.wxactivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.*;
import android.widget.*;

import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.bean.*;
import com.dalbelix.wechat_creater.dao.SQLdaoManager;
import com.dalbelix.wechat_creater.ui.activity.main.MainActivity;
import com.geetol.watercamera.easyphotos.EasyPhotos;
import com.geetol.watercamera.easyphotos.models.album.entity.Photo;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

/** The chat screens, each opened from MainActivity's main grid. */
@RunWith(RobolectricTestRunner.class)
public class ChatScreensTest {

    static Activity open(int position) throws Exception {
        // The base URL points at port 1 on the loopback address, so MainActivity's requests go to
        // a local address.
        System.setProperty("geetol.base.url", "http://127.0.0.1:1/");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = main.findViewById(R.id.gv_main_fun);
        // The click passes a null view and takes the item id from the adapter.
        grid.performItemClick(null, position, grid.getAdapter().getItemId(position));
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The started class is loaded by name and built with the same intent, so its extras reach
        // the new screen.
        Activity a = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        // Runs the work posted during setup before the test reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /** Picks item pick of the side or person spinner, then the mold, then adds the text. */
    static void add(Activity a, int spinner, int pick, int mold, String text) {
        ((Spinner) a.findViewById(spinner)).setSelection(pick);
        ((Spinner) a.findViewById(R.id.sp_msg_mold)).setSelection(mold);
        ((EditText) a.findViewById(R.id.et_msg_text)).setText(text);
        // The spinners and the text are set before add is pressed, since add reads them.
        a.findViewById(R.id.tv_msg_add).performClick();
    }

    /** Lays the list out as a frame would, then clicks the delete of the row shown at position. */
    static void deleteRow(ListView lv, int position) {
        // A ListView has no child rows until it is measured and laid out, so this lays it out in a
        // 480×800 area and getChildAt then counts visible rows.
        lv.measure(0, 0);
        lv.layout(0, 0, 480, 800);
        lv.getChildAt(position).findViewById(R.id.iv_item_wxmain_delete).performClick();
    }

    static CharSequence rowText(ListView lv, int position) {
        // Builds a fresh row from the adapter, so no layout is needed to read its text.
        return ((TextView) lv.getAdapter().getView(position, null, lv).findViewById(R.id.tv_item_text)).getText();
    }

    @Test
    public void personListAddsByNameGivesAnAvatarAndDeletes() throws Exception {
        Activity a = open(1);
        // An empty name is refused with a toast.
        a.findViewById(R.id.tv_person_add).performClick();
        assertEquals("请输入名字", ShadowToast.getTextOfLatestToast());
        for (String name : new String[]{"张三", "李四"}) {
            ((EditText) a.findViewById(R.id.et_person_name)).setText(name);
            a.findViewById(R.id.tv_person_add).performClick();
        }
        ListView lv = a.findViewById(R.id.lv_person);
        View row = lv.getAdapter().getView(0, null, lv);
        assertEquals("张三", ((TextView) row.findViewById(R.id.tv_item_person)).getText().toString());
        // Tapping an avatar starts the album for a result with a count of 1.
        row.findViewById(R.id.iv_item_person).performClick();
        ShadowActivity.IntentForResult album = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(1, album.intent.getIntExtra("count", 0));
        // A cancelled pick leaves the first person's image as "".
        shadowOf(a).receiveResult(album.intent, Activity.RESULT_CANCELED, null);
        assertEquals("", SQLdaoManager.queryAllShopUser().get(0).getImage());
        // A picked photo stores its path for the tapped person only; the second person keeps "".
        shadowOf(a).receiveResult(album.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS,
                new ArrayList<>(List.of(new Photo("a.png", Uri.parse("file:///sdcard/a.png"), "/sdcard/a.png")))));
        assertEquals("/sdcard/a.png", SQLdaoManager.queryAllShopUser().get(0).getImage());
        assertEquals("", SQLdaoManager.queryAllShopUser().get(1).getImage());
        row = lv.getAdapter().getView(0, null, lv);
        // Deleting the first row removes 张三, so 李四 becomes the first stored person.
        row.findViewById(R.id.tv_item_person_delete).performClick();
        assertEquals(1, lv.getAdapter().getCount());
        assertEquals("李四", SQLdaoManager.queryAllShopUser().get(0).getName());
    }

    @Test
    public void singleChatAddsPicksTimeDrawsEmojiAndDeletes() throws Exception {
        Activity a = open(0);
        add(a, R.id.sp_msg_side, 1, 0, "你好[微笑][未知]");
        add(a, R.id.sp_msg_side, 1, 2, "已添加");
        // Mold 1 with empty text opens a time picker, whose values 9, 5 and 30 are stored as
        // "09:05:30" with mold "[时间]".
        add(a, R.id.sp_msg_side, 1, 1, "");
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        List<NumberPicker> pickers = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), pickers);
        pickers.get(0).setValue(9);
        pickers.get(1).setValue(5);
        pickers.get(2).setValue(30);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        List<MsgAloneBean> msgs = SQLdaoManager.queryAllMsgAlone();
        assertEquals(3, msgs.size());
        assertEquals(2, msgs.get(0).getNum());
        assertEquals("[时间]", msgs.get(2).getMold());
        assertEquals("09:05:30", msgs.get(2).getText());
        ListView lv = a.findViewById(R.id.lv_msg);
        Spanned text = (Spanned) rowText(lv, 0);
        // The stored mold is shown as a prefix. [微笑] gets an image span starting at 6, after the
        // four characters of "[文本]" and the two of "你好". [未知] gets no span.
        assertEquals("[文本]你好[微笑][未知]", text.toString());
        ImageSpan[] spans = text.getSpans(0, text.length(), ImageSpan.class);
        assertEquals(1, spans.length);
        assertEquals(6, text.getSpanStart(spans[0]));

        // Deleting row 0 twice removes the first two messages, leaving the time message.
        deleteRow(lv, 0);
        deleteRow(lv, 0);
        assertEquals(1, lv.getAdapter().getCount());
        assertEquals(msgs.get(2).get_id(), SQLdaoManager.queryAllMsgAlone().get(0).get_id());
    }

    @Test
    public void groupChatAddsByPersonAndDeletes() throws Exception {
        SQLdaoManager.insertShopUser("张三", "");
        // insertShopUser returns the new row's id, and picking person 1 stores 李四's id as the uid.
        long li = SQLdaoManager.insertShopUser("李四", "");
        Activity a = open(2);
        add(a, R.id.sp_msg_person, 1, 0, "大家好");
        add(a, R.id.sp_msg_person, 1, 2, "群公告");
        // Mold 3 with empty text is still added, making three messages.
        add(a, R.id.sp_msg_person, 1, 3, "");
        List<MsgGroupBean> msgs = SQLdaoManager.queryAllMsgGroup();
        assertEquals(Long.valueOf(li), msgs.get(0).getUid());
        // The mold-2 message is stored with uid 0, even though the same person was selected.
        assertEquals(Long.valueOf(0), msgs.get(1).getUid());
        ListView lv = a.findViewById(R.id.lv_msg);

        deleteRow(lv, 0);
        deleteRow(lv, 0);
        assertEquals(1, lv.getAdapter().getCount());
        assertEquals(msgs.get(2).get_id(), SQLdaoManager.queryAllMsgGroup().get(0).get_id());
    }

    @Test
    public void changePageShowsTheAmountAndKeepsIt() throws Exception {
        Activity a = open(3);
        TextView money = a.findViewById(R.id.tv_change_money);
        assertEquals("¥0.00", money.getText().toString());
        ((EditText) a.findViewById(R.id.et_change_money)).setText("12.5");
        a.findViewById(R.id.tv_change_ok).performClick();
        // The amount is shown with two decimals: 12.5 reads ¥12.50.
        assertEquals("¥12.50", money.getText().toString());
        ((EditText) a.findViewById(R.id.et_change_money)).setText(".");
        a.findViewById(R.id.tv_change_ok).performClick();
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        // A new instance of the page shows ¥12.50, so the amount outlives the screen.
        assertEquals("¥12.50", ((TextView) open(3).findViewById(R.id.tv_change_money)).getText().toString());
    }

    static void collect(View v, List<NumberPicker> out) {
        // Collects depth first in child order; the time test relies on this order to set the hour,
        // the minute and the second.
        if (v instanceof NumberPicker) out.add((NumberPicker) v);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }
}
