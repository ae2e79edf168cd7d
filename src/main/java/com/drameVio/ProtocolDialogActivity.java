/*
 * Shows a consent screen for the user agreement and privacy policy, and records the user's choice
 * through ProtocolUtil. onCreate fills in the permission texts and turns two fixed ranges of the
 * bottom text into links that open the agreement or policy web view. It also tags the two buttons
 * 1 and 2 so the shared onClick can tell them apart. Agreeing stores consent, notifies the
 * callback held by the ProtocolUtil singleton and finishes. Declining either finishes at once or
 * first shows a confirmation dialog, depending on the agreement flag, and the back key is
 * swallowed so the screen closes only through these paths.
 */
package com.drameVio;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import com.google.extra.GameHelper;
import com.drameVio.View.MyCustomDialog;
import com.selnoVio.MmChnlManager;
import com.selnoVio.EvtevelLoader;

import unnamed.SdkHelper;

public class ProtocolDialogActivity extends FragmentActivity implements View.OnClickListener {
    public Button negativeBtn;
    public Button positiveBtn;
    /**
     * Assigned each time the decline path builds the confirmation dialog; its three button
     * listeners read this field to cancel it, so it must hold that dialog before any of them can
     * run.
     */
    public Dialog         cancelDialog;
    /**
     * Container of the protocol layout; hidden while the confirmation dialog is showing and made
     * visible again when the user returns from it.
     */
    public View           rootView        = null;
    public TextView       protocolBottomTv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The orientation requested by EvtevelLoader is applied on every API level except 26
        // (Android 8.0), where the activity keeps its default orientation.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(EvtevelLoader.mScreenOrientation);
        }
        setContentView(R.layout.activity_wb_protocol_dialog);
        rootView = findViewById(R.id.prorocol_container);
        // Width fills the screen and height wraps the content, so the layout appears as a centered
        // panel rather than a full-height window.
        getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        TextView wb_protocol_permission_1 = (TextView) findViewById(R.id.wb_protocol_permission_1);
        TextView wb_protocol_permission_2 = (TextView) findViewById(R.id.wb_protocol_permission_2);
        TextView wb_protocol_permission_3 = (TextView) findViewById(R.id.wb_protocol_permission_3);
        // Each permission line joins two string resources with no separator between them.
        wb_protocol_permission_1.setText(getResources().getString(R.string.protocol_permission_1) + getResources().getString(R.string.protocol_permission_2));
        wb_protocol_permission_2.setText(getResources().getString(R.string.protocol_permission_3) + getResources().getString(R.string.protocol_permission_4));
        wb_protocol_permission_3.setText(getResources().getString(R.string.protocol_permission_5) + getResources().getString(R.string.protocol_permission_6));

        TextView prorocolBottomTv = findViewById(R.id.wb_protocol_content_3);
        // Without LinkMovementMethod the ClickableSpans would still be drawn, but taps on them
        // would never reach their onClick.
        prorocolBottomTv.setMovementMethod(LinkMovementMethod.getInstance());
        prorocolBottomTv.setText(createSpannableString(), TextView.BufferType.SPANNABLE);
        // GameHelper is initialised with this activity here, before any link tap can reach its
        // openDialogWebView through ProtocolUtil.
        GameHelper.getInstance().init(this);

        negativeBtn = (Button) findViewById(R.id.protocol_close);
        // The tags 1 and 2 are what onClick switches on; a clicked view with no tag would fail
        // when the tag is unboxed to int there.
        negativeBtn.setTag(1);
        positiveBtn = (Button) findViewById(R.id.protocol_ok);
        positiveBtn.setTag(2);

        negativeBtn.setOnClickListener(this);
        positiveBtn.setOnClickListener(this);

        EvtevelLoader.hideVirtualButton(this);
        SdkHelper.reportEvent("agreement", "agreement_pop");
    }

    /**
     * Builds the bottom text so that characters 7 to 12 link to the user agreement and 14 to 21 to
     * the privacy policy, each range also covered by a colour span. The offsets are fixed, so
     * protocol_content_3 must be at least 22 characters long or setSpan throws
     * IndexOutOfBoundsException, and rewording the string moves the links off their words.
     */
    private SpannableStringBuilder createSpannableString() {
        SpannableStringBuilder style = new SpannableStringBuilder();
        style.append(getResources().getString(R.string.protocol_content_3));
        ForegroundColorSpan blueSpan1 = new ForegroundColorSpan(Color.parseColor("#3db8f1"));
        style.setSpan(blueSpan1, 7, 13, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ForegroundColorSpan blueSpan2 = new ForegroundColorSpan(Color.parseColor("#3db8f1"));
        style.setSpan(blueSpan2, 14, 22, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ProtocolUtil.openUserAgreement();
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#364c7d"));  //设置文字颜色
                ds.setUnderlineText(false);           //取消下划线

            }
        };
        style.setSpan(clickableSpan1, 7, 13, 0);

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ProtocolUtil.openPrivacyPolicy();
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#364c7d"));  //设置文字颜色
                ds.setUnderlineText(false);           //取消下划线

            }
        };
        style.setSpan(clickableSpan2, 14, 22, 0);
        return style;
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        switch (position) {
            case 1:
                SdkHelper.reportEvent("agreement", "agreement_declined");
                // The flag selects the decline path: null, "0", "2" or "3" open a confirmation
                // dialog first, while any other value, for example "1", records the decline and
                // finishes at once.
                final String flag = getAgreementFlag();
                if ((flag == null) || flag.equals("2") || flag.equals("3") || flag.equals("0")) {
                    // In the confirmation dialog the positive button agrees exactly as button 2
                    // does, the negative button declines for good only when the flag is "3", and
                    // the close icon just returns to the protocol screen.
                    cancelDialog = createMyDialog(this, getString(R.string.cancel_dialog_msg), getString(R.string.agree), getString(R.string.decline),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SdkHelper.reportEvent("agreement", "agreement_agree");
                                cancelDialog.cancel();
                                ProtocolUtil.getInstance(ProtocolDialogActivity.this).userAgree();
                                if (ProtocolUtil.getInstance(ProtocolDialogActivity.this).protocolCallBack != null) {
                                    ProtocolUtil.getInstance(ProtocolDialogActivity.this).protocolCallBack.onUserAgree();
                                }
                                finish();
                            }
                        },
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SdkHelper.reportEvent("agreement", "agreement_declined");
                                // With flag "3" a second decline is final: consent is stored as
                                // false, the callback is notified and the activity finishes. For
                                // null, "0" or "2" the user is sent back to the protocol screen,
                                // so with the back key blocked they cannot leave it without
                                // agreeing.
                                if ("3".equals(flag)) {
                                    ProtocolUtil.getInstance(ProtocolDialogActivity.this).userDecline();
                                    if (ProtocolUtil.getInstance(ProtocolDialogActivity.this).protocolCallBack != null) {
                                        ProtocolUtil.getInstance(ProtocolDialogActivity.this).protocolCallBack.onUserDecline();
                                    }
                                    finish();
                                } else {
                                    cancelDialog.cancel();
                                    rootView.setVisibility(View.VISIBLE);
                                }

                            }
                        },
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                cancelDialog.cancel();
                                rootView.setVisibility(View.VISIBLE);
                            }
                        }
                    );
                    // The dialog ignores back presses and outside touches, so the user can leave
                    // it only through one of its three listeners, each of which either restores or
                    // finishes the screen.
                    cancelDialog.setCancelable(false);
                    cancelDialog.setCanceledOnTouchOutside(false);
                    cancelDialog.show();
                    // INVISIBLE rather than GONE keeps the container's space, so the wrap-content
                    // window keeps its size while the dialog covers it.
                    rootView.setVisibility(View.INVISIBLE);
                } else {
                    // Consent is stored as false before the callback runs, so a callback that
                    // checks isUserAgree already sees false.
                    ProtocolUtil.getInstance(ProtocolDialogActivity.this).userDecline();
                    if (ProtocolUtil.getInstance(ProtocolDialogActivity.this).protocolCallBack != null) {
                        ProtocolUtil.getInstance(ProtocolDialogActivity.this).protocolCallBack.onUserDecline();
                    }
                    finish();
                }
                break;
            case 2:
                SdkHelper.reportEvent("agreement", "agreement_agree");
                // Consent is committed before onUserAgree runs and before finish, so code in the
                // callback already sees isUserAgree() as true.
                ProtocolUtil.getInstance(ProtocolDialogActivity.this).userAgree();
                if (ProtocolUtil.getInstance(ProtocolDialogActivity.this).protocolCallBack != null) {
                    ProtocolUtil.getInstance(ProtocolDialogActivity.this).protocolCallBack.onUserAgree();
                }
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key means the screen can only be left through the agree or decline
        // paths; all other keys keep their default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // 没有回调的，所以在创建dialog的时候给dialog设置了一个onclick点击事件处理
    private Dialog createMyDialog(Context context, String msg, String positiveButton, String negativeButton, View.OnClickListener positiveOnClickListener, View.OnClickListener negativeOnClickListener, View.OnClickListener closeOnClickListener) {
        final MyCustomDialog dialog = new MyCustomDialog(context, 330f, 235f, R.layout.dialog_layout, R.style.dialog);
        dialog.setContentView(R.layout.dialog_layout);
        TextView dialogMsg = (TextView) dialog.findViewById(R.id.dialog_message);
        Button positiveBtn = (Button) dialog.findViewById(R.id.btn_positive);
        Button negativeBtn = (Button) dialog.findViewById(R.id.btn_negative);
        AppCompatImageView dialogCloseImg = (AppCompatImageView) dialog.findViewById(R.id.dialog_close);
        dialogMsg.setText(msg);
        positiveBtn.setText(positiveButton);
        negativeBtn.setText(negativeButton);
        // A null listener leaves that button or icon without a click handler, so tapping it does
        // nothing.
        if (positiveOnClickListener != null) {
            positiveBtn.setOnClickListener(positiveOnClickListener);
        }
        if (negativeOnClickListener != null) {
            negativeBtn.setOnClickListener(negativeOnClickListener);
        }
        if (closeOnClickListener != null) {
            dialogCloseImg.setOnClickListener(closeOnClickListener);
        }
        return dialog;
    }

    /**
     * Flag precedence is ProtocolUtil.agreementFlag if non-empty, then the native value when
     * EvtevelLoader.mActivity is set, else "0". The native value may be null or empty.
     */
    private String getAgreementFlag() {
        final String flag ;
        if (!TextUtils.isEmpty(ProtocolUtil.agreementFlag)) {
            flag = ProtocolUtil.agreementFlag;
        } else {
            if (EvtevelLoader.mActivity != null) {
                // The native lookup may return null, which onClick handles the same way as "0" by
                // showing the confirmation dialog.
                flag = MmChnlManager.nativeGetValue("agreementFlag");
            } else {
                flag = "0";
            }
        }
        return flag;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that reach the activity itself are reported as unhandled and trigger no action
        // of their own.
        return false;
    }
}
