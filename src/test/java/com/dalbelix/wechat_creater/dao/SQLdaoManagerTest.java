/*
 * Stores and reads back rows through SQLdaoManager's static calls in a single test, covering shop
 * users, single-chat messages and group messages, then empties every table with deleteAllData.
 * Each insert of a shop user returns the new row id, which the lookups and the group message's uid
 * use.
 */
package com.dalbelix.wechat_creater.dao;

import static org.junit.Assert.*;

import com.dalbelix.wechat_creater.bean.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SQLdaoManagerTest {

    @Test
    public void queriesGiveBackWhatWasStoredAndDeleteAllEmptiesEveryTable() {
        // A name holding a single quote checks that the value is stored and read back unchanged.
        long a = SQLdaoManager.insertShopUser("O'Brien", "a.png");
        // An empty image string is accepted as well.
        long b = SQLdaoManager.insertShopUser("李四", "");
        ShopUserBean found = SQLdaoManager.queryShopUserById(a);
        assertEquals("O'Brien", found.getName());
        assertEquals("a.png", found.getImage());
        // b + 1 has not been inserted, so the lookup returns null rather than throwing.
        assertNull(SQLdaoManager.queryShopUserById(b + 1));
        SQLdaoManager.deleteShopUser(a);
        assertNull(SQLdaoManager.queryShopUserById(a));
        // After a is deleted the only shop user left is b, so it is element 0.
        assertEquals(Long.valueOf(b), SQLdaoManager.queryAllShopUser().get(0).get_id());

        SQLdaoManager.insertMsgAlone(2, "[文本]", "x");
        // The group message's uid takes a shop-user id, here b.
        SQLdaoManager.insertMsgGroup(b, "[视频聊天]", "y");
        MsgAloneBean alone = SQLdaoManager.queryAllMsgAlone().get(0);
        assertEquals(2, alone.getNum());
        assertEquals("[文本]x", alone.getMold() + alone.getText());
        MsgGroupBean group = SQLdaoManager.queryAllMsgGroup().get(0);
        assertEquals(Long.valueOf(b), group.getUid());
        assertEquals("[视频聊天]y", group.getMold() + group.getText());

        // All three tables must be empty afterwards.
        SQLdaoManager.deleteAllData();
        assertTrue(SQLdaoManager.queryAllShopUser().isEmpty());
        assertTrue(SQLdaoManager.queryAllMsgAlone().isEmpty());
        assertTrue(SQLdaoManager.queryAllMsgGroup().isEmpty());
    }
}
