/*
 * Static Android helpers, built on KUtil, for bitmaps, memory logging, view alpha, text
 * measurement, dialogs and Base64 or AES string encoding. Static state lives in two places:
 * _handler, created with new Handler() at class initialization and so bound to the looper of the
 * thread that first uses Util, and the loading spinner tracked by loading_spinner and b_loaded.
 * show_loading creates a spinner only while b_loaded is clear, and only the dismissal that
 * hide_loading posts clears it, so shows and hides must pair; runWithLoading wraps work in such a
 * pair.
 */
package helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.os.Handler;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.syberia.KUtil;
import com.syberia.bibleplan.R;

import java.io.IOException;
import java.io.InputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import master.User;

public class Util extends KUtil {

    public static final int H_HEADER = 110;
	
    public static ImageView createImageView(Context context, int resId) {
        ImageView iv = new ImageView(context);
        iv.setImageBitmap(Util.loadBitMap(context, resId));

        return iv;
    }

    /**
     * Each call posts one more copy of the runnable and each copy reposts itself, so two calls
     * give two chains that each log every 10 ms.
     */
    public static void startMemoryRecord() {
        _handler.post(_memoryRecordRunnable);
    }

    private static final Handler _handler = new Handler();

    private static Runnable _memoryRecordRunnable = new Runnable() {
        @Override
        public void run() {
            Util.printUsedMemorySize("Wing Memory", "");
            _handler.postDelayed(this, 10);
        }
    };

    public static void printImageSize(Context context, int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream is = context.getResources().openRawResource(resId)) {
            BitmapFactory.decodeStream(is, null, options);
        } catch (IOException e) {
            e.printStackTrace();
        }

        Log.d("Wing", "img size " + options.outWidth + "x" + options.outHeight);
    }

    /**
     * Decodes the raw resource as RGB_565. <br/>
     * No scaling / resizing <br/>
     */
    public static Bitmap loadBitMap(Context context, int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // RGB_565 stores 2 bytes per pixel and no alpha, against 4 for ARGB_8888, so a 100x100
        // image takes 20,000 bytes instead of 40,000.
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        // Source is an inputStream
        try (InputStream is = context.getResources().openRawResource(resId)) {
            // decodeStream returns null for data it cannot decode; an IOException, which here can
            // only come from closing the stream, also returns null.
            return BitmapFactory.decodeStream(is, null, opt);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

    }

    public static void printUsedMemorySize(String TAG, String prefix) {
        // If reading Runtime fails, these defaults log as 0KB/0KB, since integer division
        // truncates both -1/1024 and 1/1024 to 0.
        long nUsed = -1;
        long nMax = 1;
        try {
            Runtime info = Runtime.getRuntime();
            // 剩余的内存
            long nFree = info.freeMemory();
            nUsed = info.totalMemory() - nFree;
            // 已分配的总内存
            nMax = info.totalMemory();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Example: 8,388,608 bytes prints as 8192KB.
        Log.d(TAG, prefix + " : " + nUsed / 1024 + "KB/" + nMax / 1024 + "KB");
    }

    public static void setAlpha(View v, float fFrom, float fTo) {
        setAlpha(v, fFrom, fTo, null);
    }

    public static void setAlpha(View v, float fFrom, float fTo, Animation.AnimationListener listener) {

        Animation fade_anim = new AlphaAnimation(fFrom, fTo);
        fade_anim.setInterpolator(new DecelerateInterpolator());
        // Zero duration plus fill-after applies fTo at once and keeps it, so this sets how the
        // view is drawn rather than fading it; setAlpha(v, 1f, 0.5f) leaves v drawn at half
        // opacity while its alpha property stays unchanged.
        fade_anim.setDuration(0);
        fade_anim.setFillAfter(true);
        fade_anim.setFillBefore(true);
        if (listener != null)
            fade_anim.setAnimationListener(listener);

        v.startAnimation(fade_anim);

    }

    public static int getAndroidSDKVersion() {
        int version = -1;
        try {
            version = Integer.valueOf(Build.VERSION.SDK_INT);
        } catch (NumberFormatException e) {
        }
        return version;
    }

    /**
     * Wraps the text at textBoxWidth with a spacing multiplier of 1 plus 1 px added per line, then
     * doubles the layout height; a layout 40 px tall returns 80. size is in pixels.
     */
    public static int getWordHeight(String word, int size, int textBoxWidth) {
        TextPaint tp = new TextPaint();
        tp.setTextSize(size);
        StaticLayout layout = new StaticLayout(word, tp, textBoxWidth, Layout.Alignment.ALIGN_NORMAL, 1, 1, true);
        return layout.getHeight() * 2;
    }

    public static int getWordWidth(String word, int size) {
        Paint mPaint = new Paint();
        mPaint.setTextSize(size);
        float wordWidth = mPaint.measureText(word, 0, word.length());
        // The cast applies before the multiplication, so a measured width of 10.6 px becomes 10
        // and the method returns 20.
        return (int) wordWidth * 2;
    }

    /**
     * Measures a throwaway TextView with width capped at boxWidth and unbounded height, so the
     * result is the height the wrapped text needs, including the view's padding; textSize is in
     * pixels.
     */
    public static int heightToFitTextBox(Context context, String str, int textSize, int boxWidth) {
        TextView temp = new TextView(context);
        temp.setText(str);
        temp.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(boxWidth, View.MeasureSpec.AT_MOST);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        temp.measure(widthMeasureSpec, heightMeasureSpec);
        return temp.getMeasuredHeight();
    }

    public static String baseDecode(String szData) {

        byte[] byData = Base64.decode(szData, Base64.DEFAULT);
        String szEncoded = new String(byData);

        return szEncoded;
    }

    /**
     * Reverses keyEncode: Base64-decodes, then decrypts with AES/CBC, PKCS7 padding and the same
     * IV construction, so it recovers text keyEncode produced with the same key. The key must be
     * 16, 24 or 32 bytes; any failure, such as bad Base64 or a wrong key length, returns null.
     */
    public static String keyDecode(String szEncoded, byte[] key) {

        try {
            // base 64
            byte[] byEncoded = szEncoded.getBytes();
            byte[] AESData = Base64.decode(byEncoded, Base64.DEFAULT);

            SecretKeySpec mSecretKeySpec = new SecretKeySpec(key, "AES");
            Cipher mCipher = Cipher.getInstance("AES/CBC/PKCS7Padding");

            mCipher.init(Cipher.DECRYPT_MODE, mSecretKeySpec, new IvParameterSpec(new byte[16]));

            byte[] original = mCipher.doFinal(AESData);
            String originalString = new String(original);

            return originalString;

        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public static String baseEncode(String szData) {
        String szBase64 = Base64.encodeToString(szData.getBytes(), Base64.DEFAULT);

        return szBase64;
    }

    /**
     * PKCS7 pads to whole 16-byte blocks and always adds at least one byte, so 5 input bytes give
     * 16 ciphertext bytes and 16 give 32; 16 bytes encode to 24 Base64 characters plus the
     * trailing newline Base64.DEFAULT adds.
     */
    public static String keyEncode(String szData, byte[] key) {
        try {
            SecretKeySpec mSecretKeySpec = new SecretKeySpec(key, "AES");
            Cipher mCipher = Cipher.getInstance("AES/CBC/PKCS7Padding");

            mCipher.init(Cipher.ENCRYPT_MODE, mSecretKeySpec, new IvParameterSpec(new byte[16]));
            byte[] input = szData.getBytes();
            byte[] originalEncrypted = mCipher.doFinal(input);
            String szBase64 = Base64.encodeToString(originalEncrypted, Base64.DEFAULT);
            return szBase64;
        } catch (Exception e) {
            Log.d("", e.toString());
            return "";
        }
    }

    public static void closeKeyboard(Activity ac) {
        // dismiss keyboard
        InputMethodManager imm = (InputMethodManager) ac.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = ac.getCurrentFocus();
        if (focus != null)
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    public static void showAlert(Context context, String text) {
        new AlertDialog.Builder(context).setTitle(User.loc(R.string.alert_title)).setMessage(text)
                .setPositiveButton("OK", null).show();
    }

    public static void showConfirmDialog(Context context, String text,
            DialogInterface.OnClickListener positiveButtonListener) {
        new AlertDialog.Builder(context).setTitle("Confirm").setMessage(text)
                .setPositiveButton("Yes", positiveButtonListener).setNegativeButton("No", null).show();
    }

    public static ShapeDrawable getColorCornerBG(int iconCornerSize, int color) {
        // RoundRectShape takes eight outer radii, an x and y pair per corner from top-left
        // clockwise, so repeating one value rounds all four corners circularly; null inset and
        // inner radii give a solid shape.
        RoundRectShape rectShape = new RoundRectShape(new float[] { 
        		iconCornerSize, iconCornerSize,
                iconCornerSize, iconCornerSize, 
                iconCornerSize, iconCornerSize, 
                iconCornerSize, iconCornerSize }, 
                null, null);
        ShapeDrawable bg_rc = new ShapeDrawable(rectShape);
        bg_rc.getPaint().setColor(color);
        return bg_rc;
    }

    /**
     * b_loaded is set when a spinner is shown and cleared only inside the dismissal hide_loading
     * posts; show_loading calls before then do nothing.
     */
    private static ProgressDialog loading_spinner = null;
    private static boolean b_loaded = false;

    public static void show_loading(Context context, String szDesc) {
        if (b_loaded == false) {

            loading_spinner = ProgressDialog.show(context, szDesc, User.loc(R.string.spinner_others));

            b_loaded = true;
        }
    }

    public static void hide_loading() {
        if (loading_spinner != null) {
            // Posting to the main looper of the spinner's context lets this run from any thread,
            // but the dismissal and the b_loaded reset happen after it returns; loading_spinner
            // still refers to the dismissed dialog afterwards.
            Handler handler = new Handler(loading_spinner.getContext().getMainLooper());
            handler.post(new Runnable() {

                @Override
                public void run() {
                    if (loading_spinner != null)
                        loading_spinner.dismiss();
                    b_loaded = false;
                }

            });
        }
    }

    /**
     * The worker thread only posts back to handler, so runnable and then hide_loading run on the
     * caller's looper after this returns, not on the worker. If runnable throws, hide_loading is
     * skipped and b_loaded stays set, so later show_loading calls show nothing.
     */
    public static void runWithLoading(Context context, final Runnable runnable) {
        final Handler handler = new Handler();
        show_loading(context, "");

        new Thread(new Runnable() {
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        runnable.run();
                        hide_loading();
                    }
                });
            }
        }).start();
    }
}
