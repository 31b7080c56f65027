/*
 * A title bar that inflates its own layout (a close icon, left, centre and right texts inside a
 * background container, plus a bottom line), binds those children to fields and styles them from
 * XML attributes. The layout must be inflated and bound before initializeAttributes touches the
 * fields, which the constructor ensures. Resource attributes are read with a fallback of -1 and
 * applied only when present; visibility attributes change a child only for the three recognised
 * values. Clicks on the right text reach onViewClicked and then an optional listener, and getters
 * expose the children for runtime changes.
 */
package com.test.liushi.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.test.liushi.R;
import com.test.liushi.util.StringUtil;

public class TitleBar extends FrameLayout {

    /**
     * These fields are filled by ButterKnife.bind in the constructor and are null until then.
     */
    @BindView(R.id.title_bar_close)
    ImageView titleBarClose;
    @BindView(R.id.title_bar_title_left)
    TextView titleBarTitleLeft;

    public ImageView getTitleBarClose() {
        return titleBarClose;
    }

    public TextView getTitleBarTitle() {
        return titleBarTitle;
    }

    public RelativeLayout getTitleBarLin() {
        return titleBarLin;
    }

    @BindView(R.id.title_bar_title)
    TextView titleBarTitle;
    @BindView(R.id.title_bar_title_right)
    TextView titleBarTitleRight;
    @BindView(R.id.title_bar_lin)
    RelativeLayout titleBarLin;
    @BindView(R.id.title_bar_bottom_line)
    View titleBarBottomLine;

    private OnRightClickListener onRightClickListener;

    /**
     * Code-created bars pass null attrs, so initializeAttributes returns at once and the layout's
     * own defaults stay.
     */
    public TitleBar(Context context) {
        this(context,
                null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context,
              attrs);

        // In the layout editor preview nothing is inflated or bound, so the bar stays empty and
        // its fields stay null.
        if (isInEditMode()) return;

        inflate(getContext(),
                R.layout.layout_title_bar,
                this);
        // Binding must follow inflation, since it looks the children up by id inside this view,
        // and precede initializeAttributes, which uses the bound fields.
        ButterKnife.bind(this);

        initializeAttributes(context,
                             attrs);
    }

    private void initializeAttributes(Context context, AttributeSet attrs) {
        // Without attributes there is nothing to style and no TypedArray to recycle.
        if (attrs == null) return;

        TypedArray a = context.obtainStyledAttributes(attrs,
                                                      R.styleable.TitleBar);

        // -1 means the attribute is not set, and each property is applied only when set.
        int titleBarLinResource = a.getResourceId(R.styleable.TitleBar_titleBarBackground,
                                                  -1);
        if (titleBarLinResource != -1) {
            titleBarLin.setBackgroundResource(titleBarLinResource);
        }

        // Set unconditionally: getText returns null for an absent attribute, which TextView shows
        // as empty text.
        titleBarTitle.setText(a.getText(R.styleable.TitleBar_titleBarTitle));

        int titleResourceId = a.getResourceId(R.styleable.TitleBar_titleBarTextColor,
                                              -1);
        if (titleResourceId != -1) {
            // Colour attributes hold resource ids that are resolved through getColor before use.
            titleBarTitle.setTextColor(getResources().getColor(titleResourceId));
        }


        int titleBarCloseResource = a.getResourceId(R.styleable.TitleBar_titleBarCloseSrc,
                                                    -1);
        if (titleBarCloseResource != -1) {
            titleBarClose.setImageResource(titleBarCloseResource);
        }

        titleBarTitleRight.setText(a.getText(R.styleable.TitleBar_titleBarTitleRight));
        int titleBarTitleRightResource = a.getResourceId(R.styleable.TitleBar_titleBarTextColorRight,
                                                         -1);
        if (titleBarTitleRightResource != -1) {
            titleBarTitleRight.setTextColor(getResources().getColor(titleBarTitleRightResource));
        }
        // Visibility attributes are strings mapped "0" to VISIBLE, "1" to INVISIBLE and "2" to
        // GONE; any other value leaves -1, so the following switch changes nothing.
        int rightVisibility = -1;
        switch (StringUtil.getString(a.getString(R.styleable.TitleBar_titleBarTitleRightVisibility))) {
            case "0":
                rightVisibility = View.VISIBLE;
                break;
            case "1":
                rightVisibility = View.INVISIBLE;
                break;
            case "2":
                rightVisibility = View.GONE;
                break;
            default:
                break;
        }

        // Applies only the three mapped constants, leaving the layout's visibility when the
        // attribute matched none.
        switch (rightVisibility) {
            case View.VISIBLE:
                titleBarTitleRight.setVisibility(View.VISIBLE);
                break;
            case View.INVISIBLE:
                titleBarTitleRight.setVisibility(View.INVISIBLE);
                break;
            case View.GONE:
                titleBarTitleRight.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        int titleBarBottomLineResource = a.getResourceId(R.styleable.TitleBar_titleBarBottomLineColor,
                                                         -1);
        if (titleBarBottomLineResource != -1) {
            titleBarBottomLine.setBackgroundColor(getResources().getColor(titleBarBottomLineResource));
        }

        // The left text repeats the right text's pattern: text, optional colour, then the
        // string-coded visibility.
        titleBarTitleLeft.setText(a.getText(R.styleable.TitleBar_titleBarTitleLeft));
        int titleBarTitleLeftResource = a.getResourceId(R.styleable.TitleBar_titleBarTextColorLeft,
                -1);
        if (titleBarTitleLeftResource != -1) {
            titleBarTitleLeft.setTextColor(getResources().getColor(titleBarTitleLeftResource));
        }
        int leftVisibility = -1;
        switch (StringUtil.getString(a.getString(R.styleable.TitleBar_titleBarTitleLeftVisibility))) {
            case "0":
                leftVisibility = View.VISIBLE;
                break;
            case "1":
                leftVisibility = View.INVISIBLE;
                break;
            case "2":
                leftVisibility = View.GONE;
                break;
            default:
                break;
        }

        switch (leftVisibility) {
            case View.VISIBLE:
                titleBarTitleLeft.setVisibility(View.VISIBLE);
                break;
            case View.INVISIBLE:
                titleBarTitleLeft.setVisibility(View.INVISIBLE);
                break;
            case View.GONE:
                titleBarTitleLeft.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        // The bottom line uses the same "0"/"1"/"2" visibility coding as the texts.
        int titleBarBottomLineVisibility = -1;
        switch (StringUtil.getString(a.getString(R.styleable.TitleBar_titleBarBottomLineVisibility))) {
            case "0":
                titleBarBottomLineVisibility = View.VISIBLE;
                break;
            case "1":
                titleBarBottomLineVisibility = View.INVISIBLE;
                break;
            case "2":
                titleBarBottomLineVisibility = View.GONE;
                break;
            default:
                break;
        }

        switch (titleBarBottomLineVisibility) {
            case View.VISIBLE:
                titleBarBottomLine.setVisibility(View.VISIBLE);
                break;
            case View.INVISIBLE:
                titleBarBottomLine.setVisibility(View.INVISIBLE);
                break;
            case View.GONE:
                titleBarBottomLine.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        // Recycled only after the last read, since the TypedArray cannot be used afterwards.
        a.recycle();
    }

    public void setOnRightClickListener(OnRightClickListener onRightClickListener) {
        this.onRightClickListener = onRightClickListener;
    }

    @OnClick(R.id.title_bar_title_right)
    public void onViewClicked(View view) {
        // Only the right text is wired to this handler; with no listener set, a click does
        // nothing.
        switch (view.getId()) {
            case R.id.title_bar_title_right:
                if (onRightClickListener != null) {
                    onRightClickListener.onRightClick(view);
                }
                break;
            default:
        }
    }

    /**
     * Returns the same centre view as getTitleBarTitle.
     */
    public TextView getTitle() {
        return titleBarTitle;
    }

    public TextView getTitleBarTitleRight() {
        return titleBarTitleRight;
    }

    public interface OnRightClickListener {
        void onRightClick(View view);
    }
}
