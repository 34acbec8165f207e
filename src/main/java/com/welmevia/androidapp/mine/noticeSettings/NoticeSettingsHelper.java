/*
 * Decides whether to prompt a logged-in user to turn on notices and, if so, shows a dialog with
 * coloured, clickable text. The prompt appears only when the TgConfigUtils flag is on, the user is
 * logged in and the stored notice setting is still off. Confirming stores true, so later calls
 * return early. Closing leaves the setting off, so a later call can show the prompt again.
 */
package com.welmevia.androidapp.mine.noticeSettings;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.welmevia.androidapp.R;
import com.welmevia.androidapp.been.TgConfigUtils;
import com.welmevia.androidapp.customView.nicedialog.BaseNiceDialog;
import com.welmevia.androidapp.customView.nicedialog.NiceDialog;
import com.welmevia.androidapp.customView.nicedialog.ViewConvertListener;
import com.welmevia.androidapp.customView.nicedialog.ViewHolder;
import com.welmevia.androidapp.utils.IntentUtils;
import com.welmevia.androidapp.utils.TGConfig;

public class NoticeSettingsHelper {
    /**
     * context is a FragmentActivity because the dialog is shown through its support fragment
     * manager, and the spans use it to open the notice settings screen.
     */
    public static void showDialog(FragmentActivity context){
        if(!TgConfigUtils.isShowDaBinYinSi()){
            return;
        }
        if(!TGConfig.getIsLogin()){
            return;
        }
        // Once notices are on, whether from the OK button or from the settings screen's switch, no
        // dialog is built.
        if(TGConfig.getNoticeSettings())return;
        NiceDialog niceDialog = NiceDialog.init();
        niceDialog.setLayoutId(R.layout.dialog_notice_settings)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        TextView txt_agreement = holder.getView(R.id.txt_agreement);
                        // The message has 29 characters. The spans below cover indices 15 to 18
                        // and 20 to 23, because the end index is exclusive. That makes two
                        // four-character runs with the character at index 19 left plain between
                        // them. Editing this text means recounting these offsets.
                        SpannableStringBuilder spanStr = new SpannableStringBuilder("允许我们向您提供的联系方式发送会员促销及折扣服务有关的咨询");
                        ClickableSpan userAgreement = new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                IntentUtils.goNoticeSetting(context);
                            }

                            // An empty override stops ClickableSpan's default link colour and
                            // underline, so only the ForegroundColorSpan colouring shows.
                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                            }
                        };
                        // Opens the same screen as the first span, so both highlighted runs act
                        // alike.
                        ClickableSpan privacyPolicy = new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                IntentUtils.goNoticeSetting(context);
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                            }
                        };
                        spanStr.setSpan(userAgreement,15,19,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spanStr.setSpan(privacyPolicy,20,24,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ForegroundColorSpan FSpan = new ForegroundColorSpan(Color.parseColor("#E56250"));
                        ForegroundColorSpan FSpan2 = new ForegroundColorSpan(Color.parseColor("#E56250"));
                        spanStr.setSpan(FSpan,15,19,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spanStr.setSpan(FSpan2,20,24,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // Without LinkMovementMethod the TextView does not pass taps to the
                        // ClickableSpans. The highlight colour has alpha 00, so no press
                        // background shows.
                        txt_agreement.setMovementMethod(LinkMovementMethod.getInstance());
                        txt_agreement.setHighlightColor(Color.parseColor("#00ffffff"));
                        txt_agreement.setText(spanStr);

                        holder.setOnClickListener(R.id.img_dialog_close, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();

                            }
                        });

                        // Storing true here is what keeps later showDialog calls from showing the
                        // prompt.
                        holder.setOnClickListener(R.id.txt_dialog_ok, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                TGConfig.setNoticeSettings(true);
                                dialog.dismiss();
                            }
                        });

                    }
                }).setOutCancel(false).setMargin(50).setHeight(0).show(context.getSupportFragmentManager());
    }
}
