/*
 * Builds the custom info window AMap shows for a marker, inflating a fresh view on each
 * getInfoWindow call. getInfoWindow first stores the marker and then builds the view. The title
 * comes from the InfoWinBean attached to the marker, and the detail comes from the marker's title.
 * Taps on the title, image and detail are forwarded with the stored marker to the single listener
 * set through setOnItemClickListener.
 */
package com.test.liushi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.test.liushi.R;
import com.test.liushi.model.InfoWinBean;
import com.test.liushi.util.StringUtil;
import com.test.liushi.widget.BubbleLayout;

public class InfoWinAdapter implements AMap.InfoWindowAdapter {
    @BindView(R.id.bubbleLayout)
    BubbleLayout bubbleLayout;
    @BindView(R.id.adapter_info_win_image)
    ImageView adapterInfoWinImage;
    @BindView(R.id.adapter_info_win_title)
    TextView adapterInfoWinTitle;
    @BindView(R.id.adapter_info_win_detail)
    TextView adapterInfoWinDetail;
    private Context mContext;
    private onItemClickListener onItemClickListener;
    /**
     * Holds the last marker passed to getInfoWindow; the click handlers read this field when
     * tapped, so they report the marker most recently drawn.
     */
    private Marker marker;

    public InfoWinAdapter(Context context) {
        mContext = context;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // The marker must be stored before initView runs, because initView reads it from the
        // field.
        initData(marker);
        return initView();

    }

    @Override
    public View getInfoContents(Marker marker) {
        // This method adds nothing; the whole window comes from getInfoWindow.
        return null;
    }

    private void initData(Marker marker) {
        this.marker = marker;
    }

    private View initView() {
        // A new view is inflated on every call, so no text or listener carries over from one
        // window to the next.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_info_win, null);
        TextView adapterInfoWinTitle = view.findViewById(R.id.adapter_info_win_title);
        ImageView adapterInfoWinImage = view.findViewById(R.id.adapter_info_win_image);
        TextView adapterInfoWinDetail = view.findViewById(R.id.adapter_info_win_detail);
        try {
            // If the marker's object is null or is not an InfoWinBean, the exception lands in the
            // catch below and the title stays as inflated.
            InfoWinBean infoWinBean = (InfoWinBean) marker.getObject();
            switch (infoWinBean.getType()) {
                case 1:
                    // Type 1 shows a label with the last four characters, and only when the detail
                    // is exactly 11 characters long; for example, 12345678901 gives 8901. Any
                    // other length leaves the title unset.
                    if ((StringUtil.getString(infoWinBean.getDetail())).length() == 11) {
                        adapterInfoWinTitle.setText("尾号：" + StringUtil.getString(infoWinBean.getDetail()).substring(StringUtil.getString(infoWinBean.getDetail()).length() - 4));
                    }
                    break;
                case 2:
                    // Type 2 shows the detail unchanged, and any other type leaves the title
                    // unset.
                    adapterInfoWinTitle.setText(infoWinBean.getDetail());
                    break;

                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        adapterInfoWinDetail.setText(StringUtil.getString(marker.getTitle()));
        // Each handler checks for a listener at tap time, so a listener set after the window is
        // drawn still receives the taps.
        adapterInfoWinTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.setOnItemTitleClickListener(marker);
                }

            }
        });
        adapterInfoWinImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.setOnItemImageClickListener(marker);
                }
            }
        });
        adapterInfoWinDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.setOnItemDetailClickListener(marker);
                }
            }
        });
        return view;
    }

    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface onItemClickListener {
        void setOnItemTitleClickListener(Marker marker);

        void setOnItemImageClickListener(Marker data);

        void setOnItemDetailClickListener(Marker marker);
    }
}
