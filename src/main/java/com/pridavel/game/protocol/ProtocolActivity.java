/*
 * Shows a splash layout and, after three seconds, either shows a user agreement and privacy dialog
 * or goes straight to MainActivity. If no stored agreement flag is set, it fetches a remote config
 * over HTTPS and shows the dialog only when its paramValue is present and not "0". An empty
 * response or bad JSON goes on to MainActivity. The dialog reports back through the two callback
 * interfaces: confirming moves on, while cancelling or closing finishes the activity.
 */
package com.pridavel.game.protocol;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.bg.game.MainActivity;
import com.nornenix.xdjbj.mi.R;

import org.json.JSONException;
import org.json.JSONObject;

public class ProtocolActivity extends Activity implements ICloseDlgListener ,ProtocolDialog.ProtocalDialogCallback {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol_splash);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The delayed runnable can fire after the user has left; this check keeps it from
                // showing a dialog or starting MainActivity from a finishing activity.
                if (isFinishing()) return;
                initProtocol();
            }
        },3000);
    }
    private void initProtocol(){
        if (!SharedInfoService.getInstance(ProtocolActivity.this).getIsAgreeProtocol()){
            String requestUrl = "https://config.example/param/get?key=xdjbj";
            // The response arrives as a "result" string in the message's data bundle, and an empty
            // string is treated as no answer.
            HttpsGet.sendHttps(new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    String result = msg.getData().getString("result");
                    if (!TextUtils.isEmpty(result)){
                        try {
                            JSONObject json = new JSONObject(result);
                            // An empty or "0" paramValue skips the protocol dialog
                            String paramValue = json.optString("paramValue");
                            if (TextUtils.isEmpty(paramValue)){
                                enterSplash();
                            }else{
                                if ("0".equals(paramValue)){
                                    enterSplash();
                                }else{
                                    showProtocol();
                                }
                            }
                        } catch (JSONException e) {
                            // Malformed JSON falls back to MainActivity rather than leaving the
                            // user on the splash screen.
                            e.printStackTrace();
                            enterSplash();
                        }
                    }else{
                        enterSplash();
                    }
                }
            },requestUrl);

        }else{
            enterSplash();
        }
    }

    private void showProtocol(){

        View view =  LayoutInflater.from(this).inflate(R.layout.privacy_dialog_content,null);

        ProtocolDialog protocolDialog = new ProtocolDialog(ProtocolActivity.this, "用户协议和隐私政策",view);
        protocolDialog.setCallback(ProtocolActivity.this);
        protocolDialog.setICloseDlgListener(ProtocolActivity.this);
        protocolDialog.setCanceledOnTouchOutside(false);
        protocolDialog.show();
    }
    private void enterSplash(){
        Intent intent = new Intent(ProtocolActivity.this, MainActivity.class);
        ProtocolActivity.this.startActivity(intent);
        // Finishing here removes the splash from the back stack, so pressing back in MainActivity
        // does not return to it.
        finish();
    }

    @Override
    public void okCallback(boolean isConfirm) {
        enterSplash();
    }

    @Override
    public void cancelCallback() {
        finish();
    }

    @Override
    public void onCloseDlg() {
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Any permission result ends the activity without entering MainActivity.
        finish();
    }
}
