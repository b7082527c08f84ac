package com.tornerio.ui;

import com.tornerio.adapter.SimpleListAdapter;
import com.tornerio.bean.CommonListBean;
import com.tornerio.bean.CommonTypeBean;
import com.tornerio.bean.ZhaoMeiCommonBean;
import com.tornerio.ui.fragment.XianHuoBaseFragment;
import com.example.ui.R;

import java.util.List;

/**
 * The list fragment shared by all four codes; the URL and type are set by the activity before it
 * is attached.
 */
public class XianHuoResourceActivity$XianHuoFragment extends XianHuoBaseFragment<CommonListBean<CommonTypeBean<ZhaoMeiCommonBean>>>{
    String type;
    @Override
    protected SimpleListAdapter createAdapter(List list,String type) {
        // Keeps the type passed in at adapter creation, which may differ from the one given
        // through setType.
        this.type = type;
        return new XianHuoAdapter(this, getContext(), R.layout.item_detail_release,list);
    }
}
