package com.tornerio.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornerio.image.ImageDisplayHelper;
import com.tornerio.view.RoundAngleImageView;
import com.tornerio.view.SoleImageView;

/**
 * Holder for AdapterView lists (ListView, GridView) that is stored as the row view's tag so a
 * recycled row gets its holder back.
 */
public class AdapterViewHolder {
    private View view;

    protected AdapterViewHolder(Context context, ViewGroup parent,
                                int layoutId) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing parent with attachToRoot false keeps the parent's layout params while leaving
        // the adding of the row to the list.
        view = inflater.inflate(layoutId, parent, false);
        // setTag
        view.setTag(this);
    }

    /**
     * 拿到一个ViewHolder对象
     * @param context 可能为null
     * @param convertView 复用的视图
     * @param parent 父视图
     * @param layoutId 布局id
     * @return ViewHolder对象
     */
    public static AdapterViewHolder get(Context context, View convertView, ViewGroup parent,
                                int layoutId) {
        // A null context falls back to the parent's context; if both are null, inflation receives
        // null.
        Context viewContext;
        if(context == null && parent != null){
            viewContext = parent.getContext();
        }else{
            viewContext = context;
        }
        // Only a fresh row creates a holder; the layoutId argument is ignored for recycled rows.
        if (convertView == null) {
            return new AdapterViewHolder(viewContext, parent,
                    layoutId);
        }
        // This relies on the row's tag still being the holder; tagging the root view elsewhere
        // breaks the cast.
        return (AdapterViewHolder) convertView.getTag();
    }

    public View getView() {
        return view;
    }

    /**
     * 获取 ImageView
     * @param viewId 控件的id
     * @return ImageView
     */
    public ImageView getImageView(int viewId){
        // May return null when the id is absent; callers must check.
        return (ImageView)ViewFinder.findView(view, viewId);
    }

    /**
     * 设置图片的资源
     * @param viewId 控件的id
     * @param resId 资源id
     */
    public void setImageResource(int viewId, int resId) {
        ImageView iv = (ImageView)ViewFinder.findView(view, viewId);
        if (iv != null) {
            iv.setImageResource(resId);
        }
    }

    /**
     * 设置图片
     * @param viewId 控件的id
     * @param bm 图片
     */
    public void setImageBitmap(int viewId,Bitmap bm){
        ImageView iv = (ImageView)ViewFinder.findView(view, viewId);
        if (iv != null) {
            iv.setImageBitmap(bm);
        }
    }

    /**
     * 设置点击监听
     *
     * @param viewId
     *            控件的id
     * @param listener
     *            监听器
     */
    public void setClickListener(int viewId, View.OnClickListener listener) {
        View targetView = ViewFinder.findView(view, viewId);
        if (targetView != null) {
            targetView.setOnClickListener(listener);
        }
    }

    /**
     * 设置带有tag的点击监听
     *
     * @param viewId
     *            控件的id
     * @param listener
     *            监听器
     * @param tag
     *            附带的标签
     */
    public void setClickListenerWithTag(int viewId,View.OnClickListener listener,Object tag) {
        // The tag goes on the child view, not the row root, so the holder tag used by get stays
        // intact.
        View targetView = ViewFinder.findView(view, viewId);
        if (targetView != null) {
            targetView.setOnClickListener(listener);
            targetView.setTag(tag);
        }
    }

    /**
     * 设置文字
     * @param viewId
     *            控件的id
     * @param text
     *            显示的文字
     */
    public void setText(int viewId, CharSequence text){
        TextView tv = (TextView)ViewFinder.findView(view, viewId);
        if (tv != null) {
            tv.setText(text);
        }
    }

    /**
     * 设置文字以及颜色
     *
     * @param viewId
     *            控件的id
     * @param text
     *            显示的文字
     * @param color
     *            文字颜色
     */
    public void setTextWithColor(int viewId, CharSequence text,int color) {
        TextView tv = (TextView)ViewFinder.findView(view, viewId);
        if (tv != null) {
            tv.setText(text);
            tv.setTextColor(color);
        }
    }

    /**
     * 设置文字以及背景和文字颜色
     *
     * @param viewId
     *            控件的id
     * @param text
     *            显示的文字
     * @param textColor
     *            文字颜色
     * @param drawableId
     *            背景的id
     */
    public void setTextWithColorAndBackground(int viewId, CharSequence text, int textColor,
                                              int drawableId){
        // Text, text colour and background are applied together, or none of them if the view is
        // missing.
        TextView tv = (TextView)ViewFinder.findView(view, viewId);
        if (tv != null) {
            tv.setText(text);
            tv.setTextColor(textColor);
            tv.setBackgroundResource(drawableId);
        }
    }

    /**
     * 设置圆角头像
     * @param viewId 控件的id
     * @param url 头像url
     */
    public void setHeadImageUrl(int viewId,String url){
        RoundAngleImageView imageView = (RoundAngleImageView) ViewFinder.findView(view, viewId);
        if(imageView != null){
            imageView.setUserHeadImageUrl(url);
        }
    }

    /**
     * 设置checkbox的显示状态
     * @param viewId 控件的id
     * @param isChecked 是否选中
     */
    public void setChecked(int viewId, boolean isChecked){
        CheckBox check = (CheckBox)ViewFinder.findView(view, viewId);
        if(check != null){
            check.setChecked(isChecked);
        }
    }

    /**
     * 设置视图显示状态
     * @param viewId 控件的id
     * @param visibility 显示状态
     */
    public void setVisibility(int viewId, int visibility) {
        View targetView = ViewFinder.findView(view, viewId);
        if(targetView != null){
            targetView.setVisibility(visibility);
        }
    }

    /**
     * 设置带有tag的点击监听
     * @param viewId
     *            控件的id
     * @param listener
     *            监听器
     * @param tag
     *            附带的标签
     *
     */
    public void setTaggedClickListener(int viewId,
                                       View.OnClickListener listener,Object tag) {
        // Same behaviour as setClickListenerWithTag.
        View targetView = ViewFinder.findView(view, viewId);
        if (targetView != null) {
            targetView.setOnClickListener(listener);
            targetView.setTag(tag);
        }
    }

    /**
     * 设置商品图片
     *
     * @param viewId
     *            控件的id
     * @param url
     *            图片url
     */
    public void setProductCategoryImageUrl(int viewId, String url) {
        // Casts the view to SoleImageView; a view of another type throws before the null check.
        SoleImageView targetView = (SoleImageView)ViewFinder.findView(view, viewId);
        if (targetView != null) {
            targetView.setProductCategoryImageUrl(url);
        }
    }

    /**
     * 设置视图控件的背景
     * @param viewId
     *            控件的id
     * @param resId
     *            背景图片的资源id
     */
    public void setBackgroundResource(int viewId, int resId) {
        View targetView = ViewFinder.findView(view, viewId);
        if (targetView != null) {
            targetView.setBackgroundResource(resId);
        }
    }

    /**
     * 设置图片url
     * @param viewId 控件的id
     * @param url 图片url
     */
    public void setImageUrl(int viewId,String url){
        SoleImageView targetView = (SoleImageView)ViewFinder.findView(view, viewId);
        if (targetView != null) {
            targetView.setImageUrl(url);
        }
    }

    /**
     * 设置背景颜色
     * @param viewId 控件的id
     * @param color 背景颜色
     */
    public void setBackgroundColor(int viewId, int color) {
        View targetView = ViewFinder.findView(view, viewId);
        if (targetView != null) {
            targetView.setBackgroundColor(color);
        }
    }

    /**
     * 加载图片
     * @param viewId 控件的id
     * @param url 图片url
     */
    public void loadCachedImage(int viewId,String url){
        // Loads through the icon display mode of ImageDisplayHelper.
        ImageView targetView = (ImageView)ViewFinder.findView(view, viewId);
        if (targetView != null) {
            ImageDisplayHelper.displayIconImage(url, targetView);
        }
    }

    /**
     * 设置文字颜色
     * @param viewId 控件的id
     * @param color 文字颜色
     */
    public void setTextColor(int viewId, int color) {
        TextView tv = (TextView)ViewFinder.findView(view, viewId);
        if (tv != null) {
            tv.setTextColor(color);
        }
    }

    /**
     * 加载图片
     * @param viewId 控件的id
     * @param url 图片url
     */
    public void loadFallbackImage(int viewId,String url){
        // Loads through the plain display mode, unlike loadCachedImage.
        ImageView targetView = (ImageView)ViewFinder.findView(view, viewId);
        if (targetView != null) {
            ImageDisplayHelper.displayImage(url, targetView);
        }
    }
}
