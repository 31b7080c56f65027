/*
 * Lets the user pick a boarding point and a drop-off point between two cities and returns both to
 * the caller as a result. initView reads from the launching Intent the two city codes, the point
 * names chosen earlier and the two city labels. initData then calls queryViaPoint, which fetches
 * the candidate places for the two codes, fills one tag flow per list and preselects the tag whose
 * name matches the earlier choice. Confirming reads the selected index from each flow and looks it
 * up in the matching places list. It then returns that place's name, latitude, longitude and id
 * under result code 1010.
 */
package com.test.liushi.ui.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.test.liushi.R;
import com.test.liushi.base.BaseActivity;
import com.test.liushi.model.SelectSiteBean;
import com.test.liushi.network.MyRequest;
import com.test.liushi.network.RequestCallBack;
import com.test.liushi.util.StringUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 集合地点选择
 */
public class SelectSiteActivity extends BaseActivity {
    @BindView(R.id.select_site_tv_start_city)
    TextView selectSiteTvStartCity;
    @BindView(R.id.select_site_start_flow)
    TagFlowLayout selectSiteStartFlow;
    @BindView(R.id.select_site_tv_end_city)
    TextView selectSiteTvEndCity;
    @BindView(R.id.select_site_end_flow)
    TagFlowLayout selectSiteEndFlow;

    /**
     * City codes from the Intent; they are sent to the server and decide which places come back.
     */
    private String startCityCode, endCityCode;
    /**
     * Point names passed in by the caller; they are used only to preselect the matching tag once
     * the query returns.
     */
    private String getOnPoint, getOffPoint;

    /**
     * Replaced by the lists from the response. Selected positions in each flow index into these
     * lists, so they must stay the same lists the adapters were built from.
     */
    private List<SelectSiteBean.PlacesBean> startPlacesBeans = new ArrayList<>();
    private List<SelectSiteBean.PlacesBean> endPlacesBeans = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_site;
    }

    @Override
    protected void initView() {
        startCityCode = StringUtil.getString(getIntent().getStringExtra("start_city_code"));
        endCityCode = StringUtil.getString(getIntent().getStringExtra("end_city_code"));
        getOnPoint = StringUtil.getString(getIntent().getStringExtra("start_city_pio"));
        getOffPoint = StringUtil.getString(getIntent().getStringExtra("end_city_pio"));

        selectSiteTvStartCity.setText(StringUtil.getString(getIntent().getStringExtra("start_city")));
        selectSiteTvEndCity.setText(StringUtil.getString(getIntent().getStringExtra("end_city")));

    }

    @Override
    protected void initData() {

        queryViaPoint();

    }

    @Override
    protected void initListener() {

    }

    @Override
    public boolean isActivitySlideBack() {
        return true;
    }

    @Override
    public boolean showTopBar() {
        return true;
    }

    @Override
    public int topBarColor() {
        return 0;
    }

    @Override
    public boolean topBarTextColor() {
        return true;
    }

    private void queryViaPoint() {
        // Every callback below hides this dialog first, so it never stays up after a reply, error
        // or missing network.
        showLoadDialog();
        MyRequest.queryViaPoint(this, startCityCode, endCityCode, new RequestCallBack() {
            @Override
            public void response(int resultCode, String response) {
                hideLoading();
                // A parse or binding failure is printed and its message shown. The flows then stay
                // without tags, and confirming is blocked by the "please choose" checks.
                try {
                    SelectSiteBean siteBean = JSON.parseObject(response, SelectSiteBean.class);
                    startPlacesBeans = siteBean.getStartPlaces();
                    endPlacesBeans = siteBean.getEndPlaces();

                    // A null or empty list leaves this flow without an adapter, so nothing can be
                    // selected and confirming stops at the first check in onViewClicked.
                    if (startPlacesBeans != null && startPlacesBeans.size() != 0) {
                        TagAdapter<SelectSiteBean.PlacesBean> startAdapter = new TagAdapter<SelectSiteBean.PlacesBean>(startPlacesBeans) {
                            @Override
                            public View getView(FlowLayout parent, int position, SelectSiteBean.PlacesBean placesBean) {
                                // Inflated with the flow as parent but not attached, so the flow
                                // adds the view itself; the layout root must be a TextView, or the
                                // cast throws into the catch below.
                                TextView view = (TextView) LayoutInflater.from(SelectSiteActivity.this).inflate(R.layout.layout_tag_site_item, selectSiteStartFlow, false);
                                view.setText(StringUtil.getString(placesBean.getPlaceName()));
                                return view;
                            }
                        };
                        selectSiteStartFlow.setAdapter(startAdapter);
                        // Selects only the first place whose name equals getOnPoint exactly. With
                        // places [A, B, B] and getOnPoint "B", index 1 is selected; if no name
                        // matches, nothing is preselected.
                        for (int i = 0; i < startPlacesBeans.size(); i++) {

                            if (startPlacesBeans.get(i).getPlaceName().equals(getOnPoint)) {
                                startAdapter.setSelectedList(i);
                                break;
                            }

                        }
                    }

                    if (endPlacesBeans != null && endPlacesBeans.size() != 0) {
                        TagAdapter<SelectSiteBean.PlacesBean> endAdapter = new TagAdapter<SelectSiteBean.PlacesBean>(endPlacesBeans) {
                            @Override
                            public View getView(FlowLayout parent, int position, SelectSiteBean.PlacesBean placesBean) {
                                TextView view = (TextView) LayoutInflater.from(SelectSiteActivity.this).inflate(R.layout.layout_tag_site_item, selectSiteEndFlow, false);
                                view.setText(StringUtil.getString(placesBean.getPlaceName()));
                                return view;
                            }
                        };

                        selectSiteEndFlow.setAdapter(endAdapter);
                        // Same first-match preselection as for the start flow, this time against
                        // getOffPoint.
                        for (int i = 0; i < endPlacesBeans.size(); i++) {
                            if (endPlacesBeans.get(i).getPlaceName().equals(getOffPoint)) {
                                endAdapter.setSelectedList(i);
                                break;
                            }
                        }
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    showToast(e.getMessage());
                }
            }

            @Override
            public void error(int resultCode, String error) {
                hideLoading();
                showToast(error);
            }

            @Override
            public void noNetwork(int resultCode, String error) {
                hideLoading();
                showToast(error);
            }
        });

    }


    @OnClick({R.id.select_site_tv_quit})
    public void onViewClicked() {

        // Both flows must have a selection before anything is returned; the first missing one
        // shows a toast and stops the click.
        if (selectSiteStartFlow.getSelectedList().size() == 0) {
            showToast("请选择上车位置");
            return;
        }

        if (selectSiteEndFlow.getSelectedList().size() == 0) {
            showToast("请选择下车位置");
            return;
        }

        Intent intent = new Intent();
        // Each getSelectedList call yields the set of selected positions, and its first element is
        // the index into startPlacesBeans; a selection of {2} reads startPlacesBeans.get(2) for
        // all four extras.
        intent.putExtra("start_city_pio", startPlacesBeans.get(selectSiteStartFlow.getSelectedList().iterator().next()).getPlaceName());
        intent.putExtra("start_city_pio_lat", startPlacesBeans.get(selectSiteStartFlow.getSelectedList().iterator().next()).getPlaceLat());
        intent.putExtra("start_city_pio_lng", startPlacesBeans.get(selectSiteStartFlow.getSelectedList().iterator().next()).getPlaceLon());
        intent.putExtra("start_city_pio_code", startPlacesBeans.get(selectSiteStartFlow.getSelectedList().iterator().next()).getId());

        intent.putExtra("end_city_pio", endPlacesBeans.get(selectSiteEndFlow.getSelectedList().iterator().next()).getPlaceName());
        intent.putExtra("end_city_pio_lat", endPlacesBeans.get(selectSiteEndFlow.getSelectedList().iterator().next()).getPlaceLat());
        intent.putExtra("end_city_pio_lng", endPlacesBeans.get(selectSiteEndFlow.getSelectedList().iterator().next()).getPlaceLon());
        intent.putExtra("end_city_pio_code", endPlacesBeans.get(selectSiteEndFlow.getSelectedList().iterator().next()).getId());
        // The caller must check for result code 1010; leaving by back press sets no result here,
        // so no extras arrive.
        setResult(1010,intent);
        finish();

    }
}
