/*
 * Dialog that lists product categories fetched from the server and reports the user's choices to a
 * ProductCategoryListener. The constructor creates the empty list, wires the views and the
 * adapter, then starts the request. The request's callback fills categories and refreshes the
 * adapter. Item taps record selectedIndex and report the chosen series ID, while the two buttons
 * and the create row call the matching listener method.
 */
package com.tornerio.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.tornerio.bean.response.ProductCategoryResponse.TypesEntity.SeriesListEntity;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.UserSession;
import com.example.ui.R;
import com.galvanix.ichat.app.MChatApplication;

import java.util.ArrayList;

public class ProductCategoryDialog extends Dialog implements View.OnClickListener {

    Context context;

    private ListView listView;

    ArrayList<SeriesListEntity> categories;
    ProductCategoryAdapter adapter;

    ProductCategoryListener listener;

    /**
     * -1 means no row has been selected yet; the item click listener sets it to the tapped
     * position.
     */
    int selectedIndex = -1;

    public ProductCategoryDialog(Context context) {
    	super(context, R.style.custom_dialog);
        this.context = context;
        // Created before setupViews so the list exists before the adapter is built from this
        // dialog.
        this.categories = new ArrayList<SeriesListEntity>();

        setupViews();
        loadCategories();
    }

    private void setupViews() {

        setContentView(R.layout.product_category_dialog_view);
        findViewById(R.id.dialogLeftBtn).setOnClickListener(this);
        findViewById(R.id.dialogRightBtn).setOnClickListener(this);
        findViewById(R.id.product_category_create_layout).setOnClickListener(this);

        listView = (ListView)findViewById(R.id.select_product_category_listview);
        adapter = new ProductCategoryAdapter(this);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ProductCategoryItemClickListener(this));
    }

    public void loadCategories(){
        // Parameters are appended with &, so the base URL is expected to already carry its own
        // query string.
        String url = ApiUrls.productCategoryUrl + "&UserCustomerId=" + UserSession.getInstance().userCustomerId + "&UserKey="
				+ MChatApplication.getInstance().UserKey;
        HttpExecutor.getInstance().requestString(url, new ProductCategoryCallback(this));
    }

    public void setListener(ProductCategoryListener listener) {
        this.listener = listener;
    }

	/**
	 * The listener must be set with setListener before any button is tapped, since it is called
	 * here without a null check.
	 */
	@Override
	public void onClick(View v) {
    	
    	switch(v.getId()){
    	
	    	case R.id.dialogRightBtn:
	    		listener.onRightClick();
	    		break;
	    	case R.id.dialogLeftBtn:
	    		listener.onLeftClick();
	    		break;
	    	case R.id.product_category_create_layout:
	    		listener.onCreateClick();
	    		break;
    	}
    }
}
