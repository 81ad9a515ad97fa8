// Stand-in for the maker's SDK: the parameters every server call carries.
package com.gtdev5.geetolsdk.mylibrary.util;

import java.util.HashMap;
import java.util.Map;

public class MapUtils {
    public static Map<String, String> getCurrencyMap() {
        Map<String, String> map = new HashMap<>();
        map.put("pkg", SpUtils.context.getPackageName());
        String userId = Utils.getUserId();
        if (!Utils.isEmpty(userId)) {
            map.put("user_id", userId);
            map.put("user_key", SpUtils.getInstance().getString("user_key"));
        }
        return map;
    }
}
