/*
 * Parses the dynamic red-dot reply as a DynamicRedDotResponse and sets the find page's three
 * dynamic indicators: functionDot, findDynamicDot and dynamicHeadImage. It reaches the fragment
 * through the FindFragmentHandler that sent the request. A failed reply, a zero count and a
 * request error all leave the indicators hidden in the same way.
 */
package com.tornerio.ui;

import android.view.View;

import com.tornerio.bean.response.DynamicRedDotResponse;
import com.tornerio.utils.HttpCallback;

class RedDotCallback extends HttpCallback
{
    RedDotCallback(FindFragmentHandler handler)
    {
        super(DynamicRedDotResponse.class);
        this.handler = handler;
    }

    public void applyRedDot(DynamicRedDotResponse response)
    {
        if (response.IsSuccess)
        {
            // Only the first EventCurr entry is read. A count above zero, for example 3, shows
            // that entry's head image and both dots, and 0 hides them.
            if (response.Types.EventCurr.get(0).Cnt > 0)
            {
                handler.fragment.dynamicHeadImage.setPortraitImageUrl(response.Types.EventCurr.get(0).HeadImg);
                handler.fragment.dynamicHeadImage.setVisibility(View.VISIBLE);
                // 更新角标
                handler.fragment.functionDot.setVisibility(View.VISIBLE);
                handler.fragment.findDynamicDot.setVisibility(View.VISIBLE);
            }
            else
            {
                // functionDot becomes GONE and frees its space, while the other two become
                // INVISIBLE and keep theirs, the same states the dynamic entry's click sets.
                handler.fragment.functionDot.setVisibility(View.GONE);
                handler.fragment.findDynamicDot.setVisibility(View.INVISIBLE);
                handler.fragment.dynamicHeadImage.setVisibility(View.INVISIBLE);
            }
        }
        else
        {
            handler.fragment.functionDot.setVisibility(View.GONE);
            handler.fragment.findDynamicDot.setVisibility(View.INVISIBLE);
            handler.fragment.dynamicHeadImage.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onSuccess(Object result)
    {
        DynamicRedDotResponse response = (DynamicRedDotResponse) result;
        applyRedDot(response);
    }

    @Override
    public void onError()
    {
        handler.fragment.functionDot.setVisibility(View.GONE);
        handler.fragment.findDynamicDot.setVisibility(View.INVISIBLE);
        handler.fragment.dynamicHeadImage.setVisibility(View.INVISIBLE);
    }

    final FindFragmentHandler handler;
}
