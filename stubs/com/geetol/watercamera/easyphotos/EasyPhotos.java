// Stand-in for the maker's photo module: the entry to the album and the puzzle screen.
package com.geetol.watercamera.easyphotos;

import android.app.Activity;
import android.content.Intent;

import com.geetol.watercamera.easyphotos.engine.ImageEngine;
import com.geetol.watercamera.easyphotos.models.Setting;
import com.geetol.watercamera.easyphotos.models.album.entity.Photo;
import com.geetol.watercamera.easyphotos.ui.EasyPhotosActivity;
import com.geetol.watercamera.easyphotos.ui.PuzzleActivity;

import java.util.ArrayList;

public class EasyPhotos {
    public static final String RESULT_PHOTOS = "keyOfEasyPhotosResult";

    /**
     * isShowCamera is ignored here, where EasyPhotos uses it to put a camera entry in its album.
     */
    public static AlbumBuilder createAlbum(Activity activity, boolean isShowCamera, ImageEngine imageEngine) {
        Setting.imageEngine = imageEngine;
        return new AlbumBuilder(activity);
    }

    public static void startPuzzleWithPhotos(Activity activity, ArrayList<Photo> photos, String puzzleSaveDirPath,
                                             String puzzleSaveNamePrefix, int requestCode, boolean replaceCustom,
                                             ImageEngine imageEngine) {
        Setting.imageEngine = imageEngine;
        Intent intent = new Intent(activity, PuzzleActivity.class);
        intent.putParcelableArrayListExtra(RESULT_PHOTOS, photos);
        intent.putExtra("dir", puzzleSaveDirPath);
        intent.putExtra("namePrefix", puzzleSaveNamePrefix);
        activity.startActivityForResult(intent, requestCode);
    }

    /** The album's options; the system picker has no camera, count badge or puzzle menu, so only the count matters. */
    public static class AlbumBuilder {
        private final Activity activity;
        private int count = 1;

        AlbumBuilder(Activity activity) {
            this.activity = activity;
        }

        public AlbumBuilder setFileProviderAuthority(String authority) {
            return this;
        }

        public AlbumBuilder setCount(int count) {
            this.count = count;
            return this;
        }

        public AlbumBuilder setNeedCount(boolean needCount) {
            return this;
        }

        public AlbumBuilder setPuzzleMenu(boolean puzzleMenu) {
            return this;
        }

        public void start(int requestCode) {
            Intent intent = new Intent(activity, EasyPhotosActivity.class);
            intent.putExtra(EasyPhotosActivity.EXTRA_COUNT, count);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
