/*
 * Loads the user's past feedback from the server into a list and lets the user post new feedback
 * from a text field. Both requests send a copy of the common parameter map, and the submit request
 * adds the content to it. A successful submit appends the text locally with an empty reply instead
 * of fetching the list again. Network and server failures appear as toasts.
 */
package com.dalbelix.wechat_creater.feedback.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.gtdev5.geetolsdk.mylibrary.beans.DataResultBean;
import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.MapUtils;
import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.base.BaseActivity;
import com.dalbelix.wechat_creater.util.HttpHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 意见反馈：已提交的反馈及回复，和提交新反馈。
 */
public class FeedbackListActivity extends BaseActivity {
    private ArrayAdapter<FeedbackBean> adapter;
    private EditText mContentEdit;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_feedback_list;
    }

    @Override
    protected void initView() {
        setTitle("意见反馈");
        initStatuBar(R.color.titlebackground3);
        mContentEdit = findViewById(R.id.et_content);
        adapter = new ArrayAdapter<FeedbackBean>(this, R.layout.item_feedback_list) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses a recycled row when one is offered, and otherwise inflates a new one.
                View view = convertView != null ? convertView
                        : getLayoutInflater().inflate(R.layout.item_feedback_list, parent, false);
                FeedbackBean bean = getItem(position);
                ((TextView) view.findViewById(R.id.tv_content)).setText(bean.getContent());
                TextView reply = view.findViewById(R.id.tv_reply);
                // An empty reply hides the line; the text is still set, so the row is fully reset
                // when it is reused.
                reply.setVisibility(TextUtils.isEmpty(bean.getReply()) ? View.GONE : View.VISIBLE);
                reply.setText("回复：" + bean.getReply());
                return view;
            }
        };
        ((ListView) findViewById(R.id.lv_feedback)).setAdapter(adapter);
        findViewById(R.id.tv_send).setOnClickListener(v -> send());
    }

    @Override
    protected void initData() {
        // Copies the common map so this request works on its own map.
        HttpUtils.getInstance().post(HttpHelper.getUrl("feedback.list"), new HashMap<>(MapUtils.getCurrencyMap()),
                new BaseCallback<DataResultBean<List<FeedbackBean>>>() {
                    @Override
                    public void onRequestBefore() {
                    }

                    @Override
                    public void onFailure(Request request, Exception e) {
                        showToastShort("网络连接失败");
                    }

                    @Override
                    public void onSuccess(Response response, DataResultBean<List<FeedbackBean>> bean) {
                        // A success with data replaces the whole list. A failed reply shows the
                        // server's message if it has one, and otherwise shows nothing.
                        if (bean != null && bean.getIssucc() && bean.getData() != null) {
                            adapter.clear();
                            adapter.addAll(bean.getData());
                        } else if (bean != null && !TextUtils.isEmpty(bean.getMsg())) {
                            showToastShort(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response response, int errorCode, Exception e) {
                        showToastShort("服务器连接失败");
                    }
                });
    }

    private void send() {
        // Trimmed, so input made only of spaces counts as empty and is refused.
        String content = mContentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToastShort("请输入反馈内容");
            return;
        }
        // The content goes into a copy, leaving the map that getCurrencyMap returned untouched.
        Map<String, String> map = new HashMap<>(MapUtils.getCurrencyMap());
        map.put("content", content);
        HttpUtils.getInstance().post(HttpHelper.getUrl("feedback.add"), map, new BaseCallback<ResultBean>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                showToastShort("网络连接失败");
            }

            @Override
            public void onSuccess(Response response, ResultBean bean) {
                if (bean != null && bean.isIssucc()) {
                    // The submitted text has no reply yet, so its reply line stays hidden.
                    adapter.add(new FeedbackBean(content, ""));
                    mContentEdit.setText("");
                    showToastShort("提交成功");
                } else if (bean != null && !TextUtils.isEmpty(bean.getMsg())) {
                    showToastShort(bean.getMsg());
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                showToastShort("服务器连接失败");
            }
        });
    }
}
