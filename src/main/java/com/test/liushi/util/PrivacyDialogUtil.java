/*
 * Builds a privacy-policy dialog over the given Activity and shows it as soon as the object is
 * constructed. The constructor inflates the layout, fills the message with clickable links, and
 * wires the two buttons to the listener. Because each click reads the listener field when it
 * happens, setOnTextViewClickListener can be called after construction. Neither button closes the
 * dialog itself; the listener receives the dialog and decides whether to dismiss it.
 */
package com.test.liushi.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.test.liushi.R;

/**
 * 隐私政策弹窗
 */
public class PrivacyDialogUtil
{
    private Activity context;
    private AlertDialog dialog;
    private onListener listener;

    public PrivacyDialogUtil(Activity context)
    {
        this.context = context;
        initAlertDialog();
    }

    private void initAlertDialog()
    {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_privacy, null);
        TextView tvMessage = view.findViewById(R.id.dialog_privacy_tv_message);
        TextView tvOut = view.findViewById(R.id.dialog_privacy_tv_out);
        TextView tvConsent = view.findViewById(R.id.dialog_privacy_tv_consent);
        // The message comes from MyTextUtil.matcherSearchOnclickLink, which is given the TextView,
        // a colour resource read as a string, the full text and the two privacy phrases.
        tvMessage.setText(MyTextUtil.matcherSearchOnclickLink(tvMessage, context, context.getString(R.color.colorPrimaryDark), context.getString(R.string.dialog_privacy), context.getString(R.string.privacy_protocol), context.getString(R.string.privacy_protect)));
        dialog = new AlertDialog.Builder(context).create();
        // Neither the back key nor an outside touch cancels it, so the user has to press one of
        // the two buttons.
        dialog.setCancelable(false);//点击外部不可取消
        dialog.setView(view);

        tvOut.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Clicks made before a listener is set do nothing.
                if(listener != null)
                    listener.setOnCancelClickListener(dialog);
            }
        });
        tvConsent.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if(listener != null)
                    listener.setOnConfirmClickListener(dialog);
            }
        });
        // Called from the constructor, so creating the object displays the dialog.
        showDialog();
    }

    public void showDialog()
    {
        if (dialog == null)
        {
            return;
        }
        // If the dialog is already open, this skips showing it again and skips reapplying the
        // window layout.
        if (!dialog.isShowing())
        {
            dialog.show();
            // The window is configured after show(). The transparent background lets the inflated
            // layout's own background define the visible shape.
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            //设置属性
            WindowManager.LayoutParams params = window.getAttributes();
            // The width is 80% of the chosen screen dimension, and the division happens first. For
            // 1085 px: 1085/10 = 108, then 108*8 = 864, so the remainder is dropped.
            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
            {
                params.width = AppVersion.getScreenHeight(context.getApplicationContext()) / 10 * 8;
            } else
            {
                params.width = AppVersion.getScreenWidth(context.getApplicationContext()) / 10 * 8;
            }
            window.setAttributes(params);
        }
    }

    public AlertDialog getDialog()
    {
        return dialog;
    }

    public interface onListener
    {
        void setOnCancelClickListener(AlertDialog dialog);

        void setOnConfirmClickListener(AlertDialog dialog);
    }

    /**
     * Replaces any earlier listener, and clicks after this call use the new one.
     */
    public void setOnTextViewClickListener(onListener listener)
    {
        this.listener = listener;
    }
}
