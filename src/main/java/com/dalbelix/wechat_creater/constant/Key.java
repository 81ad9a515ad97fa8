package com.dalbelix.wechat_creater.constant;

import android.os.Environment;

public class Key {
    // Where made images are saved; callers create the folder before writing.
    public static final String SAVE_PATH = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/WeChatCreater/";
}
