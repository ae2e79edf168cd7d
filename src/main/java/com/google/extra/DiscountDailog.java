/*
 * A centered dialog built from the "dialog_payresult" layout, found by name, showing a price, a
 * description, an optional bonus note, a cancel button and two payment buttons. Both payment
 * buttons start hidden, and each appears only once a non-null listener is set through its setter.
 * Their click handlers read the stored listener at click time, so replacing a listener needs no
 * rebinding. initView runs inside the constructor, so the setters work only after construction.
 */
package com.google.extra;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class DiscountDailog extends Dialog {
        public TextView youhuiText;
        public ImageView youhuiImage;
        public TextView titleView;
        public View wxButton;
        public View zfbButton;
        public View.OnClickListener wxClickListener = null;
        public View.OnClickListener zfbClickListener = null;

        /**
         * price is in hundredths: 600 is shown as "6.00" plus the currency sign.
         */
        public DiscountDailog(Context context, int price, String desc){
            super(context);
            initView(context, price, desc);
        }

        public void setGiftPercent(float giftPercent) {
            // giftPercent is a fraction cut down to a whole percent: 0.2 gives 20, and 0.155 gives
            // 15. Zero or below leaves the note as it is, and this method never hides it again.
            if(giftPercent > 0) {
                int per= (int)(giftPercent * 100);
                youhuiText.setText("微信,支付宝多送" + per +"%");
                youhuiText.setVisibility(View.VISIBLE);
                youhuiImage.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void setTitle( CharSequence title) {
            // An empty title is ignored. titleView is looked up last in initView and may be null
            // if the layout lacks it.
            if (title.length() > 0 && titleView != null) {
                titleView.setText(title);
            }
        }

        public void setWxClickListener(View.OnClickListener listener) {
                // A null listener hides the button, and a non-null one shows it.
                int  vis = listener == null ? View.GONE : View.VISIBLE;
                wxButton.setVisibility(vis);
                wxClickListener = listener;
        }

        public void setZfbClickListener(View.OnClickListener listener) {
                int  vis = listener == null ? View.GONE : View.VISIBLE;
                zfbButton.setVisibility(vis);
                zfbClickListener = listener;
        }

        /**
         * Sizes the window to its content, inflates the layout and binds the views by resource
         * name. Fields are filled as the views are found.
         */
        public void initView(Context context, int price, String desc){
            String packName = context.getPackageName();
            Window dialogWindow = getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.CENTER);

            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);

            int resourceId =  context.getResources().getIdentifier("dialog_payresult","layout", context.getPackageName());
            ViewGroup view = (ViewGroup) LayoutInflater.from(context).inflate(resourceId, null);
            setContentView(view);

            int backColorResource = context.getResources().getIdentifier("translucent","color", packName);
            // The window background comes from the package's "translucent" color resource.
            getWindow().setBackgroundDrawableResource(backColorResource);

            // A price of zero or below leaves the layout's own price text.
            if(price > 0) {
                NumberFormat fmt = new DecimalFormat("0.00");
                int objectId = context.getResources().getIdentifier("txt_price", "id", context.getPackageName());
                TextView priceView  = (TextView)findViewById(objectId);
                if (priceView != null)
                    priceView.setText(fmt.format(price/100.0) + "元");
            }

            // desc must not be null. An empty string keeps the layout's own text.
            if (desc.length() > 0) {
                int objectId = context.getResources().getIdentifier("txt_desc", "id", context.getPackageName());
                TextView descView  = (TextView)findViewById(objectId);
                if (descView != null)
                    descView.setText(desc);
            }

            int objectId = context.getResources().getIdentifier("txt_youhui", "id", context.getPackageName());
            youhuiText = (TextView)findViewById(objectId);
            objectId = context.getResources().getIdentifier("iv_youhui", "id", context.getPackageName());
            youhuiImage = (ImageView)findViewById(objectId);

            objectId = context.getResources().getIdentifier("wb_btn_cancel", "id", context.getPackageName());
            ImageButton btnCancel = (ImageButton)findViewById(objectId);
            if (btnCancel!=null){
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
            }

            objectId = context.getResources().getIdentifier("btnWx", "id", context.getPackageName());
            wxButton = findViewById(objectId);
            if (wxButton != null){
                wxButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is read on each click, so setWxClickListener can swap it at
                        // any time.
                        if (wxClickListener != null)
                            wxClickListener.onClick(v);
                    }
                });
            }
            // Hidden until setWxClickListener receives a listener.
            wxButton.setVisibility(View.GONE);

            objectId = context.getResources().getIdentifier("btnZfb", "id", context.getPackageName());
            zfbButton = findViewById(objectId);
            if (zfbButton != null){
                zfbButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (zfbClickListener != null)
                            zfbClickListener.onClick(v);
                    }
                });
            }
            // Hidden until setZfbClickListener receives a listener.
            zfbButton.setVisibility(View.GONE);

            objectId = context.getResources().getIdentifier("title", "id", context.getPackageName());
            titleView  = (TextView)findViewById(objectId);
        }
}
