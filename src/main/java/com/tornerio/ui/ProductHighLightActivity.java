/*
 * Lets the user pick at most three product highlight tags, from hot tags fetched from the server
 * and from custom tags stored on the device, and returns the picks. Picks are strings of the form
 * "id,name"; they arrive through the "selected_tag" extra and go back under "high_light" with
 * RESULT_OK when the title's right button is tapped. Custom tags are kept in the default
 * SharedPreferences under "high_light_texts" as one comma-terminated string. That string is loaded
 * newest first in onCreate and appended to when the user adds a tag. The hot tag reply goes to
 * HotTagCallback, and long clicks on the selected grid go to HighLightLongClickListener.
 */
package com.tornerio.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.tornerio.adapter.HotTagAdapter;
import com.tornerio.adapter.ProductLabelAdapter;
import com.tornerio.bean.response.HotTagRow;
import com.tornerio.utils.ApiUrls;
import com.tornerio.utils.HttpExecutor;
import com.tornerio.utils.UserSession;
import com.example.ui.R;
import com.galvanix.ichat.app.CommonBaseActivity;
import com.galvanix.ichat.app.MChatApplication;
import com.galvanix.ichat.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品亮点设置
 */
public class ProductHighLightActivity extends CommonBaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    /**
     * Hot tags shown by hotAdapter; a new custom tag is refused when its text equals one of these
     * names.
     */
    ArrayList<HotTagRow> hotTags = new ArrayList<HotTagRow>();
    /**
     * Custom tags, newest first, since each one is inserted at index 0.
     */
    private ArrayList<HotTagRow> customTags = new ArrayList<HotTagRow>();
    /**
     * Picks in "id,name" form, shared with selectedAdapter and capped at three by addSelectedTag.
     */
    private ArrayList<String> selectedTags;
    private HotTagAdapter customAdapter;
    HotTagAdapter hotAdapter;
    ProductLabelAdapter selectedAdapter;
    private GridView hotGridView, customGridView, selectedGridView;
    private EditText customEditText;
    private TextView selectedCountView;
    private Context context;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    /**
     * The custom section is built once, by the first showCustomTags call.
     */
    private boolean customLayoutShown;


    /**
     * 获取热门标签
     */
    private void requestHotTags(String url) {
        HttpExecutor.getInstance().requestString(url, new HotTagCallback(this));
    }

    /**
     * Needs context and selectedTags, so onCreate sets both first. The custom section is shown
     * here only when stored tags were loaded.
     */
    private void initViews() {
        findViewById(R.id.title_left_iv).setOnClickListener(this);
        TextView save = (TextView) findViewById(R.id.title_right_tv);
        save.setText(getResources().getString(R.string.complete));
        save.setOnClickListener(this);
        findViewById(R.id.add_hight_light_tv).setOnClickListener(this);
        ((TextView) findViewById(R.id.title_mid_tv)).setText(getResources().getString(R.string.ld_title));

        customEditText = (EditText) findViewById(R.id.product_high_light_custom_et);
        selectedCountView = (TextView) findViewById(R.id.product_high_light_selected_tv);
        selectedCountView.setText(getString(R.string.product_high_light_selected, selectedTags.size()));
        hotGridView = (GridView) findViewById(R.id.product_high_light_hot_gridview);
        hotAdapter = new HotTagAdapter(context, hotTags, false);
        hotGridView.setAdapter(hotAdapter);
        hotGridView.setOnItemClickListener(this);
        selectedGridView = (GridView) findViewById(R.id.product_high_light_selected_gridview);
        selectedAdapter = new ProductLabelAdapter(context, selectedTags);
        selectedGridView.setAdapter(selectedAdapter);
        selectedGridView.setOnItemLongClickListener(new HighLightLongClickListener(this));
        if (customTags.size() > 0) {
            showCustomTags();
        }
    }

    /**
     * 将当前选择的标签加入到选择列表中
     *
     * @param result 格式为"标签ID,标签名称"
     */
    private void addSelectedTag(String result) {
        // Duplicates are matched on the whole "id,name" string, and that check comes before the
        // cap. With "5,Durable" already picked, tapping it again shows the already-chosen toast; a
        // fourth distinct pick shows the limit toast.
        if (!selectedTags.contains(result)) {
            if (selectedTags.size() == 3) {
                Toast.makeText(context, "最多选3个产品亮点", Toast.LENGTH_SHORT).show();
            } else {
                selectedTags.add(result);
                selectedCountView.setText(getString(R.string.product_high_light_selected, selectedTags.size()));
                selectedAdapter.notifyDataSetChanged();
            }
        } else {
            Toast.makeText(context, "该亮点已选", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Each call makes a new adapter over customTags, so later changes to that list need
     * customAdapter.notifyDataSetChanged.
     */
    private void showCustomTags() {
        customLayoutShown = true;
        findViewById(R.id.product_high_light_custom_layout).setVisibility(View.VISIBLE);
        customGridView = (GridView) findViewById(R.id.product_high_light_custom_gridview);
        customAdapter = new HotTagAdapter(context, customTags, true);
        customGridView.setAdapter(customAdapter);
    }

    /**
     * 请求热门标签
     */
    private void fetchHotTags() {
        // The customer id is appended directly after HOT_TAG_URL, followed by the user key.
        String requestUrl = ApiUrls.HOT_TAG_URL + UserSession.getInstance().userCustomerId +
                "&UserKey=" + MChatApplication.getInstance().UserKey;
        requestHotTags(requestUrl);
    }

    /**
     * Refreshes the count text from the size of selectedTags, for callers that change that list.
     */
    public void updateSelectedCount() {
        selectedCountView.setText(getString(R.string.product_high_light_selected, selectedTags.size()));
    }

    /**
     * 删除指定位置的自定义标签
     *
     * @param position
     */
    public void removeCustomTagAt(int position) {
        // Rewrites the stored list without the entry at position, counted newest first. Nothing
        // happens when nothing is stored.
        String str = preferences.getString("high_light_texts", "");
        if (!StringUtils.isEmpty(str)) {
            String[] list = str.split(",");
            if (list.length > 0) {
                saveCustomTagsExcept(list, position);
            }
        }
    }

    /**
     * 将自定义产品亮点标签添加到选择列表中
     *
     * @param label
     */
    public void addTagFromView(TextView label) {
        // The id part of the pick is the view's own id.
        String result = label.getId() + "," + label.getText().toString();
        addSelectedTag(result);
    }

    /**
     * 保存自定义标签
     *
     * @param list
     * @param ignoreIndex
     */
    public void saveCustomTagsExcept(String[] list, int ignoreIndex) {
        // The list is reversed so that ignoreIndex counts newest first, like customTags, then
        // written back in stored order with empty entries skipped. For example, stored "a,b,c,"
        // splits to a, b, c, reverses to c, b, a; index 1 drops b, and the result is "a,c,".
        // ignoreIndex must lie within the list, or remove throws IndexOutOfBoundsException.
        StringBuilder newStr = new StringBuilder();
        List<String> strArr = new ArrayList<String>();
        for (int i = list.length - 1; i >= 0; i--) {
            strArr.add(list[i]);
        }
        strArr.remove(ignoreIndex);
        for (int j = strArr.size() - 1; j >= 0; j--) {
            if (StringUtils.isEmpty(strArr.get(j))) {
                continue;
            }
            newStr.append(strArr.get(j));
            newStr.append(",");
        }
        // commit writes the change synchronously.
        editor.putString("high_light_texts", newStr.toString());
        editor.commit();
    }

    @Override
    public void onClick(View v) {
        // The left arrow finishes without a result; only the right button returns the picks.
        switch (v.getId()) {
            case R.id.title_left_iv:
                finish();
                break;
            case R.id.title_right_tv:
                Intent data = new Intent();
                data.putStringArrayListExtra("high_light", selectedTags);
                setResult(RESULT_OK, data);
                finish();
                break;
            // A custom tag is refused when it is empty, already stored, or equal to a hot tag
            // name; otherwise it is stored and shown.
            case R.id.add_hight_light_tv:
                String str = customEditText.getText().toString().trim();
                String customs = preferences.getString("high_light_texts", "");
                if (StringUtils.isEmpty(str)) {
                    Toast.makeText(context, "请输入自定义亮点", Toast.LENGTH_SHORT).show();
                } else {
                    if (!StringUtils.isEmpty(customs)) {
                        String[] list = customs.split(",");
                        if (list.length > 0) {
                            for (String s : list) {
                                if (str.equals(s)) {
                                    Toast.makeText(context, "您输入的自定义亮点已添加过，请勿重复添加", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }
                        }
                    }
                    for (HotTagRow tag : hotTags) {
                        if (str.equals(tag.getTagName())) {
                            Toast.makeText(context, "您输入的自定义亮点与热门亮点重复", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    // Keeps the stored form, with a comma after each tag: "a," becomes "a,b,".
                    editor.putString("high_light_texts", customs + str + ",");
                    editor.commit();
                    // Must run before customAdapter is used below, because showCustomTags creates
                    // it.
                    if (!customLayoutShown) {
                        showCustomTags();
                    }
                    //保存到自定义标签列表，以供获取自定义标签
                    customTags.add(0, new HotTagRow(0, str));
                    //添加自定义标签后，刷新自定义标签列表
                    customAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_high_light_activity_layout);
        context = this;
        // The passed list becomes the working list; a missing extra starts an empty one.
        selectedTags = getIntent().getStringArrayListExtra("selected_tag");
        if (selectedTags == null) {
            selectedTags = new ArrayList<String>();
        }
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = preferences.edit();
        // Empty entries are skipped, and each tag is inserted at the front, so "a,b," yields b
        // then a.
        String customs = preferences.getString("high_light_texts", "");
        if (!StringUtils.isEmpty(customs)) {
            String[] list = customs.split(",");
            if (list.length > 0) {
                for (String s : list) {
                    if (!StringUtils.isEmpty(s)) {
                        customTags.add(0, new HotTagRow(0, s));
                    }
                }
            }
        }
        // Views are built after both lists are ready; the hot tag request goes out last.
        initViews();
        fetchHotTags();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Registered on the hot tag grid; builds the "id,name" pick from the tapped row.
        HotTagRow tag = (HotTagRow) parent.getItemAtPosition(position);
        String result = tag.getId() + "," + tag.getTagName();
        addSelectedTag(result);
    }


}
