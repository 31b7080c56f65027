/*
 * Fetches the list of cities from the server and hands the tapped city back to the calling
 * activity. initData shows a loading dialog and starts queryAllCity. Its callback hides the
 * dialog, keeps the parsed JSON array in cities and fills the list with each entry's "city" text,
 * so list position i and cities index i refer to the same entry. The click listener reads that
 * same index to build the result.
 */
package com.test.liushi.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.test.liushi.R;
import com.test.liushi.base.BaseActivity;
import com.test.liushi.network.MyRequest;
import com.test.liushi.network.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择城市. Lists the cities of queryAllCity; a tap returns result 1000 with "city" and "city_id"
 * (the company's id) to JoinActivity.
 */
public class SelectCityActivity extends BaseActivity {

    @BindView(R.id.select_city_list_view)
    ListView selectCityListView;

    /**
     * Starts as an empty array, so it is never null before the response arrives; it is replaced
     * only when the response text parses as an array.
     */
    private JSONArray cities = new JSONArray();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_city;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        showLoadDialog();
        queryAllCity();
    }

    @Override
    protected void initListener() {
        selectCityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // position matches the index in cities because names were added in array order;
                // the entry's "id" goes out under the key city_id.
                intent.putExtra("city", cities.getJSONObject(position).getString("city"));
                intent.putExtra("city_id", cities.getJSONObject(position).getString("id"));
                // The caller recognises this pick by result code 1000 in its onActivityResult.
                setResult(1000, intent);
                finish();
            }
        });
    }

    //查询所有城市
    private void queryAllCity() {
        MyRequest.queryAllCity(this, new RequestCallBack() {
            @Override
            public void response(int code, String obj) {
                hideLoading();
                try {
                    // Text that is not a JSON array throws here, or an entry that is not an object
                    // throws in the loop; the catch then shows the exception message and no
                    // adapter is set.
                    cities = JSON.parseArray(obj);
                    List<String> names = new ArrayList<>();
                    for (int i = 0; i < cities.size(); i++) {
                        names.add(cities.getJSONObject(i).getString("city"));
                    }
                    selectCityListView.setAdapter(new ArrayAdapter<>(SelectCityActivity.this, android.R.layout.simple_list_item_1, names));
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast(e.getMessage());
                }
            }

            @Override
            public void error(int code, String obj) {
                // Both failure paths only hide the loading dialog and show the returned message;
                // the list stays as it was.
                hideLoading();
                showToast(obj);
            }

            @Override
            public void noNetwork(int code, String obj) {
                hideLoading();
                showToast(obj);
            }
        });
    }

    @Override
    public boolean showTopBar() {
        return true;
    }

    @Override
    public boolean topBarTextColor() {
        return true;
    }

    @Override
    public int topBarColor() {
        return 0;
    }

    @Override
    public boolean isActivitySlideBack() {
        return true;
    }
}
