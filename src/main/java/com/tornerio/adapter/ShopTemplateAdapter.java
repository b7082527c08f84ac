/*
 * Lists shop templates, each with a thumbnail, a name and an action button, and marks the template
 * whose id equals selectedId as chosen. Each button gets its own TemplateSelectClickListener bound
 * to the row position. That listener reads this adapter's handler field to post the choice.
 * setSelectedId changes the marked template, but rows show the change only when they are bound
 * again.
 */
package com.tornerio.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tornerio.bean.ShopRenovation;
import com.example.ui.R;
import com.galvanix.ichat.util.StringUtils;

import java.util.List;

public class ShopTemplateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context context;
    private List<ShopRenovation.TypesEntity.TemplatesEntity> templates;
    /**
     * Package-visible so TemplateSelectClickListener can obtain messages from it.
     */
    Handler handler;
    /**
     * Points to the holder bound most recently; it is overwritten on every onBindViewHolder call.
     */
    ShopTemplateViewHolder currentHolder;
    private String selectedId;

    public ShopTemplateAdapter(Context context, List<ShopRenovation.TypesEntity.TemplatesEntity> templates,Handler handler,String selectedId) {
        this.context = context;
        this.templates = templates;
        this.selectedId=selectedId;
        this.handler=handler;
    }

    public int getItemCount() {
        return templates.size();
    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof ShopTemplateViewHolder) {
            currentHolder = (ShopTemplateViewHolder) viewHolder;
            currentHolder.thumbImage.setImageUrl(templates.get(position).getThumbnailImg2());
            currentHolder.nameText.setText(templates.get(position).getTemplateName());
            // When selectedId is null or empty, the button's text and background are left as they
            // were, so a recycled holder keeps its earlier look.
            if(StringUtils.isNotEmpty(selectedId)){
                // Template ids are compared as strings; for example, a template with id 7 matches
                // selectedId "7".
                if(selectedId.equals(String.valueOf(templates.get(position).getTemplateID()))){
                    currentHolder.actionButton.setBackgroundResource(R.drawable.corners_btn_orange);
                    currentHolder.actionButton.setText("已选用");
                } else{
                    currentHolder.actionButton.setBackgroundResource(R.drawable.corners_bg);
                    currentHolder.actionButton.setText("可选用");
                }
            }
            // A new listener is created on each bind so it captures this row's current position.
            currentHolder.actionButton.setOnClickListener(new TemplateSelectClickListener(this, position));
        }}
    /**
     * Does not refresh any rows itself, so the caller must notify the adapter for the new
     * selection to show.
     */
    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.shoprenovationlayout, viewGroup, false);
        return new ShopTemplateViewHolder(view);
    }

}
