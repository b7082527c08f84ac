/*
 * A TextView that draws emoticon key strings in any non-empty text it shows as fixed-size inline
 * images. It can also split a message at the literal "点此查看" into a colored prefix and a clickable
 * tail. setText(CharSequence, BufferType) sends all non-empty text through replace, which matches
 * keys from MChatApplication.emoticonKeyList and looks up drawable ids in
 * MChatApplication.emoticonsIdMap. The three-argument setText builds the colored and clickable
 * spans first, then goes through that same path, so its result also gets emoticon images. Drag
 * moves are swallowed by onTouchEvent.
 */
package com.galvanix.ichat.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.example.ui.R;
import com.galvanix.ichat.app.MChatApplication;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmoticonsTextView extends TextView {

    /**
     * Size in dp, converted to pixels inside replace; setFaceSize only affects text set after the
     * change.
     */
    private int faceSize =16;
    private Handler mHandler;
    public EmoticonsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The typeface comes from a static application field, so it must be set before any of
        // these views is inflated.
        setTypeface(MChatApplication.typeFace);
    }

    /**
     * Marks each emoticon key with an ImageSpan over the key's own characters and returns the
     * builder with one extra trailing space. Any exception during matching or lookup returns the
     * original text with no spans.
     */
    private CharSequence replace(CharSequence text) {
        try {
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            // The pattern is rebuilt on every call, so changes to the key list show up on the next
            // setText.
            Pattern pattern = buildPattern();
            Matcher matcher = pattern.matcher(text);
            while (matcher.find())
            {
                // Keys that match the pattern but have no entry in the id map stay as plain text.
                if(MChatApplication.emoticonsIdMap.containsKey(matcher.group()))
                {
                    // 获取图标相对应的资源文件
                    int id =MChatApplication.emoticonsIdMap.get(matcher.group());

                    Drawable drawable = getResources().getDrawable(id);
                    if (drawable != null)
                    {
                        //获取屏幕的密度
                        DisplayMetrics dm = getResources().getDisplayMetrics();

                        //初始化宽高
                        int height = (int) (faceSize* dm.density + 0.5f);
                        // Pixels are rounded to nearest, e.g. faceSize 16 at density 2.0 gives
                        // (int)(32 + 0.5) = 32, so each face is a 32x32 square.
                        int width = (int) (faceSize* dm.density + 0.5f);

                        //设置新的宽高
                        drawable.setBounds(0, 0, width, height);
                        ImageSpan span = new ImageSpan(drawable,ImageSpan.ALIGN_BASELINE);
                        int start = matcher.start();
                        int end = matcher.end();
                        // The matched characters stay in the buffer, and the span only changes how
                        // they are drawn, so copied text still holds the keys.
                        builder.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
            // The appended space makes the shown text one character longer than the input.
            return builder.append(" ");
        } catch (Exception e) {
        }
        return text;
    }
    /**
     * Builds one alternation group of quoted keys, e.g. keys "[a]" and "[b]" give
     * "(\Q[a]\E|\Q[b]\E)". Quoting makes regex metacharacters in keys match literally.
     */
    private Pattern buildPattern() {
        StringBuilder patternStr = new StringBuilder(
                MChatApplication.emoticonKeyList.size() * 3);
        patternStr.append('(');
        for (int i = 0; i < MChatApplication.emoticonKeyList.size(); i++) {
            patternStr.append(Pattern.quote(MChatApplication.emoticonKeyList.get(i)));
            patternStr.append('|');
        }
        // Swaps the last '|' for ')'. With an empty list the lone '(' is swapped instead, so
        // compiling throws and replace returns the text unchanged.
        patternStr.replace(patternStr.length() - 1, patternStr.length(),")");
        return Pattern.compile(patternStr.toString());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for ACTION_MOVE without calling super means TextView never sees drag
        // moves; all other actions get the default handling.
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                return true;
            default:
                return super.onTouchEvent(event);
        }

    }
    public void setFaceSize(int faceSize){
        this.faceSize= faceSize;
    }
    @Override
    public void setText(CharSequence text, BufferType type) {
        // Null or empty text skips replace, so no trailing space is added.
        if (!TextUtils.isEmpty(text)) {
            super.setText(replace(text), type);
        } else {
            super.setText(text, type);
        }

    }
    /**
     * Holds everything from the first "点此查看" to the end, or "" when the marker is absent.
     */
    private String likeKeys;//点此查看
    private String mContent="";//点此查看 之前的内容
    public TextViewClickImpl clickImpl ;

    public interface TextViewClickImpl {
        public void textViewClick();
    }

    public void setOnTextViewClickListener(TextViewClickImpl clickImpl){
        this.clickImpl = clickImpl;
    }
    /**
     * Example: "abc点此查看x" gives mContent "abc" and likeKeys "点此查看x". The handler is stored only
     * after the text is set.
     */
    public void setText(String content,Map<String,String> friendRemarkMap,Handler handler){

        int positionLocation;
        StringBuilder sb = new StringBuilder();
        sb.append(content);
        if(content.contains("点此查看")){
            positionLocation= sb.indexOf("点此查看");
            likeKeys = sb.substring(positionLocation,sb.length()).toString();
            mContent = sb.substring(0, sb.indexOf("点此查看", 0));
        }else{
            likeKeys="";
            mContent = sb.substring(0);
        }
        // Passing the prefix length limits the color span to mContent alone.
        SpannableStringBuilder builder = addClickablePart(likeKeys,mContent.length());
        setText(builder, TextView.BufferType.SPANNABLE);
        mHandler = handler;
        invalidate();

    }

    private SpannableStringBuilder addClickablePart(String keys,int length){
        // noLike's length, the prefix plus two spaces, is the offset where keys begins in the
        // builder.
        SpannableString noLike = new SpannableString(mContent+"  ");//点赞之前的内容
        SpannableStringBuilder builder = new SpannableStringBuilder(noLike);
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.ziyuan_content_color)),0,length,Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.append(keys);//点赞的内容
        // Each comma-separated piece gets its own clickable span. Its start is the piece's first
        // index in keys plus the offset, e.g. prefix "abc" puts piece 0 of length 4 at 5..9. A
        // repeated piece maps to its first occurrence.
        String[] likeName = keys.split(",");
        if(likeName.length>0){
            for (int i=0;i<likeName.length;i++) {
                int start =  (keys.indexOf(likeName[i]))+noLike.length();
                builder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        // Every piece calls the same listener, so a click does not tell the
                        // listener which piece was tapped.
                        clickImpl.textViewClick();
                    }
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        // A fixed blue-grey color with no underline or shadow replaces the default
                        // link styling.
                        ds.setColor(Color.rgb(84, 119, 167));
                        ds.setUnderlineText(false);
                        ds.clearShadowLayer();
                    }
                }, start, start +likeName[i].length(), 0);
            }
        }
        return builder;

    }

}
