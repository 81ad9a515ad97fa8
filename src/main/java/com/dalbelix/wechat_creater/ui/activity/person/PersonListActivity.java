/*
 * Lists the people stored in SQLdaoManager's shop-user table and lets the user add one by the
 * typed name, delete one, or set one's avatar from an album photo. Every change writes to the
 * database and then calls initData, which reloads persons and redraws the list. Setting an avatar
 * takes two steps. Tapping a row's image stores that person's id in avatarId and opens the album
 * under request 106. onActivityResult later writes the picked photo's path for that id.
 */
package com.dalbelix.wechat_creater.ui.activity.person;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.base.BaseActivity;
import com.dalbelix.wechat_creater.bean.ShopUserBean;
import com.dalbelix.wechat_creater.dao.SQLdaoManager;
import com.dalbelix.wechat_creater.util.UserDataUtils;
import com.geetol.watercamera.easyphotos.EasyPhotos;
import com.geetol.watercamera.easyphotos.models.album.entity.Photo;
import com.geetol.watercamera.utils.GlideEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * The persons of the chats: add one by name, give one an avatar from the album, delete one.
 */
public class PersonListActivity extends BaseActivity {

    /**
     * initData replaces this list as a whole. The adapter reads the field on every call, so it
     * always sees the current list.
     */
    private List<ShopUserBean> persons = new ArrayList<>();
    private EditText etName;
    /**
     * Created as the field is initialized; the adapter needs no view, only persons, which it reads
     * when the list asks for rows.
     */
    private PersonAdapter adapter = new PersonAdapter();
    /** The person whose avatar the album picks, under request 106. */
    private Long avatarId;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_person_list;
    }

    @Override
    protected void initView() {
        setTitle("联系人");
        etName = findViewById(R.id.et_person_name);
        ((ListView) findViewById(R.id.lv_person)).setAdapter(adapter);
        findViewById(R.id.tv_person_add).setOnClickListener(v -> {
            // The name is trimmed, so a name made only of spaces is refused.
            String name = etName.getText().toString().trim();
            if (name.isEmpty()) {
                showToastShort("请输入名字");
                return;
            }
            // A new person starts with an empty image, which the row shows as the app icon through
            // UserDataUtils.setImgUrl.
            SQLdaoManager.insertShopUser(name, "");
            etName.setText("");
            initData();
        });
    }

    @Override
    protected void initData() {
        persons = SQLdaoManager.queryAllShopUser();
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the album's request 106 is handled, and only when the album returns RESULT_OK.
        if (requestCode == 106 && resultCode == RESULT_OK) {
            List<Photo> photos = data.getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS);
            // The album was opened with setCount(1), so the first entry is the chosen photo.
            // avatarId still holds the person whose image was tapped.
            SQLdaoManager.updateShopUserImage(avatarId, photos.get(0).path);
            initData();
        }
    }

    private class PersonAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return persons.size();
        }

        @Override
        public Object getItem(int position) {
            return persons.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The database id of the person serves as the row id.
            return persons.get(position).get_id();
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // Rows are reused: a recycled view keeps its layout, and its text, image and listeners
            // are set again below.
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.item_person_list, parent, false);
            }
            ShopUserBean bean = persons.get(position);
            UserDataUtils.setImgUrl(mContext, view.findViewById(R.id.iv_item_person), bean.getImage());
            ((TextView) view.findViewById(R.id.tv_item_person)).setText(bean.getName());
            // Listeners are set on every bind, so a reused row acts on its current bean rather
            // than the one it was first built for.
            view.findViewById(R.id.iv_item_person).setOnClickListener(v -> {
                avatarId = bean.get_id();
                EasyPhotos.createAlbum(PersonListActivity.this, false, GlideEngine.getInstance())
                        .setFileProviderAuthority("com.xindihe.zgjt2.fileprovider")
                        .setCount(1)
                        .start(106);
            });
            view.findViewById(R.id.tv_item_person_delete).setOnClickListener(v -> {
                // Deleting removes the person from the database and reloads the list at once,
                // without asking for confirmation.
                SQLdaoManager.deleteShopUser(bean.get_id());
                initData();
            });
            return view;
        }
    }
}
