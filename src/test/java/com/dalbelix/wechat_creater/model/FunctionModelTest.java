/*
 * Checks how FunctionModel turns an ampersand-separated id string into function entries in the
 * string's order, maps ids to screen classes, and that the often-used string it stores is read
 * back through a second getInstance call.
 */
package com.dalbelix.wechat_creater.model;

import static org.junit.Assert.*;

import com.dalbelix.wechat_creater.bean.FunctionBean;
import com.dalbelix.wechat_creater.ui.activity.wxactivity.WxGroupSetActivity;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class FunctionModelTest {

    static List<Integer> ids(List<FunctionBean> list) {
        List<Integer> ids = new ArrayList<>();
        for (FunctionBean b : list) ids.add(b.getF_id());
        return ids;
    }

    @Test
    public void theAmpersandStringGivesTheKnownFunctionsInItsOrder() {
        FunctionModel m = FunctionModel.getInstance(RuntimeEnvironment.getApplication());
        // Among the ids 1 to 8 only 1, 2, 4 and 5 give entries; a trailing & adds nothing.
        assertEquals(Arrays.asList(1, 2, 4, 5), ids(m.getFunctionList("1&2&3&4&5&6&7&8&")));
        // The order follows the string, not the ids.
        assertEquals(Arrays.asList(5, 1), ids(m.getFunctionList("5&1")));
        assertTrue(m.getFunctionList("").isEmpty());
        // Unknown ids and empty pieces yield no entries.
        assertTrue(m.getFunctionList("11&3&&").isEmpty());
        // Id 3 maps to no screen.
        assertNull(m.getIntent(3));
        assertEquals(WxGroupSetActivity.class, m.getIntent(4));
        // The often-used string starts empty before anything is saved.
        assertEquals("", m.getOftenFunString());
        m.setOftenFunString("4&1&");
        // Read through a second getInstance call, the saved string gives back 4 then 1.
        assertEquals(Arrays.asList(4, 1), ids(m.getFunctionList(FunctionModel.getInstance(RuntimeEnvironment.getApplication()).getOftenFunString())));
    }
}
