/*
 * Shows the user's product series in a drag-sortable list and lets them edit a series name and
 * image, then uploads the result as a multipart form. The list is loaded by loadCategories the
 * first time the fragment becomes visible while seriesList is empty, and ProductCategoryCallback
 * receives the response. Editing runs through the adapter's dialog: onActivityResult stores a
 * picked or cropped image path in imagePath, onConfirm checks the name, and submitSeries hands the
 * fields and image to HttpPostFormService. Drops in the list go to ProductCategorySortListener,
 * and refreshAdapter tells the adapter to redraw after seriesList changes.
 */
package com.tornerio.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tornerio.adapter.ProductCategoryAdapter;
import com.tornerio.bean.response.ProductCategoryResponse;
import com.tornerio.dialog.RefreshLoadingDialog;
import com.tornerio.dialog.UploadCallback;
import com.tornerio.service.HttpPostFormService;
import com.tornerio.ui.ProductManagerActivity;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.Logger;
import com.tornerio.utils.UserSession;
import com.example.ui.R;
import com.galvanix.ichat.app.CIMMonitorFragment;
import com.galvanix.ichat.app.Constant;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.util.AppTools;
import com.galvanix.ichat.util.FileUtil;
import com.galvanix.ichat.util.StringUtils;
import com.mobeta.android.dslv.DragSortListView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class ProductCategoryFragment extends CIMMonitorFragment implements UploadCallback {
    DragSortListView listView;
    ProductCategoryAdapter adapter;
    /**
     * Created in onCreate and passed to the adapter in onCreateView. onConfirm also uses it for
     * the duplicate-name check, and setUserVisibleHint uses its size to decide whether to load.
     */
    ArrayList<ProductCategoryResponse.TypesEntity.SeriesListEntity> seriesList;
    ProductManagerActivity activity;
    /**
     * Created with a UUID name on the first result with request code 2 and kept after that, so
     * later crops reuse the same cache path.
     */
    private File cacheFile = null;
    RelativeLayout emptyLayout;
    RefreshLoadingDialog loadingDialog;
    /**
     * Local path of the image to upload with the next confirm. Result codes 11 and 10 set it, and
     * onCancel clears it to an empty string.
     */
    private String imagePath;
    private String categoryName;
    /**
     * Passed to the adapter and to HttpPostFormService.configure, so both report back through this
     * one handler.
     */
    public Handler handler = new ProductCategoryHandler(this);

    private DragSortListView.DropListener dropListener = new ProductCategorySortListener(this);

    public ProductCategoryFragment() {
    }


    /**
     * The text fields are the name stored by onConfirm, the series id the adapter is editing, and
     * the session's customer id and key. The image goes under the single file field "SeriesImage"
     * in an insertion-ordered map.
     */
    private void submitSeries(String imagePath) {
        Map<String, String> params = new HashMap<>();
        params.put("ProductSeriesName", categoryName);
        params.put("ProductSeriesID", adapter.getEditingSeriesId());
        params.put("UserCustomerId", UserSession.getInstance().userCustomerId);
        params.put("UserKey", MChatApplication.getInstance().UserKey);

        LinkedHashMap<String, String> convertFileMap = new LinkedHashMap<>();
        convertFileMap.put("SeriesImage", imagePath);
        Logger.info("Mira", "params ========" + params.keySet());
        Logger.info("Mira", "convertFileMap======" + convertFileMap);
        HttpPostFormService.configure(ApiUrls.uploadSeriesUrl, params, convertFileMap, activity, handler);
        // Starting the service comes after configure so that the queued form already exists when
        // the service runs.
        Intent uploadIntent = new Intent(activity, HttpPostFormService.class);
        activity.startService(uploadIntent);
    }

    final void downloadImage(String imagePtah) {
        // The response goes to ProductCategorySaveCallback, which receives this fragment.
        HttpExecutor.getInstance().requestString(imagePtah, new ProductCategorySaveCallback(this));
    }


    @Override
    public void getMessageRequestRefresh(Intent intent) {

    }

    /**
     * Clearing imagePath keeps an image chosen for a cancelled edit from being uploaded with the
     * next one.
     */
    @Override
    public void onCancel() {
        adapter.getEditDialog().dismiss();
        imagePath = "";
    }

    /**
     * Rejects an empty name, an all-digit name, or a name exactly equal to an existing series
     * name. In each case it shows a toast and leaves the dialog open. The match is case-sensitive:
     * with "Tools" already present, "Tools" is refused and "tools" is accepted.
     */
    @Override
    public void onConfirm(String name) {
        if (StringUtils.isEmpty(name)) {
            Toast.makeText(activity, "分类名称不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtils.isNumeric(name)) {
            Toast.makeText(activity, "分类名称不能为纯数字", Toast.LENGTH_SHORT).show();
            return;
        }

        if (seriesList != null) {
            for (ProductCategoryResponse.TypesEntity.SeriesListEntity entity : seriesList) {
                if (name.equals(entity.ProductSeriesName)) {
                    Toast.makeText(activity, "分类名称不能重复", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }

        // This must be set before submitSeries, because submitSeries reads the field rather than
        // taking the name as an argument.
        categoryName = name;
        submitSeries(imagePath);
        adapter.getEditDialog().dismiss();
    }

    public ArrayList<ProductCategoryResponse.TypesEntity.SeriesListEntity> getSeriesList() {
        return seriesList;
    }


    public void loadCategories() {

        // The query parameters are joined with "&", so seriesListUrl must already carry a query
        // string.
        String url = ApiUrls.seriesListUrl + "&UserCustomerId=" + UserSession.getInstance().userCustomerId + "&UserKey=" + MChatApplication.getInstance().UserKey;
        HttpExecutor.getInstance().requestString(url, new ProductCategoryCallback(this));
    }

    public void refreshAdapter() {
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Does not read data. It points the crop step at the cache file's URI, so the cropped
            // image is written to that file.
            case 2:
                if (cacheFile == null) {
                    cacheFile = new File(Constant.CACHE_DIR + "/" + StringUtils.getUUID());
                }
                // Built from CACHE_DIR and the file's name, which gives the same path cacheFile
                // was created with on the first call.
                final String cacheFilePath = Constant.CACHE_DIR + "/" + cacheFile.getName();
                File cacheFileToUpload = new File(cacheFilePath);
                Uri cacheUri = Uri.fromFile(cacheFileToUpload);
                //裁剪图片
                AppTools.startPhotoZoom(activity, cacheUri);
                break;
            case 11:
                // The "data" extra holds a bitmap. It is saved as a new UUID-named ".jpg", decoded
                // back from disk for the dialog preview, and its absolute path becomes the image
                // that will be uploaded.
                if (data != null) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        //取出bitmap数据,获取到Bitmap后可以进行上传或者显示操作
                        Bitmap bitmap = extras.getParcelable("data");
                        // ".jpg" is appended to the UUID name.
                        String cropFilePath = Constant.CACHE_DIR + "/" + StringUtils.getUUID();
                        String jpgPath = cropFilePath + ".jpg";
                        File cropFile = FileUtil.saveFile(new File(jpgPath), bitmap);
                        Bitmap cropBitmap = BitmapFactory.decodeFile(cropFile.getAbsolutePath());
                        adapter.setEditImage(cropBitmap);
                        imagePath = cropFile.getAbsolutePath();
                        adapter.setKeyword(imagePath);

                    }
                }
                break;
            // The path arrives ready-made. The preview bitmap is replaced only when "isHeadImg"
            // trims to exactly "1". Otherwise just the path and keyword are updated.
            case 10:
                if (data != null && data.getStringExtra("imagePath") != null) {
                    imagePath = data.getStringExtra("imagePath");
                    adapter.setKeyword(imagePath);
                    String isHeadImg = data.getStringExtra("isHeadImg").trim();
                    if (isHeadImg.equals("1")) {
                        Bitmap bmp = BitmapFactory.decodeFile(imagePath);
                        adapter.setEditImage(bmp);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be hosted by ProductManagerActivity, or this cast throws
        // ClassCastException.
        activity = (ProductManagerActivity) getActivity();
        seriesList = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.product_category_layout, null);
        emptyLayout = (RelativeLayout) rootView.findViewById(R.id.product_category_empty_layout);
        // The empty placeholder and its first text start hidden, even though the text is set just
        // above.
        emptyLayout.setVisibility(View.GONE);
        TextView textView1 = (TextView) rootView.findViewById(R.id.custom_empty_tv1);
        textView1.setText("您还没有创建分类");
        rootView.findViewById(R.id.custom_empty_tv1).setVisibility(View.GONE);
        listView = (DragSortListView) rootView.findViewById(R.id.product_category_listview);
        adapter = new ProductCategoryAdapter(activity, seriesList, handler, this);
        listView.setAdapter(adapter);
        listView.setDropListener(dropListener);
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the fragment is shown with an empty list, a new loading dialog is opened and a
        // fresh request is sent.
        if (isVisibleToUser && seriesList.size() == 0) {
            loadingDialog = new RefreshLoadingDialog(activity);
            loadingDialog.show();
            loadCategories();
        }
    }
}
