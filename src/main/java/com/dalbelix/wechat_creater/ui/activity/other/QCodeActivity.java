/*
 * Builds a QR code from typed text, and the save button stores it through
 * JigsawActivity.saveImage. The intent's boolean FunctionCons.QRCODE_TYPE chooses the title and
 * whether the colour swatch row is shown. mBitmap holds the last generated code and color the
 * chosen foreground. A swatch click sets color and rebuilds the code only if one already exists,
 * so saving and recolouring both need create to have run first.
 */
package com.dalbelix.wechat_creater.ui.activity.other;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalbelix.wechat_creater.R;
import com.dalbelix.wechat_creater.base.BaseActivity;
import com.dalbelix.wechat_creater.constant.FunctionCons;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码生成 / 二维码美化（可选颜色）
 */
public class QCodeActivity extends BaseActivity {

    /**
     * The first entry, black, matches color's starting value.
     */
    private static final int[] COLORS = {Color.BLACK, 0xFFE53935, 0xFF1E88E5, 0xFF43A047, 0xFF8E24AA};

    private EditText mEtContent;
    private ImageView mIvQrcode;
    private Bitmap mBitmap;
    private int color = Color.BLACK;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_q_code;
    }

    @Override
    protected void initView() {
        boolean beautify = getIntent().getBooleanExtra(FunctionCons.QRCODE_TYPE, false);
        setTitle(beautify ? "二维码美化" : "二维码生成");
        mEtContent = findViewById(R.id.et_content);
        mIvQrcode = findViewById(R.id.iv_qrcode);
        findViewById(R.id.tv_create).setOnClickListener(v -> create());
        findViewById(R.id.tv_save).setOnClickListener(v -> {
            if (mBitmap == null) {
                showToastShort("请先生成二维码");
                return;
            }
            String path = JigsawActivity.saveImage(mBitmap, "qrcode");
            showToastShort(path != null ? "已保存到" + path : "保存失败");
        });
        LinearLayout colors = findViewById(R.id.ll_colors);
        colors.setVisibility(beautify ? View.VISIBLE : View.GONE);
        for (int c : COLORS) {
            View swatch = new View(this);
            swatch.setBackgroundColor(c);
            // Width 0 with weight 1 splits the row equally among the swatches. The 80 height and
            // the margins are raw pixels.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, 80, 1f);
            lp.setMargins(8, 8, 8, 8);
            swatch.setOnClickListener(v -> {
                // Each lambda captures its own c from the loop, so every swatch keeps its own
                // colour.
                color = c;
                if (mBitmap != null) create();
            });
            colors.addView(swatch, lp);
        }
    }

    @Override
    protected void initData() {

    }

    private void create() {
        String text = mEtContent.getText().toString();
        // Whitespace-only text is refused, but non-blank text is encoded exactly as typed, without
        // trimming.
        if (text.trim().isEmpty()) {
            showToastShort("请输入二维码内容");
            return;
        }
        Map<EncodeHintType, Object> hints = new HashMap<>();
        // UTF-8 lets non-ASCII text such as Chinese be encoded, and MARGIN 1 gives a quiet zone
        // narrower than ZXing's default.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            // Asks for a 500×500 matrix, and ZXing enlarges the modules to fill that size.
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 500, 500, hints);
            int w = matrix.getWidth(), h = matrix.getHeight();
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    // Uses a row-major index: pixel (3, 2) in a 500-wide matrix lands at 2*500+3 =
                    // 1003. Set modules get color and all others white.
                    pixels[y * w + x] = matrix.get(x, y) ? color : Color.WHITE;
                }
            }
            mBitmap = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
            mIvQrcode.setImageBitmap(mBitmap);
        } catch (WriterException e) {
            showToastShort("内容过长，无法生成二维码");
        }
    }
}
